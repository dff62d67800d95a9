/*
 * Inflates the input layout, sets its name from titleRes, builds the tone panel and then refreshes
 * the shared controls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yamaha.av.mmc.R;

/**
 * The AUX page (input 7): the input's name and the tone panel.
 */
public class AuxFragment extends PlayerPanel {
    /**
     * Read only in onCreateView, so another label must be set before the view is created.
     */
    public int titleRes = R.string.tab_music_aux;
    public TextView inputDetailView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragement_input, container, false);
        ((TextView) rootView.findViewById(R.id.tv_input_name)).setText(titleRes);
        inputDetailView = rootView.findViewById(R.id.tv_input_detail);
        initToneViews(rootView, false, this);
        updateCommonView();
        return rootView;
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yamaha.av.mmc.R;

/**
 * The USB page (input 3): the mini and full player with the folder keys, and the tone panel.
 */
public class UsbFragment extends PlayerPanel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragement_usb, container, false);
        initMiniPlayer(rootView, this);
        initPlayerViews(rootView, this);
        initToneViews(rootView, false, this);
        updateCommonView();
        return rootView;
    }

    /**
     * Back closes the tone panel, else the full player.
     */
    @Override
    public boolean onBackPressed() {
        if (super.onBackPressed()) {
            return true;
        }
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            collapsePlayer();
            return true;
        }
        return false;
    }
}

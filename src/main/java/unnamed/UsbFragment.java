package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.yamaha.av.mmc.R;

import java.util.ArrayList;

/**
 * The USB page (input 3): the drive's folders and tracks as the device lists them, the mini and
 * full player with the folder keys, and the tone panel.
 */
public class UsbFragment extends PlayerPanel {
    public ListView listView;
    public final ArrayList<TextBuffer> entries = new ArrayList<>();
    public RowAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragement_usb, container, false);
        listView = rootView.findViewById(R.id.listview);
        adapter = new RowAdapter(context, entries) {
            @Override
            public void bindRow(int position, TextView name, TextView detail) {
                name.setText(entries.get(position).getText());
                detail.setText(entries.get(position).isAllTracks() ? "" : context.getString(R.string.label_folder));
            }
        };
        listView.setAdapter(adapter);
        initMiniPlayer(rootView, this);
        initPlayerViews(rootView, this);
        initToneViews(rootView, false, this);
        updateCommonView();
        return rootView;
    }

    /**
     * The list holds the folder (48/1) and track (48/2) records in their id order, each folder
     * before its tracks.
     */
    @Override
    public void updateCommonView() {
        super.updateCommonView();
        if (adapter != null) {
            entries.clear();
            entries.addAll(AlbumCache.rootFolderTracks.values());
            adapter.notifyDataSetChanged();
        }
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

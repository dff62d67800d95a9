package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The CD page's tracks (title and artist) or, with mode SCENES, the scene list (number and name,
 * dimmed while nothing is stored in the scene).
 */
public class TrackListAdapter extends RowAdapter {
    public static final int SCENES = 4;
    public final int mode;

    public TrackListAdapter(Context context, int mode, ArrayList items) {
        super(context, items);
        this.mode = mode;
    }

    public void setSelectedPosition(int position) {
        select(position);
    }

    @Override
    public boolean isDimmed(int position) {
        return mode == SCENES && !((TrackInfo) items.get(position)).isEnabled();
    }

    @Override
    public void bindRow(int position, TextView name, TextView detail) {
        TrackInfo track = (TrackInfo) items.get(position);
        if (mode == SCENES) {
            name.setText(track.getId() + "  " + DeviceHelper.getSceneName(context, track));
        } else {
            name.setText(track.getName());
            detail.setText(track.getArtist());
        }
    }
}

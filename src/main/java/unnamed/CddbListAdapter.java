/*
 * Lists AlbumItem entries by name through RowAdapter's rows; setSelected hands a tapped position
 * to select, which checks that row alone and redraws.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The albums a title lookup found, to choose from.
 */
public class CddbListAdapter extends RowAdapter {

    public CddbListAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    public void setSelected(int position) {
        select(position);
    }

    @Override
    public void bindRow(int position, TextView name, TextView detail) {
        // Each entry is cast to AlbumItem, so the list must hold only those; the detail stays
        // empty and is hidden.
        name.setText(((AlbumItem) items.get(position)).getName());
    }
}

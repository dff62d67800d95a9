package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A radio page's presets by their labels; a preset that cannot be chosen is dimmed.
 */
public class RadioListAdapter extends RowAdapter {

    public RadioListAdapter(Context context, int type, ArrayList<RadioStation> stations) {
        super(context, stations);
    }

    public void setSelected(int position) {
        select(position);
    }

    /**
     * Redraws the rows after the station's label or state changed.
     */
    public void refreshItem(RadioStation station) {
        notifyDataSetChanged();
    }

    @Override
    public boolean isDimmed(int position) {
        return !((RadioStation) items.get(position)).isEnabled();
    }

    @Override
    public void bindRow(int position, TextView name, TextView detail) {
        name.setText(DeviceHelper.getLabel(context, (RadioStation) items.get(position)));
    }
}

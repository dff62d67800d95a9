/*
 * Supplies one row per AlarmSetting in alarms, reusing a recycled row when one is given and
 * filling its time, type and source, repeat days and switch from the alarm at that position. One
 * editing flag covers all rows; setEditing changes it and asks the list to rebind, so every
 * visible row swaps its switch for the edit arrow, or back. Each element must be an AlarmSetting,
 * because getView casts it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.yamaha.av.mmc.R;

import java.util.List;

/**
 * The alarm list. Each row's switch carries its position as tag and calls switchListener when
 * tapped; while editing, the switches give way to an arrow and a tap on a row opens that alarm.
 */
public class AlarmListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Raw list kept by reference; an element of another type throws ClassCastException only when
     * its row is drawn.
     */
    public final List alarms;
    public final View.OnClickListener switchListener;
    public boolean editing = false;

    public AlarmListAdapter(Context context, List alarms, View.OnClickListener switchListener) {
        this.context = context;
        this.alarms = alarms;
        this.switchListener = switchListener;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // Without this rebind, rows already on screen would keep their old switch or arrow until
        // scrolled.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the alarm's index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the tag, check state and visibility of its last alarm; each
        // of them is set again below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);
        AlarmSetting alarm = (AlarmSetting) alarms.get(position);
        ((TextView) row.findViewById(R.id.tv_alarm_item_time)).setText(alarm.getTimeText());
        // A tone-only alarm shows its type alone; any other shows type and source joined by " / ".
        String type = alarm.getTypeText(context);
        ((TextView) row.findViewById(R.id.tv_alarm_item_type)).setText(
                alarm.isSourceDisabled() ? type : type + " / " + alarm.getSourceText(context));
        ((TextView) row.findViewById(R.id.tv_alarm_item_repeat)).setText(alarm.getRepeatText(context));
        Switch onOff = row.findViewById(R.id.switch_alarm_item);
        // The tag is the only way switchListener learns which alarm was tapped, so it is set again
        // on every bind.
        onOff.setTag(position);
        onOff.setChecked(alarm.isOn());
        onOff.setOnClickListener(switchListener);
        onOff.setVisibility(editing ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.iv_alarm_item_edit).setVisibility(editing ? View.VISIBLE : View.GONE);
        return row;
    }
}

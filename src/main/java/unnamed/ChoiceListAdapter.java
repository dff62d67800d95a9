package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.BitSet;
import java.util.List;

/**
 * The alarm editor's choice list: with multiChoice each tap toggles a row (repeat days), else a
 * tap selects that row alone (type, source).
 */
public class ChoiceListAdapter extends RowAdapter {
    public final boolean multiChoice;
    public final BitSet checked = new BitSet();

    public ChoiceListAdapter(Context context, boolean multiChoice, List<String> items) {
        super(context, items);
        this.multiChoice = multiChoice;
    }

    public void setSelected(int position) {
        if (multiChoice) {
            checked.flip(position);
            notifyDataSetChanged();
        } else {
            select(position);
        }
    }

    @Override
    public boolean isSelected(int position) {
        return multiChoice ? checked.get(position) : super.isSelected(position);
    }

    @Override
    public void bindRow(int position, TextView name, TextView detail) {
        name.setText((String) items.get(position));
    }
}

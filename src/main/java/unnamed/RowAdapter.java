package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yamaha.av.mmc.R;

import java.util.List;

/**
 * Base of the list adapters: one row of layout item_list per entry of a list the caller owns and
 * refills, with a check mark on the selected row (-1 selects none).
 */
public abstract class RowAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    public int selected = -1;

    public RowAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Sets the row's name and detail; an empty detail is hidden.
     */
    public abstract void bindRow(int position, TextView name, TextView detail);

    /**
     * A dimmed row is drawn in the disabled colour but can still be tapped.
     */
    public boolean isDimmed(int position) {
        return false;
    }

    public boolean isSelected(int position) {
        return position == selected;
    }

    public final void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        TextView name = row.findViewById(R.id.tv_item_name);
        TextView detail = row.findViewById(R.id.tv_item_detail);
        detail.setText("");
        bindRow(position, name, detail);
        detail.setVisibility(TextUtils.isEmpty(detail.getText()) ? View.GONE : View.VISIBLE);
        name.setTextColor(context.getColor(isDimmed(position) ? R.color.text_disabled : R.color.text_main));
        row.findViewById(R.id.iv_item_check).setVisibility(isSelected(position) ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}

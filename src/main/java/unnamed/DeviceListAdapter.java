/*
 * Shows each SearchResult's name with its address as the detail line; the check mark comes from
 * the shared connection state, not a stored selection.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

/**
 * The devices a search found, by name and address; the connected one is checked.
 */
public class DeviceListAdapter extends RowAdapter {

    public DeviceListAdapter(Context context, List<SearchResult> devices) {
        super(context, devices);
    }

    @Override
    public boolean isSelected(int position) {
        // Checked only while connected and the row's address equals AlbumCache.deviceAddress
        // exactly, so that address must be non-null while connected, and several rows sharing it
        // would all be checked.
        return AlbumCache.isDeviceConnect && AlbumCache.deviceAddress.equals(((SearchResult) items.get(position)).getAddress());
    }

    @Override
    public void bindRow(int position, TextView name, TextView detail) {
        SearchResult device = (SearchResult) items.get(position);
        name.setText(device.getName());
        detail.setText(device.getAddress());
    }
}

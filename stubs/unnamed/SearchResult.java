// Stands in for the BLE helper library's search result (no registry serves it): a device found by a scan, with the
// name it advertised. Parcelable, so it travels in a Bundle.
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {
    public BluetoothDevice device;
    private final String advertisedName;

    public SearchResult(BluetoothDevice device, String advertisedName) {
        this.device = device;
        this.advertisedName = advertisedName;
    }

    /** the advertised name, else the device's name, else "NULL" */
    public String getName() {
        String name = advertisedName;
        if (name == null || name.isEmpty()) {
            try {
                name = device.getName();
            } catch (SecurityException e) {
                name = null;
            }
        }
        return name == null || name.isEmpty() ? "NULL" : name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(advertisedName);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
            return new SearchResult(device, in.readString());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}

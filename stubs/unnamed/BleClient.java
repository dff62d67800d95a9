// Stands in for the BLE helper library behind MainActivity's link to the device (no registry serves it): a small
// client over the Android Bluetooth API, written from its callers. It scans (SearchManager), connects with
// BluetoothDevice.connectGatt (attempts and timeouts as ConnectOptions says, then service discovery), subscribes to
// notifications (characteristic and its CCCD descriptor), runs one GATT request at a time and answers each, and
// reports connection states (16 connected, 32 disconnected), adapter on/off and bond states. Every callback runs
// on the main thread.
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one Link per MAC address in links. A request is queued only when that address's link has
 * finished service discovery and has the service and characteristic; otherwise its callback is
 * answered -1. Each Link runs its queue one request at a time and starts the next when the
 * framework callback or the 5000 ms request timeout answers the current one. Ending a link answers
 * -1 to the current request and to every queued one. Connect and discovery share one timeout
 * runnable and retry until their counts reach the ConnectOptions limits. The broadcast receiver
 * stays registered only while an adapter or bond listener is held.
 */
public class BleClient {
    public static final int STATE_CONNECTED = 16;
    public static final int STATE_DISCONNECTED = 32;
    /** request types, a mask for clearRequest: 6 clears both */
    public static final int REQUEST_WRITE = 2;
    public static final int REQUEST_NOTIFY = 4;
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int REQUEST_TIMEOUT = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<ConnectStateListener>> stateListeners = new HashMap<>();
    private final List<AdapterStateListener> adapterListeners = new ArrayList<>();
    private final List<ConnectStatusListener> statusListeners = new ArrayList<>();
    private boolean receiving;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    for (AdapterStateListener l : new ArrayList<>(adapterListeners)) {
                        l.onStateChanged(state == BluetoothAdapter.STATE_ON);
                    }
                }
            } else {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bond = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                for (ConnectStatusListener l : new ArrayList<>(statusListeners)) {
                    if (device != null) {
                        l.onStatusChanged(device.getAddress(), bond);
                    }
                }
            }
        }
    };

    public BleClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void search(SearchQuery query, SearchListener listener) {
        SearchManager.getInstance().submit(new SearchTask(query), listener);
    }

    public void stopSearch() {
        SearchManager.getInstance().cancel();
    }

    /** answers 0 with the GattProfile once the services are discovered, -1 when every attempt failed */
    public void connect(String mac, ConnectOptions options, ConnectCallback callback) {
        Link link = links.get(mac);
        if (link != null && link.ready) {
            GattProfile profile = link.profile;
            handler.post(() -> callback.onResponse(0, profile));
            return;
        }
        if (link != null) {
            link.fail();
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            handler.post(() -> callback.onResponse(-1, null));
            return;
        }
        link = new Link(mac, adapter.getRemoteDevice(mac), options, callback);
        links.put(mac, link);
        link.connect();
    }

    public void disconnect(String mac) {
        Link link = links.get(mac);
        if (link == null) {
            return;
        }
        if (link.ready) {
            link.gatt.disconnect();
            link.lost();
        } else {
            link.fail();
        }
    }

    public void notify(String mac, UUID service, UUID character, NotifyCallback callback) {
        request(mac, REQUEST_NOTIFY, service, character, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, callback);
    }

    public void unnotify(String mac, UUID service, UUID character, UnnotifyCallback callback) {
        request(mac, REQUEST_NOTIFY, service, character, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, callback);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, WriteCallback callback) {
        request(mac, REQUEST_WRITE, service, character, value, callback);
    }

    /** drops the queued (not yet started) requests whose type is in the mask */
    public void clearRequest(String mac, int type) {
        Link link = links.get(mac);
        if (link != null) {
            for (Iterator<Request> it = link.requests.iterator(); it.hasNext(); ) {
                if ((it.next().type & type) != 0) {
                    it.remove();
                }
            }
        }
    }

    public void registerConnectStateListener(String mac, ConnectStateListener listener) {
        List<ConnectStateListener> list = stateListeners.get(mac);
        if (list == null) {
            stateListeners.put(mac, list = new ArrayList<>());
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStateListener(String mac, ConnectStateListener listener) {
        List<ConnectStateListener> list = stateListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void registerStateListener(AdapterStateListener listener) {
        if (!adapterListeners.contains(listener)) {
            adapterListeners.add(listener);
        }
        updateReceiver();
    }

    public void unregisterStateListener(AdapterStateListener listener) {
        adapterListeners.remove(listener);
        updateReceiver();
    }

    public void registerConnectStatusListener(ConnectStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
        updateReceiver();
    }

    public void unregisterConnectStatusListener(ConnectStatusListener listener) {
        statusListeners.remove(listener);
        updateReceiver();
    }

    private void updateReceiver() {
        boolean wanted = !adapterListeners.isEmpty() || !statusListeners.isEmpty();
        if (wanted == receiving) {
            return;
        }
        receiving = wanted;
        if (!wanted) {
            context.unregisterReceiver(receiver);
            return;
        }
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void dispatchState(String mac, int state) {
        handler.post(() -> {
            List<ConnectStateListener> list = stateListeners.get(mac);
            if (list != null) {
                for (ConnectStateListener l : new ArrayList<>(list)) {
                    l.onStateChanged(mac, state);
                }
            }
        });
    }

    private void request(String mac, int type, UUID service, UUID character, byte[] value, Object callback) {
        Link link = links.get(mac);
        BluetoothGattService s = link != null && link.ready ? link.gatt.getService(service) : null;
        BluetoothGattCharacteristic c = s == null ? null : s.getCharacteristic(character);
        Request r = new Request(type, c, value, callback);
        if (c == null) {
            handler.post(() -> r.answer(-1));
            return;
        }
        link.requests.add(r);
        if (link.current == null) {
            link.next();
        }
    }

    private static final class Request {
        final int type;
        final BluetoothGattCharacteristic c;
        final byte[] value;
        final Object callback;

        Request(int type, BluetoothGattCharacteristic c, byte[] value, Object callback) {
            this.type = type;
            this.c = c;
            this.value = value;
            this.callback = callback;
        }

        void answer(int code) {
            if (callback instanceof WriteCallback) {
                ((WriteCallback) callback).onResponse(code);
            } else if (callback instanceof NotifyCallback) {
                ((NotifyCallback) callback).onResponse(code);
            } else if (callback instanceof UnnotifyCallback) {
                ((UnnotifyCallback) callback).onResponse(code);
            }
        }
    }

    /** one device's GATT link; the framework calls it on its own thread, so each callback is posted */
    private final class Link extends BluetoothGattCallback {
        final String mac;
        final BluetoothDevice device;
        final ConnectOptions options;
        final ConnectCallback callback;
        final Map<String, NotifyCallback> notifies = new HashMap<>();
        final ArrayDeque<Request> requests = new ArrayDeque<>();
        final Runnable timeout = this::timedOut;
        final Runnable requestTimeout = () -> done(-1);
        BluetoothGatt gatt;
        GattProfile profile;
        Request current;
        int connects, discovers;
        boolean discovering, ready, closed;

        Link(String mac, BluetoothDevice device, ConnectOptions options, ConnectCallback callback) {
            this.mac = mac;
            this.device = device;
            this.options = options;
            this.callback = callback;
        }

        void connect() {
            connects++;
            discovering = false;
            try {
                gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                fail();
                return;
            }
            handler.postDelayed(timeout, options.connectTimeout);
        }

        void discover() {
            discovering = true;
            discovers++;
            handler.postDelayed(timeout, options.discoverTimeout);
            gatt.discoverServices();
        }

        void timedOut() {
            if (discovering && discovers < options.discoverRetry) {
                discover();
            } else if (!discovering && connects < options.connectRetry) {
                gatt.close();
                connect();
            } else {
                fail();
            }
        }

        void fail() {
            end();
            handler.post(() -> callback.onResponse(-1, null));
        }

        void lost() {
            end();
            dispatchState(mac, STATE_DISCONNECTED);
        }

        void end() {
            closed = true;
            ready = false;
            handler.removeCallbacks(timeout);
            handler.removeCallbacks(requestTimeout);
            if (links.get(mac) == this) {
                links.remove(mac);
            }
            if (gatt != null) {
                gatt.close();
            }
            List<Request> unanswered = new ArrayList<>(requests);
            if (current != null) {
                unanswered.add(0, current);
            }
            current = null;
            requests.clear();
            for (Request r : unanswered) {
                handler.post(() -> r.answer(-1));
            }
        }

        void next() {
            current = requests.poll();
            if (current == null) {
                return;
            }
            handler.postDelayed(requestTimeout, REQUEST_TIMEOUT);
            if (!start(current)) {
                done(-1);
            }
        }

        boolean start(Request r) {
            try {
                if (r.type == REQUEST_WRITE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return gatt.writeCharacteristic(r.c, r.value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                            == BluetoothGatt.GATT_SUCCESS;
                    }
                    r.c.setValue(r.value);
                    r.c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    return gatt.writeCharacteristic(r.c);
                }
                boolean enable = Arrays.equals(r.value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                BluetoothGattDescriptor d = r.c.getDescriptor(CCCD);
                if (!gatt.setCharacteristicNotification(r.c, enable) || d == null) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return gatt.writeDescriptor(d, r.value) == BluetoothGatt.GATT_SUCCESS;
                }
                d.setValue(r.value);
                return gatt.writeDescriptor(d);
            } catch (SecurityException e) {
                return false;
            }
        }

        void done(int code) {
            Request r = current;
            if (r == null) {
                return;
            }
            handler.removeCallbacks(requestTimeout);
            current = null;
            if (r.type == REQUEST_NOTIFY) {
                String key = r.c.getService().getUuid() + "/" + r.c.getUuid();
                if (!(r.callback instanceof NotifyCallback)) {
                    notifies.remove(key);
                } else if (code == 0) {
                    notifies.put(key, (NotifyCallback) r.callback);
                }
            }
            r.answer(code);
            if (!closed) {
                next();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt || closed) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!discovering && !ready) {
                        handler.removeCallbacks(timeout);
                        discovers = 0;
                        discover();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (ready) {
                        lost();
                        return;
                    }
                    handler.removeCallbacks(timeout);
                    discovering = false;
                    timedOut();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt || closed || !discovering) {
                    return;
                }
                handler.removeCallbacks(timeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    timedOut();
                    return;
                }
                discovering = false;
                ready = true;
                profile = new GattProfile(g.getServices());
                callback.onResponse(0, profile);
                dispatchState(mac, STATE_CONNECTED);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            handler.post(() -> {
                if (g == gatt && current != null && current.type == REQUEST_WRITE && current.c == c) {
                    done(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            handler.post(() -> {
                if (g == gatt && current != null && current.type == REQUEST_NOTIFY && current.c == d.getCharacteristic()) {
                    done(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            changed(g, c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(g, c, value);
        }

        void changed(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            byte[] v = value == null ? new byte[0] : value.clone();
            UUID service = c.getService().getUuid();
            UUID character = c.getUuid();
            handler.post(() -> {
                NotifyCallback cb = notifies.get(service + "/" + character);
                if (g == gatt && !closed && cb != null) {
                    cb.onNotify(service, character, v);
                }
            });
        }
    }
}

// Stands in for the TSX-B237 desktop audio system at the far end of the Bluetooth LE link (a host device: none of
// its maker's code). It plugs into Robolectric's Bluetooth shadows: switched on (in range) it advertises its name to
// every running scan, accepts the app's GATT connections with the device's service (the app writes frames to RX and
// subscribes to TX), records each frame the app writes, and answers with notifications, one frame each, in the frame
// protocol `cc aa len cat id payload checksum`: acks, device info for the sync frame, its state and "ready" for the
// init frame, and the changed state for each command it applies. Its state is plain fields, no model of the hardware.
// Switched off (out of range) it drops its links and is no longer found.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class Tsxb237Device {
    public static final UUID SERVICE = UUID.fromString("0129d564-c64b-41f1-9be1-a4854c819702");
    /** the app writes its frames here (MainActivity's writeCharUuid) */
    public static final UUID RX = UUID.fromString("1243348e-8b74-4a9f-adee-cfe7de3abbfd");
    /** the device notifies its frames here (MainActivity's notifyCharUuid) */
    public static final UUID TX = UUID.fromString("1ddabd0f-7311-467e-8057-7b0be5329e80");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int TICK_MS = 1000, FRAME_GAP_MS = 20, PART_SIZE = 20, MODE_SWITCH_MS = 1000;
    private static final byte[] DROP = new byte[0];

    public final String address, name;
    public final BluetoothDevice device;
    /** every frame the app wrote, on any of its GATT clients, in order */
    public final List<byte[]> received = new ArrayList<>();

    // device info (0/1)
    public int model = 0x10, region = 1, fwMajor = 1, fwMinor = 5;
    public int[] serial = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    // power and audio (category 1, 16, 33)
    public int power = 2; // 2 on, 1 standby (BLE wake), 0 off
    public boolean txMode, autoStandby = true, muted;
    public int volumeMin = 0, volumeMax = 60, volume = 20;
    public int input = 2; // 2 CD, 3 USB, 4 FM, 6 DAB, 7 AUX, 8 Bluetooth
    public int soundMode = 2; // 1 bass boost, 2 standard
    public int eqLow = 10, eqMid = 10, eqHigh = 10; // 0..20
    public int keepPowerOn, dimmer = 0x80; // 33/0x11, 33/0x13
    // CD (category 5) and USB (category 6); the track fields serve the current one
    public int cdStatus = 6; // 1 no disc, 6 disc read by its TOC
    /** the TOC the device reports (5/0x20), one value a track: its length in frames of 1/75 s */
    public int[] toc = {16950, 19425, 14280, 21030, 17745, 15600, 18390, 20775, 13860, 22410};
    /** the USB drive: folders of usbTracks tracks each, listed as 48/1 (folder) and 48/2 (track) records with the
     *  id [folder, track] (track 0 for a folder); the playing track's title, album and artist come as 48/3, 4, 5 */
    public String[] usbFolders = {"Rock", "Jazz", "Live"};
    public int usbTracks = 4, folder = 1;
    public int track = 1, playTime, playStatus, repeat, shuffle; // play 0 stopped, 1 playing, 2 paused
    // FM (7), DAB (9, 48/6) and presets (49/4)
    public int fmFrequency = 87500, fmPreset = 1; // kHz; preset 0 = none
    public int[] fmStations = {87500, 89100, 93400, 98800, 104200}; // what an FM scan finds
    public final TreeMap<Integer, Integer> fmPresets = new TreeMap<>(); // preset -> kHz
    public final LinkedHashMap<Integer, String> dabStations = new LinkedHashMap<>(); // station id -> name
    public final TreeMap<Integer, Integer> dabPresets = new TreeMap<>(); // preset -> station id
    public int dabStation = 1001, dabPreset = 1;
    // scenes 1..5 (48/8 names, 49/0x11 flags): stored {input, volume, soundMode, eqLow, eqMid, eqHigh} or null
    public final String[] sceneNames = new String[6];
    public final int[][] scenes = new int[6][];
    // alarms (category 2) and clock (0/4)
    public final Alarm[] alarms = {new Alarm(), new Alarm(), new Alarm(), new Alarm(), new Alarm()};
    public int fadeIn = 30, alarmDuration = 2, alarmState; // reported as 1/8 [5]: 0 off, 1 ringing, 2 snoozing
    public boolean alarmEditing;
    public int[] clock; // the last 0/4 payload: year-2000, hour, minute, month, day, second, 255
    // Bluetooth source (11) and paired devices (48/10): "AA:BB:CC:DD:EE:FF" -> name
    public int btStatus;
    public final LinkedHashMap<String, String> paired = new LinkedHashMap<>();

    public static class Alarm {
        public int state, hour = 7, minute, repeat, type, input = 2, preset = 1, volume = 20, snooze;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Link> links = new ArrayList<>();
    private final ArrayDeque<byte[]> outbox = new ArrayDeque<>();
    private final ByteArrayOutputStream namePart = new ByteArrayOutputStream();
    private final Runnable tick = this::tick;
    private boolean on, pumping;
    private int heldKey = -1, usbTextFor = -1;
    private long heldSince;

    /** a TSX-B237 under its plain model name */
    public Tsxb237Device() {
        this("00:A0:DE:42:37:01", "TSX-B237");
    }

    /** any advertising device: a name without "TSX-B237" makes one the app does not list */
    public Tsxb237Device(String address, String name) {
        this.address = address;
        this.name = name;
        device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        fmPresets.put(1, 87500);
        fmPresets.put(2, 93400);
        dabStations.put(1001, "Radio One");
        dabStations.put(1002, "Classic");
        dabStations.put(1003, "News 24");
        dabPresets.put(1, 1001);
        paired.put("11:22:33:44:55:66", "Phone");
    }

    /** in range: advertised by scans and accepting connections */
    public void switchOn() {
        on = true;
        handler.removeCallbacks(tick);
        tick();
    }

    /** out of range: drops its links, advertises no more */
    public void switchOff() {
        on = false;
        handler.removeCallbacks(tick);
        dropLink();
    }

    public boolean isOn() {
        return on;
    }

    /** whether an app client is connected and subscribed to its notifications */
    public boolean isLinked() {
        for (Link l : links) {
            if (l.subscribed && !shadowOf(l.gatt).isClosed()) {
                return true;
            }
        }
        return false;
    }

    /** the link drops (every GATT client sees the disconnect); the device stays as it is */
    public void dropLink() {
        outbox.clear();
        for (Link l : new ArrayList<>(links)) {
            ShadowBluetoothGatt sg = shadowOf(l.gatt);
            if (!sg.isClosed()) {
                sg.notifyDisconnection(address);
            }
        }
        links.clear();
    }

    /** queues one frame `cc aa len cat id payload checksum` for notification */
    public void push(int cat, int id, int... payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xcc;
        f[1] = (byte) 0xaa;
        f[2] = (byte) (payload.length + 2);
        f[3] = (byte) cat;
        f[4] = (byte) id;
        int sum = payload.length + 2 + cat + id;
        for (int i = 0; i < payload.length; i++) {
            f[5 + i] = (byte) payload[i];
            sum += payload[i];
        }
        f[f.length - 1] = (byte) -sum;
        pushFrame(f);
    }

    /** queues any bytes as one notification */
    public void pushFrame(byte[] frame) {
        outbox.add(frame);
        if (!pumping) {
            pumping = true;
            handler.postDelayed(this::pump, FRAME_GAP_MS);
        }
    }

    /** an alarm goes off: the device powers on and reports the ringing state */
    public void ringAlarm() {
        power = 2;
        alarmState = 1;
        push(1, 1, power);
        push(1, 8, alarmState, txMode ? 16 : 0);
    }

    /** the TX/RX mode switch: notice 12/1, and a second after it goes out the link drops */
    public void switchMode(int mode) {
        txMode = mode != 0;
        push(12, 1, mode);
        pushFrame(DROP);
    }

    public List<String> receivedHex() {
        List<String> out = new ArrayList<>();
        for (byte[] f : received) {
            StringBuilder sb = new StringBuilder();
            for (byte b : f) {
                sb.append(String.format("%02x", b & 0xff));
            }
            out.add(sb.toString());
        }
        return out;
    }

    /** the phone's Bluetooth adapter on or off, with the broadcast the system sends */
    public static void setAdapterEnabled(boolean enabled) {
        shadowOf(adapter()).setEnabled(enabled);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, enabled ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE))
            .getAdapter();
    }

    /** every second while on: advertise, drop the link if the phone's adapter went off, advance a playing track */
    private void tick() {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            dropLink();
        } else {
            byte[] n = name.getBytes(StandardCharsets.UTF_8);
            byte[] adv = new byte[5 + n.length];
            adv[0] = 2;
            adv[1] = 1;
            adv[2] = 6;
            adv[3] = (byte) (n.length + 1);
            adv[4] = 9;
            System.arraycopy(n, 0, adv, 5, n.length);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), -55, SystemClock.elapsedRealtimeNanos());
            for (ScanCallback cb : shadowOf(scanner).getScanCallbacks()) {
                cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
            if (power == 2 && playStatus == 1 && media() != 0 && isLinked()) {
                if (++playTime >= trackLength()) {
                    track = track % trackCount() + 1;
                    playTime = 0;
                }
                sendPosition();
            }
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void accept(BluetoothGatt gatt) {
        if (!on || !adapter().isEnabled()) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        ShadowBluetoothGatt sg = shadowOf(gatt);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(tx);
        Link link = new Link(gatt, sg.getGattCallback(), tx);
        sg.setGattCallback(link);
        links.add(link);
        handler.post(() -> {
            if (links.contains(link)) {
                sg.notifyConnection(address);
            }
        });
    }

    private void pump() {
        byte[] f = outbox.poll();
        if (f == null) {
            pumping = false;
            return;
        }
        if (f == DROP) {
            handler.postDelayed(this::dropLink, MODE_SWITCH_MS);
        } else {
            for (Link l : new ArrayList<>(links)) {
                if (l.subscribed && !shadowOf(l.gatt).isClosed()) {
                    l.tx.setValue(f);
                    l.app.onCharacteristicChanged(l.gatt, l.tx, f.clone());
                }
            }
        }
        handler.postDelayed(this::pump, FRAME_GAP_MS);
    }

    /** a frame from the app: checked, acked (except acks), applied */
    private void receive(byte[] v) {
        received.add(v);
        int[] f = new int[v.length];
        int sum = 0;
        for (int i = 0; i < v.length; i++) {
            f[i] = v[i] & 0xff;
            sum += i >= 2 ? f[i] : 0;
        }
        if (f.length < 6 || f[0] != 0xcc || f[1] != 0xaa || f[2] + 4 != f.length || (sum & 0xff) != 0) {
            return;
        }
        int cat = f[3], id = f[4];
        int[] p = Arrays.copyOfRange(f, 5, f.length - 1);
        if (cat != 0 || id != 0) {
            push(0, 0, cat, id, 0);
        }
        try {
            apply(cat, id, p);
        } catch (ArrayIndexOutOfBoundsException e) {
            // a short frame or a number out of range: ignored, as the device would
        }
    }

    private void apply(int cat, int id, int[] p) {
        switch (cat << 8 | id) {
            case 0x0005: // sync
                push(0, 1, join(ints(0, 6, model, 0, region, 0, 0, fwMajor, 0, fwMinor), serial));
                break;
            case 0x0002: // init
                sendState();
                push(0, 3);
                break;
            case 0x0004:
                clock = p;
                break;
            case 0x0103:
                volume = Math.max(volumeMin, Math.min(volumeMax, p[0]));
                push(1, 3, volume);
                break;
            case 0x0106:
                setInput(p[0]);
                break;
            case 0x0109:
                soundMode = p[0];
                push(1, 9, soundMode);
                break;
            case 0x1010:
                eqLow = p[1];
                eqMid = p[2];
                eqHigh = p[3];
                push(16, 16, 0, eqLow, eqMid, eqHigh);
                break;
            case 0x0301: // remote key: [01, 87, key] pressed, [0, 0, 0] released; the held key pressed again is one press
                if (p[0] == 1 && p[2] != heldKey) {
                    heldKey = p[2];
                    heldSince = SystemClock.uptimeMillis();
                    key(p[2]);
                } else if (p[0] == 0) {
                    release();
                }
                break;
            case 0x0202:
                alarmEditing = true;
                break;
            case 0x0203:
                alarmEditing = false;
                push(2, 0x11);
                break;
            case 0x0207:
                fadeIn = p[0] * 256 + p[1];
                push(2, 7, p[0], p[1]);
                break;
            case 0x0209: { // stored as received, in the layout it reports (sendAlarm)
                Alarm a = alarms[p[0] - 0x10];
                a.state = p[1];
                a.hour = p[2];
                a.minute = p[3];
                a.repeat = p[4];
                a.type = p[5];
                a.input = p[6];
                a.preset = p[7];
                a.volume = p[8];
                a.snooze = p[9];
                sendAlarm(p[0] - 0x10);
                break;
            }
            case 0x0210:
                alarmDuration = p[0];
                push(2, 0x10, alarmDuration);
                break;
            case 0x0505: // eject
                cdStatus = 1;
                playStatus = 0;
                push(5, 1, cdStatus, 0);
                break;
            case 0x0510: // CD track select
                if (media() == 5 && p[0] >= 1 && p[0] <= toc.length) {
                    track = p[0];
                    playTime = 0;
                    playStatus = 1;
                    push(5, 2, playStatus);
                    sendPosition();
                }
                break;
            case 0x0702:
                if (p[0] == 1) {
                    push(7, 1, join(ints(254, 0, 0, 1), be32(fmFrequency)));
                    fmPresets.clear();
                    for (int i = 0; i < fmStations.length; i++) {
                        fmPresets.put(i + 1, fmStations[i]);
                    }
                    sendPresets();
                    fmPreset = fmPresets.isEmpty() ? 0 : 1;
                    fmFrequency = fmPresets.isEmpty() ? fmFrequency : fmPresets.get(1);
                }
                sendFm();
                break;
            case 0x0902:
                if (p[0] == 1) {
                    push(9, 1, join(ints(255, 0), be32(0)));
                    dabPresets.clear();
                    for (int station : dabStations.keySet()) {
                        dabPresets.put(dabPresets.size() + 1, station);
                    }
                    sendPresets();
                    dabPreset = dabPresets.isEmpty() ? 0 : 1;
                    dabStation = dabPresets.isEmpty() ? dabStation : dabPresets.get(1);
                }
                sendDab();
                break;
            case 0x0c01:
                switchMode(p[0]);
                break;
            case 0x2111:
                keepPowerOn = p[0];
                push(33, 0x11, keepPowerOn);
                break;
            case 0x2113:
                dimmer = p[0];
                push(33, 0x13, dimmer);
                break;
            case 0x3008: // scene name part: [count, index, scene, size, UTF-16BE bytes]
                if (p[1] == 0) {
                    namePart.reset();
                }
                for (int i = 0; i < p[3]; i++) {
                    namePart.write(p[4 + i]);
                }
                if (p[1] == p[0] - 1) {
                    sceneNames[p[2]] = new String(namePart.toByteArray(), StandardCharsets.UTF_16BE);
                    sendSceneName(p[2]);
                }
                break;
            case 0x3101: // store the current station as preset [preset] of the current band
                if (input == 4) {
                    fmPresets.put(p[0], fmFrequency);
                    fmPreset = p[0];
                    sendPreset(0, p[0]);
                    sendFm();
                } else if (input == 6) {
                    dabPresets.put(p[0], dabStation);
                    dabPreset = p[0];
                    sendPreset(1, p[0]);
                    sendDab();
                }
                break;
            case 0x3102: // recall [band, preset]
                if (p[0] == 0 && fmPresets.containsKey(p[1])) {
                    fmPreset = p[1];
                    fmFrequency = fmPresets.get(p[1]);
                    sendFm();
                } else if (p[0] == 1 && dabPresets.containsKey(p[1])) {
                    dabPreset = p[1];
                    dabStation = dabPresets.get(p[1]);
                    sendDab();
                }
                break;
            case 0x3103: // delete [band, preset]
                (p[0] == 0 ? fmPresets : dabPresets).remove(p[1]);
                sendPreset(p[0], p[1]);
                break;
            case 0x3111: // store the current state as a scene
                scenes[p[0]] = new int[]{input, volume, soundMode, eqLow, eqMid, eqHigh};
                sendSceneFlags();
                break;
            case 0x3112: { // recall
                int[] s = scenes[p[0]];
                if (s != null) {
                    setInput(s[0]);
                    volume = s[1];
                    soundMode = s[2];
                    eqLow = s[3];
                    eqMid = s[4];
                    eqHigh = s[5];
                    push(1, 3, volume);
                    push(1, 9, soundMode);
                    push(16, 16, 0, eqLow, eqMid, eqHigh);
                }
                break;
            }
            case 0x3113: // delete: the stored state and the name
                scenes[p[0]] = null;
                sceneNames[p[0]] = null;
                sendSceneFlags();
                break;
            default:
                break;
        }
    }

    /** remote keys: 2f power, 02 play/pause, 03 next, 04 previous, 07 shuffle, 0c repeat, 8e/8f folder +/-,
     *  a9/aa tune -/+, 9c mute, 4f snooze, a0 alarm stop */
    private void key(int k) {
        int media = media();
        switch (k) {
            case 0x2f:
                power = power == 2 ? 1 : 2;
                playStatus = power == 2 ? playStatus : 0;
                push(1, 1, power);
                break;
            case 0x02:
                if (media != 0) {
                    playStatus = playStatus == 1 ? 2 : 1;
                    push(media, 2, playStatus);
                }
                break;
            case 0x03:
            case 0x04:
                if (media != 0) {
                    int n = trackCount();
                    track = k == 0x03 ? track % n + 1 : (track + n - 2) % n + 1;
                    playTime = 0;
                    playStatus = 1;
                    push(media, 2, playStatus);
                    sendPosition();
                }
                break;
            case 0x07:
                if (media != 0) {
                    shuffle = (shuffle + 1) % 3;
                    sendPosition();
                }
                break;
            case 0x0c:
                if (media != 0) {
                    repeat = (repeat + 1) % 4;
                    push(media, 3, repeat);
                }
                break;
            case 0x8e:
            case 0x8f:
                if (media == 6) {
                    folder = Math.max(1, Math.min(usbFolders.length, folder + (k == 0x8e ? 1 : -1)));
                    track = 1;
                    playTime = 0;
                    sendPosition();
                }
                break;
            case 0xa9:
            case 0xaa:
                if (input == 4) {
                    fmFrequency = Math.max(87500, Math.min(108000, fmFrequency + (k == 0xaa ? 50 : -50)));
                    fmPreset = 0;
                    sendFm();
                } else if (input == 6 && !dabStations.isEmpty()) {
                    List<Integer> ids = new ArrayList<>(dabStations.keySet());
                    int n = ids.size();
                    dabStation = ids.get(((ids.indexOf(dabStation) + (k == 0xaa ? 1 : -1)) % n + n) % n);
                    dabPreset = 0;
                    sendDab();
                }
                break;
            case 0x9c:
                muted = !muted;
                break;
            case 0x4f:
            case 0xa0:
                if (alarmState != 0) {
                    alarmState = k == 0x4f ? 2 : 0;
                    push(1, 8, alarmState, txMode ? 16 : 0);
                }
                break;
            default:
                break;
        }
    }

    /** a tuning key held a second or more seeks: FM to the next station a scan would find in its direction */
    private void release() {
        int k = heldKey;
        heldKey = -1;
        if ((k == 0xa9 || k == 0xaa) && input == 4 && SystemClock.uptimeMillis() - heldSince >= 1000) {
            int up = k == 0xaa ? 1 : -1, found = fmFrequency;
            for (int f : fmStations) {
                if ((f - fmFrequency) * up > 0 && (found == fmFrequency || (f - found) * up < 0)) {
                    found = f;
                }
            }
            fmFrequency = found;
            sendFm();
        }
    }

    /** the answer to the init frame */
    private void sendState() {
        push(1, 1, power);
        push(1, 2, volumeMin, volumeMax);
        push(1, 3, volume);
        push(1, 4, autoStandby ? 1 : 0);
        push(1, 8, alarmState, txMode ? 16 : 0);
        push(1, 9, soundMode);
        push(16, 16, 0, eqLow, eqMid, eqHigh);
        push(33, 0x13, dimmer);
        push(33, 0x11, keepPowerOn);
        sendPresets();
        sendSceneFlags();
        for (int n = 1; n < sceneNames.length; n++) {
            if (sceneNames[n] != null) {
                sendSceneName(n);
            }
        }
        int i = 0;
        for (Map.Entry<String, String> e : paired.entrySet()) {
            // the last entry carries index 0xff, which closes the list
            record(10, join(ints(++i == paired.size() ? 0xff : i - 1), mac(e.getKey())), utf16(e.getValue()));
        }
        for (int n = 0; n < alarms.length; n++) {
            sendAlarm(n);
        }
        push(2, 7, fadeIn >> 8, fadeIn & 0xff);
        push(2, 0x10, alarmDuration);
        sendBt();
        if (input != 4) {
            sendFm();
        }
        if (input != 6) {
            sendDab();
        }
        setInput(input);
    }

    /** the input chosen on the device itself, or by the app's 1/6 frame: reported with its state */
    public void setInput(int code) {
        input = code;
        push(1, 6, input);
        if (input == 2) {
            push(5, 1, cdStatus, media() == 5 ? toc.length : 0);
        } else if (input == 3) {
            push(6, 1, 6);
            usbTextFor = -1;
            for (int f = 1; f <= usbFolders.length; f++) {
                record(1, ints(f, 0), utf16(usbFolders[f - 1]));
                for (int t = 1; t <= usbTracks; t++) {
                    record(2, ints(f, t), utf16(usbFolders[f - 1] + " " + t));
                }
            }
        } else if (input == 4) {
            sendFm();
        } else if (input == 6) {
            sendDab();
        } else if (input == 8) {
            sendBt();
        }
        int media = media();
        if (media != 0) {
            push(media, 2, playStatus);
            push(media, 3, repeat);
            sendPosition();
        }
        if (media == 5) {
            int pages = (toc.length + 5) / 6;
            for (int page = 1; page <= pages; page++) {
                int[] entries = new int[0];
                for (int t = (page - 1) * 6; t < Math.min(toc.length, page * 6); t++) {
                    entries = join(entries, Arrays.copyOfRange(be32(toc[t]), 1, 4));
                }
                push(5, 0x20, join(ints(pages, page), entries));
            }
        }
    }

    /** 5 with a CD in and input CD, 6 with input USB, else 0 */
    private int media() {
        return input == 2 && cdStatus >= 6 && toc.length > 0 ? 5 : input == 3 ? 6 : 0;
    }

    private int trackCount() {
        return input == 2 ? toc.length : usbTracks;
    }

    private int trackLength() {
        return input == 2 ? toc[track - 1] / 75 : 180;
    }

    private void sendPosition() {
        int total = trackLength();
        push(media(), 4, shuffle, track >> 8, track & 0xff, playTime >> 8, playTime & 0xff, total >> 8, total & 0xff);
        if (media() == 6 && usbTextFor != (folder << 8 | track)) {
            usbTextFor = folder << 8 | track;
            record(3, ints(folder, track), utf16(usbFolders[folder - 1] + " " + track));
            record(4, ints(folder, track), utf16(usbFolders[folder - 1]));
            record(5, ints(folder, track), utf16("USB Artist"));
        }
    }

    /** 11/6 the address of the connected phone (the first paired one) while connected (status 3), then 11/1 */
    private void sendBt() {
        if (btStatus == 3 && !paired.isEmpty()) {
            push(11, 6, mac(paired.keySet().iterator().next()));
        }
        push(11, 1, btStatus);
    }

    private static int[] mac(String address) {
        String[] hex = address.split(":");
        int[] mac = new int[6];
        for (int j = 0; j < 6; j++) {
            mac[j] = Integer.parseInt(hex[j], 16);
        }
        return mac;
    }

    private void sendFm() {
        push(7, 1, join(ints(fmPreset, 1, 0, 0), be32(fmFrequency)));
    }

    private void sendDab() {
        push(9, 1, join(ints(dabPreset, 1), be32(dabStation)));
        record(6, be32(dabStation), utf16(dabStations.getOrDefault(dabStation, "")));
    }

    private void sendPresets() {
        for (int preset : fmPresets.keySet()) {
            sendPreset(0, preset);
        }
        for (int preset : dabPresets.keySet()) {
            sendPreset(1, preset);
        }
    }

    /** 49/4: FM [0, preset, kHz] (0 kHz = none), DAB [1, preset, station id, present] */
    private void sendPreset(int band, int preset) {
        if (band == 0) {
            push(49, 4, join(ints(0, preset), be32(fmPresets.getOrDefault(preset, 0))));
        } else {
            Integer station = dabPresets.get(preset);
            push(49, 4, join(ints(1, preset), be32(station == null ? 0 : station), ints(station == null ? 0 : 1)));
        }
    }

    private void sendSceneFlags() {
        int[] flags = new int[6];
        for (int n = 1; n < 6; n++) {
            flags[n] = scenes[n] == null ? 0 : 1;
        }
        push(49, 0x11, flags);
    }

    private void sendSceneName(int n) {
        record(8, ints(n), utf16(sceneNames[n]));
    }

    /** 2/9: [slot, state, hour, minute, repeat, type, input, preset, volume, snooze] */
    private void sendAlarm(int n) {
        Alarm a = alarms[n];
        push(2, 9, 0x10 + n, a.state, a.hour, a.minute, a.repeat, a.type, a.input, a.preset, a.volume, a.snooze);
    }

    /** a 48/type record: the header, the data length and the data, cut into parts [count, index, bytes...] */
    private void record(int type, int[] header, int[] data) {
        int[] all = join(header, ints(data.length), data);
        int count = (all.length + PART_SIZE - 1) / PART_SIZE;
        for (int i = 0; i < count; i++) {
            push(48, type, join(ints(count, i), Arrays.copyOfRange(all, i * PART_SIZE, Math.min(all.length, (i + 1) * PART_SIZE))));
        }
    }

    private static int[] utf16(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_16BE);
        int[] out = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            out[i] = b[i] & 0xff;
        }
        return out;
    }

    private static int[] ints(int... v) {
        return v;
    }

    private static int[] be32(int v) {
        return new int[]{v >>> 24, v >> 16 & 0xff, v >> 8 & 0xff, v & 0xff};
    }

    private static int[] join(int[]... parts) {
        int[] out = new int[0];
        for (int[] part : parts) {
            int at = out.length;
            out = Arrays.copyOf(out, at + part.length);
            System.arraycopy(part, 0, out, at, part.length);
        }
        return out;
    }

    /** sits between the app's GATT callback and the shadow: sees each write and subscription, forwards all */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic tx;
        boolean subscribed;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic tx) {
            this.gatt = gatt;
            this.app = app;
            this.tx = tx;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                links.remove(this);
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            if (RX.equals(c.getUuid()) && links.contains(this)) {
                receive(v);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            subscribed = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onConnectionUpdated(BluetoothGatt g, int interval, int latency, int timeout, int status) {
            app.onConnectionUpdated(g, interval, latency, timeout, status);
        }
    }
}

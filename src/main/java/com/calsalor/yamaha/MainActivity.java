/*
 * Hosts the four tab fragments (music, scene, alarm, settings) and drives a Bluetooth LE audio
 * device through the BleClient wrapper, keeping device state in the static fields of AlbumCache.
 * Outgoing commands are framed by sendFrame as cc aa, length, category, id, payload and checksum.
 * They then pass through queueOrSend into a 50-slot write ring that writeBleData drains one write
 * per callback, or into pendingCmds while the link is down. Incoming notifications are checked for
 * length and checksum in subscribeNotify, acknowledged, and put into a 100-slot receive ring;
 * analyzeCategory handles them one at a time on mainHandler by category byte, updates AlbumCache
 * and refreshes the fragments. Connecting runs a permission check, adapter enable, a scan,
 * connectTo and then a separate raw GATT link used for the MTU exchange. A disconnect starts timed
 * reconnect rounds driven by mainHandler messages.
 */
package com.calsalor.yamaha;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calsalor.yamaha.fragment.AlarmFragment;
import com.calsalor.yamaha.fragment.MusicContainerFragment;
import com.calsalor.yamaha.fragment.SceneFragment;
import com.calsalor.yamaha.fragment.SettingFragment;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.Granularity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdapterStateListener;
import unnamed.AlarmSetting;
import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;
import unnamed.AppLog;
import unnamed.BleClient;
import unnamed.BluetoothPermissionDialog;
import unnamed.ConfirmDialog;
import unnamed.ConnectCallback;
import unnamed.ConnectOptions;
import unnamed.ConnectStateListener;
import unnamed.ConnectStatusListener;
import unnamed.DateTimeUtil;
import unnamed.DeviceHelper;
import unnamed.FeatureFlags;
import unnamed.FirmwareUpdateChecker;
import unnamed.GattProfile;
import unnamed.HexUtil;
import unnamed.HostActivity;
import unnamed.InputNames;
import unnamed.LocationPermissionDialog;
import unnamed.MessageDialog;
import unnamed.NotifyCallback;
import unnamed.PairedDevice;
import unnamed.RadioStation;
import unnamed.SearchListener;
import unnamed.SearchQuery;
import unnamed.SearchResult;
import unnamed.TextBuffer;
import unnamed.TrackInfo;
import unnamed.UnnotifyCallback;
import unnamed.WriteCallback;

/**
 * As HostActivity it supplies logAnalyticsEvent and getAnalytics. Most fields and helpers are
 * public, and the fragments' own methods (refreshView, refreshUi, handleBack and the like) are
 * called from here whenever device state changes.
 */
public class MainActivity extends FragmentActivity implements HostActivity {

    /**
     * Message codes for mainHandler. Several cases re-post their own code, directly or through the
     * method they call (MSG_CHECK_BLUETOOTH, MSG_UPDATE_SEARCH_DEVICE_LIST, MSG_RECONNECT_TXRX,
     * MSG_TRY_RECONNCECT, MSG_CONNECT_GATT through connectGattDevice). These form timed loops that
     * run until their case stops posting or removeMessages is called.
     */
    public static final int MSG_ENABLE_BLUETOOTH = 1;
    public static final int MSG_CONNECT_MTU = 5;
    private static final int MSG_REPEAT_LOOP = 6;
    private static final int MSG_SWITCH_WIFI_CHECK = 7;
    private static final int MSG_UPDATE_SEARCH_DEVICE_LIST = 8;
    private static final int MSG_SEND_SYNC = 10;
    private static final int MSG_DEMO_DATA = 12;
    private static final int MSG_RECONNECT_TXRX = 13;
    private static final int MSG_CHECK_ANALYZE_CATEGORY_ID_DATA = 14;
    private static final int MSG_REFRESH_DEVICE_LIST = 15;
    private static final int MSG_CONNECT_GATT = 16;
    private static final int MSG_WRITE_BLE_DATA = 17;
    private static final int MSG_CHANGE_NOTIFY_STATE = 18;
    public static final int MSG_TRY_RECONNCECT = 19;
    private static final int MSG_BLE_LISTS = 20;
    private static final int MSG_RESET_AVOID_REPEAT = 21;
    private static final int MSG_RECONNECT_TXRX_SEND_MTU = 23;
    private static final int MSG_RESET_TXRX = 24;
    private static final int MSG_RECONNECT_TXRX_START = 33;
    private static final int MSG_RELEASE = 1090;
    private static final int MSG_CHECK_BLUETOOTH = 1122;

    /**
     * Slot counts of the two rings: outgoing writes wrap at 50 and received frames at 100. In both
     * rings, head equal to tail means empty.
     */
    private static final int MAX_WRITE_QUEUE_SIZE = 50;
    private static final int MAX_CATEGORYDATA_QUEUE_SIZE = 100;

    // connection states reported by the BLE client
    private static final int STATE_CONNECTED = 16;
    private static final int STATE_DISCONNECTED = 32;

    /**
     * Set while the system enable-Bluetooth dialog is up, so requestBluetoothEnable opens it only
     * once. onActivityResult clears it for both enable request codes, and the settings reset
     * callback clears it as well.
     */
    public boolean enableRequested = false;
    public Context context;
    /**
     * Static so that the static setMaskVisibility can reach it. While visible it swallows every
     * touch (see initViews), which locks the tabs after a failed reconnect round or a search
     * timeout.
     */
    public static View maskView;
    /**
     * Shown for 500 ms by showLoadingMask on each tab selection; its empty click listener keeps
     * taps during the fade from reaching the views below.
     */
    public FrameLayout transitionMask;
    public View searchingView;

    /**
     * Receives the answer to the location-settings dialog opened by requestLocationSettings. If
     * the user accepts, the scan starts, but only when the policy has been accepted. If the user
     * declines, the search state is reset as in onSearchStopped, so isSearching does not stay set
     * and block later calls to startSearchDevices.
     */
    public ActivityResultLauncher<IntentSenderRequest> resolutionLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
        new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // RESULT_OK means location was switched on in the dialog.
                if (result.getResultCode() == RESULT_OK) {
                    if (AlbumArtHelper.isPolicyAccepted(getApplicationContext())) {
                        startSearch();
                    }
                } else {
                    isSearching = false;
                    refreshDeviceList(true);
                    AlbumCache.isRestarting = false;
                }
            }
        });

    /**
     * Request codes for startActivityForResult. onActivityResult treats the two enable codes
     * alike, and queueOrSend passes the retry code when it finds the adapter turned off
     * mid-session.
     */
    public final int requestEnableBt = 1001;
    public final int requestEnableBtRetry = 1002;
    public final int requestBtPermission = 1003;

    public List deviceList = new ArrayList<>();
    public BottomNavigationView bottomNav;
    /**
     * The four fragments are created with the activity and kept for its lifetime. initFragments
     * adds them once, and tab changes only hide and show them.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    public final AlarmFragment alarmFragment = new AlarmFragment();
    public final SceneFragment sceneFragment = new SceneFragment();
    public final SettingFragment settingFragment = new SettingFragment();
    public final MusicContainerFragment musicFragment = new MusicContainerFragment();
    /**
     * The fragment now shown. The nav listener compares its class with the chosen tab to skip a
     * transaction when that tab is already shown. initFragments sets it to musicFragment, so it is
     * non-null before the first tab selection.
     */
    public Fragment currentFragment;
    public Toast toast;

    /**
     * Scan entry whose address equals the saved device address, picked by connectGattDevice. Its
     * BluetoothDevice opens the raw GATT link, and a non-null value makes the device-list refresh
     * loop also schedule MSG_SEND_SYNC.
     */
    public SearchResult currentSearchResult = null;

    /**
     * Scan guard: startSearchDevices does nothing while it is set. The scan's stop and cancel
     * callbacks, a refused location dialog and a refused enable dialog clear it.
     */
    public boolean isSearching = false;
    public BadgeDrawable fwUpdateBadge;
    /**
     * Replaced as a whole by disconnectDevice, which tears the old client down first. It is null
     * until permissions lead to the first disconnectDevice call, and sendCommand, queueOrSend,
     * writeBleData and startSearch drop their work while it is null.
     */
    public BleClient bluetoothService;
    /**
     * Reacts to the adapter being switched on or off, for the lifetime of the client it is
     * registered on (disconnectDevice registers it on each new client).
     */
    public final AdapterStateListener adapterStateListener = new AdapterStateListener() {
        @Override
        public void onStateChanged(boolean enabled) {
            // Adapter back on: scan again, and show the connecting title when a saved device is
            // known and not yet connected, since the scan will auto-connect to it.
            if (enabled) {
                startSearchDevices();
                if (!AlbumCache.isDeviceConnect && AlbumCache.deviceAddress != null
                    && !AlbumCache.deviceAddress.isEmpty()) {
                    settingFragment.setSearchTitle(getResources().getString(R.string.tips_connecting));
                }
            } else {
                // Adapter off: all link flags drop, needAutoConnect is set so the next scan
                // reconnects to the saved address, and any running reconnect round is stopped
                // because retries cannot succeed without the adapter.
                if (context != null) {
                    showSettingsStatus(getResources().getString(R.string.tips_ble_off));
                }
                showToastRes(R.string.tips_ble_off);
                AlbumCache.isDeviceConnect = false;
                AlbumCache.isConnecting = false;
                AlbumCache.isInputReady = false;
                AlbumCache.needAutoConnect = true;
                AlbumCache.isDeviceReady = false;
                AlbumCache.isNotifyReceived = false;
                mainHandler.removeMessages(MSG_TRY_RECONNCECT);
            }
        }
    };
    /**
     * Maps client events 11 and 12 to the connecting and connected status lines on the settings
     * page; any other event only reaches the log.
     */
    public final ConnectStatusListener deviceConnectListener = new ConnectStatusListener() {
        @Override
        public void onStatusChanged(String mac, int event) {
            AppLog.debug("device connect state==" + event + " mac==" + mac);
            switch (event) {
                case 11:
                    if (context == null) return;
                    showSettingsStatus(getResources().getString(R.string.tips_connecting));
                    break;
                case 12:
                    if (context == null) return;
                    showSettingsStatus(getResources().getString(R.string.tips_connected));
                    break;
            }
        }
    };

    /**
     * If set when a connect succeeds, the new link is torn down at once by resetConnection instead
     * of being used, and the connect guard is freed. connectTo clears it before each connect.
     */
    public boolean reconnectPending = false;

    /**
     * Address passed to the last connectTo call. disconnectDevice tears down this address when it
     * differs from the saved one, so a connect to a newly chosen device is undone as well.
     */
    public String targetAddress = "";

    /**
     * Service and characteristics of the device's command channel: notifications arrive on the
     * notify characteristic, and writeBleData writes each frame to the write characteristic.
     */
    public final UUID serviceUuid = UUID.fromString("0129d564-c64b-41f1-9be1-a4854c819702");
    public final UUID notifyCharUuid = UUID.fromString("1ddabd0f-7311-467e-8057-7b0be5329e80");
    public final UUID writeCharUuid = UUID.fromString("1243348e-8b74-4a9f-adee-cfe7de3abbfd");

    /**
     * Outgoing ring filled by queueOrSend at tail and emptied by writeBleData at head; each slot
     * holds one complete frame.
     */
    public byte[][] writeQueueBuffer = new byte[MAX_WRITE_QUEUE_SIZE][];
    public int writeQueueHead = 0;
    public int writeQueueTail = 0;
    /**
     * True while a write chain is running. writeBleData sets it before each write and clears it
     * when the ring is empty, and queueOrSend starts a new chain whenever it is false.
     */
    public boolean remainHaveWriteData = false;

    /**
     * Frames built while the adapter was off or the device was not connected. hasPendingVolume and
     * its siblings look here so that device reports do not overwrite a value the user has just
     * set, and flushPendingWrites resends and clears the list after the next input report.
     */
    public ArrayList<byte[]> pendingCmds = new ArrayList<>();

    /**
     * Receive ring: enqueueFrame writes at tail, analyzeNext reads at head, and wrapIndex wraps
     * both at 100. isDoingAnalyzeCategoryIDData is true only while analyzeCategory handles one
     * frame.
     */
    public int headerAnalyzeCategoryIDData = 0;
    public int tailerAnalyzeCategoryIDData = 0;
    public int[][] datasAnalyzeCategoryIDData = new int[MAX_CATEGORYDATA_QUEUE_SIZE][];
    public boolean isDoingAnalyzeCategoryIDData = false;
    /**
     * State of the multi-part record being joined by assembleData. isAssembling stays set from the
     * first part until the last part or a bad part arrives, and packageCount, recordType and
     * packages are taken from the first part only.
     */
    public boolean isAssembling = false;
    public int packageCount = 0;
    public int currPackageId = 0;
    public int recordType = 0;
    public long fileNumber = 0;
    public int dataLength = 0;

    public int[][] packages;
    public StringBuilder concatenatedData;

    /**
     * Records built by assembleData, each replaced by the next record of its kind; the finished
     * ones are stored into AlbumCache maps or fields.
     */
    public PairedDevice bleDevice;
    public TrackInfo currTrack;
    public RadioStation currDABStation;
    public TextBuffer currTxtBuff;

    /**
     * Last state given by connectionCallback, or set to connected by connectTo on success; the
     * scan-list loop and MSG_SWITCH_WIFI_CHECK scan only while it is STATE_DISCONNECTED.
     */
    public int currentConnectionState = STATE_DISCONNECTED;

    public final ConnectStateListener connectionCallback = new ConnectStateListener() {
        @Override
        public void onStateChanged(String mac, int connectionState) {
            currentConnectionState = connectionState;

            if (currentConnectionState == STATE_CONNECTED) {
                if (context != null) {
                    showSettingsStatus(getResources().getString(R.string.tips_connected));
                }
            } else if (currentConnectionState == STATE_DISCONNECTED) {
                AlbumCache.isDeviceConnect = false;
                AlbumCache.isInputReady = false;
                AlbumCache.isNotifyReceived = false;
                BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                if (btManager != null) {
                    BluetoothAdapter mBluetoothAdapter = btManager.getAdapter();
                    // with the adapter off, retries cannot succeed. adapterStateListener clears
                    // the flags and waits for the adapter to come back.
                    if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                        mainHandler.removeMessages(MSG_TRY_RECONNCECT);
                        return;
                    }
                }
                if (AlbumCache.isRXTXChanging) {//in switching mode, wait switch
                    AlbumCache.isDeviceReady = false;
                    AlbumCache.isConnecting = false;
                    mainHandler.sendEmptyMessageDelayed(MSG_RECONNECT_TXRX, 1000);
                    return;
                }
                recordDisconnectTime();

                if (reconnectCountdown <= 0 && !AlbumCache.isManualDisconnect && isResumed) {
                    showToastRes(R.string.tips_ble_disconnect_notify);
                    doReconnect();
                }
            }
        }
    };

    /**
     * remaining reconnect attempts. doReconnect and reconnectTask set it to 3, and
     * MSG_TRY_RECONNCECT decrements it before each try. With 3, the handler runs at 0 s (2 left,
     * connect), 30 s (1 left, connect) and 60 s (0, give up and call onConnectionLost). A new round
     * can start only after a success resets it to 0.
     */
    public int reconnectCountdown = 0;
    /**
     * How long after a connect MSG_CHANGE_NOTIFY_STATE waits for the first notification before it
     * turns the device away.
     */
    public final long connectTimeOut = 30*1000;

    public boolean isWaitingReconnect = false;

    public void readStateFlagInt(int isWaitingReconnect) {
        boolean showSearchTitle = AlbumCache.showSearchTitle;
    }

    public void readStateFlagA(){
        boolean showSearchTitle = AlbumCache.showSearchTitle;
    }

    public void readStateFlagB(){
        boolean showSearchTitle = AlbumCache.showSearchTitle;
    }

    /**
     * Raw GATT link opened by connectGattDevice for the MTU exchange and connection priority.
     * closeGatt closes it before it is replaced and in resetConnection.
     */
    public BluetoothGatt gatt;

    public int mtuValue = 200;

    /**
     * Time the follow-up command was last sent from onMtuChanged; connectTo backdates it so the
     * first MTU answer after a connect passes the gap check.
     */
    public long lastConnectTime = 0;

    /**
     * Minimum gap in ms between two follow-up commands from onMtuChanged, so repeated MTU answers
     * within 20 s send it once.
     */
    public long spaceTime = 20 * 1000;

    /**
     * MTU requested on the raw link. onMtuChanged continues the setup only for an answer of at
     * least this size.
     */
    public int keep_mtu_value = 64;

    /**
     * Cleared when the device starts a paired-device list (index 0) and set when the entry with
     * index 0xff arrives. MSG_BLE_LISTS, posted two seconds after the list starts, refreshes the
     * music view if the end entry has not come by then.
     */
    public boolean isBleListReady = false;
    /**
     * Set once onMtuChanged has sent the follow-up command, so MSG_RECONNECT_TXRX_SEND_MTU does
     * not send it again. It is cleared before each mode-switch reconnect attempt.
     */
    public boolean haveSendMTUForRXTX = false;

    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            // A drop reported on the raw link while the client link still counts as connected asks
            // for the MTU again at once. Any other state change goes through MSG_CONNECT_MTU,
            // which asks only when gatt exists and the device is connected.
            if (newState == BluetoothProfile.STATE_DISCONNECTED && AlbumCache.isDeviceConnect) {
                gatt.requestMtu(keep_mtu_value);
            } else {
                mainHandler.sendEmptyMessage(MSG_CONNECT_MTU);
            }
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            // GATT callbacks come on a binder thread, and the views and the write ring are only
            // touched on the main thread: the answer is handled there.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMtuChanged(gatt, mtu, status);
                    }
                });
                return;
            }
            // Set only when the command goes out; the saved-data reload below depends on it.
            boolean needSendMTU = false;

            // An answer that arrives while the activity is paused tears the connection down
            // instead of continuing the setup.
            if (!isResumed){
                resetConnection(AlbumCache.deviceAddress);
                return;
            }

            // Worked case: connectTo sets lastConnectTime to now minus 20000, so an answer even 1
            // ms later sees 20001 > 20000 and sends the command. A second answer within the next
            // 20 s fails the check and is ignored.
            if (isResumed && mtu >= keep_mtu_value && AlbumCache.isDeviceConnect) {
                if (System.currentTimeMillis() - lastConnectTime > spaceTime) {
                    String data = "ccaa020005f9";
                    sendCommand(HexUtil.hexToBytes(data));

                    lastConnectTime = System.currentTimeMillis();
                    haveSendMTUForRXTX = true;

                    needSendMTU = true;
                }
            }

            // Only when the command was sent: saved data is reloaded and the cached FM and DAB
            // stations are dropped, so the next tuner reports rebuild them from scratch.
            if (context != null && needSendMTU) {
                AlbumArtHelper.loadSavedData(context);
                AlbumCache.currFmStation = null;
                AlbumCache.currDabStation = null;
            }
        }
    };

    /**
     * Bound to the main looper, so every case below, including each received frame handled through
     * MSG_CHECK_ANALYZE_CATEGORY_ID_DATA, runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_ENABLE_BLUETOOTH:
                    autoConnect();
                    break;
                case MSG_RECONNECT_TXRX_START:
                    AppLog.debug("rxtx MSG_RECONNECT_TXRX_START");
                    showToastRes(R.string.tips_ble_mode_change);
                    break;
                case MSG_RELEASE:
                    // Ends the whole process, not just this activity.
                    System.exit(0);
                    break;
                case MSG_CHECK_BLUETOOTH:
                    checkBluetoothAndConnect();
                    // Re-posts itself every second, so once started the adapter check and
                    // autoConnect repeat until the message is removed; the isSearching guard keeps
                    // the repeats from stacking scans.
                    mainHandler.sendEmptyMessageDelayed(MSG_CHECK_BLUETOOTH, 1000);
                    break;
                case MSG_CONNECT_MTU:
                    AppLog.debug("****connec222t==" + AlbumCache.isDeviceConnect + gatt);
                    if (gatt != null && AlbumCache.isDeviceConnect) {
                        AppLog.debug("***** start request mtu");
                        gatt.requestMtu(keep_mtu_value);
                    }
                    break;
                case MSG_REPEAT_LOOP:
                    mainHandler.sendEmptyMessageDelayed(MSG_REPEAT_LOOP, 100);
                    break;
                case MSG_SWITCH_WIFI_CHECK:
                    // Scans again only while the client reports the link as down.
                    if (currentConnectionState == STATE_DISCONNECTED) {
                        startSearchDevices();
                    }
                    break;
                case MSG_UPDATE_SEARCH_DEVICE_LIST:
                    // Removing queued copies first keeps one loop alive even when several callers
                    // post this message.
                    mainHandler.removeMessages(MSG_UPDATE_SEARCH_DEVICE_LIST);
                    AppLog.debug("enter MSG_UPDATE_SEARCH_DEVICE_LIST 99999");
                    // The loop ends as soon as the link is up, because this return skips the
                    // re-post below.
                    if (currentConnectionState != STATE_DISCONNECTED) {
                        return;
                    }
                    startSearchDevices();
                    if (currentSearchResult != null) {
                        mainHandler.sendEmptyMessageDelayed(MSG_SEND_SYNC, 4000);
                    }
                    // While the link stays down, the scan is repeated every 10 s.
                    mainHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEARCH_DEVICE_LIST, 10000);
                    break;
                case MSG_RECONNECT_TXRX_SEND_MTU:
                    AppLog.debug("rxtx MSG_RECONNECT_TXRX_SEND_MTU haveSendMTUForRXTX=" + haveSendMTUForRXTX);
                    // Sends the follow-up command only when onMtuChanged has not already done so,
                    // then clears the mode-switch flag 3 s later through MSG_RESET_TXRX.
                    if (!haveSendMTUForRXTX) {
                        String data = "ccaa020005f9";
                        sendCommand(HexUtil.hexToBytes(data));
                    }
                    AlbumCache.isInputReady = true;
                    mainHandler.sendEmptyMessageDelayed(MSG_RESET_TXRX, 3000);
                    break;
                case MSG_RESET_TXRX:
                    AlbumCache.isRXTXChanging = false;
                    break;
                case MSG_DEMO_DATA:
                    injectDemoState();
                    break;
                case MSG_RECONNECT_TXRX:
                    AppLog.debug("rxtx MSG_RECONNECT_TXRX CommonData.isDeviceConnect=" + AlbumCache.isDeviceConnect);
                    // After a mode switch, the connect and the MTU follow-up are retried every 5 s
                    // until the link is back; connectTo itself returns at once while an earlier
                    // connect is still running.
                    if (!AlbumCache.isDeviceConnect) {
                        haveSendMTUForRXTX = false;
                        connectTo(AlbumCache.deviceAddress);
                        mainHandler.sendEmptyMessageDelayed(MSG_RECONNECT_TXRX, 5000);
                        mainHandler.sendEmptyMessageDelayed(MSG_RECONNECT_TXRX_SEND_MTU, 5000);
                    }
                    // Set on every pass, whether or not a retry was sent.
                    AlbumCache.isInputReady = true;
                    break;
                case MSG_CHECK_ANALYZE_CATEGORY_ID_DATA:
                    AppLog.debug("analyzeCategoryIDData  send handle::::head==" + headerAnalyzeCategoryIDData
                        + "  tail==" + tailerAnalyzeCategoryIDData + " isDoingAnalyze=" + isDoingAnalyzeCategoryIDData);
                    analyzeNext();
                    break;
                case MSG_REFRESH_DEVICE_LIST:
                    refreshDeviceList(true);
                    break;
                case MSG_CONNECT_GATT:
                    connectGattDevice();
                    break;
                case MSG_WRITE_BLE_DATA:
                    writeBleData();
                    break;
                case MSG_CHANGE_NOTIFY_STATE:
                    // Only the first MSG_CHANGE_NOTIFY_STATE of a connect acts, because it clears
                    // isConnecting; a later one finds the flag false and returns.
                    if (!AlbumCache.isConnecting) {
                        return;
                    }
                    AlbumCache.isConnecting = false;
                    // A notification arrived in time: the settings controls are enabled and the
                    // device is kept.
                    if (AlbumCache.isNotifyReceived) {
                        setSettingsEnabled(true);
                        return;
                    }
                    AlbumCache.isDeviceConnect = false;
                    Toast.makeText(context, R.string.tips_device_illegality, Toast.LENGTH_LONG).show();
                    setSettingsEnabled(false);
                    break;
                case MSG_TRY_RECONNCECT:
                    AppLog.debug("notrxtx reconnect :: MSG_TRY_RECONNCECT");
                    // Each pass with the link still down uses one attempt and schedules the next
                    // one 30 s later.
                    if (!AlbumCache.isDeviceConnect) {
                        reconnectCountdown = reconnectCountdown - 1;
                        if (reconnectCountdown > 0) {
                            connectTo(AlbumCache.deviceAddress);
                            mainHandler.sendEmptyMessageDelayed(MSG_TRY_RECONNCECT, 30000);
                            return;
                        }
                        // Out of attempts: the touch mask locks the tabs, the error toast shows,
                        // and onConnectionLost moves the UI to the settings page with the controls
                        // off.
                        maskView.setVisibility(View.VISIBLE);
                        mainHandler.removeMessages(MSG_TRY_RECONNCECT);
                        if (context != null) {
                            showToast(getResources().getString(R.string.tips_ble_disconnect_error, 1));
                        }
                        onConnectionLost();
                        return;
                    }
                    // The link came back during the round, so the round ends here.
                    reconnectCountdown = 0;
                    break;
                case MSG_BLE_LISTS:
                    // The paired-device list did not finish within two seconds, so the music view
                    // is refreshed with what has arrived.
                    if (!isBleListReady) {
                        musicFragment.refreshInputState();
                    }
                    break;
                case MSG_RESET_AVOID_REPEAT:
                    // Clears the repeat guard 10 s after an input report.
                    AlbumCache.avoidRepeatInput = false;
                    break;
                default:
                    break;
            }
        }
    };

    public SearchListener searchListener = new SearchListener() {

        @Override
        public void onSearchStarted(){
            AppLog.trace("MainActivity: onSearchStart");
        }

        @Override
        public void onDeviceFound(SearchResult searchResult) {
            // Results with no name, an empty name or the literal NULL are dropped, and so is any
            // name not containing the fixed model string.
            if (searchResult.getName() != null
                && !searchResult.getName().isEmpty()
                && !"NULL".equals(searchResult.getName())) {
                AppLog.debug("*****find device:::" + searchResult.getName());
                if (searchResult.getName().contains("TSX-B237")) {
                    if (AlbumCache.searchResults != null) {
                        if (AlbumCache.searchResults.size() > 0) {
                            // A device seen again during the same scan is ignored by address, so
                            // each address appears once; the return also skips the auto-connect
                            // check below for that repeat.
                            for (int i = 0; i < AlbumCache.searchResults.size(); i++) {
                                SearchResult tmpRet = AlbumCache.searchResults.get(i);
                                if (tmpRet.getAddress().equals(searchResult.getAddress())) {
                                    return;
                                }
                            }
                        }

                        AlbumCache.searchResults.add(searchResult);
                        refreshDeviceList(false);
                    }
                    // needAutoConnect is cleared before connecting, so a saved device seen again
                    // later does not start a second connect.
                    if (AlbumCache.needAutoConnect && searchResult.getAddress().equals(AlbumCache.deviceAddress)){
                        AlbumCache.needAutoConnect = false;
                        connectTo(AlbumCache.deviceAddress);
                    }
                }
            }
        }

        @Override
        public void onSearchStopped() {
            AppLog.trace("MainActivity: onSearchStopped");
            // A scan that ends by itself unlocks startSearchDevices, hides the searching view and
            // ends the restart state.
            isSearching = false;
            refreshDeviceList(true);
            AlbumCache.isRestarting = false;
        }

        @Override
        public void onSearchCanceled() {
            AppLog.trace("MainActivity: onSearchCanceled");
            // A cancel only unlocks the scan guard; the device list is left as it is.
            isSearching = false;
        }
    };

    public void sendInitCommand(){
        // Sends a fixed 16-byte frame: the length byte 0x0c gives 12 + 4 = 16 bytes, and the last
        // byte is filled by computeChecksum. handleSystemFrame sends it right after the
        // device-info report.
        byte[] intDatas = new byte[16];
        intDatas[0] = (byte) Integer.parseInt("cc", 16);
        intDatas[1] = (byte) Integer.parseInt("aa", 16);
        intDatas[2] = (byte) Integer.parseInt("0c", 16);
        intDatas[3] = (byte) Integer.parseInt("00", 16);
        intDatas[4] = (byte) Integer.parseInt("02", 16);
        intDatas[5] = (byte) Integer.parseInt("02", 16);
        intDatas[6] = (byte) Integer.parseInt("01", 16);
        intDatas[7] = (byte) Integer.parseInt("02", 16);
        intDatas[8] = (byte) Integer.parseInt("00", 16);
        intDatas[9] = (byte) Integer.parseInt("03", 16);
        intDatas[10] = (byte) Integer.parseInt("02", 16);
        intDatas[11] = (byte) Integer.parseInt("01", 16);
        intDatas[12] = (byte) Integer.parseInt("02", 16);
        intDatas[13] = (byte) Integer.parseInt("00", 16);
        intDatas[14] = (byte) Integer.parseInt("03", 16);
        intDatas[15] = computeChecksum(intDatas);
        sendCommand(intDatas);
    }

    // sum of the bytes between the header and the checksum byte, negated
    public byte computeChecksum(byte[] dataList) {
        // The byte sum wraps, so the result is the negated sum modulo 256, and adding every byte
        // from index 2 through the checksum gives 0. Example, an ack for category 1, id 6:
        // 05+00+00+01+06+00 = 12, and 256 - 12 = 244, so the last byte is 0xF4. Receivers call it
        // on the whole frame and compare with the last byte, which the loop leaves out.
        byte sum = 0;

        for (int i = 2; i < dataList.length - 1; i++) {
            sum += dataList[i];
        }

        return (byte) (256 - sum);

    }

    /**
     * Also drops the queued list refresh that startSearch set for the end of the scan.
     */
    public void stopSearch(){
        if (bluetoothService != null) {
            mainHandler.removeMessages(MSG_REFRESH_DEVICE_LIST);
            bluetoothService.stopSearch();
        }
    }

    /**
     * Connects the client link to the given address and, on success, makes it the saved device,
     * subscribes to notifications, opens the raw GATT link and starts the notification timeout.
     * Failure only frees the guard and tells the music page.
     */
    public void connectTo(String address) {
        AppLog.debug("rxtx doReconnect 33 connect isConnecting=" + AlbumCache.isConnecting);
        // only one connect runs at a time. isConnecting is cleared on failure, by
        // MSG_CHANGE_NOTIFY_STATE after the first notify, when the adapter turns off, on a
        // disconnect during a mode switch, and by reconnectTask. The success branch leaves it set.
        if (AlbumCache.isConnecting) return;

        // Kept so disconnectDevice can tear down this address if it differs from the saved one.
        targetAddress = address;
        // Backdates the last-connect time by exactly spaceTime, so the first MTU answer after this
        // connect passes the 20 s check in onMtuChanged.
        lastConnectTime = System.currentTimeMillis() - spaceTime;

        AlbumCache.isConnecting = true;
        reconnectPending = false;

        // A running scan is stopped before the connect starts.
        if (isSearching) {
            bluetoothService.stopSearch();
        }

        if (context != null) {
            showSettingsStatus(getResources().getString(R.string.tips_connecting));
        }

        // Retry counts and timeouts in ms for the client's connect and service discovery.
        ConnectOptions bleConnectionOptions = new ConnectOptions.Builder()
            .setConnectRetry(10)
            .setConnectTimeout(1000)
            .setDiscoverRetry(3)
            .setDiscoverTimeout(10000).build();

        bluetoothService.connect(address, bleConnectionOptions, new ConnectCallback() {
            @Override
            public void onResponse(int code, Object obj){
                GattProfile bleGattProfile = (GattProfile) obj;

                onConnectResponse(code, bleGattProfile);
            }

            public void onConnectResponse(int code, GattProfile data) {
                AppLog.debug("*rxtx **connect response code = " + code);

                // Code 0 is success. Any other code frees the connect guard and tells the music
                // page the connect failed.
                if (code == 0) {
                    if (reconnectPending) {
                        resetConnection(AlbumCache.deviceAddress);
                        reconnectPending = false;
                        AlbumCache.isConnecting = false;
                        return;
                    }

                    // The new address becomes the saved one, the scan is stopped, and per-device
                    // lists are emptied, so nothing from a previous device stays shown.
                    AlbumCache.deviceAddress = address;
                    bluetoothService.stopSearch();
                    if (context != null) {
                        showSettingsStatus(getResources().getString(R.string.tips_connected));
                    }

                    AlbumCache.fmPresets.clear();
                    AlbumCache.dabPresets.clear();
                    if (context != null) {
                        AlbumArtHelper.loadSavedData(context);
                    }
                    AlbumCache.cdTrackTitles.clear();
                    AlbumCache.cdTrackList.clear();

                    AlbumCache.pairedDevices.clear();

                    currentConnectionState = STATE_CONNECTED;
                    // Disconnects of this address now reach connectionCallback, which starts the
                    // reconnect logic.
                    bluetoothService.registerConnectStateListener(AlbumCache.deviceAddress, connectionCallback);

                    // Notifications are subscribed before the link is marked connected, so the
                    // device's first reports are not missed.
                    subscribeNotify();

                    AppLog.debug(" changeDevice ::: connect success addr=" + AlbumCache.deviceAddress +
                        " CommonData.gnSDKInitFinish=" + AlbumCache.gnSDKInitFinish + " CommonData.getTocSuccess=" + AlbumCache.getTocSuccess);
                    AlbumCache.isDeviceConnect = true;

                    refreshDeviceList(true);

                    // Readiness waits for the device's ready report, which handleSystemFrame sets
                    // for category 0 id 0x03.
                    AlbumCache.isDeviceReady = false;

                    mainHandler.removeMessages(MSG_TRY_RECONNCECT);
                    reconnectCountdown = 0;
                    mainHandler.removeMessages(MSG_CHANGE_NOTIFY_STATE);
                    // a device that sends no notification within the time is turned away there.
                    mainHandler.sendEmptyMessageDelayed(MSG_CHANGE_NOTIFY_STATE, connectTimeOut);
                    // MSG_DEMO_DATA feeds local frames only in demo mode; otherwise it does
                    // nothing.
                    mainHandler.sendEmptyMessageDelayed(MSG_DEMO_DATA, 200);

                    // The address is saved for the next start, and the raw GATT link opens only
                    // after the client link is up.
                    AlbumArtHelper.saveDeviceAddress(context, address);
                    connectGattDevice();

                    AlbumCache.isInputReady = true;
                } else {
                    AlbumCache.isConnecting = false;
                    musicFragment.onConnectFailed();
                }
            }
        });
    }

    /**
     * Opens the raw GATT link to the saved device; it needs a scan entry for that address, because
     * the BluetoothDevice comes from the entry.
     */
    public final void connectGattDevice() {
        // If no entry matches, currentSearchResult keeps what it held before.
        List results = AlbumCache.searchResults;
        if (results != null && results.size() > 0) {
            for (int i = 0; i < AlbumCache.searchResults.size(); i++) {
                SearchResult tmpRet = AlbumCache.searchResults.get(i);
                if (tmpRet.getAddress().equals(AlbumCache.deviceAddress)) {
                    currentSearchResult = AlbumCache.searchResults.get(i);
                    break;
                }
            }
        }

        AppLog.debug("*********** mtu start connectGATT ***11111 " + AlbumCache.deviceAddress);
        if (currentSearchResult != null) {
            AppLog.debug("*********** mtu connect gatt *** have currSearchResult***11111");
            // the raw GATT link uses LE transport and no autoConnect. It exists only for the MTU
            // exchange and connection priority.
            // a link left from an earlier connect is closed before it is replaced.
            if (gatt != null) closeGatt();
            gatt = currentSearchResult.device.connectGatt(
                this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);

            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);

            mainHandler.sendEmptyMessage(MSG_CONNECT_MTU);
        } else {
            AppLog.debug("*********** mtu connect gatt *** no currSearchResult ** startScanBLE ***11111");
            startSearchDevices();
            mainHandler.sendEmptyMessageDelayed(MSG_CONNECT_GATT, 3000);
        }
    }

    public final void closeGatt() {
        try {
            // On Android 12 and later close needs BLUETOOTH_CONNECT and throws SecurityException
            // without it; the exception is logged and gatt keeps its reference.
            gatt.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public final void subscribeNotify() {
        // Every notification goes through here: the frame is checked and acknowledged, a valid one
        // enters the receive ring, and the first one of a connect ends the MSG_CHANGE_NOTIFY_STATE
        // wait.
        bluetoothService.notify(AlbumCache.deviceAddress, serviceUuid, notifyCharUuid, new NotifyCallback() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // The value is turned into a hex string and then into an int form, used for
                // parsing, and a byte form, used for the checksum.
                String data = bytesToHexString(value, "");
                int[] intValue = HexUtil.hexToInts(data);
                byte[] byteHexValue = HexUtil.hexToBytes(data);

                AppLog.debug("***notify**" + data);

                // Only data starting with cc aa and holding at least category and id is checked.
                // The length byte counts category, id and payload, so a whole frame is that plus
                // 4; for example, length 5 needs 9 values. Demo mode skips both the length and the
                // checksum check.
                if (data.startsWith("ccaa") && intValue.length >= 5) {
                    if ((AlbumCache.isDemoMode || intValue.length == (intValue[2] + 4))) {
                        if (AlbumCache.isDemoMode || computeChecksum(byteHexValue) == byteHexValue[byteHexValue.length - 1]) {
                            AppLog.debug("***notify**" + data);
                            // Each checked frame is acknowledged with its category and id (sendAck
                            // skips some pairs), and only a frame that passes both checks enters
                            // the receive ring.
                            sendAck(intValue[3], intValue[4], true);
                            enqueueFrame(intValue);
                        } else {
                            AppLog.debug("***notify**error--checksum:::" + data);
                            sendAck(intValue[3], intValue[4], false);
                        }
                    } else {
                        AppLog.debug("***notify**error--length:::" + data);
                        sendAck(intValue[3], intValue[4], false);
                    }
                }

                // Any notification, framed or not, counts as the first one, and it triggers
                // MSG_CHANGE_NOTIFY_STATE at once instead of after connectTimeOut.
                if (!AlbumCache.isNotifyReceived) {
                    AlbumCache.isNotifyReceived = true;
                    mainHandler.removeMessages(MSG_CHANGE_NOTIFY_STATE);
                    mainHandler.sendEmptyMessage(MSG_CHANGE_NOTIFY_STATE);
                }
                AlbumCache.isNotifyReceived = true;
            }

            @Override
            public void onResponse(int state) {
            }
        });
    }

    public void sendStatusQuery(){
        // Sends category 33 id 19, the id whose reports handleStandbyFrame reads, only once the
        // device is ready. With eco standby on it sends 128, the 0x80 bit alone; otherwise it
        // sends the stored value.
        if (!AlbumCache.isDeviceReady) {
            return;
        }
        if (AlbumCache.ecoStandbyOn) {
            sendFrame(3, 33, 19, new int[]{128});
        } else {
            sendFrame(3, 33, 19, new int[]{AlbumCache.ecoStandbyValue});
        }
    }

    public final void checkBluetoothAndConnect(){
        // Adapter off: ask the user to enable it. Adapter on: connect directly.
        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager != null) {
            BluetoothAdapter mBluetoothAdapter = btManager.getAdapter();
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    requestBluetoothEnable(requestEnableBt);
                } else {
                    autoConnect();
                }
            }
        }
    }

    public ConfirmDialog confirmDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled request 100 returns the bottom navigation to its first tab.
        if (requestCode == 100) {
            if (resultCode == RESULT_CANCELED) {
                MenuItem item = bottomNav.getMenu().getItem(0);
                bottomNav.setSelectedItemId(item.getItemId());
            }
        } else if (requestCode == requestEnableBtRetry || requestCode == requestEnableBt) {
            enableRequested = false;
            if (resultCode == RESULT_OK) {
                AppLog.debug("ble enable result");
                // Enabled: connect, tell the settings page, and refresh the list without resetting
                // the title.
                autoConnect();
                settingFragment.onBluetoothEnabled();
                refreshDeviceList(false);
            } else {
                // Refused: the list refresh runs at once and the search state is reset, so the
                // settings page shows the results it has and the searching view goes away.
                mainHandler.removeMessages(MSG_REFRESH_DEVICE_LIST);
                mainHandler.sendEmptyMessage(MSG_REFRESH_DEVICE_LIST);
                isSearching = false;
                refreshDeviceList(true);
                AlbumCache.isRestarting = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the music tab the fragment may consume back and otherwise the activity handles it. On
        // the other tabs an unhandled back returns to the music tab instead of leaving.
        int currentTabIndex = getCurrentItemIndex();
        switch (currentTabIndex) {
            case 0:
                if (musicFragment.handleBack()) {
                    // Already handled inside fragment
                } else {
                    super.onBackPressed();
                }
                break;
            case 1:
                if (sceneFragment.handleBack()) {
                    // Already handled inside fragment
                } else {
                    setCurrentItem(0);
                }
                break;
            case 2:
                if (alarmFragment.handleBackPressed()) {
                    // Already handled inside fragment
                } else {
                    setCurrentItem(0);
                }
                break;
            case 3:
                if (settingFragment.handleBack()) {
                    // Already handled inside fragment
                } else {
                    setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Many UI helpers below skip their work while context is null, so it is set before
        // anything else.
        context = getBaseContext();

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (context != null) {
            window.setStatusBarColor(getResources().getColor(R.color.bg_header, null));
        }

        // The layout must be set before the findViewById calls that follow.
        setContentView(R.layout.activity_main);

        bottomNav = findViewById(R.id.bottom_navi);
        // Kept in a field because onStop detaches the listener and onRestart attaches it again.
        navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    // Every selection shows the transition mask for 500 ms, even when the tab does
                    // not change.
                    showLoadingMask();
                    FragmentTransaction fragTran = fragmentManager.beginTransaction();
                    fragTran.setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    );
                    switch (item.getItemId()) {
                        case R.id.action_music:
                            // The music tab switches only while resumed. Tabs are swapped by hide
                            // and show, so each fragment keeps its views and state.
                            if (isResumed && currentFragment.getClass() != MusicContainerFragment.class) {
                                refreshSettingsDelayed();
                                hideSceneEditPanel();
                                fragTran.hide(currentFragment).show(musicFragment).commit();
                                currentFragment = musicFragment;
                            }
                            return true;

                        case R.id.action_scene:
                            if (currentFragment.getClass() != SceneFragment.class) {
                                refreshSettingsDelayed();
                                sceneFragment.setUserVisibleHint(true);
                                // Entering scenes clears the selected scene, and refreshAllViews
                                // runs for this tab even when it was already shown.
                                AlbumCache.selectedScene = -1;
                                fragTran.hide(currentFragment).show(sceneFragment).commit();
                                currentFragment = sceneFragment;
                            }
                            refreshAllViews();
                            return true;

                        case R.id.action_alarm:
                            if (currentFragment.getClass() != AlarmFragment.class) {
                                refreshSettingsDelayed();
                                hideSceneEditPanel();
                                alarmFragment.setUserVisibleHint(true);
                                fragTran.hide(currentFragment).show(alarmFragment).commit();
                                currentFragment = alarmFragment;
                            }
                            return true;

                        case R.id.action_settings:
                            if (currentFragment.getClass() != SettingFragment.class) {
                                hideSceneEditPanel();
                                fragTran.hide(currentFragment).show(settingFragment).commit();
                                currentFragment = settingFragment;
                            }
                            return true;
                    }
                    return false;
                }
            };
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        // Fragments must be added before initViews, whose selectTab(3) fires the nav listener, and
        // that listener reads currentFragment.
        initFragments();

        initViews();
        loadTitleStrings();

        // initScenes loads the saved data before it fills the missing scene slots.
        initScenes();

        this.analytics = FirebaseAnalytics.getInstance(this);

        // Both handlers are built without a looper argument, so they run on the thread that
        // creates them, here the main thread.
        searchHandler = new Handler();

        // Runs 30 s after a reconnect starts from onResume unless a ready report cancels it. It
        // opens the settings tab, shows page 3 when nothing was found and page 2 otherwise, and
        // locks the tabs.
        searchTimeoutTask = new Runnable() {
            @Override
            public void run() {
                selectTab(3);
                musicFragment.hideConnectingTip();
                settingFragment.showPage(AlbumCache.searchResults.isEmpty() ? 3 : 2);
                MainActivity.setMaskVisibility(View.VISIBLE);
            }
        };

        reconnectHandler = new Handler();
        // Starts a reconnect round: three attempts, auto-connect once the saved address shows up
        // in a scan, and a fresh scan. isConnecting is cleared so a stale guard cannot block
        // connectTo.
        reconnectTask = new Runnable() {
            @Override
            public void run() {
                reconnectCountdown = 3;
                AlbumCache.needAutoConnect = true;
                AlbumCache.isConnecting = false;
                startSearchDevices();
            }
        };

        // Without an accepted policy no Bluetooth work starts and the searching view is hidden.
        if (AlbumArtHelper.isPolicyAccepted(getApplicationContext())) {
            requestPermissions();
        } else {
            searchingView.setVisibility(View.GONE);
        }
    }

    public final void initFragments() {
        // The settings page's reset clears both request guards and runs the permission and connect
        // flow again.
        settingFragment.setResetCallback(new ResetCallback() {
            @Override
            public void onReset() {
                permissionRequestInFlight = false;
                enableRequested = false;
                requestPermissions();
            }
        });

        // All four fragments go into one container, three of them hidden, so tab changes only
        // toggle visibility; music is the one left shown.
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, settingFragment)
            .hide(settingFragment)
            .commit();
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, alarmFragment)
            .hide(alarmFragment)
            .commit();
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, sceneFragment)
            .hide(sceneFragment)
            .commit();
        fragmentManager.beginTransaction()
            .add(R.id.nav_host_fragment, musicFragment)
            .commit();

        currentFragment = musicFragment;
    }

    public final void loadTitleStrings() {
        // Refills the repeat-week and alarm-type title lists, 7 and 3 entries, from resources.
        // Each list is cleared first, so repeated calls do not add duplicates.
        if (context == null) {
            return;
        }

        AlbumCache.repeatWeekTitles.clear();
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week0));
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week1));
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week2));
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week3));
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week4));
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week5));
        AlbumCache.repeatWeekTitles.add(context.getString(R.string.title_repeat_week6));

        AlbumCache.alarmTypeTitles.clear();
        AlbumCache.alarmTypeTitles.add(context.getString(R.string.title_alarm_type0));
        AlbumCache.alarmTypeTitles.add(context.getString(R.string.title_alarm_type1));
        AlbumCache.alarmTypeTitles.add(context.getString(R.string.title_alarm_type2));

    }

    public final void initScenes() {

        AlbumArtHelper.loadSavedData(context);

        // Example: with scenes 2 and 4 saved, ids 1, 3 and 5 get a placeholder named SCENE, while
        // the saved scenes keep their names.
        long id = 1;
        while (id <= 5) {
            if (!AlbumCache.scenes.containsKey(id)) {
                TrackInfo sceneInfo = new TrackInfo();
                sceneInfo.setId(id);
                sceneInfo.setName("SCENE");

                AlbumCache.scenes.put(sceneInfo.getId(), sceneInfo);
            }
            id++;
        }
    }

    public final void initViews() {
        searchingView = findViewById(R.id.view_searching);
        searchingView.setVisibility(View.VISIBLE);

        maskView = findViewById(R.id.iv_mask_tab);
        // The mask returns true for every touch, so nothing beneath it reacts while it is shown.
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        transitionMask = findViewById(R.id.transition_mask);
        // An empty click listener makes the transition mask clickable, which keeps taps during the
        // fade from reaching the views below.
        transitionMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The app starts on the settings tab.
        selectTab(3);
    }

    public static void setMaskVisibility(int visibility) {
        // maskView is null until initViews runs, so the call does nothing before that.
        View view = maskView;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroy() {
        // System.exit ends the process here, so no static AlbumCache state carries over into a
        // later start.
        System.exit(0);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isResumed stops onMtuChanged from continuing a setup, blocks the music tab
        // switch and keeps a disconnect from starting a reconnect round.
        isResumed = false;

        // Logs the current volume, input and sound mode; with the FAAnalyst flag on, the three EQ
        // bands are logged too.
        String volumeValue = String.valueOf(AlbumCache.volumeCurr);
        logAnalyticsEvent("volume", "mount", volumeValue);

        String inputName = InputNames.getInputName(AlbumCache.currInput);
        logAnalyticsEvent("input", "input_name", inputName);

        String soundName = InputNames.getSoundModeName(AlbumCache.soundMode);
        logAnalyticsEvent("sound_mode", "name", soundName);

        if (FeatureFlags.isEnabled(context, "FAAnalyst")) {
            Bundle params = new Bundle();
            params.putString("high_eq", String.valueOf(AlbumCache.eqHigh));
            params.putString("mid_eq", String.valueOf(AlbumCache.eqMid));
            params.putString("low_eq", String.valueOf(AlbumCache.eqLow));

            getAnalytics().logEvent("sound_eq", params);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Marks a restart, which onSearchStopped, the location-dialog result and the ready report
        // clear again.
        AlbumCache.isRestarting = true;

        if (!isSearching) {
            if (searchingView != null && searchingView.getVisibility() == View.VISIBLE) {
                refreshDeviceList(true);
                hideSearchingView();
            }
        }

        // Reattaches the nav listener that onStop removed.
        bottomNav.setOnNavigationItemSelectedListener(navListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager != null) {
            BluetoothAdapter mBluetoothAdapter = btManager.getAdapter();
            // With the adapter off, nothing more runs here.
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                return;
            }
        }

        // No client yet. With the policy accepted, permissions are requested, which leads to the
        // client being built, and the list refresh is held back 30 s; without it, the list
        // refreshes now.
        if (bluetoothService == null) {
            if (!AlbumArtHelper.isPolicyAccepted(this)) {
                mainHandler.sendEmptyMessage(MSG_REFRESH_DEVICE_LIST);
            } else {
                requestPermissions();
                mainHandler.sendEmptyMessageDelayed(MSG_REFRESH_DEVICE_LIST, 30*1000);
            }
            return;
        }

        if (!AlbumCache.isDemoMode && !AlbumCache.isDeviceConnect
            && AlbumCache.deviceAddress != null && !AlbumCache.deviceAddress.isEmpty()) {
            SharedPreferences sp = getSharedPreferences("sp_disconnected_date", Context.MODE_PRIVATE);
            // 0 when no disconnect was recorded, which makes the gap large and the delay 0.
            long date = sp.getLong("key_disconnected_date", 0);
            Date currDate = new Date(System.currentTimeMillis());
            long passDate = (currDate.getTime() - date);
            // Example with reconnectDelayMs 2000: a disconnect 500 ms ago gives a delay of 1500
            // ms, and one 5 s ago gives 0, so the reconnect starts at once.
            long needDelay = passDate < reconnectDelayMs ? (reconnectDelayMs - passDate) : 0;
            if (!(AlbumCache.deviceAddress == null || AlbumCache.deviceAddress.equals(""))){
                musicFragment.showConnectingTip(getResources().getString(R.string.tips_connecting));
                // The search timeout runs 30 s after the delayed reconnect begins.
                searchHandler.postDelayed(searchTimeoutTask, needDelay + 30 * 1000);
            } else {
                musicFragment.hideConnectingTip();
            }
            reconnectHandler.postDelayed(reconnectTask, needDelay);
        }

        // Re-selecting the current tab runs its listener branch again and shows the mask.
        setCurrentItem(getCurrentItemIndex());
        refreshAllViews();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detaching the listener keeps tab changes from running while stopped, and a reconnect
        // still waiting is cancelled.
        bottomNav.setOnNavigationItemSelectedListener(null);
        reconnectHandler.removeCallbacks(reconnectTask);
        musicFragment.hideConnectingTip();
    }

    public void doReconnect(){
        // Skipped while the device is in eco standby and keep-power-on is off.
        if (!AlbumCache.keepPowerOn && AlbumCache.isEcoStandby) {
            return;
        }
        AppLog.debug("notrxtx doReconnect CommonData.isRXTXChanging=" + AlbumCache.isRXTXChanging);
        // Starts a scan and a three-attempt round whose first MSG_TRY_RECONNCECT runs at once.
        autoConnect();
        reconnectCountdown = 3;
        mainHandler.sendEmptyMessage(MSG_TRY_RECONNCECT);
    }

    public void refreshAllViews() {
        int powerState = AlbumCache.powerState;
        // Power states 1 and 2 force the music tab.
        if (powerState == 1 || powerState == 2) {
            setCurrentItem(0);
        }
        // After a power-off, the alarm and settings tabs are left for music and open alarm panels
        // are closed.
        if (AlbumCache.wasPoweredOff && (getCurrentItemIndex() == 2 || getCurrentItemIndex() == 3)) {
            setCurrentItem(0);
            alarmFragment.closeAllPanels();
        }
        // Each of the four fragments redraws from AlbumCache.
        musicFragment.refreshInputState();
        sceneFragment.refreshView();
        settingFragment.refreshUi();
        alarmFragment.refreshView();
    }

    public void resetConnection(String address) {
        // Puts input, CD and TOC state back to start values, closes the raw GATT link and replaces
        // the client without connecting; the next connect has to come from a scan or a reconnect.
        AppLog.debug("rxtx change aa input::" + -1);
        AlbumCache.currInput = -1;
        if (musicFragment != null) {
            musicFragment.changingInput = false;
        }

        AlbumCache.isInputReady = false;
        AlbumCache.inputChangeTime = 0;
        AlbumCache.canChangeAudioInputSceneAlarm = true;
        AlbumCache.isTxModel = false;
        AlbumCache.lastInput = 2;
        AlbumCache.currCdTrack = null;
        AlbumCache.currUsbTrack = null;

        AlbumCache.cdTrackTitles.clear();
        AlbumCache.cdTrackList.clear();
        AlbumCache.getTocSuccess = false;
        AlbumCache.tocLookupStarted = false;
        AlbumCache.tocChanged = true;
        AlbumCache.tocEntries.clear();

        AlbumCache.cdTocId = "";
        AlbumCache.cdTrackMap.clear();
        AlbumCache.tocLookupDone = false;

        if (gatt != null) {
            closeGatt();
        }
        refreshAllViews();

        disconnectDevice(false);
    }

    public void selectTab(int fragmentIndex) {
        setCurrentItem(fragmentIndex);
    }

    public int getCurrentItemIndex() {

        // Maps the selected menu id to 0 music, 1 scene, 2 alarm and 3 settings; any other id
        // counts as music.
        int bottomNavId = bottomNav.getSelectedItemId();

        int index;

        switch (bottomNavId) {
            case R.id.action_alarm:
                index = 2;
                break;
            case R.id.action_scene:
                index = 1;
                break;
            case R.id.action_settings:
                index = 3;
                break;
            default:
                index = 0;
                break;
        }

        return index;
    }

    public final void analyzeNext() {
        AppLog.debug("analyzeCategoryIDData  22222222get **** data::::head==" + headerAnalyzeCategoryIDData + "  tail==" + tailerAnalyzeCategoryIDData + " isDoingAnalyze=" + isDoingAnalyzeCategoryIDData);
        // Handles the frame at head and then advances head. analyzeCategory posts the next call,
        // so the ring drains one frame per message and other main-thread work can run between
        // frames.
        boolean isEmpty = headerAnalyzeCategoryIDData == tailerAnalyzeCategoryIDData;

        if (!isEmpty){
            int[] data = datasAnalyzeCategoryIDData[headerAnalyzeCategoryIDData];

            analyzeCategory(data);

            // Example: head 99 becomes 100, which wrapIndex turns into 0.
            headerAnalyzeCategoryIDData = wrapIndex(++headerAnalyzeCategoryIDData);
        }
    }

    public final void analyzeCategory(int[] intValue) {
        AppLog.debug("analyzeCategoryIDData  33333333do **** data::::head==" + headerAnalyzeCategoryIDData + "  tail==" + tailerAnalyzeCategoryIDData + " isDoingAnalyze=" + isDoingAnalyzeCategoryIDData);
        // intValue[3] is the category and intValue[4] the id, as laid out by sendFrame; unknown
        // categories are skipped.
        isDoingAnalyzeCategoryIDData = true;
        try {
            switch (intValue[3]) {
                case 0:
                    handleSystemFrame(intValue);
                    break;
                case 1:
                    handleSourceFrame(intValue);
                    break;
                case 2:
                    handleSettingsFrame(intValue);
                    break;
                case 5:
                    handleDiscFrame(intValue);
                    break;
                case 6:
                    handleMediaFrame(intValue);
                    break;
                case 7:
                    handleFmFrame(intValue);
                    break;
                case 8:
                    handleSettingsExtra(intValue);
                    break;
                case 9:
                    handleDabFrame(intValue);
                    break;
                case 11:
                    handleBluetoothFrame(intValue);
                    break;
                case 12:
                    handleModeChangeFrame(intValue);
                    break;
                case 16:
                    handleEqFrame(intValue);
                    break;
                case 33:
                    handleStandbyFrame(intValue);
                    break;
                case 48:
                    assembleData(intValue);
                    break;
                case 49:
                    handlePresetListFrame(intValue);
                    break;
                default:
                    break;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            AppLog.debug("analyzeCategoryIDData  frame too short::" + e.getMessage());
            isAssembling = false;
        }
        // Posted even for a dropped frame, so the rest of the ring is still handled.
        mainHandler.sendEmptyMessage(MSG_CHECK_ANALYZE_CATEGORY_ID_DATA);
        isDoingAnalyzeCategoryIDData = false;
    }

    public final void setSettingsEnabled(boolean enabled) {
        settingFragment.setConnectionEnabled(enabled);
    }

    public void setNavVisibility(int visibility) {
        // Changes the bar only while both the music alarm view and the scene edit panel exist and
        // are gone.
        if (musicFragment.alarmView != null
            && musicFragment.alarmView.getVisibility() == View.GONE
            && sceneFragment.editPanel != null
            && sceneFragment.editPanel.getVisibility() == View.GONE
            && bottomNav != null) {
            bottomNav.setVisibility(visibility);
        }
    }

    public final void showSettingsStatus(String message) {
        settingFragment.showStatus(message);
    }

    public int getSearchingVisibility() {
        return searchingView.getVisibility();
    }

    public void hideSearchingView() {
        searchingView.setVisibility(View.GONE);
    }

    public void hideFwUpdateBadge() {
        BadgeDrawable drawable = fwUpdateBadge;
        if (drawable != null) {
            drawable.setVisible(false);
        }
    }

    public void showFwUpdateBadge() {
        // Reads the unchecked flag from the fwversion.json preferences file. The badge is created
        // once and then reused.
        SharedPreferences sp = getSharedPreferences("fwversion.json", Context.MODE_PRIVATE);
        boolean needUpdate = sp.getBoolean("fw_update_unchecked", false);

        if (needUpdate) {
            if (fwUpdateBadge == null) {
                fwUpdateBadge = bottomNav.getOrCreateBadge(R.id.action_settings);
            }
            fwUpdateBadge.setBackgroundColor(getResources().getColor(R.color.accent, null));
            fwUpdateBadge.setVisible(true);
        }
    }

    public void checkFirmwareVersion() {
        // The result string is parsed by getLocalizedUrl as a JSON document, and the link for this
        // locale goes to the settings page along with the badge; a null result changes nothing.
        FirmwareUpdateChecker checker = new FirmwareUpdateChecker(this, new FirmwareUpdateChecker.Listener() {
            @Override
            public void onResult(boolean needUpdate, String url) {
                if (url != null) {
                    url = getLocalizedUrl(url);
                    if (settingFragment != null) {
                        updateSettingsTitle(url);
                        showFwUpdateBadge();
                    }
                }
            }
        });
        checker.execute(new String[]{"http://updates.example/mmc/fwversion.json"});
    }

    public String getLocalizedUrl(String jsonString) {
        // Expects a JSON object whose urls array holds lang and url pairs. The key is the
        // lower-case language, except that Chinese becomes zh-rCN or zh-rTW for the CN and TW
        // regions. Example: a French locale looks up fr and falls back to en. On a parse error, or
        // when neither key exists, the result is null.
        HashMap<String, String> localizedUrls = new HashMap<>();

        String language = Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH);
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);

        if (language.equals("zh")) {
            if ("cn".equals(country)) {
                language = "zh-rCN";
            } else if ("tw".equals(country)) {
                language = "zh-rTW";
            }
        }

        try {
            JSONObject jsonDoc = new JSONObject(jsonString);
            JSONArray urlsArray = jsonDoc.getJSONArray("urls");

            for (int i = 0; i < urlsArray.length(); i++) {
                JSONObject langObject = urlsArray.getJSONObject(i);
                localizedUrls.put(langObject.getString("lang"), langObject.getString("url"));
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }

        return localizedUrls.containsKey(language) ? localizedUrls.get(language) : localizedUrls.get("en");
    }

    public final void updateSettingsTitle(String url) {
        // Stores the link in the settings page and redraws its firmware info.
        settingFragment.setFirmwareUrl(url);
        settingFragment.refreshFirmwareInfo();
    }

    public void setCurrentItem(int position) {
        // Selecting by menu position fires the nav listener, which does the fragment switch.
        showLoadingMask();
        MenuItem selectedItem = bottomNav.getMenu().getItem(position);
        bottomNav.setSelectedItemId(selectedItem.getItemId());
    }

    public final void showLoadingMask() {
        // Each call posts its own hide after 500 ms, so a second call within that time is hidden
        // by the first call's timer.
        transitionMask.setVisibility(View.VISIBLE);
        Runnable hideMask = new Runnable() {
            @Override
            public void run() {
                View view = transitionMask;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        };
        new Handler().postDelayed(hideMask, 500);
    }

    /**
     * True between onResume and onPause. Tab switching to music, MTU handling, reconnect rounds
     * and message dialogs depend on it.
     */
    public boolean isResumed = false;

    public boolean disconnectFlag = false;

    public final void requestLocationSettings() {
        // Used below Android 12, where a BLE scan also needs location to be on. The low-power, 60
        // s request is what the settings check tests against. Success starts the scan, and a
        // resolvable failure opens the system dialog through resolutionLauncher.
        LocationRequest loc = new LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 60000L).setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL).build();
        LocationSettingsRequest locSetting = (new LocationSettingsRequest.Builder()).addLocationRequest(loc)
            .setAlwaysShow(true).build();
        Task<LocationSettingsResponse> locResHandleTask = LocationServices.getSettingsClient(this).checkLocationSettings(locSetting);
        locResHandleTask.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                startSearch();
            }
        });
        locResHandleTask.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if (exception instanceof ResolvableApiException) {
                    resolutionLauncher.launch(new IntentSenderRequest.Builder(((ResolvableApiException) exception).getResolution().getIntentSender()).build());
                }
            }
        });
    }

    /**
     * Kept so that onStop and onRestart can detach it and attach it again.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener;

    /**
     * Chosen by requestPermissions for the SDK level and shown by showPermissionDialog when a
     * permission is refused.
     */
    public DialogFragment dialog = null;

    public boolean mustRetry = false;
    public boolean permissionFlag = false;

    /**
     * Minimum gap in ms between a recorded disconnect and the reconnect started from onResume.
     */
    public final long reconnectDelayMs = 2000L;

    public Handler reconnectHandler;
    public Runnable reconnectTask;

    public Handler searchHandler;
    public Runnable searchTimeoutTask;

    public void toggleStandby(){
        // Device off: the power key press is sent and eco standby is cleared. In demo mode the
        // local power flag flips too, as sendCommand writes nothing then.
        if (!AlbumCache.isPowerOn) {
            if (AlbumCache.isDemoMode) {
                AlbumCache.isPowerOn = !AlbumCache.isPowerOn;
            }

            sendStandbyCommand(false, "2f", true);

            AlbumCache.isEcoStandby = false;
            refreshAllViews();

            return;
        }

        // Device on, with keep-power-on set or in demo mode: power is flipped and the key sent
        // without asking.
        if (AlbumCache.keepPowerOn || AlbumCache.isDemoMode) {
            AlbumCache.isPowerOn = !AlbumCache.isPowerOn;
            sendStandbyCommand(false, "2f", true);

            AlbumCache.isEcoStandby = true;

            refreshAllViews();

        } else {
            // Otherwise the user is asked first. Either answer turns the device off with eco
            // standby set; cancel also sends category 33 id 17 with value 1, the id whose report
            // handleStandbyFrame stores into keepPowerOn.
            confirmDialog = new ConfirmDialog(this, getString(R.string.tips_ble_change_eco_standby), "",
                getString(R.string.btn_confirm), getString(R.string.btn_cancel));
            confirmDialog.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onConfirm(){
                    confirmDialog.dismiss();

                    AlbumCache.isEcoStandby = true;
                    AlbumCache.isPowerOn = !AlbumCache.isPowerOn;

                    sendStandbyCommand(false, "2f", true);
                    refreshAllViews();
                }

                @Override
                public void onCancel(){
                    confirmDialog.dismiss();
                    int[] content = {0x01};

                    sendFrame(3, 33, 17, content);

                    AlbumCache.isEcoStandby = true;
                    AlbumCache.isPowerOn = !AlbumCache.isPowerOn;

                    sendStandbyCommand(false, "2f", true);
                    refreshAllViews();

                }
            });

            confirmDialog.show();
        }

    }

    public final void recordDisconnectTime() {
        Date currDate = new Date(System.currentTimeMillis());

        SharedPreferences sp = getSharedPreferences("sp_disconnected_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("key_disconnected_date", currDate.getTime());

        // commit writes synchronously, so an onResume right after this reads the new time.
        editor.commit();
    }

    /**
     * the press payload goes first. When autoRelease is set, a release payload follows 200 ms
     * later. That follow-up passes autoRelease = false, so it runs once.
     */
    public void sendStandbyCommand(boolean isRelease, String key, boolean autoRelease) {

        // Press payload is 01 87 and the key byte; the release payload is all zeros.
        int[] content;
        if (isRelease) {
            content = new int[3];
            content[0] = Integer.parseInt("00", 16);
            content[1] = Integer.parseInt("00", 16);
            content[2] = Integer.parseInt("00", 16);
        } else {
            content = new int[3];
            content[0] = Integer.parseInt("01", 16);
            content[1] = Integer.parseInt("87", 16);
            content[2] = Integer.parseInt(key, 16);
        }

        // Category 3, id 1 and three payload bytes give length 5, a 9-byte frame.
        sendFrame(5, 3, 1, content);

        if (autoRelease && !isRelease) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendStandbyCommand(true, "00", false);
                }
            }, 200);
        }
    }

    public void sendATHeartBeat() {
    }

    public void requestPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        String[] perList;
        // Android 12 and later use the Bluetooth scan and connect permissions, Android 10 and 11
        // fine location, and older versions coarse location.
        if (sdkInt >= Build.VERSION_CODES.S) {
            perList = new String[] {
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN };
            this.dialog = new BluetoothPermissionDialog();
        } else {
            this.dialog = new LocationPermissionDialog();
            if (sdkInt >= Build.VERSION_CODES.Q) {
                perList = new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
            } else {
                perList = new String[] { Manifest.permission.ACCESS_COARSE_LOCATION };
            }
        }

        if (!hasPermissions(perList)) {
            // The flag alternates. The first call with missing permissions launches the request; a
            // second call while that request is open only clears the flag, and the call after that
            // launches again.
            if (!permissionRequestInFlight) {
                permissionRequestInFlight = true;

                permissionLauncher.launch(perList);
            } else {
                permissionRequestInFlight = false;
            }
            return;
        }

        // All permissions granted: connect straight away.
        autoConnect();
    }

    public final boolean hasPermissions(String[] permList) {
        // Returns false at the first missing permission and true for an empty list.
        for (String perm : permList) {
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean permissionRequestInFlight = false;

    /**
     * Runs the system permission request and passes the map of answers to onPermissionResult.
     */
    public ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
        result -> onPermissionResult(result));

    private void onPermissionResult(Map result) {
        // The list refresh and the hiding of the searching view happen whatever the answer is.
        mainHandler.removeMessages(MSG_REFRESH_DEVICE_LIST);
        mainHandler.sendEmptyMessage(MSG_REFRESH_DEVICE_LIST);
        if (searchingView.getVisibility() == View.VISIBLE) {
            hideSearchingView();
        }

        // A map with no false value, empty included, counts as granted and builds a fresh client
        // that connects.
        if (!result.containsValue(Boolean.FALSE)) {
            disconnectDevice(true);
        } else {
            showPermissionDialog();
        }
    }

    public final void showPermissionDialog() {
        // Relies on dialog having been chosen by requestPermissions, the call that launched the
        // request. The PERMISSION tag keeps a second copy from being shown.
        mainHandler.removeMessages(MSG_REFRESH_DEVICE_LIST);
        settingFragment.onPermissionDenied();
        mainHandler.sendEmptyMessage(MSG_REFRESH_DEVICE_LIST);

        dialog.setCancelable(false);
        if (getSupportFragmentManager().findFragmentByTag("PERMISSION") == null) {
            dialog.show(getSupportFragmentManager(), "PERMISSION");
        }
    }

    public void showMessageDialog(String message) {
        // Shown only while resumed.
        if (isResumed) {
            FragmentManager manager = getSupportFragmentManager();
            new MessageDialog(message, this).show(manager, null);
        }
    }

    public void disconnectDevice(boolean doConnect){
        String addr;
        // AlbumCache.deviceAddress must be non-null here, since equals is called on it. When a
        // connect to another address was started, that address is the one torn down.
        if (AlbumCache.deviceAddress.equals(targetAddress)) {
            addr = AlbumCache.deviceAddress;
        } else {
            addr = targetAddress;
        }
        AppLog.debug("disconnect addr==" + addr);
        if (bluetoothService != null) {
            // The old client's queued requests, link, listeners and subscription are all dropped
            // before it is replaced, so its callbacks do not reach this activity alongside the new
            // client's.
            bluetoothService.clearRequest(addr, 6);

            bluetoothService.disconnect(addr);
            bluetoothService.unregisterConnectStatusListener(deviceConnectListener);
            bluetoothService.unregisterStateListener(adapterStateListener);
            bluetoothService.unnotify(addr, serviceUuid, notifyCharUuid, new UnnotifyCallback() {

                @Override
                public void onResponse(int status) {
                    AppLog.debug("disconnect unnotify");
                }
            });
        }

        bluetoothService = new BleClient(this);
        bluetoothService.registerStateListener(adapterStateListener);
        bluetoothService.registerConnectStatusListener(deviceConnectListener);
        // With doConnect, autoConnect runs again against the new client.
        if (doConnect) {
            autoConnect();
        }
        // A short category 0 frame is fed into the receive ring through sendRawFrame after each
        // client reset.
        sendRawFrame(new int[]{0, 255});
    }

    public void sendCommand(byte[] btCmd){
        // Demo mode and a missing client drop the frame here, so demo sessions do not write to a
        // device.
        if (bluetoothService != null && !AlbumCache.isDemoMode) {
            AppLog.debug("**write notify **" + HexUtil.bytesToHex(btCmd));

            queueOrSend(btCmd);
        }
    }

    public final void requestBluetoothEnable(int resultCode) {
        // Gated by the policy and, on Android 12 and later, by both Bluetooth permissions, which
        // are requested instead when missing.
        if (!AlbumArtHelper.isPolicyAccepted(getApplicationContext())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions();
                return;
            }
        }

        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // enableRequested keeps a second dialog from opening before onActivityResult answers the
        // first.
        if (!enableRequested) {
            enableRequested = true;
            startActivityForResult(enableBtIntent, resultCode);
        }
    }

    public final void autoConnect() {
        BluetoothManager btManager = getSystemService(BluetoothManager.class);
        BluetoothAdapter mBluetoothAdapter = btManager.getAdapter();

        // Adapter off: ask for it to be enabled, and onActivityResult calls back here on success.
        if (!mBluetoothAdapter.isEnabled()) {
            requestBluetoothEnable(requestEnableBt);
            AppLog.debug("ble is not open ------ do auto start");
        } else {
            // Adapter on: disconnectDevice(true) builds a missing client and itself calls
            // autoConnect again, so the second scan start that follows is stopped by the
            // isSearching guard.
            if (bluetoothService == null) {
                disconnectDevice(true);
            }
            startSearchDevices();
        }
    }

    public void startSearchDevices() {
        AppLog.trace("MainActivity: startSearch");

        // The guard is set before the scan or the location check, and further calls do nothing
        // until a stop, a cancel or a refused dialog clears it.
        if (isSearching) return;

        isSearching = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            requestLocationSettings();
        } else {
            startSearch();
        }
    }

    public final void startSearch() {
        // The list refresh is timed for 30 s, the scan length, and the results are cleared so the
        // list starts empty.
        if (!AlbumArtHelper.isPolicyAccepted(getApplicationContext())) {
            return;
        }

        if (context != null) {
            showSettingsStatus(getResources().getString(R.string.tips_searching));
        }

        mainHandler.removeMessages(MSG_REFRESH_DEVICE_LIST);
        mainHandler.sendEmptyMessageDelayed(MSG_REFRESH_DEVICE_LIST, 30000);

        AlbumCache.searchResults.clear();

        SearchQuery searchQuery = new SearchQuery.Builder()
            .setDuration(30 * 1000).build();

        // The searching title shows only the first time showSearchTitle is found set.
        if (AlbumCache.showSearchTitle) {
            mainHandler.removeMessages(MSG_REFRESH_DEVICE_LIST);
            mainHandler.sendEmptyMessageDelayed(MSG_REFRESH_DEVICE_LIST, 30000);

            AlbumCache.showSearchTitle = false;
            settingFragment.setSearchTitle(getResources().getString(R.string.tips_searching));
        }

        // Without a client, the UI changes above still happen but no scan starts.
        if (bluetoothService == null) return;
        bluetoothService.search(searchQuery, searchListener);
    }

    @Override
    public void logAnalyticsEvent(String eventName, String keyName, String value) {
        // Events reach Firebase only with the FAAnalyst flag on; otherwise only a log line is
        // written.
        if (FeatureFlags.isEnabled(context, "FAAnalyst")) {
            AppLog.info("key: " + keyName + " -- val: " + value);
            Bundle params = new Bundle();
            params.putString(keyName, value);

            getAnalytics().logEvent(eventName, params);
        } else {
            AppLog.info("no log firebase");
        }
    }

    public FirebaseAnalytics analytics;

    @Override
    public FirebaseAnalytics getAnalytics() {
        return this.analytics;
    }

    public void sendAck(int category, int id, boolean isSuccess) {
        // No ack for category 0 id 0, category 5 id 4 or category 6 id 4.
        if (category == 0 && id == 0 ||
            category == 0x05 && id == 0x04 ||
            category == 0x06 && id == 0x04) {
            return;
        }

        // The ack is category 0 id 0, with the received category, id and a zero byte as payload,
        // so its length byte is 5 and the frame is 9 bytes.
        byte[] content = new byte[9];
        content[0] = (byte) Integer.parseInt("cc", 16);
        content[1] = (byte) Integer.parseInt("aa", 16);
        content[2] = (byte) Integer.parseInt("05", 16);
        content[3] = (byte) Integer.parseInt("00", 16);
        content[4] = (byte) Integer.parseInt("00", 16);
        content[5] = (byte) category;
        content[6] = (byte) id;
        content[7] = (byte) Integer.parseInt("00", 16);
        content[8] = computeChecksum(content);

        sendCommand(content);
    }

    // splits the payload into frames of at most 20 data bytes
    public void sendSplitPayload(int category, int index, int[] numberArr, int[] dataArr) {
        // Example: 45 data bytes give 45 / 20 = 2 full frames and 5 left over, so 3 frames of 20,
        // 20 and 5 bytes. Each payload starts with frame count, frame index, numberArr[0] and data
        // size, so a 20-byte part has 24 values and length byte 26. An empty array sends nothing.
        int dataLength = dataArr.length;
        int packageSize = dataLength / 20;
        int lastPackageSize = dataLength % 20;

        if (lastPackageSize > 0) {
            packageSize++;
        }

        int offset = 0;
        for (int i = 0; i < packageSize; i++) {
            int sendPackageSize;

            if (lastPackageSize > 0 && i == packageSize - 1) {
                sendPackageSize = lastPackageSize;
            } else {
                sendPackageSize = 20;
            }

            AppLog.debug("length==" + sendPackageSize);

            int[] sendArr = new int[sendPackageSize+2+2];
            sendArr[0] = packageSize;
            sendArr[1] = i;
            sendArr[2] = numberArr[0];
            sendArr[3] = sendPackageSize;
            for (int k = 0; k < sendPackageSize; k++) {
                sendArr[4+k] = dataArr[offset++];
            }
            sendFrame(sendArr.length + 2, category, index, sendArr);
        }
    }

    public final void handleSettingsFrame(int[] intValue) {
        // Category 2: alarm and wake-up settings, one case per id; the alarm page is redrawn after
        // any id, known or not.
        switch (intValue[4]) {
            case 0x04:
                AlbumCache.autoEco = intValue[5] == 0x00;
                break;
            case 0x05:
                AlbumCache.alarmSceneId = intValue[5];
                AlbumCache.alarmSceneMode = intValue[6];
                break;
            case 0x07:
                // Two bytes, high first: 7 and 30 give 1822.
                AlbumCache.wakeUpTime = intValue[5]*256+intValue[6];
                break;
            case 0x09:
            {
                // The alarm list is built on first use.
                if (AlbumCache.alarmList == null) {
                    alarmFragment.initAlarmList();
                }

                // Alarm slots start at 0x10, so 0x12 updates entry 2; indexes outside the list are
                // ignored.
                int index = intValue[5]-0x10;
                if (index < 0 || index >= AlbumCache.alarmList.size()) {
                    break;
                }
                AlarmSetting item = (AlarmSetting) AlbumCache.alarmList.get(index);
                item.setOn(intValue[6] == 1);
                item.setHour(intValue[7]);
                item.setMinute(intValue[8]);
                item.setRepeat(intValue[9]);
                item.setType(intValue[10]);

                item.setSource(intValue[11]);
                item.setPreset(intValue[12]);
                item.setVolume(intValue[13]);
                item.setSnooze(intValue[14]);

            }
                break;
            case 0x10:
                AlbumCache.alarmDuration = intValue[5];
                // A duration of 0 is stored as 2.
                if (AlbumCache.alarmDuration == 0){
                    AlbumCache.alarmDuration = 2;
                }
                break;
            case 0x11:
            {
                List list = AlbumCache.alarmList;
                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < AlbumCache.alarmList.size(); i++) {
                        ((AlarmSetting) AlbumCache.alarmList.get(i)).setEditing(false);
                    }
                }

            }
                break;
        }
        alarmFragment.refreshView();
    }

    public final void handleSettingsExtra(int[] intValue) {
        // Category 8 id 1: preset number, stereo flag and a 4-byte big-endian frequency; bytes 0,
        // 1, 134 and 160 give 65536 + 34304 + 160 = 100000.
        switch (intValue[4]) {
            case 0x01:
                AlbumCache.tunerPresetNumber = intValue[5];
                AlbumCache.tunerStereo = intValue[6] == 1;
                AlbumCache.tunerFrequency = toUnsignedByte(intValue[7]) * 16777216
                    + toUnsignedByte(intValue[8]) * 65536
                    + toUnsignedByte(intValue[9]) * 256
                    + toUnsignedByte(intValue[10]);
                break;
            default:
                break;
        }
    }

    public final void handleEqFrame(int[] intValue) {

        // Id 0x10 carries low, mid and high in bytes 6, 7 and 8; a waiting EQ command keeps the
        // user's values. Unknown ids return without a refresh.
        switch (intValue[4]) {
            case 0x03:
                AlbumCache.eqReset = true;
                break;
            case 0x10:
                if (!hasPendingEqCmd()) {
                    AlbumCache.eqLow = decodeSignedValue(intValue[6]);
                    AlbumCache.eqMid = decodeSignedValue(intValue[7]);
                    AlbumCache.eqHigh = decodeSignedValue(intValue[8]);
                }
                if (AlbumCache.isDemoMode){
                    AlbumCache.eqHigh = 10;
                    AlbumCache.eqMid = 10;
                    AlbumCache.eqLow = 10;
                }
                break;
            default:
                return;
        }
        refreshAllViews();
    }

    // bit 7 is the sign, the low 7 bits the magnitude
    public final int decodeSignedValue(int value) {
        // Example: 0x85 gives -5, 0x05 gives 5 and 0x80 gives 0.
        int sign = value & 0x80;
        int magnitude = value & (~0x80);
        return (sign > 0 ? -magnitude : magnitude);
    }

    public final boolean hasPendingEqCmd() {
        // Matches waiting frames with length byte 6, category 16 and id 16, the category and id of
        // the EQ report.
        ArrayList cmds = pendingCmds;
        if (cmds != null && !cmds.isEmpty()) {
            for (byte[] data : pendingCmds) {
                if (data[2] == 6 && data[3] == 16 && data[4] == 16) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void handleStandbyFrame(int[] intValue) {
        switch (intValue[4]) {
            case 0x11:
                // Id 0x11: a value of 1 means keep power on, which toggleStandby and doReconnect
                // check.
                AlbumCache.keepPowerOn = intValue[5] == 1;
                break;
            case 0x13:
                if (!AlbumCache.ecoLocked) {

                    // the device reports eco standby on with the 0x80 bit set. The stored value
                    // drops the 0x80 bit, so 0x93 gives on, ecoHigh 0x10, ecoLow 3 and
                    // ecoStandbyValue 19, and 0x80 gives on with 0. Reports are
                    // ignored while ecoLocked is set.
                    int value = intValue[5];
                    AlbumCache.ecoStandbyOn = value >= 0x80;

                    // The LCD auto setting follows the eco standby state.
                    AlbumArtHelper.setLcdAuto(context, AlbumCache.ecoStandbyOn);

                    if (AlbumCache.ecoStandbyOn) {
                        AlbumCache.ecoHigh = value & 0x70;
                        AlbumCache.ecoLow = value & 0x0f;

                        AlbumCache.ecoStandbyValue = (value - 128);
                    } else {

                        AlbumCache.ecoStandbyValue = value;
                    }
                    refreshAllViews();

                }
                break;
            default:
                break;
        }
    }

    public final void handleSystemFrame(int[] intValue) {
        // Category 0. Id 0x01 is the device-info report and id 0x03 marks the device as ready.
        switch (intValue[4]) {
            case 0x00:
            {
                int status = intValue[7];
            }
                break;
            case 0x01:
                // Byte 7 picks the model: 0x10 standard, 0x11 TX; other values leave the model
                // unchanged.
                if (intValue[7] == 0X10){
                    AlbumCache.currModel = AlbumCache.standardModel;
                    AlbumCache.isTxModel = false;
                } else if (intValue[7] == 0X11){
                    AlbumCache.currModel = AlbumCache.txModel;
                    AlbumCache.isTxModel = true;
                }

                if (!AlbumCache.isDemoMode) {
                    musicFragment.refreshDeviceInfo();
                }
                AlbumCache.regionCode = intValue[9];

                StringBuilder codeBuilder = new StringBuilder();
                codeBuilder.append("Ver");
                codeBuilder.append(Integer.toHexString(intValue[12]));
                codeBuilder.append(".");
                // The minor part is padded to two hex digits: bytes 1 and 5 build Ver1.05, stored
                // as 1.05 once the first three characters are cut.
                if (intValue[14] < 16) {
                    codeBuilder.append("0");
                }
                codeBuilder.append(Integer.toHexString(intValue[14]));
                AlbumCache.firmwareVersion = codeBuilder.toString().substring(3);

                StringBuilder serialBuilder = new StringBuilder();
                // Nine bytes, two hex digits each, give an 18-character serial.
                for (int count = 15; count <= 23; count++) {
                    serialBuilder.append(HexUtil.toHex(intValue[count], 2));
                }
                AlbumCache.deviceSerial = serialBuilder.toString();

                refreshAllViews();

                // The init frame goes out only after the info report.
                sendInitCommand();
                break;
            case 0x03:
                // Ready: commands may flow, and with the automatic clock on the phone's time is
                // sent.
                AlbumCache.isInputReady = true;
                AlbumCache.isDeviceReady = true;
                if (AlbumArtHelper.isClockAuto(context)){
                    sendTimeSync(DateTimeUtil.getHour(),
                        DateTimeUtil.getMinute());
                }
                // A ready device cancels the pending search timeout, and a powered-off device
                // leaves the alarm and settings tabs for music.
                searchHandler.removeCallbacks(searchTimeoutTask);
                if (!AlbumCache.isPowerOn && (currentFragment.getClass() == AlarmFragment.class ||
                    currentFragment.getClass() == SettingFragment.class)) {
                    selectTab(0);
                }

                AlbumCache.isRestarting = false;
                // The firmware check runs after every ready report.
                checkFirmwareVersion();

                musicFragment.hideConnectingTip();
                break;
            case 0x06:
                AppLog.debug("rxtx mode change");
                break;
            case 0xFF:

                refreshAllViews();
                break;
            default:
                break;
        }
    }

    public final void resetTrackState() {
        // Clears the USB and CD text and both play times; used when the device leaves the on
        // state.
        AlbumCache.usbAlbum = "";
        AlbumCache.usbTitle = "";
        AlbumCache.usbArtist = "";
        AlbumCache.cdAlbum = "";
        AlbumCache.cdTitle = "";
        AlbumCache.cdArtist = "";
        AlbumCache.currPlayTime = 0;
        AlbumCache.totalPlayTime = 0;
    }

    public final void handleSourceFrame(int[] intValue) {
        // Category 1: power, volume, input, power state and sound mode.
        switch (intValue[4]) {
            case 0x01:
                int value = intValue[5];
                // Power byte: 2 is on. 1 leaves bleWakeable set, and any other value clears it.
                // wasPoweredOff is set only on a change from on.
                if (value == 0x02) {
                    AlbumCache.wasPoweredOff = false;
                    AlbumCache.isPowerOn = true;
                    AlbumCache.bleWakeable = true;
                    AlbumCache.isEcoStandby = false;
                } else {
                    boolean isInstand = (value == 0x01);
                    if (isInstand) {
                        if (AlbumCache.isPowerOn) {
                            AlbumCache.wasPoweredOff = true;
                        }
                        AlbumCache.isPowerOn = false;
                        AlbumCache.bleWakeable = true;
                    } else {
                        if (AlbumCache.isPowerOn) {
                            AlbumCache.wasPoweredOff = true;
                        }
                        AlbumCache.isPowerOn = false;
                        AlbumCache.bleWakeable = false;
                    }

                    resetTrackState();
                }
                musicFragment.refreshInputState();
                sceneFragment.refreshView();
                alarmFragment.refreshView();
                settingFragment.refreshUi();
                break;
            case 0x02:
                // Volume range, stored as sent.
                AlbumCache.volumeMin = intValue[5];
                AlbumCache.volumeMax = intValue[6];

                AppLog.debug("0103 min=" + AlbumCache.volumeMin + " max=" + AlbumCache.volumeMax);
                break;
            case 0x03:
                // A queued volume command wins over the report, so the stored volume is not
                // replaced while the command waits.
                if (!hasPendingVolume()) {
                    AlbumCache.volumeCurr = intValue[5];
                    AppLog.debug("0103 volumeCurr=" + AlbumCache.volumeCurr);
                }
                break;
            case 0x04:
                AlbumCache.autoStandby = (intValue[5] == 1);
                break;
            case 0x06:
                // Input report. The change time and the music refresh happen only when the input
                // differs; in demo mode the values are forced to input 2 with 10 tracks.
                if (!hasPendingInput()) {
                    AppLog.debug("rxtx change  bb input::" + intValue[5]);
                    if (AlbumCache.currInput != intValue[5]) {
                        AppLog.debug("rxtx change cc input::" + intValue[5]);
                        AlbumCache.currInput = intValue[5];
                        AlbumCache.receiveAudioInputType = true;
                        AlbumCache.inputChangeTime = System.currentTimeMillis();
                        AlbumCache.isInputReady = true;
                        musicFragment.refreshInputState();
                    }
                    AlbumCache.isInputReady = true;
                    AlbumCache.lastInput = intValue[5];

                    if (AlbumCache.isDemoMode) {
                        AlbumCache.currInput = 2;
                        AlbumCache.lastInput = 2;
                        AlbumCache.isInputReady = true;
                        AlbumCache.currCDTrackTotal = 10;
                        AlbumCache.cdStatus = 6;
                        AlbumCache.tocLookupStarted = false;
                    }
                    refreshAllViews();
                    mainHandler.sendEmptyMessageDelayed(MSG_RESET_AVOID_REPEAT, 10000);
                }
                // Pending writes go out after every input report, even one ignored above. The
                // return skips the final refresh, which the branch above already did.
                flushPendingWrites();
                return;
            case 0x08:
                AlbumCache.powerState = intValue[5];
                // Power states 1 and 2 mean on, and state 5 blocks input, scene and alarm changes.
                if (AlbumCache.powerState == 2 || AlbumCache.powerState == 1) {
                    AlbumCache.isPowerOn = true;
                }

                AlbumCache.canChangeAudioInputSceneAlarm = (AlbumCache.powerState != 5);

                // Byte 6 of 16 or more sets TX mode.
                AlbumCache.isTXMode = (intValue[6] >= 16);

                AppLog.debug("rxtx 0108:: CommonData.canChangeAudioInputSceneAlarm=" + AlbumCache.canChangeAudioInputSceneAlarm + "  CommonData.isTXMode=" + AlbumCache.isTXMode);
                break;
            case 0x09:
                // A queued sound-mode command wins over the report; demo mode forces mode 2.
                if (!hasPendingSoundMode()) {
                    AlbumCache.soundMode = intValue[5];
                }
                if (AlbumCache.isDemoMode){
                    AlbumCache.soundMode = 0x02;
                }
                break;
            // Unknown ids return without a refresh.
            default:
                return;
        }
        refreshAllViews();
    }

    // frames of category 48 carry one part of a multi-frame record; parts are joined once the last arrives
    public final void assembleData(int[] intValue) {
        // Part layout: byte 4 is the record type, 5 the part count, 6 the part index, and data
        // runs from byte 7 up to the byte before the checksum. Fewer than 8 values cannot hold
        // header and checksum.
        if (intValue.length < 8) {
            return;
        }
        // Count and type come from the first part of a record. The record is joined when the part
        // with index count - 1 arrives, so that part has to come last.
        if (!isAssembling) {
            isAssembling = true;
            packageCount = intValue[5];
            packages = new int[packageCount][];
            recordType = intValue[4];
        }
        currPackageId = intValue[6];
        // An index outside the count drops the whole record.
        if (currPackageId < 0 || currPackageId >= packages.length) {
            isAssembling = false;
            return;
        }

        // Example: a 12-value part carries 4 data values, bytes 7 to 10.
        int[] tempArr = new int[intValue.length-8];
        for (int i = 0; i < tempArr.length; i++) {
            tempArr[i] = intValue[i+7];
        }

        packages[currPackageId] = tempArr;

        if (isAssembling && packageCount == currPackageId+1) {
            // Without the first part there is no record header, so the record is dropped.
            if (packages[0] == null) {
                isAssembling = false;
                return;
            }
            concatenatedData = new StringBuilder();

            for (int i = 0; i < packages.length; i++) {
                if (packages[i] != null) {
                    // Each type reads its own header from the start of the first part and joins
                    // the rest as hex for the record object to decode.
                    switch (recordType) {
                        case 1:
                        case 2:
                            for (int j = 0; j < packages[i].length; j++){
                                // Types 1 and 2: two bytes of file number and one length byte;
                                // 0x01 and 0x2C give file 300. Setting j to 2 resumes the join
                                // after the header.
                                if (i == 0 && j < 3) {
                                    currTxtBuff = new TextBuffer();
                                    fileNumber = packages[0][0] * 256 + packages[0][1];
                                    currTxtBuff.setId(fileNumber);
                                    dataLength = packages[0][2];
                                    currTxtBuff.setDataLength(dataLength);
                                    j = 2;
                                } else {
                                    concatenatedData.append(HexUtil.toHex(packages[i][j], 2));
                                }
                                if (i == packages.length-1 && j == packages[i].length-1) {
                                    if (recordType == 2){
                                        currTxtBuff.markAllTracks();
                                    }
                                    currTxtBuff.setHexText(concatenatedData.toString());
                                    // The folder id picks the store: 0 is the root, 1 is all
                                    // tracks, and any other id gets a per-folder map created on
                                    // first use.
                                    if (AlbumCache.currFolderId == 0L) {
                                        AlbumCache.rootFolderTracks.put(currTxtBuff.getId(), currTxtBuff);
                                    } else if (AlbumCache.currFolderId == 1L) {
                                        AlbumCache.allTracks.put(currTxtBuff.getId(), currTxtBuff);
                                    } else {
                                        if (!AlbumCache.folderTracks.containsKey(AlbumCache.currFolderId)) {
                                            HashMap map = new HashMap();
                                            map.put(currTxtBuff.getId(), currTxtBuff);
                                            AlbumCache.folderTracks.put(AlbumCache.currFolderId, map);
                                        } else {
                                            HashMap map = AlbumCache.folderTracks.get(AlbumCache.currFolderId);
                                            map.put(currTxtBuff.getId(), currTxtBuff);
                                        }
                                    }
                                }
                            }
                            break;
                        case 3:
                        case 4:
                        case 5:
                            for (int j = 0; j < packages[i].length; j++){
                                // Types 3 to 5 share the same header. The decoded name goes to the
                                // CD text when input 2 has status 7, or to the USB text on input
                                // 3: type 3 sets the title, 4 the album and 5 the artist.
                                if (i == 0 && j < 3) {
                                    currTrack = new TrackInfo();
                                    fileNumber = packages[0][0] * 256 + packages[0][1];
                                    currTrack.setId(fileNumber);
                                    dataLength = packages[0][2];
                                    currTrack.setDataLength(dataLength);
                                    j = 2;
                                } else {
                                    concatenatedData.append(HexUtil.toHex(packages[i][j], 2));
                                }

                                currTrack.setInput(AlbumCache.currInput);

                                if (i == packages.length-1 && j == packages[i].length-1) {
                                    currTrack.setHexData(concatenatedData.toString());
                                    if (recordType == 3) {
                                        if (AlbumCache.currInput == 2 && AlbumCache.cdStatus == 7) {
                                            AlbumCache.cdTitle = currTrack.getName();
                                        } else if (AlbumCache.currInput == 3) {
                                            AlbumCache.usbTitle = currTrack.getName();
                                        }
                                    } else if (recordType == 4) {
                                        if (AlbumCache.currInput == 2 && AlbumCache.cdStatus == 7) {
                                            AlbumCache.cdAlbum = currTrack.getName();
                                        } else if (AlbumCache.currInput == 3) {
                                            AlbumCache.usbAlbum = currTrack.getName();
                                        }
                                    } else if (recordType == 5) {
                                        AppLog.debug("cdtrack  put 11111111");
                                        if (AlbumCache.currInput == 2 && AlbumCache.cdStatus == 7) {
                                            AlbumCache.cdArtist = currTrack.getName();
                                        } else if (AlbumCache.currInput == 3) {
                                            AlbumCache.usbArtist = currTrack.getName();
                                        }
                                    }
                                }
                            }
                            break;
                        case 6:
                            for (int j = 0; j < packages[i].length; j++){
                                // Type 6: four bytes are read both as four characters for the code
                                // and as a big-endian number for frequency and id, then one length
                                // byte follows; only the decoded name reaches dabName.
                                if (i == 0 && j < 5) {
                                    currDABStation = new RadioStation();
                                    char c1 = (char) packages[0][0];
                                    char c2 = (char) packages[0][1];
                                    char c3 = (char) packages[0][2];
                                    char c4 = (char) packages[0][3];
                                    currDABStation.setCode("" + c1 + c2 + c3 + c4);
                                    currDABStation.setFrequency(toUnsignedByte(packages[0][0]) * 16777216
                                        + toUnsignedByte(packages[0][1]) * 65536
                                        + toUnsignedByte(packages[0][2]) * 256
                                        + toUnsignedByte(packages[0][3]));
                                    currDABStation.setId(toUnsignedByte(packages[0][0]) * 16777216
                                        + toUnsignedByte(packages[0][1]) * 65536
                                        + toUnsignedByte(packages[0][2]) * 256
                                        + toUnsignedByte(packages[0][3]));
                                    currDABStation.setInput(AlbumCache.currInput);
                                    dataLength = packages[0][4];
                                    currDABStation.setDataLength(dataLength);
                                    j = 4;
                                } else {
                                    concatenatedData.append(HexUtil.toHex(packages[i][j], 2));
                                }
                                if (i == packages.length-1 && j == packages[i].length-1) {
                                    AppLog.debug(" dab name string==" + concatenatedData.toString());
                                    currDABStation.setHexName(concatenatedData.toString());
                                    AppLog.debug(" dab name==" + currDABStation.getName());
                                    AlbumCache.dabName = currDABStation.getName();
                                }
                            }
                            break;
                        case 8:
                            for (int j = 0; j < packages[i].length; j++){
                                // Type 8: one scene id byte and one length byte. A known scene
                                // only gets the new name and an unknown one is stored whole;
                                // refreshAllViews runs for every byte of such a record.
                                if (i == 0 && j < 2) {
                                    currTrack = new TrackInfo();
                                    currTrack.setId(packages[0][0]);
                                    dataLength = packages[0][1];
                                    currTrack.setDataLength(dataLength);
                                    j = 1;
                                } else {
                                    concatenatedData.append(HexUtil.toHex(packages[i][j], 2));
                                }

                                if (i == packages.length-1 && j == packages[i].length-1) {
                                    currTrack.setHexData(concatenatedData.toString());
                                    AppLog.debug("3008::: id=" + currTrack.getId() + " data==" + concatenatedData.toString());
                                    if (AlbumCache.scenes.containsKey(currTrack.getId())) {
                                        AlbumCache.scenes.get(currTrack.getId()).setName(currTrack.getName());
                                    } else {
                                        AlbumCache.scenes.put(currTrack.getId(), currTrack);
                                    }
                                }
                                refreshAllViews();
                            }
                            break;
                        case 10:
                            for (int j = 0; j < packages[i].length; j++){
                                // Type 10: an index byte, six MAC bytes and a length byte. Index 0
                                // empties the paired list and starts the two-second MSG_BLE_LISTS
                                // wait, and index 0xff marks the end and redraws.
                                if (i == 0 && j < 8) {
                                    bleDevice = new PairedDevice();
                                    bleDevice.setIndex(packages[0][0]);
                                    if (bleDevice.getIndex() == 0) {
                                        AlbumCache.pairedDevices.clear();
                                        isBleListReady = false;
                                        mainHandler.sendEmptyMessageDelayed(MSG_BLE_LISTS, 2*1000);
                                    }
                                    StringBuilder macBuilder = new StringBuilder();
                                    macBuilder.append(HexUtil.toHex(packages[0][1], 2));
                                    macBuilder.append(HexUtil.toHex(packages[0][2], 2));
                                    macBuilder.append(HexUtil.toHex(packages[0][3], 2));
                                    macBuilder.append(HexUtil.toHex(packages[0][4], 2));
                                    macBuilder.append(HexUtil.toHex(packages[0][5], 2));
                                    macBuilder.append(HexUtil.toHex(packages[0][6], 2));
                                    bleDevice.setMac(macBuilder.toString());
                                    AppLog.debug("ble address::::" + macBuilder.toString());
                                    AppLog.debug("ble currbtdev 222 address::::" + AlbumCache.currBtDeviceAddress);
                                    dataLength = packages[0][7];
                                    bleDevice.setDataLength(dataLength);
                                    j = 7;
                                } else {
                                    concatenatedData.append(HexUtil.toHex(packages[i][j], 2));
                                }

                                if (i == packages.length-1 && j == packages[i].length-1) {
                                    bleDevice.setHexText(concatenatedData.toString());
                                    AlbumCache.pairedDevices.put(bleDevice.getMac(), bleDevice);

                                    if (bleDevice.getIndex() == 0xff) {
                                        isBleListReady = true;

                                        refreshAllViews();
                                    }
                                }
                            }
                            break;
                        case 11:
                            for (int j = 0; j < packages[i].length; j++){
                                // Type 11: one id byte and one length byte; id 0 empties the scene
                                // list first.
                                if (i == 0 && j < 2) {
                                    currTxtBuff = new TextBuffer();
                                    fileNumber = packages[0][0];
                                    currTxtBuff.setId(fileNumber);
                                    dataLength = packages[0][1];
                                    currTxtBuff.setDataLength(dataLength);
                                    j = 1;
                                } else {
                                    concatenatedData.append(HexUtil.toHex(packages[i][j], 2));
                                }
                                if (i == packages.length-1 && j == packages[i].length-1) {
                                    currTxtBuff.setHexText(concatenatedData.toString());
                                    if (currTxtBuff.getId() == 0L) {
                                        AlbumCache.sceneList.clear();
                                    }
                                    AlbumCache.sceneList.put(currTxtBuff.getId(), currTxtBuff);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Cleared after any record type, known or not, so the next part starts a new record.
            isAssembling = false;

            int length = concatenatedData.length();

            AppLog.debug("string data==" + concatenatedData.toString());
            AppLog.debug("string data filenumber==" + fileNumber);
            AppLog.debug("string data dataLength==" + dataLength);

            // The music page is not redrawn for paired-device lists.
            if (recordType != 10) {
                musicFragment.refreshInputState();
            }
            sceneFragment.refreshView();
            alarmFragment.refreshView();
        }
    }

    public final boolean hasPendingVolume() {
        // Length 3, category 1, id 3: a one-value frame with the category and id of the volume
        // report.
        ArrayList cmds = pendingCmds;
        if (cmds != null && !cmds.isEmpty()) {
            for (byte[] data : pendingCmds) {
                if (data[2] == 3 && data[3] == 1 && data[4] == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    // frame layout: cc aa <len> <category> <id> <payload...> <checksum>
    public void sendFrame(int len, int cate, int id, int[] data) {
        // len counts category, id and payload, so callers pass payload length + 2 and the frame is
        // len + 4 bytes. Example: a 1-value payload gives len 3 and 7 bytes. The byte casts keep
        // only the low 8 bits of each value.
        byte[] frame = new byte[len+4];
        frame[0] = (byte) Integer.parseInt("cc", 16);
        frame[1] = (byte) Integer.parseInt("aa", 16);
        frame[2] = (byte) len;
        frame[3] = (byte) cate;
        frame[4] = (byte) id;
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                frame[5+i] = (byte) data[i];
            }
        }

        frame[frame.length-1] = computeChecksum(frame);
        sendCommand(frame);
    }

    // feeds a locally built frame into the receive queue as if it came from the device
    public void sendRawFrame(int[] data) {
        // Here data[0] and data[1] are category and id, the length byte is data.length, and the
        // last value is a fixed marker instead of a checksum. Such frames skip the checks in
        // subscribeNotify, and no ack is sent for them.
        int length = data.length + 4;
        int[] frame = new int[length];
        frame[0] = (byte) Integer.parseInt("cc", 16);
        frame[1] = (byte) Integer.parseInt("aa", 16);
        frame[2] = (byte) data.length;
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                frame[i + 3] = (byte) data[i];
            }
        }
        frame[length - 1] = 240;
        enqueueFrame(frame);
    }

    public final boolean hasPendingSoundMode() {
        // Length 3, category 1, id 9: the category and id of the sound-mode report.
        ArrayList cmds = pendingCmds;
        if (cmds != null && !cmds.isEmpty()) {
            for (byte[] data : pendingCmds) {
                if (data[2] == 3 && data[3] == 1 && data[4] == 9) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getCurrentTabIndex() {
        return getCurrentItemIndex();
    }

    public final void flushPendingWrites() {
        // Resends every waiting frame through sendCommand in order, then empties the list.
        ArrayList cmds = pendingCmds;
        if (cmds != null && !cmds.isEmpty()) {
            for (byte[] data : pendingCmds) {
                sendCommand(data);
            }
            pendingCmds.clear();
        }
    }

    public final boolean hasPendingInput() {
        // Length 3, category 1, id 6: the category and id of the input report.
        ArrayList cmds = pendingCmds;
        if (cmds != null && !cmds.isEmpty()) {
            for (byte[] data : pendingCmds) {
                if (data[2] == 3 && data[3] == 1 && data[4] == 6) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void handleDiscFrame(int[] intValue) {
        int input = AlbumCache.currInput;
        // Handled on input 2, or on any input when the id or the first value is 1; other frames
        // are ignored. On input 2 the USB text is cleared first.
        if (input != 2 && intValue[4] != 1 && intValue[5] != 1) {
            return;
        }
        if (input == 2) {
            AlbumCache.usbAlbum = "";
            AlbumCache.usbTitle = "";
            AlbumCache.usbArtist = "";
        }
        switch (intValue[4]) {
            case 0x01:
                // Any status except 6 drops the TOC success flag. The track total is kept unless
                // the report gives a non-zero total or status 1.
                if (6 != (AlbumCache.cdStatus = intValue[5])) {
                    AlbumCache.getTocSuccess = false;
                }
                int total = intValue[6];
                if (total > 0 || AlbumCache.cdStatus == 1) {
                    AlbumCache.currCDTrackTotal = total;
                }
                AppLog.debug("tracktest CommonData.currCDTrackTotal intValue[6]=" + intValue[6]);
                AppLog.debug("tracktest CommonData.currCDTrackTotal=" + AlbumCache.currCDTrackTotal);
                // Status 7 resets the current track to id -1 and clears the CD text.
                if (AlbumCache.cdStatus == 7) {
                    if (AlbumCache.currCdTrack == null) {
                        AlbumCache.currCdTrack = new TrackInfo();
                    }
                    AlbumCache.currTrackNumber = -1;
                    AlbumCache.currCdTrack.setId(-1L);
                    AlbumCache.cdAlbum = "";
                    AlbumCache.cdTitle = "";
                    AlbumCache.cdArtist = "";
                }
                // Status 1 or 2 empties all track and TOC data.
                if (AlbumCache.cdStatus == 1 || AlbumCache.cdStatus == 2) {
                    AlbumCache.cdTrackList.clear();
                    AlbumCache.cdTrackTitles.clear();
                    AlbumCache.tocEntries.clear();
                    AlbumCache.cdTocId = "";
                    AlbumCache.getTocSuccess = false;
                    AlbumCache.tocChanged = true;
                    AlbumCache.tocLookupStarted = false;
                    AppLog.debug("cdtrack  clear 666");
                    AlbumCache.cdTrackMap.clear();
                    AlbumCache.tocLookupDone = false;
                    AlbumCache.currCdTrack = null;
                    AlbumCache.cdAlbum = "";
                    AlbumCache.cdTitle = "";
                    AlbumCache.cdArtist = "";
                }
                break;
            case 0x02:
                AlbumCache.playStatus = intValue[5];
                break;
            case 0x03:
                AlbumCache.repeatStatus = intValue[5];
                break;
            case 0x04:
                AlbumCache.cdPlayMode = intValue[5];
                // Track number and times are two bytes, high first: 0 and 12 give track 12, and 1
                // and 44 give 300. The total time is read only when the frame is longer than 10
                // values.
                if (AlbumCache.currTrackNumber != intValue[6] * 256 + intValue[7]) {
                    AlbumCache.currTrackNumber = intValue[6] * 256 + intValue[7];
                    AlbumCache.trackChanged = true;
                }
                AlbumCache.currPlayTime = intValue[8] * 256 + intValue[9];
                if (intValue.length > 10) {
                    AlbumCache.totalPlayTime = intValue[10] * 256 + intValue[11];
                }
                // Status 6: track 0 becomes a nameless copy of the previous track, and other
                // numbers are looked up in cdTrackMap.
                if (AlbumCache.cdStatus == 6) {
                    if (AlbumCache.currTrackNumber == 0) {
                        TrackInfo track = new TrackInfo();
                        TrackInfo previous = AlbumCache.currCdTrack;
                        if (previous != null) {
                            track.copyFrom(previous);
                            track.setName("");
                        }
                        AlbumCache.currCdTrack = track;
                    } else if (AlbumCache.cdTrackMap != null) {
                        int status = AlbumCache.cdStatus;
                        if (status != 1 && status != 2) {
                            AlbumCache.currCdTrack = AlbumCache.cdTrackMap.get((long) AlbumCache.currTrackNumber);
                        }
                    }
                } else if (AlbumCache.cdStatus == 7) {
                    // Status 7: a new track number clears the CD text.
                    if (AlbumCache.currCdTrack == null) {
                        AlbumCache.currCdTrack = new TrackInfo();
                    }
                    if (AlbumCache.currCdTrack.getId() != AlbumCache.currTrackNumber) {
                        AlbumCache.currCdTrack.setId(AlbumCache.currTrackNumber);
                        AlbumCache.cdAlbum = "";
                        AlbumCache.cdTitle = "";
                        AlbumCache.cdArtist = "";
                    }
                }
                break;
            case 0x20:
                // TOC pages are ignored with status 7 or on input 3.
                if (AlbumCache.cdStatus == 7 || AlbumCache.currInput == 3) {
                    return;
                }
                AppLog.debug("0520 toc::intValue[6]=" + intValue[6] + "  intValue[5]=" + intValue[5]);
                int page = intValue[6];
                // Page 1 starts a new TOC and clears the old one; a later page already seen is
                // skipped.
                if (page == 1) {
                    AlbumCache.cdTrackList.clear();
                    AlbumCache.cdTrackTitles.clear();
                    AlbumCache.cdTocId = "";
                    AlbumCache.tocLookupStarted = false;
                    AppLog.debug("cdtrack  clear 777");
                    AlbumCache.cdTrackMap.clear();
                    AlbumCache.currCdTrack = null;
                    AlbumCache.tocPages.clear();
                    AlbumCache.tocEntries.clear();
                    AlbumCache.tocChanged = false;
                    AlbumCache.getTocSuccess = false;
                } else {
                    if (AlbumCache.tocPages.contains(page)) {
                        return;
                    }
                    AlbumCache.tocPages.add(intValue[6]);
                }
                // each toc entry is 3 bytes starting at offset 7
                int entry = 0;
                // An 11-value frame (7 header values, one 3-byte entry, the checksum) holds one
                // entry; bytes 0, 1 and 0 give 256. Entries are keyed 1, 2, 3 in arrival order
                // across pages.
                while (intValue.length > entry * 3 + 8) {
                    int offset = entry * 3 + 6;
                    Long tocValue = intValue[offset + 1] * 65536L + intValue[offset + 2] * 256L + intValue[offset + 3];
                    AlbumCache.tocEntries.put(AlbumCache.tocEntries.size() + 1L, tocValue);
                    entry++;
                }
                // Byte 5 is the page count; the TOC is complete when the page number equals it.
                if (intValue[5] != intValue[6]) {
                    return;
                }
                AppLog.debug(" changeDevice ::: get toc addr=" + AlbumCache.deviceAddress + " CommonData.gnSDKInitFinish=" + AlbumCache.gnSDKInitFinish
                    + " CommonData.getTocSuccess=" + AlbumCache.getTocSuccess);
                AlbumCache.tocChanged = true;
                AlbumCache.getTocSuccess = true;
                AlbumCache.tocLookupDone = false;
                AppLog.debug("0520 toc::" + DeviceHelper.getTocInfo());
                if (DeviceHelper.tocResetEnabled) {
                    AlbumCache.cdTrackTitles.clear();
                    AlbumCache.cdTrackList.clear();
                    AppLog.debug("cdtrack  clear 777");
                    AlbumCache.cdTrackMap.clear();
                }
                break;
            default:
                return;
        }
        refreshAllViews();
    }

    public final void handleMediaFrame(int[] intValue) {
        AppLog.debug("8888 CommonData.currMediaStatus=" + AlbumCache.currMediaStatus);
        // Acted on only on input 3, and the CD text is cleared for each such frame.
        if (AlbumCache.currInput != 3) {return;}

        AlbumCache.cdAlbum = "";
        AlbumCache.cdTitle = "";
        AlbumCache.cdArtist = "";

        switch (intValue[4]) {
            case 0x02:
                AlbumCache.playStatus = intValue[5];
                refreshAllViews();
                break;
            case 0x03:
                AlbumCache.repeatStatus = intValue[5];
                refreshAllViews();
                break;
            case 0x01:
                AppLog.debug("444 CommonData.currMediaStatus=" + AlbumCache.currMediaStatus);
                AlbumCache.currMediaStatus = intValue[5];
                if (AlbumCache.currUsbTrack == null) {
                    AlbumCache.currUsbTrack = new TrackInfo();
                }
                // A status report resets the current USB track to id -1 and clears the USB text.
                AlbumCache.currTrackNumber = -1;
                AlbumCache.currUsbTrack.setId(-1L);
                AlbumCache.usbAlbum = "";
                AlbumCache.usbTitle = "";
                AlbumCache.usbArtist = "";
                // status 1 or 2 clears the drive's folder and track lists, as the CD side does.
                if (AlbumCache.currMediaStatus == 1 || AlbumCache.currMediaStatus == 2) {
                    AlbumCache.rootFolderTracks.clear();
                    AlbumCache.allTracks.clear();
                    AlbumCache.folderTracks.clear();
                }

                refreshAllViews();
                break;
            case 0x04:
                AppLog.debug("usb 0604");
                AppLog.debug("777 CommonData.currMediaStatus=" + AlbumCache.currMediaStatus);
                // A playback report sets the media status to 6 directly.
                AlbumCache.currMediaStatus = 0x06;
                AlbumCache.cdPlayMode = intValue[5];

                AlbumCache.currTrackNumber = intValue[6]*256+intValue[7];
                AlbumCache.currPlayTime = intValue[8]*256+intValue[9];
                if (intValue.length > 10){
                    AlbumCache.totalPlayTime = intValue[10]*256+intValue[11];
                }

                if (AlbumCache.currUsbTrack == null) {
                    AlbumCache.currUsbTrack = new TrackInfo();
                }

                // Same track: only a redraw. A new track number clears the USB text.
                if (AlbumCache.currUsbTrack.getId() == AlbumCache.currTrackNumber) {
                    refreshAllViews();
                    break;
                }

                AlbumCache.currUsbTrack.setId(AlbumCache.currTrackNumber);

                AlbumCache.usbAlbum = "";
                AlbumCache.usbTitle = "";
                AlbumCache.usbArtist = "";

                refreshAllViews();
                break;
            default:
                break;
        }
    }

    public final void handleBluetoothFrame(int[] intValue) {
        // Category 11. Status 3 keeps the last reported address and any other status clears it; id
        // 0x06 builds a 12-character address from six bytes.
        switch (intValue[4]) {
            case 0x01:
                if ((AlbumCache.btStatus = intValue[5]) != 3) {
                    AlbumCache.currBtDeviceAddress = "";
                }
                refreshAllViews();
                break;
            case 0x06:
                AlbumCache.currBtDeviceAddress = HexUtil.toHex(intValue[5], 2) + HexUtil.toHex(intValue[6], 2)
                    + HexUtil.toHex(intValue[7], 2) + HexUtil.toHex(intValue[8], 2)
                    + HexUtil.toHex(intValue[9], 2) + HexUtil.toHex(intValue[10], 2);
                break;
            default:
                break;
        }
    }

    public final void handleModeChangeFrame(int[] intValue) {
        // The mode-switch flag makes the next disconnect start MSG_RECONNECT_TXRX instead of a
        // normal round, and clearing isNotifyReceived makes the reconnect look for a fresh first
        // notification.
        if (intValue[4] == 1) {
            AlbumCache.isRXTXChanging = true;
            AlbumCache.isNotifyReceived = false;
            mainHandler.sendEmptyMessage(MSG_RECONNECT_TXRX_START);
            refreshAllViews();
        }
    }

    public void sendTimeSync(int hour, int minute){
        // Seven values: year minus 2000, hour, minute, month, day, second and then 255, so len is
        // 9. The sync is recorded in saved settings.
        int[] content = {DateTimeUtil.getYear() - 2000, hour,
            minute, DateTimeUtil.getMonth(), DateTimeUtil.getDay(), DateTimeUtil.getSecond(), 255};
        sendFrame(9, 0, 4, content);
        AlbumArtHelper.saveTimeSynced(context);
    }

    public boolean isSearching() {
        return isSearching;
    }

    public void showToastRes(int resID) {
        if (context != null) {
            showToast(getResources().getString(resID));
        }
    }

    public void showToast(final String str) {
        // Empty or null text is ignored. One Toast is reused, so a new message replaces the one on
        // screen, and the work is posted to the UI thread so callers on other threads can use it.
        if (TextUtils.isEmpty(str)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
                } else {
                    toast.setText(str);
                }

                toast.show();
            }
        });
    }

    public void refreshDeviceList(boolean resetTitle) {
        // The searching view is hidden once there are results, or whenever resetTitle is set.
        settingFragment.updateDeviceList(AlbumCache.searchResults, resetTitle);
        if (AlbumCache.searchResults.size() != 0 || resetTitle) {
            hideSearchingView();
        }
    }

    public static int toUnsignedByte(int value) {
        // -1 gives 255, so sign-extended bytes read as 0 to 255.
        return value & 0xFF;
    }

    public final void enqueueFrame(int[] intValue){
        AppLog.debug("analyzeCategoryIDData  11111111add data::::head==" + headerAnalyzeCategoryIDData + "  tail==" + tailerAnalyzeCategoryIDData + " isDoingAnalyze=" + isDoingAnalyzeCategoryIDData);
        // A frame added to an empty ring schedules the drain after 300 ms; a ring that is not
        // empty is already being drained by the analyze chain.
        datasAnalyzeCategoryIDData[tailerAnalyzeCategoryIDData] = intValue;

        if (headerAnalyzeCategoryIDData == tailerAnalyzeCategoryIDData){
            mainHandler.sendEmptyMessageDelayed(
                MSG_CHECK_ANALYZE_CATEGORY_ID_DATA,
                300);
        }

        // Example: tail 99 becomes 100, which wraps to 0.
        tailerAnalyzeCategoryIDData = wrapIndex(++tailerAnalyzeCategoryIDData);

    }

    public final int wrapIndex(int index) {
        return (index >= MAX_CATEGORYDATA_QUEUE_SIZE) ? 0 : index;
    }

    public final void queueOrSend(byte[] data) {
        if (bluetoothService == null) return;
        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (btManager != null) {
            BluetoothAdapter mBluetoothAdapter = btManager.getAdapter();
            if (mBluetoothAdapter != null) {
                // Adapter off: the client is torn down, the frame is kept in pendingCmds, and the
                // enable dialog is requested with the retry code.
                if (!mBluetoothAdapter.isEnabled()) {
                    AlbumCache.needAutoConnect = true;
                    AlbumCache.isDeviceReady = false;
                    if (gatt != null) closeGatt();
                    disconnectDevice(false);

                    pendingCmds.add(data);

                    requestBluetoothEnable(requestEnableBtRetry);
                    return;
                }

                // Not connected: the frame is kept and a scan starts, so it goes out after
                // reconnect, at the next input report.
                if (!AlbumCache.isDeviceConnect) {
                    pendingCmds.add(data);
                    if (AlbumCache.deviceAddress != null && !AlbumCache.deviceAddress.isEmpty()) {
                        settingFragment.setSearchTitle(getResources().getString(R.string.tips_connecting));
                    }
                    startSearchDevices();

                    return;
                }
            }
        }

        writeQueueBuffer[writeQueueTail] = data;
        if (++writeQueueTail >= MAX_WRITE_QUEUE_SIZE) {
            writeQueueTail = 0;
        }

        // With no write message waiting, the chain is taken as stopped, so the flag is reset and a
        // new chain is started.
        if (!mainHandler.hasMessages(MSG_WRITE_BLE_DATA)) remainHaveWriteData = false;
        AppLog.debug("add Write*** :writeHead = " + writeQueueHead + "  ** writeTail=" +
            writeQueueTail + " remainHaveWriteData=" + remainHaveWriteData);
        if (!remainHaveWriteData) {
            mainHandler.removeMessages(MSG_WRITE_BLE_DATA);
            AppLog.debug("add Write*** start handle do write::remainHaveWriteData = " + remainHaveWriteData);
            mainHandler.sendEmptyMessage(MSG_WRITE_BLE_DATA);
        }
    }

    public final void writeBleData() {
        // Sends one frame and returns. The write callback posts MSG_WRITE_BLE_DATA for the next
        // one, so frames go out one at a time in order, whatever the response status.
        if (bluetoothService == null) return;
        AppLog.debug("doWriteBleData***** remainHaveWriteData=" + remainHaveWriteData);
        if (writeQueueHead == writeQueueTail) {
            remainHaveWriteData = false;
            return;
        }

        AppLog.debug("do Write*** :writeHead = " + writeQueueHead + "  ** writeTail=" + writeQueueTail + " remainHaveWriteData=" + remainHaveWriteData);

        remainHaveWriteData = true;
        byte[] data = writeQueueBuffer[writeQueueHead];
        if (++writeQueueHead >= MAX_WRITE_QUEUE_SIZE) {
            writeQueueHead = 0;
        }

        bluetoothService.write(AlbumCache.deviceAddress, serviceUuid, writeCharUuid,
            data, new WriteCallback() {
                @Override
                public void onResponse(int status) {
                    AppLog.debug("do Write*** :response code = " + status);
                    mainHandler.sendEmptyMessage(MSG_WRITE_BLE_DATA);
                }
            });
    }

    public final String bytesToHexString(byte[] bytes, String separator) {
        String result = "";
        if (bytes == null) {
            return "";
        }
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 always gives three hex digits, and the first is cut: 0x0A becomes 266,
            // then 10a, then 0a. The separator goes between bytes, not after the last.
            result = result + Integer.toString((bytes[i] & 0xff) + 256, 16).substring(1);
            if (separator != null && !separator.isEmpty() && i != bytes.length - 1) {
                result = result + separator;
            }
        }
        return result;
    }

    public final void hideSceneEditPanel() {
        sceneFragment.hideEditPanel();
    }

    public final void refreshSettingsDelayed() {
        // Redraws the settings page 400 ms later, and only when it is the page now shown.
        if (currentFragment.getClass() == SettingFragment.class) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    settingFragment.refreshUi();
                }
            }, 400L);
        }
    }

    public final void handleDabFrame(int[] intValue) {
        // Category 9 id 1 has the FM layout without the RDS and seek bytes: preset, stereo flag,
        // then a 4-byte frequency from byte 7.
        switch (intValue[4]) {
            case 1:
                AlbumCache.currPresetNumber = toUnsignedByte(intValue[5]);
                // Input 4 treats 254 as no preset and input 6 treats 255 as no preset.
                if (AlbumCache.currInput == 4) {
                    AlbumCache.isPresetValid = (AlbumCache.currPresetNumber != 254);
                } else if (AlbumCache.currInput == 6) {
                    AlbumCache.isPresetValid = (AlbumCache.currPresetNumber != 255);
                }
                AlbumCache.isStereo = intValue[6] == 1;

                if (AlbumCache.currDabStation == null) {
                    AlbumCache.currDabStation = new RadioStation();
                }
                AlbumCache.currDabStation.setFrequency(toUnsignedByte(intValue[7])*16777216+
                    toUnsignedByte(intValue[8]) *65536
                    +toUnsignedByte(intValue[9]) *256
                    +toUnsignedByte(intValue[10]));
                AlbumCache.currDabStation.setId(AlbumCache.currPresetNumber);
                AlbumCache.currDabStation.setInput(AlbumCache.currInput);

                // Presets 1 to 40 with a frequency above 200000 drop the station object.
                if (AlbumCache.currPresetNumber > 0 && AlbumCache.currPresetNumber <= 40) {
                    if (AlbumCache.currDabStation.getFrequency() > 200000) {
                        AlbumCache.currDabStation = null;
                    }
                } else if (AlbumCache.currPresetNumber == 254 || AlbumCache.currPresetNumber == 255) {
                    if (AlbumCache.currInput == 4 && AlbumCache.currPresetNumber == 254) {
                        AlbumCache.fmPresets.clear();
                    } else if (AlbumCache.currInput == 6 && AlbumCache.currPresetNumber == 255) {
                        AlbumCache.dabPresets.clear();
                    }
                }

                refreshAllViews();
                break;
            default:
                break;
        }
    }

    public final void handleFmFrame(int[] intValue) {
        // Category 7 id 1: preset, stereo, RDS and seek flags, then a 4-byte frequency from byte
        // 9; other ids are ignored.
        if (intValue[4] != 1) {
            return;
        }
        AlbumCache.currPresetNumber = toUnsignedByte(intValue[5]);
        if (AlbumCache.currInput == 4) {
            AlbumCache.isPresetValid = (AlbumCache.currPresetNumber != 254);
        } else if (AlbumCache.currInput == 6) {
            AlbumCache.isPresetValid = (AlbumCache.currPresetNumber != 255);
        }
        AlbumCache.isStereo = intValue[6] == 1;
        if (AlbumCache.currFmStation == null) {
            AlbumCache.currFmStation = new RadioStation();
        }
        AlbumCache.isRdsOn = intValue[7] == 1;
        AlbumCache.isSeeking = intValue[8] == 1;
        AlbumCache.currFmStation.setFrequency(toUnsignedByte(intValue[9]) * 16777216.0
            + toUnsignedByte(intValue[10]) * 65536.0
            + toUnsignedByte(intValue[11]) * 256.0
            + toUnsignedByte(intValue[12]));
        AlbumCache.currFmStation.setId(AlbumCache.currPresetNumber);
        AlbumCache.currFmStation.setInput(AlbumCache.currInput);
        // Input 4 names the station Preset N for presets 1 to 40 and leaves it blank otherwise.
        if (AlbumCache.currInput == 4) {
            AlbumCache.currFmStation.setName("");
        }
        if (AlbumCache.currPresetNumber > 0 && AlbumCache.currPresetNumber <= 40) {
            if (AlbumCache.currInput == 4) {
                AlbumCache.currFmStation.setName("Preset " + AlbumCache.currPresetNumber);
            }
            if (AlbumCache.currFmStation.getFrequency() > 200000.0) {
                AlbumCache.currFmStation = null;
            }
        } else if (AlbumCache.currPresetNumber == 254 || AlbumCache.currPresetNumber == 255) {
            if (AlbumCache.currInput == 4 && AlbumCache.currPresetNumber == 254) {
                AlbumCache.fmPresets.clear();
            } else if (AlbumCache.currInput == 6 && AlbumCache.currPresetNumber == 255) {
                AlbumCache.dabPresets.clear();
            }
        }
        refreshAllViews();
    }

    public final void handlePresetListFrame(int[] intValue) {
        switch (intValue[4]) {
            case 0x04:
            {
                RadioStation station = new RadioStation();
                station.setFrequency(toUnsignedByte(intValue[7]) * 16777216.0
                    + toUnsignedByte(intValue[8]) * 65536.0
                    + toUnsignedByte(intValue[9]) * 256.0
                    + toUnsignedByte(intValue[10]));
                station.setId(intValue[6]);
                station.setInput(AlbumCache.currInput);
                if (context != null) {
                    station.setName(getResources().getString(R.string.title_fm_preset) + " " + station.getId());
                }
                station.setEnabled(true);
                station.setBand(intValue[5]);
                if (!AlbumCache.isDemoMode) {
                    if (station.getBand() == 0) {
                        if (station.getFrequency() != 0.0) {
                            AlbumCache.fmPresets.put(station.getId(), station);
                        } else {
                            AlbumCache.fmPresets.remove(station.getId());
                        }
                    } else if (station.getBand() == 1) {
                        if (intValue[11] != 0) {
                            AlbumCache.dabPresets.put(station.getId(), station);
                        } else {
                            AlbumCache.dabPresets.remove(station.getId());
                        }
                    }
                } else {
                    AlbumCache.fmPresets.put(station.getId(), station);
                    AlbumCache.dabPresets.put(station.getId(), station);
                }
            }
                break;
            // scenes 1 to 5 must exist, which initScenes guarantees, because the calls below have
            // no null check.
            case 0x11:
                AlbumCache.scenes.get(1L).setEnabled(intValue[6] == 1);
                AlbumCache.scenes.get(2L).setEnabled(intValue[7] == 1);
                AlbumCache.scenes.get(3L).setEnabled(intValue[8] == 1);
                AlbumCache.scenes.get(4L).setEnabled(intValue[9] == 1);
                AlbumCache.scenes.get(5L).setEnabled(intValue[10] == 1);
                break;
            default:
                return;
        }
        refreshAllViews();
    }

    public void injectDemoTocData() {
        // Only in demo mode: feeds three TOC pages of category 5, id 0x20, into the receive ring,
        // the form handleDiscFrame reads from a device.
        if (!AlbumCache.isDemoMode) {
            return;
        }
        sendRawFrame(new int[]{5, 32, 3, 1, 0, 66, 220, 0, 78, 132, 0, 64, 224, 0, 58, 115, 0, 59, 87, 0, 84, 187, 0, 57, 107, 0,
            62, 212});
        sendRawFrame(new int[]{5, 32, 3, 2, 0, 51, 57, 0, 83, 16, 0, 85, 99, 0, 79, 255, 0, 69, 245, 0, 87, 87, 0, 86, 181, 0, 92,
            127});
        sendRawFrame(new int[]{5, 32, 3, 3, 0, 75, 7, 0, 74, 44});
    }

    public void injectDemoState() {
        // Runs 200 ms after a connect through MSG_DEMO_DATA, only in demo mode. The frames pass
        // through the same handlers as device reports: input, device info, tuner, eight presets,
        // EQ and power, with the input report repeated last.
        if (!AlbumCache.isDemoMode) {
            return;
        }
        sendRawFrame(new int[]{1, 6, 2});
        sendRawFrame(new int[]{0, 1, 0, 6, 16, 0, 0, 0, 0, 0, 10, 51, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        sendRawFrame(new int[]{9, 1, 1, 0, 0, 0, 0, 1});
        sendRawFrame(new int[]{49, 4, 0, 1, 0, 1, 85, 204, 180});
        sendRawFrame(new int[]{49, 4, 0, 2, 0, 1, 89, 180, 180});
        sendRawFrame(new int[]{49, 4, 0, 3, 0, 1, 93, 156, 180});
        sendRawFrame(new int[]{49, 4, 0, 4, 0, 1, 97, 132, 180});
        sendRawFrame(new int[]{49, 4, 0, 5, 0, 1, 101, 108, 180});
        sendRawFrame(new int[]{49, 4, 0, 6, 0, 1, 105, 84, 180});
        sendRawFrame(new int[]{49, 4, 0, 7, 0, 1, 109, 60, 180});
        sendRawFrame(new int[]{49, 4, 0, 8, 0, 1, 113, 36, 180});
        sendRawFrame(new int[]{7, 1, 1, 0, 0, 0, 0, 1, 41, 68});
        sendRawFrame(new int[]{16, 16, 0, 255, 0, 127});
        sendRawFrame(new int[]{1, 1, 2});
        sendRawFrame(new int[]{1, 6, 2});
    }

    public void onConnectionLost() {
        // Ends a failed reconnect round: it stops listening to the address, clears the link and
        // power flags and the scan list, and moves to the settings tab with the connection
        // controls off.
        bluetoothService.unregisterConnectStateListener(AlbumCache.deviceAddress, connectionCallback);
        if (context != null) {
            showSettingsStatus(getResources().getString(R.string.tips_disconnect));
        }
        AlbumCache.isPowerOn = false;
        AlbumCache.isConnecting = false;
        AlbumCache.isDeviceConnect = false;
        AlbumCache.isInputReady = false;
        AlbumCache.searchResults.clear();
        selectTab(3);
        setNavVisibility(View.VISIBLE);
        settingFragment.setConnectionEnabled(false);
        refreshDeviceList(true);
        settingFragment.onDisconnected();
    }

    /**
     * Lets the settings page restart the permission and connect flow; initFragments installs the
     * handler.
     */
    public interface ResetCallback {
        void onReset();
    }
}

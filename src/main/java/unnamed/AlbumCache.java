/*
 * Keeps every value the screens share as mutable static fields, grouped as connection, power,
 * address and scan, input, playback, disc lookup, tuner, alarms and scenes, with no locking and no
 * accessor but isLocked. Collections are created at class load, so readers can iterate them before
 * anything has been parsed; alarmList is the one list left null. Any write is seen by every later
 * reader, and values last for the life of the process unless something assigns them again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The app's one shared state. MainActivity parses every device frame into these fields and the
 * screens read them back.
 */
public class AlbumCache {

    // connection and lifecycle
    public static boolean isDeviceConnect;
    public static boolean isConnecting;
    public static boolean connectInProgress;
    public static boolean isInputReady;
    public static boolean needAutoConnect;
    public static boolean isDeviceReady;
    public static boolean isNotifyReceived;
    public static boolean isRXTXChanging;
    public static boolean isManualDisconnect;
    public static boolean isRestarting;
    public static boolean showSearchTitle = true;
    public static boolean isDemoMode;
    public static boolean demoActive;
    public static boolean gnSDKInitFinish;
    public static boolean avoidRepeatInput;
    public static boolean debug;

    // device and power
    public static boolean isPowerOn;
    public static boolean wasPoweredOff;
    public static boolean bleWakeable;
    public static boolean isEcoStandby;
    public static boolean keepPowerOn;
    public static boolean ecoStandbyOn;
    public static boolean ecoLocked;
    public static boolean autoStandby;
    public static boolean autoEco;
    public static boolean canChangeAudioInputSceneAlarm = true;
    public static boolean isTxModel;
    public static boolean isTXMode;
    public static boolean powerPressed;
    /**
     * Read by AlarmSetting.sourceCodes: true puts DAB at position 2 of the alarm source choice and
     * FM at 3, false leaves FM at 2, so changing it moves which position stands for which source.
     */
    public static boolean isDabSupported = true;
    public static int powerState;
    public static int regionCode;
    public static int ecoHigh;
    public static int ecoLow;
    public static int ecoStandbyValue;
    public static int displayMode;
    /** Model codes of the device-info frame (byte 7). */
    public static int standardModel = 0x10;
    public static int txModel = 0x11;
    /**
     * Copies standardModel's value once, at class load; later writes to standardModel do not
     * change it.
     */
    public static int currModel = standardModel;
    public static String firmwareVersion = "0.00";
    public static String deviceSerial = "";
    public static String deviceName = "";
    public static String deviceLabel = "";

    // address and scan
    public static String deviceAddress = "";
    public static List<SearchResult> searchResults = new ArrayList<>();
    public static String currBtDeviceAddress = "";
    public static int btStatus;
    public static boolean searching;
    public static boolean skipSearch;
    public static boolean connectBlocked;
    public static boolean pendingConnect;
    public static boolean reconnecting;
    public static boolean pendingDisconnect;
    public static boolean autoConnectPending;
    public static boolean needsRefresh;
    public static boolean hideDemoButtons;
    public static boolean hideMask;
    public static int connectStage;
    public static int demoState1;
    public static int demoState2;
    public static int demoState3;
    public static int demoState4;
    public static Object connectedDevice;
    public static String connectedAddress;
    public static int cachePosition;
    public static Object cachedKey;
    public static Object cachedValue;
    public static List<Object> tracksCache = new ArrayList<>();
    public static List<Object> albumsCache = new ArrayList<>();
    public static List<Object> artistsCache = new ArrayList<>();
    public static List<Object> genresCache = new ArrayList<>();
    public static List<Object> playlistsCache = new ArrayList<>();
    public static List<Object> indexCache = new ArrayList<>();
    public static List<Object> foldersCache = new ArrayList<>();

    // input and audio
    public static int currInput = -1;
    /**
     * 2 is the CD code in AlarmSetting's numbering.
     */
    public static int lastInput = 2;
    public static long inputChangeTime;
    public static boolean receiveAudioInputType;
    public static boolean followDeviceInput;
    public static boolean isMuted;
    public static boolean isVolumeLocked;
    public static int soundMode;
    public static int volumeMin;
    public static int volumeMax;
    public static int volumeCurr;
    public static int eqLow;
    public static int eqMid;
    public static int eqHigh;
    public static boolean eqReset;

    // CD and USB playback
    public static int cdStatus;
    public static int currCDTrackTotal;
    public static int currTrackNumber;
    public static int currentTrackIndex;
    public static int playStatus;
    public static int repeatStatus;
    public static int cdPlayMode;
    public static int currMediaStatus;
    public static int currPlayTime;
    public static int totalPlayTime;
    public static boolean trackChanged;
    public static TrackInfo currCdTrack;
    public static TrackInfo currUsbTrack;
    public static String cdAlbum = "";
    public static String cdTitle = "";
    public static String cdArtist = "";
    public static String usbAlbum = "";
    public static String usbTitle = "";
    public static String usbArtist = "";
    /** Demo track numbers 1..10; long so that they find the Long keys of cdTrackMap. */
    public static long demoDiscTrack = 1;
    public static long demoUsbTrack = 1;
    public static boolean sourceChanging;
    public static boolean cdSource;
    public static boolean pendingHideWaiting;
    /**
     * Long keys: a lookup with an int boxes to Integer and finds nothing.
     */
    public static Map<Long, TrackInfo> artistMap = new HashMap<>();
    public static Map<Long, TrackInfo> albumMap = new HashMap<>();

    // TOC and the CD lookup
    public static boolean getTocSuccess;
    public static boolean tocLookupStarted;
    public static boolean tocChanged;
    public static boolean tocLookupDone;
    public static boolean cddbLookupStarted;
    public static boolean cddbUserRequested;
    public static boolean returnToToc;
    public static String cdTocId = "";
    public static String albumArtId = "";
    /** Per-track lengths of the disc (CD frames), keyed 1, 2, ... in arrival order. */
    public static TreeMap<Long, Long> tocEntries = new TreeMap<>();
    public static Set<Integer> tocPages = new HashSet<>();
    /**
     * Sorted by track number, so iteration runs 1, 2, 3 in disc order.
     */
    public static TreeMap<Long, TrackInfo> cdTrackMap = new TreeMap<>();
    public static List<Object> cdTrackList = new ArrayList<>();
    public static List<Object> cdTrackTitles = new ArrayList<>();
    /**
     * Per album key (tui) its tracks by number; the outer TreeMap orders the tuis as strings, not
     * by when they were found.
     */
    public static TreeMap<String, TreeMap<Long, TrackInfo>> tracksByTui = new TreeMap<>();
    public static Map<String, String> titlesByTui = new HashMap<>();

    // tuner and presets
    public static int currPresetNumber;
    public static boolean isPresetValid;
    public static boolean isStereo;
    public static boolean isRdsOn;
    public static boolean isSeeking;
    public static RadioStation currFmStation;
    public static RadioStation currDabStation;
    public static String dabName = "";
    public static int tunerPresetNumber;
    public static boolean tunerStereo;
    public static int tunerFrequency;
    /**
     * Keyed by preset id; iteration runs in ascending preset order, the same for dabPresets.
     */
    public static TreeMap<Long, RadioStation> fmPresets = new TreeMap<>();
    public static TreeMap<Long, RadioStation> dabPresets = new TreeMap<>();
    public static int tuneOffset;
    public static int scanState;
    public static boolean scanStopped;
    public static boolean scanActive;
    public static boolean scanPending;
    public static int scanStep;
    public static boolean scanDone;

    // alarms
    /** Null until AlarmFragment.initAlarmList fills it with the five alarms. */
    public static List alarmList;
    public static int alarmSceneId;
    public static int alarmSceneMode;
    /** Alarm fade-in time in seconds (30..180). */
    public static double wakeUpTime = 30;
    /** Alarm duration in 30-minute steps (1..4); the device's 0 means 2. */
    public static int alarmDuration = 2;
    /**
     * Position i names the day of repeat bit i; while empty, AlarmSetting shows no days and
     * loadRepeat has nothing to select against.
     */
    public static List<String> repeatWeekTitles = new ArrayList<>();
    /**
     * Indexed by AlarmSetting type; while empty every type text is "".
     */
    public static List<String> alarmTypeTitles = new ArrayList<>();
    public static List<String> sourceItems = new ArrayList<>();

    // scenes and lists
    public static TreeMap<Long, TrackInfo> scenes = new TreeMap<>();
    /**
     * -1 means no scene is selected.
     */
    public static int selectedScene = -1;
    public static boolean dismissPopups;
    public static Map<Long, TextBuffer> sceneList = new TreeMap<>();
    /**
     * LinkedHashMap keeps devices in the order they were first put, and a repeated key keeps its
     * first place.
     */
    public static Map<String, PairedDevice> pairedDevices = new LinkedHashMap<>();
    public static long currFolderId;
    public static Map<Long, TextBuffer> rootFolderTracks = new TreeMap<>();
    public static Map<Long, TextBuffer> allTracks = new TreeMap<>();
    public static Map<Long, HashMap> folderTracks = new HashMap<>();

    /** True while the inputs cannot be switched: no device link. */
    public static boolean isLocked() {
        // Reads only the link flag; isConnecting, isDeviceReady and isPowerOn do not change the
        // result.
        return !isDeviceConnect;
    }
}

/*
 * Runs a settings screen split into numbered pages: the main list, device list, no device found,
 * clock, display dimmer, device info, SDK licenses, analytics consent, system info and a privacy
 * page. showPage switches between these pages, and the screen also drives the device search and
 * connect flow. Most state lives in static fields of AlbumCache, which it shares with
 * MainActivity; this fragment calls MainActivity to search, connect, send frames and switch tabs,
 * and the host reports back through setConnectionEnabled, updateDeviceList and the status methods.
 * timeoutHandler queues the timed work: connect retries, a 30-second search watchdog and the
 * repeated dimmer updates. While the policy is not accepted, showPage redirects to the privacy
 * page, so acceptance must be stored before navigating.
 */
package com.calsalor.yamaha.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.calsalor.util.DynamicImageView;
import com.calsalor.yamaha.MainActivity;
import com.yamaha.av.mmc.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;
import unnamed.AppLog;
import unnamed.BaseFragment;
import unnamed.DeviceInfo;
import unnamed.DeviceListAdapter;
import unnamed.HostActivity;
import unnamed.PrefsHelper;
import unnamed.SearchResult;
import unnamed.DateTimeUtil;

public class SettingFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Static, so all instances share the page number and it outlives a single fragment instance;
     * showPage writes it, and sendDimmerEvent, handleBack and updateDeviceList read it to decide
     * what to do.
     */
    public static int currentPage = 1;
    public HostActivity activityListener;
    /**
     * Connect attempts left; onItemClick sets it to 3, each retry message decrements it, and
     * failure is reported once it drops below zero.
     */
    public int retryCount = 0;
    /**
     * Mirrors the "FAAnalyst" preference; the switch's touch listener flips it and writes it back,
     * and updatePrivacyUi reloads it from the preference.
     */
    public boolean firebaseEnabled = false;
    /**
     * Delay in milliseconds between connect retries; with retryCount starting at 3, the failure is
     * reported 60 s after the device was tapped.
     */
    public final long timeoutMillis = 15000;
    /**
     * Each hide listener sets its view to GONE when a fade-out ends; createAnimationListeners
     * builds them and showPage(1) attaches them just before each fade.
     */
    public Animation.AnimationListener deviceListHideListener;
    public Animation.AnimationListener noDeviceHideListener;
    public Animation.AnimationListener lcdHideListener;
    public Animation.AnimationListener infoHideListener;
    public Animation.AnimationListener sdkHideListener;
    public Animation.AnimationListener systemHideListener;
    public Animation.AnimationListener clockHideListener;
    public Animation.AnimationListener firebaseHideListener;
    public View rootView;
    public View deviceListLayout;
    public View noDeviceView;
    public View clockView;
    public View settingView;
    public View userLicenseView;
    public View headerMaskView;
    public View firebaseDialogView;
    public ListView deviceListView;
    public DeviceListAdapter deviceAdapter;
    public Switch lcdAutoSwitch;
    public Switch bleSwitch;
    public ListView bleDeviceList;
    public TextView infoValueText;
    public TextView deviceVersionText;
    public Switch clockAutoSwitch;
    public Switch clockManualSwitch;
    public TextView clockUpdateText;
    public TimePicker timePicker;
    public TextView clockManualText;
    public TextView brightnessTitle;
    public SeekBar brightnessSeekBar;
    public SeekBar brightSeekBar;
    public SeekBar darkSeekBar;
    public TextView brightnessText;
    public TextView brightText;
    public TextView darkText;
    /**
     * When true, the next showPage(2) or showPage(3) slides the list or the no-device view in once
     * and then clears the flag; only the select-device click sets it.
     */
    public boolean slideInNextPage = false;
    public WebView licenseWebView;
    public Switch firebaseSwitch;
    public TextView firebaseAgreementText;
    public TextView privacyText;
    public TextView confirmAgreementButton;
    public TextView deviceVersionButton;
    public TextView fwUpdateDescText;
    public TextView fwUpdateUrlText;
    /**
     * Checkbox states on the privacy page, held only in this fragment until btn_confirm_agreement
     * stores sendDataChecked as the "FAAnalyst" preference; agreementChecked decides whether that
     * button is clickable.
     */
    public boolean sendDataChecked = false;
    public boolean agreementChecked = false;
    public ImageView sendDataCheckbox;
    public ImageView agreementCheckbox;
    public View bleView, lcdView, firebaseView, systemView, infoView, sdkView;
    public DynamicImageView modeImage;
    public View brightnessLayout, brightLayout, darkLayout;
    public TextView demoModeButton, demoModeButton2, research2Button, researchButton;
    /**
     * Address of the last connect attempt, reused by the retry message to reconnect to the same
     * device.
     */
    public String connectAddress = "";
    public MainActivity.ResetCallback callback = null;
    public TextView systemVersionText, systemVersion2Text;
    public TextView phoneNameText, phoneVersionText;
    /**
     * Last value passed to setUserVisibleHint.
     */
    public boolean userVisible = false;
    // 1: connection retry, 2: re-enable search, 3: clear connect flag, 4/5: dimmer updates
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A connected and ready device ends the retry loop at once and clears both the
                    // in-progress flag and the counter.
                    if (AlbumCache.isDeviceConnect && AlbumCache.isDeviceReady) {
                        AlbumCache.connectInProgress = false;
                        retryCount = 0;
                        break;
                    }
                    // Trace with retryCount 3: the timeouts at 15, 30 and 45 s call connectDevice
                    // again and leave 2, 1 and 0, each one rescheduling; the one at 60 s makes a
                    // fifth attempt, drops the counter to -1 and falls through to the failure
                    // report.
                    connectDevice(connectAddress);
                    --retryCount;
                    if (retryCount >= 0) {
                        timeoutHandler.sendEmptyMessageDelayed(1, timeoutMillis);
                        break;
                    }
                    // Removes any other pending retry so the failure is reported only once.
                    timeoutHandler.removeMessages(1);

                    // The toast needs resources, so it is skipped once the fragment has lost its
                    // context; the flag and onConnectionLost still run.
                    if (SettingFragment.this.context != null) {
                        showToast(getResources().getString(com.yamaha.av.mmc.R.string.tips_ble_connection_failed));
                    }
                    AlbumCache.connectInProgress = false;
                    ((MainActivity) getActivity()).onConnectionLost();
                    break;
                case 2:
                    // Search watchdog posted by setSearchEnabled(false): 30 s after the buttons
                    // were disabled they are enabled again, and the list is redrawn from
                    // AlbumCache.searchResults, marked complete so the progress may close.
                    setSearchEnabled(true);
                    updateDeviceList(AlbumCache.searchResults, true);
                    break;
                case 3:
                    // Posted 60 s after a device is tapped, so a connect that never resolves stops
                    // counting as in progress.
                    AlbumCache.connectInProgress = false;
                    break;
                case 4:
                    // Repeats every 300 ms while ecoLocked is true, that is while the dimmer bar
                    // is held, and sends the bar's current value each time.
                    AppLog.debug("dimmer touch handler msg");
                    updateBrightnessLabel();
                    if (AlbumCache.ecoLocked) {
                        timeoutHandler.sendEmptyMessageDelayed(4, 300);
                    }
                    break;
                case 5:
                    // Posted 500 ms after the finger lifts, or 1 s after the auto switch is
                    // clicked: sends the final value and releases ecoLocked, so updateLcdViews may
                    // again load the bar from AlbumCache.
                    AppLog.debug("dimmer touch handler msg end");
                    updateBrightnessLabel();
                    AlbumCache.ecoLocked = false;
                    break;
            }
        }
    };
    /**
     * Back arrow for sub-pages: logs the dimmer analytics event if the LCD page is being left,
     * then returns to the settings list.
     */
    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendDimmerEvent();
            showPage(1);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement HostActivity, which supplies the analytics used by
        // sendDimmerEvent and showPage(3); any other context makes attach fail immediately.
        if (context instanceof HostActivity) {
            activityListener = (HostActivity) context;
        } else {
            throw new RuntimeException(context.toString() + "need to implement interface");
        }
    }

    /**
     * Clears the cached lists, both station caches and the link flags, then redraws every view
     * through MainActivity. The whole body runs only in demo mode, so elsewhere the call does
     * nothing. It is called before connecting to a device and when demo mode is entered.
     */
    public final void resetCache() {
        if (AlbumCache.isDemoMode) {
            AlbumCache.connectedDevice = null;
            AlbumCache.connectedAddress = null;
            AlbumCache.cachePosition = 0;
            AlbumCache.cachedKey = null;
            AlbumCache.cachedValue = null;
            // Each cache may be null, so only existing ones are cleared; they are emptied, not
            // replaced.
            if (AlbumCache.tracksCache != null) {
                AlbumCache.tracksCache.clear();
            }
            if (AlbumCache.albumsCache != null) {
                AlbumCache.albumsCache.clear();
            }
            if (AlbumCache.artistsCache != null) {
                AlbumCache.artistsCache.clear();
            }
            if (AlbumCache.genresCache != null) {
                AlbumCache.genresCache.clear();
            }
            if (AlbumCache.playlistsCache != null) {
                AlbumCache.playlistsCache.clear();
            }
            if (AlbumCache.indexCache != null) {
                AlbumCache.indexCache.clear();
            }
            if (AlbumCache.foldersCache != null) {
                AlbumCache.foldersCache.clear();
            }
            // The station caches need a context, so they are left as they are when the call
            // happens while detached.
            if (context != null) {
                AlbumArtHelper.clearStationCache(context, 1);
                AlbumArtHelper.clearStationCache(context, 0);
            }
            // The link flags fall back to disconnected and idle before refreshAllViews redraws the
            // screens from them.
            AlbumCache.needsRefresh = true;
            AlbumCache.isDeviceReady = false;
            AlbumCache.isDeviceConnect = false;
            AlbumCache.searching = false;
            AlbumCache.connectStage = 0;
            if (getActivity() != null) {
                ((MainActivity) getActivity()).refreshAllViews();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Resources resources = getResources();
        switch (v.getId()) {
            // Both buttons of the first-run analytics dialog store a consent value, true only for
            // confirm, mark the first run as done and close the dialog.
            case com.yamaha.av.mmc.R.id.btn_cancel_firebase:
            case com.yamaha.av.mmc.R.id.btn_confirm_firebase:
                AlbumArtHelper.setFirebaseConsent(context, (v.getId() == com.yamaha.av.mmc.R.id.btn_confirm_firebase));
                AlbumArtHelper.setFirstRunDone(context, true);
                firebaseDialogView.setVisibility(View.GONE);
                break;
            // setPrivacyAccepted runs before showPage because showPage redirects to page 12 while
            // isPolicyAccepted is false. With no search results the no-device page (3) opens,
            // otherwise the list (2).
            case com.yamaha.av.mmc.R.id.btn_agree:
                PrefsHelper.putBoolean(context, "FAAnalyst", true);
                AlbumArtHelper.setPrivacyAccepted(context);
                if (AlbumCache.searchResults.isEmpty()) {
                    showPage(3);
                } else {
                    showPage(2);
                }
                userLicenseView.setVisibility(View.GONE);
                break;
            // Refusing stores no analytics consent and leaves the license view visible, so the
            // user stays on the privacy page.
            case com.yamaha.av.mmc.R.id.btn_disagree:
                PrefsHelper.putBoolean(context, "FAAnalyst", false);
                showToast(com.yamaha.av.mmc.R.string.tips_disagree_user_license);
                break;
            // Unlike btn_agree, consent comes from the send-data checkbox, and a fresh search
            // starts afterwards; updatePrivacyUi makes this button clickable only while
            // agreementChecked is true.
            case com.yamaha.av.mmc.R.id.btn_confirm_agreement:
                PrefsHelper.putBoolean(context, "FAAnalyst", sendDataChecked);
                AlbumArtHelper.setPrivacyAccepted(context);
                if (AlbumCache.searchResults.isEmpty()) {
                    showPage(3);
                } else {
                    showPage(2);
                }
                userLicenseView.setVisibility(View.GONE);
                restartSearch();
                break;
            // The box and its title toggle the same flag; updatePrivacyUi then redraws both boxes
            // and the confirm button.
            case com.yamaha.av.mmc.R.id.cb_send_data:
            case com.yamaha.av.mmc.R.id.tv_send_data_title:
                sendDataChecked = !sendDataChecked;
                updatePrivacyUi();
                break;
            case com.yamaha.av.mmc.R.id.cb_agreement:
            case com.yamaha.av.mmc.R.id.tv_agreement_title:
                agreementChecked = !agreementChecked;
                updatePrivacyUi();
                break;
            // Opens the device picker: the search buttons are enabled, the next page slides in,
            // and the back arrow is set before showPage chooses the list or the no-device page by
            // whether any result exists.
            case com.yamaha.av.mmc.R.id.iv_select_device:
                setSearchEnabled(true);
                slideInNextPage = true;
                if (isAdded()) {
                    setTitle(resources.getString(R.string.tab_settings), backListener);
                }
                if (AlbumCache.searchResults.isEmpty())
                    showPage(3);
                else
                    showPage(2);
                refreshUi();
                updateDeviceList(AlbumCache.searchResults, true);
                break;
            // Clickable only in manual clock mode, as updateClockSwitches sets; copies the phone's
            // time to the picker and the device.
            case com.yamaha.av.mmc.R.id.tv_clock_manual:
                syncClockWithPhone();
                showToast(com.yamaha.av.mmc.R.string.tips_set_clock_success);
                break;
            case com.yamaha.av.mmc.R.id.view_basic_clock:
                if (isAdded()) {
                    setTitle(resources.getString(R.string.title_setting_basic_clock), backListener);
                }
                showPage(5);
                break;
            case com.yamaha.av.mmc.R.id.view_basic_lcd:
                if (isAdded()) {
                    setTitle(resources.getString(R.string.title_setting_basic_lcd), backListener);
                }
                showPage(7);
                break;
            case com.yamaha.av.mmc.R.id.view_basic_info:
                if (isAdded()) {
                    setTitle(resources.getString(R.string.title_setting_basic_info), backListener);
                }
                showPage(8);
                break;
            case com.yamaha.av.mmc.R.id.view_private_sdk:
                if (isAdded()) {
                    setTitle(resources.getString(R.string.title_setting_private_sdk), backListener);
                }
                showPage(9);
                break;
            // The privacy text and consent switch are redrawn before the page opens so they match
            // the stored preference.
            case com.yamaha.av.mmc.R.id.view_private_firebase:
                if (isAdded()) {
                    setTitle(resources.getString(R.string.title_setting_private_firebase), backListener);
                }
                updatePrivacyUi();
                showPage(10);
                break;
            case com.yamaha.av.mmc.R.id.view_private_system:
                if (isAdded()) {
                    setTitle(resources.getString(R.string.title_setting_private_system), backListener);
                }
                showPage(11);
                break;
            // Opens whatever URL setFirmwareUrl last put into the text view, using an ACTION_VIEW
            // intent.
            case com.yamaha.av.mmc.R.id.tv_fw_update_url: {
                String url = fwUpdateUrlText.getText().toString();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
                break;
            }
            // skipSearch is cleared here and again in restartSearch, which then calls startSearch.
            case com.yamaha.av.mmc.R.id.btn_research:
            case com.yamaha.av.mmc.R.id.btn_research2:
                AlbumCache.skipSearch = false;
                restartSearch();
                break;
            // Entering demo mode: once resetCache has emptied the caches, fixed demo states are
            // set, MainActivity injects them, stops searching and shows tab 0, the pending search
            // watchdog is dropped, and the page returns to the settings list 200 ms later.
            case com.yamaha.av.mmc.R.id.btn_demo_mode:
            case com.yamaha.av.mmc.R.id.btn_demo_mode2:
                AlbumCache.isDemoMode = true;
                // isDemoMode is set first because resetCache does nothing outside demo mode.
                resetCache();
                MainActivity.setMaskVisibility(View.VISIBLE);
                AlbumCache.demoState1 = 6;
                AlbumCache.demoState2 = 6;
                if (AlbumCache.isDemoMode) {
                    AlbumCache.demoState3 = 2;
                    AlbumCache.connectStage = 2;
                    AlbumCache.demoState4 = 2;
                }
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).injectDemoState();
                    ((MainActivity) getActivity()).stopSearch();
                    ((MainActivity) getActivity()).selectTab(0);
                    timeoutHandler.removeMessages(2);
                }
                returnToSettings();
                break;
        }
    }

    /**
     * Starts one connect attempt. It returns early when detached, and such a call still uses up a
     * retry in the message 1 loop. The demo, ready and connect flags are cleared so the host's
     * reports set the new state, and the search stops before connectTo. indexCache is cleared
     * without a null check, so it must exist here.
     */
    public void connectDevice(String address) {
        if (!isAdded()) {
            return;
        }
        // Kept for the retry message, which reconnects to this same address.
        connectAddress = address;
        AlbumCache.deviceLabel = "  ";
        AlbumCache.connectBlocked = false;
        AlbumCache.isDemoMode = false;
        AlbumCache.isDeviceReady = false;
        AlbumCache.isDeviceConnect = false;
        AlbumCache.searching = false;
        AlbumCache.pendingConnect = true;
        AlbumCache.indexCache.clear();
        ((MainActivity) getActivity()).stopSearch();
        ((MainActivity) getActivity()).connectTo(address);
    }

    /**
     * Shows the bar's progress, stores it as ecoStandbyValue and sends a status query; it returns
     * quietly when the bar or label is not bound.
     */
    public final void updateBrightnessLabel() {
        if (brightnessSeekBar == null || brightnessText == null) {
            return;
        }
        brightnessText.setText("" + brightnessSeekBar.getProgress());
        AlbumCache.ecoStandbyValue = brightnessSeekBar.getProgress();
        AppLog.debug("dimmer touch send brightness=" + AlbumCache.ecoStandbyValue);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).sendStatusQuery();
        }
    }

    /**
     * Polls every 500 ms with no limit until isDeviceReady turns true. It then shows success,
     * returns to page 1 and selects tab 0.
     */
    public final void checkConnection() {
        if (AlbumCache.isDeviceReady) {
            AppLog.debug("connect dismissProgress22");
            if (isAdded()) {
                showToast(getResources().getString(com.yamaha.av.mmc.R.string.tips_connect_success));
            }
            returnToSettings();
            if (getActivity() != null) {
                ((MainActivity) getActivity()).selectTab(0);
            }
            AlbumCache.connectedDevice = null;
            AlbumCache.connectedAddress = null;
        } else {
            // Each poll posts one runnable 500 ms ahead on a new Handler bound to the calling
            // thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkConnection();
                }
            }, 500);
        }
    }

    /**
     * Clears skipSearch, then starts a full search.
     */
    public void restartSearch() {
        AlbumCache.skipSearch = false;
        startSearch();
    }

    /**
     * Reads a whole asset into one string. The "\\A" delimiter matches only at the start of input,
     * so Scanner returns the entire content as a single token, and an empty asset yields "".
     * Returns null when there is no context or the open fails.
     */
    public final String readAssetAsString(String assetName) {
        String response = null;
        Scanner s = null;
        try {
            if (getContext() != null) {
                InputStream stream = getContext().getAssets().open(assetName);
                if (stream != null) {
                    s = new Scanner(stream).useDelimiter("\\A");
                    response = s.hasNext() ? s.next() : "";
                    stream.close();
                } else {
                    Log.e("getAssetAsString", "Asset not found:" + assetName);
                }
            }
        } catch (IOException e) {
            Log.e("getAssetAsString", "Error getting asset as string: " + e.getMessage());
        }

        return response;
    }

    /**
     * Builds the privacy text from eight string resources, each followed by a newline; returns ""
     * when detached, because getResources would throw then.
     */
    public final String buildPrivacyText() {
        if (!isAdded())
            return "";

        StringBuilder sb = new StringBuilder();
        // The first paragraph depends on isFirebaseAvailable and isPolicyAccepted. The other seven
        // are always appended.
        if (AlbumArtHelper.isFirebaseAvailable(getContext()) && !AlbumArtHelper.isPolicyAccepted(requireContext()))
            sb.append(getResources().getString(R.string.text_fb_pp_update_desc)).append("\n");
        else
            sb.append(getResources().getString(R.string.tips_privacy_policy)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy2)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy3)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy4)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy5)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy6)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy7)).append("\n");
        sb.append(getResources().getString(R.string.tips_privacy_policy8)).append("\n");

        return sb.toString();
    }

    /**
     * Builds one listener per sub-page view. showPage(1) attaches each to the shared hideAnimation
     * just before that view fades; the view field is read only when the animation ends.
     */
    public final void createAnimationListeners() {
        deviceListHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                deviceListLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        noDeviceHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                noDeviceView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        clockHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clockView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        lcdHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lcdView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        infoHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                infoView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        sdkHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sdkView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        firebaseHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                firebaseView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        systemHideListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                systemView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inherited showAnimation and hideAnimation must be ready before any showPage call,
        // which starts them.
        super.initAnimations();
        rootView = inflater.inflate(R.layout.fragement_setting, container, false);
        initViews();
        createAnimationListeners();
        if (isAdded()) {
            setupHeader(rootView, getResources().getString(R.string.tab_settings), "", "", 0, 0, null, null);
        }
        AppLog.debug("********88name=" + getClass().getSimpleName());
        // The adapter starts on AlbumCache.searchResults; updateDeviceList later replaces both the
        // list and the adapter.
        deviceAdapter = new DeviceListAdapter(getActivity(), AlbumCache.searchResults);
        deviceListView.setAdapter(deviceAdapter);
        // Starts on the device list; showPage turns this into the privacy page while the policy is
        // not accepted.
        showPage(2);
        refreshUi();
        return rootView;
    }

    /**
     * Binds the views, wires their listeners and loads stored settings. It must run after rootView
     * is inflated, since showPage and refreshUi return early while settingView or clockUpdateText
     * is null.
     */
    public final void initViews() {
        Resources resources = getResources();
        firebaseView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_firebase);
        firebaseSwitch = rootView.findViewById(com.yamaha.av.mmc.R.id.switch_firebase);
        firebaseEnabled = PrefsHelper.getBoolean(context, "FAAnalyst");
        firebaseSwitch.setChecked(firebaseEnabled);
        // Flips the stored consent on ACTION_UP and returns false, so the Switch still handles the
        // touch and toggles itself; the value written is firebaseEnabled, not the switch's checked
        // state.
        firebaseSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    firebaseEnabled = !firebaseEnabled;
                    PrefsHelper.putBoolean(context, "FAAnalyst", firebaseEnabled);
                }
                return false;
            }
        });
        firebaseAgreementText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_firebase_agreement);
        // The dialog text is filled once here; updatePrivacyUi refreshes the privacy page's own
        // text view.
        firebaseAgreementText.setText(buildPrivacyText());
        privacyText = rootView.findViewById(com.yamaha.av.mmc.R.id.tips_privacy_policy);
        confirmAgreementButton = rootView.findViewById(com.yamaha.av.mmc.R.id.btn_confirm_agreement);
        confirmAgreementButton.setOnClickListener(this);
        sendDataCheckbox = rootView.findViewById(com.yamaha.av.mmc.R.id.cb_send_data);
        agreementCheckbox = rootView.findViewById(com.yamaha.av.mmc.R.id.cb_agreement);
        sendDataCheckbox.setOnClickListener(this);
        agreementCheckbox.setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.tv_send_data_title).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.tv_agreement_title).setOnClickListener(this);
        updatePrivacyUi();
        modeImage = rootView.findViewById(com.yamaha.av.mmc.R.id.iv_mode_img);
        headerMaskView = rootView.findViewById(com.yamaha.av.mmc.R.id.header_mask);
        noDeviceView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_no_device);
        researchButton = rootView.findViewById(com.yamaha.av.mmc.R.id.btn_research);
        researchButton.setOnClickListener(this);
        demoModeButton = rootView.findViewById(com.yamaha.av.mmc.R.id.btn_demo_mode);
        demoModeButton.setOnClickListener(this);
        deviceListLayout = rootView.findViewById(com.yamaha.av.mmc.R.id.view_device_list);
        deviceListView = rootView.findViewById(com.yamaha.av.mmc.R.id.listview);
        deviceListView.setOnItemClickListener(this);
        research2Button = rootView.findViewById(com.yamaha.av.mmc.R.id.btn_research2);
        research2Button.setOnClickListener(this);
        demoModeButton2 = rootView.findViewById(com.yamaha.av.mmc.R.id.btn_demo_mode2);
        demoModeButton2.setOnClickListener(this);
        // The buttons start disabled; this also posts the 30 s watchdog that enables them again.
        setSearchEnabled(false);
        fwUpdateUrlText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_fw_update_url);
        fwUpdateUrlText.setOnClickListener(this);
        userLicenseView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_user_license);
        rootView.findViewById(com.yamaha.av.mmc.R.id.btn_agree).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.btn_disagree).setOnClickListener(this);
        settingView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting);
        rootView.findViewById(com.yamaha.av.mmc.R.id.view_basic_clock).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.view_basic_lcd).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.view_basic_info).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.view_private_sdk).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.view_private_firebase).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.view_private_system).setOnClickListener(this);
        rootView.findViewById(com.yamaha.av.mmc.R.id.iv_select_device).setOnClickListener(this);
        infoValueText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_value_info);
        clockView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_clock);
        clockAutoSwitch = rootView.findViewById(com.yamaha.av.mmc.R.id.switch_clock_auto);
        // The two clock switches are opposites of one preference. Each listener stores the value,
        // and updateClockSwitches sets both switches from it. setChecked on the other switch fires
        // that switch's listener once, which stores the same value; the next setChecked calls
        // change nothing, so the chain stops.
        clockAutoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlbumArtHelper.setClockAuto(context, isChecked);
                updateClockSwitches();
            }
        });
        clockManualSwitch = rootView.findViewById(com.yamaha.av.mmc.R.id.switch_clock_manual);
        clockManualSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AlbumArtHelper.setClockAuto(context, !isChecked);
                updateClockSwitches();
            }
        });
        clockManualText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_clock_manual);
        clockManualText.setOnClickListener(this);
        clockUpdateText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_clock_update_time);
        timePicker = rootView.findViewById(com.yamaha.av.mmc.R.id.timepicker);
        timePicker.setEnabled(true);
        // Saving from the parent is turned off, so the picker's time is not restored along with
        // the fragment's view state.
        timePicker.setSaveFromParentEnabled(false);
        timePicker.setIs24HourView(true);
        // Every change is sent to the device at once, as an hour from 0 to 23 and a minute.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendTimeSync(hourOfDay, minute);
                }
            }
        });
        updateClockSwitches();
        bleView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_ble);
        bleSwitch = rootView.findViewById(com.yamaha.av.mmc.R.id.switch_ble);
        bleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.debug("switchBle******" + bleSwitch.isChecked());
                // The payload is one value: 1 when the switch is on, 0 when off. The first
                // argument is the payload length plus two, 3 here.
                int[] data = new int[]{0};
                if (bleSwitch.isChecked()) {
                    data = new int[]{1};
                }
                AlbumCache.isTXMode = bleSwitch.isChecked();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendFrame(data.length + 2, 12, 1, data);
                }
            }
        });
        bleDeviceList = rootView.findViewById(com.yamaha.av.mmc.R.id.list_setting_ble_device);
        bleDeviceList.setOnItemClickListener(this);
        lcdView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_lcd);
        brightnessTitle = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_brightness_title);
        lcdAutoSwitch = rootView.findViewById(com.yamaha.av.mmc.R.id.switch_lcd_auto);
        brightnessSeekBar = rootView.findViewById(com.yamaha.av.mmc.R.id.seekbar_brightness);
        // Range 0 to 9; the bright and dark bars below run from 0 to 4.
        brightnessSeekBar.setMax(9);
        // A press removes pending messages, so only one loop runs, sets ecoLocked and starts the
        // 300 ms send loop (message 4). A release stops the loop and posts message 5 for 500 ms
        // later. Returning false lets the SeekBar move as usual.
        brightnessSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AppLog.debug("dimmer touch up");
                    timeoutHandler.removeMessages(4);
                    timeoutHandler.sendEmptyMessageDelayed(5, 500);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timeoutHandler.removeMessages(4);
                    timeoutHandler.removeMessages(5);
                    AppLog.debug("dimmer touch down");
                    AlbumCache.ecoLocked = true;
                    timeoutHandler.sendEmptyMessageDelayed(4, 300);
                }
                return false;
            }
        });
        brightSeekBar = rootView.findViewById(com.yamaha.av.mmc.R.id.seekbar_bright);
        brightSeekBar.setMax(4);
        darkSeekBar = rootView.findViewById(com.yamaha.av.mmc.R.id.seekbar_dark);
        darkSeekBar.setMax(4);
        brightnessLayout = rootView.findViewById(com.yamaha.av.mmc.R.id.ll_brightness);
        brightLayout = rootView.findViewById(com.yamaha.av.mmc.R.id.ll_bright);
        darkLayout = rootView.findViewById(com.yamaha.av.mmc.R.id.ll_dark);
        brightnessText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_brightness);
        brightText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_bright);
        darkText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_dark);
        boolean isAuto = AlbumArtHelper.isLcdAuto(context);
        lcdAutoSwitch.setChecked(isAuto);
        // The click holds ecoLocked for 1 s through message 5, so updateLcdViews does not reload
        // the bar from AlbumCache meanwhile. It then stores the mode, mirrors it in ecoStandbyOn,
        // sends a status query and redraws the LCD page.
        lcdAutoSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumCache.ecoLocked = true;
                timeoutHandler.removeMessages(5);
                timeoutHandler.sendEmptyMessageDelayed(5, 1000L);
                AppLog.debug("switchLcdAuto::::" + lcdAutoSwitch.isChecked());
                AlbumArtHelper.setLcdAuto(context, lcdAutoSwitch.isChecked());
                AlbumCache.ecoStandbyOn = lcdAutoSwitch.isChecked();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendStatusQuery();
                }
                updateLcdViews();
            }
        });
        updateLcdViews();
        infoView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_info);
        deviceVersionText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_device_version);
        deviceVersionButton = rootView.findViewById(com.yamaha.av.mmc.R.id.btn_device_version);
        deviceVersionButton.setOnClickListener(this);
        fwUpdateDescText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_fw_update_description);
        sdkView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_sdk);
        licenseWebView = rootView.findViewById(com.yamaha.av.mmc.R.id.wv_license_sdk);
        licenseWebView.setBackgroundColor(resources.getColor(R.color.bg_main, null));
        String mode = "light";
        // The dark or light HTML header is chosen by the system night mode; the body is the same
        // for both.
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            mode = "dark";
        }
        String html = readAssetAsString("web/header_" + mode + ".html");
        html += readAssetAsString("web/body.html");
        // The base URL makes relative paths inside the HTML resolve within the assets web folder.
        licenseWebView.loadDataWithBaseURL("file:///android_asset/web/", html, "text/html", "UTF-8", null);
        // Shown as the build number followed by the hash in parentheses.
        String sVersion = getString(R.string.build_number) + "(" + getString(R.string.build_hash) + ")";
        systemView = rootView.findViewById(com.yamaha.av.mmc.R.id.view_setting_system);
        systemVersionText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_system_version);
        systemVersionText.setText(DeviceInfo.getSystemVersion(context));
        systemVersion2Text = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_system_version2);
        systemVersion2Text.setText(sVersion);
        phoneNameText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_system_phone_name);
        phoneNameText.setText(DeviceInfo.getPhoneName());
        phoneVersionText = rootView.findViewById(com.yamaha.av.mmc.R.id.tv_system_phone_version);
        phoneVersionText.setText(DeviceInfo.getPhoneVersion());
    }

    /**
     * Logs a "dimmer" analytics event only while the LCD page (7) is current and only with stored
     * consent. Auto mode sends dimmer_auto "on"; manual mode sends "off" plus dimmer_manual
     * holding the bar value, so progress 5 gives "5".
     */
    public void sendDimmerEvent() {
        if (currentPage != 7)
            return;
        if (!PrefsHelper.getBoolean(context, "FAAnalyst"))
            return;
        Bundle bundle = new Bundle();
        String key;
        String value;
        if (lcdAutoSwitch.isChecked()) {
            key = "dimmer_auto";
            value = "on";
            bundle.putString(key, value);
        } else {
            bundle.putString("dimmer_auto", "off");
            key = "dimmer_manual";
            value = String.valueOf(brightnessSeekBar.getProgress());
            bundle.putString(key, value);
        }
        activityListener.getAnalytics().logEvent("dimmer", bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Used by both lists that register this listener; in either case position is looked up in
        // AlbumCache.searchResults.
        if (getActivity() == null) {
            return;
        }
        // Leaves demo mode cleanly, since resetCache acts only while demo mode is on.
        resetCache();
        // deviceAddress must be non-null whenever isDeviceConnect is true, or equals throws.
        if (AlbumCache.isDeviceConnect && AlbumCache.deviceAddress.equals(AlbumCache.searchResults.get(position).getAddress())) {
            ((MainActivity) getActivity()).selectTab(0);
            returnToSettings();
        } else {
            // New connect: message 3 clears connectInProgress after 60 s whatever happens, and an
            // existing link to another device is reset first.
            AlbumCache.connectInProgress = true;
            AlbumCache.autoConnectPending = true;
            timeoutHandler.sendEmptyMessageDelayed(3, 60000);
            if (AlbumCache.isDeviceConnect) {
                AlbumCache.reconnecting = true;
                ((MainActivity) getActivity()).resetConnection(AlbumCache.deviceAddress);
                AlbumCache.pendingDisconnect = true;
            }
            if (isAdded()) {
                showProgress(getResources().getString(com.yamaha.av.mmc.R.string.tips_connecting));
            }
            connectDevice(AlbumCache.searchResults.get(position).getAddress());
            // The counter and the first retry are set after connectDevice; the message 1 handler
            // holds the 60 s trace.
            retryCount = 3;
            timeoutHandler.sendEmptyMessageDelayed(1, timeoutMillis);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending connect retries stop while paused; the search watchdog and message 3 stay
        // queued.
        timeoutHandler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
        // The progress closes only when no connect is blocked and MainActivity is not still
        // searching.
        if (getActivity() != null && !AlbumCache.connectBlocked && !((MainActivity) getActivity()).isSearching()) {
            hideProgress();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible always brings back the main settings list (page 1); the UI refreshes
        // whether visible or not.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(userVisible);
        if (userVisible) {
            currentPage = 1;
            showPage(currentPage);
        }
        refreshUi();
    }

    /**
     * Shows the update URL and description, renames the version button and colours the serial text
     * as clickable.
     */
    public void refreshFirmwareInfo() {
        fwUpdateUrlText.setVisibility(View.VISIBLE);
        fwUpdateDescText.setVisibility(View.VISIBLE);
        deviceVersionButton.setText(com.yamaha.av.mmc.R.string.title_setting_dta_version_new_released);
        int colorClickable = getResources().getColor(R.color.text_clickable, null);
        infoValueText.setTextColor(colorClickable);
    }

    /**
     * Returns true in every case except page 1 while connected or in demo mode. A sub-page first
     * goes back to page 1, logging the dimmer event on the way.
     */
    public boolean handleBack() {
        if (!AlbumCache.isDeviceConnect && !AlbumCache.isDemoMode) {
            return true;
        }
        if (currentPage != 1) {
            sendDimmerEvent();
            showPage(1);
            return true;
        }
        return false;
    }

    /**
     * Link up or down, reported by the host. checkConnection runs before isDeviceReady is reset to
     * false, so a link that is already ready succeeds at once; otherwise polling waits for the
     * flag to be set again. Link up also cancels the watchdog and hides the demo buttons; link
     * down shows the no-device page.
     */
    public void setConnectionEnabled(boolean state) {
        AlbumCache.isDeviceConnect = state;
        AlbumCache.connectBlocked = false;
        AlbumCache.hideMask = state;
        if (state) {
            cancelTimeout();
            checkConnection();
            AlbumCache.hideDemoButtons = true;
        } else {
            showPage(3);
        }
        AlbumCache.isDeviceReady = false;
    }

    /**
     * The search or connect text the host reports while it scans or connects; it shows in the
     * progress, as startSearch and onItemClick show theirs.
     */
    public void setSearchTitle(String title) {
        showProgress(title);
    }

    /**
     * A link status from the host (searching, connecting, connected, Bluetooth off,
     * disconnected) replaces the text of a progress that is up.
     */
    public void showStatus(String status) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(status);
        }
    }

    /**
     * Bluetooth was switched on at the host's request and a search starts: the device list shows
     * and the search buttons wait for it, as in startSearch.
     */
    public void onBluetoothEnabled() {
        showPage(2);
        setSearchEnabled(false);
    }

    /**
     * The permissions were refused, so no search runs: the progress goes and searching can be
     * started again.
     */
    public void onPermissionDenied() {
        hideProgress();
        setSearchEnabled(true);
    }

    /**
     * The host gave the link up: no connect retry is left running.
     */
    public void onDisconnected() {
        timeoutHandler.removeMessages(1);
        AlbumCache.connectInProgress = false;
        hideProgress();
    }

    public void onDeviceNameChanged(String name) {
    }

    /**
     * Replaces AlbumCache.searchResults and rebuilds the adapter, may start an auto-connect, picks
     * the list or no-device page and closes the progress when nothing is pending. Does nothing
     * when detached.
     */
    public void updateDeviceList(final List<SearchResult> devices, boolean isSearchComplete) {
        String autoConnectAddress;
        if (getActivity() != null && isAdded()) {
            if (getActivity() != null && devices != null && deviceListView != null) {
                AlbumCache.searchResults = devices;

                deviceAdapter = new DeviceListAdapter(getActivity(), devices);
                deviceListView.setAdapter(deviceAdapter);
            }

            // Auto-connect: the last stored device address is looked for in the list, and the
            // first match starts a connect. autoConnectPending, which onItemClick also sets,
            // blocks further auto-connects, and an empty stored address skips the loop.
            if (!AlbumCache.autoConnectPending && !AlbumCache.connectBlocked && devices != null && !devices.isEmpty()) {
                autoConnectAddress = AlbumArtHelper.getLastDeviceAddress(context);
                if (!autoConnectAddress.isEmpty()) {
                    for (int i = 0; i < devices.size(); ++i) {
                        if (autoConnectAddress.equals(devices.get(i).getAddress())) {
                            AlbumCache.autoConnectPending = true;
                            if (isAdded()) {
                                showProgress(getResources().getString(com.yamaha.av.mmc.R.string.tips_connecting));
                            }
                            connectDevice(autoConnectAddress);
                            break;
                        }
                    }
                }
            }

            // The page is switched only while the user is already on the list or the no-device
            // page, so updates never pull the user away from another page.
            if (currentPage == 2 || currentPage == 3) {
                if (devices == null || devices.isEmpty()) {
                    showPage(3);
                } else {
                    showPage(2);
                }
            }

            if (isSearchComplete) {
                setSearchEnabled(true);
            }

            // The progress closes once the search has finished or found something, unless a
            // connect is blocked or in progress.
            if ((isSearchComplete || devices != null && !devices.isEmpty()) && !AlbumCache.connectBlocked && !AlbumCache.connectInProgress) {
                AppLog.debug("connect dismissProgress33");
                hideProgress();
            }
        }
    }

    /**
     * Clears the results first and shows the empty list with the buttons disabled, so old results
     * vanish immediately. Only with the accepted policy is callback.onReset invoked and the
     * searching progress shown; the progress is skipped while MainActivity's own searching view is
     * visible.
     */
    public void startSearch() {
        showPage(2);
        setSearchEnabled(false);
        AlbumCache.searchResults.clear();
        deviceAdapter.notifyDataSetChanged();
        if (AlbumArtHelper.isPolicyAccepted(getContext())) {
            // callback must be set through setResetCallback before searching. It is used only when
            // isPolicyAccepted is true.
            callback.onReset();
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                int searchingVisibility = mainActivity.getSearchingVisibility();
                if (searchingVisibility != View.VISIBLE) {
                    showProgress(getResources().getString(com.yamaha.av.mmc.R.string.tips_searching));
                }
            }
        }
    }

    /**
     * Drops the pending 30 s search watchdog, message 2.
     */
    public void cancelTimeout() {
        timeoutHandler.removeMessages(2);
    }

    /**
     * Hides every sub-page view and stops its animation; returns early when the views are not
     * bound, and settingView itself is left as it is.
     */
    public void hideAllViews() {
        if (settingView == null) {
            return;
        }
        deviceListLayout.setVisibility(View.GONE);
        userLicenseView.setVisibility(View.GONE);
        noDeviceView.setVisibility(View.GONE);
        clockView.setVisibility(View.GONE);
        bleView.setVisibility(View.GONE);
        lcdView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        sdkView.setVisibility(View.GONE);
        firebaseView.setVisibility(View.GONE);
        systemView.setVisibility(View.GONE);
        deviceListLayout.clearAnimation();
        userLicenseView.clearAnimation();
        noDeviceView.clearAnimation();
        clockView.clearAnimation();
        bleView.clearAnimation();
        lcdView.clearAnimation();
        infoView.clearAnimation();
        sdkView.clearAnimation();
        firebaseView.clearAnimation();
        systemView.clearAnimation();
    }

    /**
     * After 200 ms on a new Handler, returns to page 1 and closes the progress.
     */
    public final void returnToSettings() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPage(1);
                hideProgress();
            }
        }, 200);

    }

    public void refreshUi() {
        // A null clockUpdateText means initViews has not run yet, so there is nothing to redraw.
        if (clockUpdateText == null || getActivity() == null || !isAdded()) {
            return;
        }
        if (AlbumCache.isTXMode) {
            bleSwitch.setChecked(true);
        } else {
            bleSwitch.setChecked(false);
        }
        // displayMode 0 or 2 picks one image and 1 or 3 the other; any other value keeps the
        // current image.
        switch (AlbumCache.displayMode) {
            case 0:
            case 2:
                modeImage.setImageResource(R.drawable.img_tsxb237_b3x);
                break;
            case 1:
            case 3:
                modeImage.setImageResource(R.drawable.img_tsxb237_w3x);
                break;
        }
        infoValueText.setText(AlbumCache.deviceSerial);
        deviceAdapter.notifyDataSetChanged();
        deviceVersionText.setText(AlbumCache.firmwareVersion);
        if (isAdded()) {
            clockUpdateText.setText(getResources().getString(com.yamaha.av.mmc.R.string.tips_update_time) + AlbumArtHelper.getLastSyncTime(context));
        }

        // The shared mask is set only while tab 3 is current, following hideMask from
        // setConnectionEnabled.
        if (((MainActivity) getActivity()).getCurrentTabIndex() == 3) {
            if (AlbumCache.hideMask) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setMaskVisibility(View.GONE);
                }
            } else {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setMaskVisibility(View.VISIBLE);
                }
            }
        }
        if (demoModeButton != null) {
            if (AlbumCache.hideDemoButtons) {
                demoModeButton.setVisibility(View.INVISIBLE);
                demoModeButton2.setVisibility(View.INVISIBLE);
            } else {
                demoModeButton.setVisibility(View.VISIBLE);
                demoModeButton2.setVisibility(View.VISIBLE);
            }
        }

        updateLcdViews();

        // The header mask stays until a device is connected or demo mode is on.
        if (AlbumCache.isDeviceConnect || AlbumCache.isDemoMode) {
            headerMaskView.setVisibility(View.GONE);
        } else {
            headerMaskView.setVisibility(View.VISIBLE);
        }
        updatePrivacyUi();
    }

    /**
     * Reads the phone's hour and minute, shows them in the picker and sends them; refreshUi then
     * updates the last-sync text.
     */
    public final void syncClockWithPhone() {
        timePicker.setHour(DateTimeUtil.getHour());
        timePicker.setMinute(DateTimeUtil.getMinute());
        if (getActivity() != null) {
            ((MainActivity) getActivity()).sendTimeSync(DateTimeUtil.getHour(), DateTimeUtil.getMinute());
        }
        refreshUi();
    }

    /**
     * Stored in the text view; a click on tv_fw_update_url opens it.
     */
    public void setFirmwareUrl(String url) {
        fwUpdateUrlText.setText(url);
    }

    public void setResetCallback(MainActivity.ResetCallback callback) {
        this.callback = callback;
    }

    /**
     * enabled is unboxed, so null would throw. Disabling greys both search buttons and re-posts
     * the 30 s watchdog, replacing any pending one; enabling leaves a pending watchdog in place.
     */
    public final void setSearchEnabled(Boolean enabled) {
        if (enabled) {
            research2Button.setClickable(true);
            researchButton.setClickable(true);
            if (isAdded()) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_button, null);
                researchButton.setBackground(drawable);
                research2Button.setBackground(drawable);
            }
        } else {
            research2Button.setClickable(false);
            researchButton.setClickable(false);
            if (isAdded()) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_button_disable, null);
                researchButton.setBackground(drawable);
                research2Button.setBackground(drawable);
            }
            timeoutHandler.removeMessages(2);
            timeoutHandler.sendEmptyMessageDelayed(2, 30000);
        }
    }

    /**
     * Both switches and the manual button follow the clock preference; in auto mode the manual
     * sync button is greyed and unclickable and the last update time is shown.
     */
    public final void updateClockSwitches() {
        if (context == null) {
            return;
        }
        clockAutoSwitch.setChecked(AlbumArtHelper.isClockAuto(context));
        clockManualSwitch.setChecked(!AlbumArtHelper.isClockAuto(context));
        if (AlbumArtHelper.isClockAuto(context)) {
            if (isAdded()) {
                clockUpdateText.setText(getResources().getString(com.yamaha.av.mmc.R.string.tips_update_time) + AlbumArtHelper.getLastSyncTime(context));
            }
            clockManualText.setClickable(false);
            clockManualText.setTextColor(context.getColor(R.color.text_disabled));
        } else {
            clockManualText.setClickable(true);
            clockManualText.setTextColor(context.getColor(R.color.text_clickable));
        }
    }

    /**
     * Redraws the privacy text, both checkboxes and the confirm button from the local flags, then
     * reloads the consent switch from "FAAnalyst"; returns when detached because resources are
     * needed.
     */
    public final void updatePrivacyUi() {
        if (!isAdded()) {
            return;
        }
        Resources resources = getResources();
        privacyText.setText(buildPrivacyText());
        if (sendDataChecked) {
            sendDataCheckbox.setImageResource(R.drawable.ic_check_box_on3x);
        } else {
            sendDataCheckbox.setImageResource(R.drawable.ic_check_box_off3x);
        }
        if (agreementChecked) {
            agreementCheckbox.setImageResource(R.drawable.ic_check_box_on3x);
            confirmAgreementButton.setBackgroundColor(resources.getColor(R.color.text_clickable, null));
            confirmAgreementButton.setClickable(true);
        } else {
            agreementCheckbox.setImageResource(R.drawable.ic_check_box_off3x);
            confirmAgreementButton.setBackgroundColor(resources.getColor(R.color.grey, null));
            confirmAgreementButton.setClickable(false);
        }
        firebaseEnabled = PrefsHelper.getBoolean(context, "FAAnalyst");
        firebaseSwitch.setChecked(firebaseEnabled);
    }

    /**
     * Sub-pages 5 to 11 are only shown here; page 1 fades out whichever are visible. Pages 2 and 3
     * replace each other directly.
     */
    public void showPage(int page) {
        Animation fadeAnim = hideAnimation;
        if (settingView == null) {
            return;
        }
        currentPage = page;
        // Without the accepted policy only the license page can be shown
        if (!AlbumArtHelper.isPolicyAccepted(context))
            currentPage = 12;
        switch (currentPage) {
            // Each visible sub-view fades out with the single inherited hideAnimation, and the
            // listener set just before each start hides that view when the fade ends. The back
            // arrow is removed.
            case 1:
                if (deviceListLayout.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(deviceListHideListener);
                    deviceListLayout.startAnimation(fadeAnim);
                }
                if (noDeviceView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(noDeviceHideListener);
                    noDeviceView.startAnimation(fadeAnim);
                }
                if (clockView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(clockHideListener);
                    clockView.startAnimation(fadeAnim);
                }
                if (lcdView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(lcdHideListener);
                    lcdView.startAnimation(fadeAnim);
                }
                if (infoView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(infoHideListener);
                    infoView.startAnimation(fadeAnim);
                }
                if (sdkView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(sdkHideListener);
                    sdkView.startAnimation(fadeAnim);
                }
                if (firebaseView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(firebaseHideListener);
                    firebaseView.startAnimation(fadeAnim);
                }
                if (systemView.getVisibility() == View.VISIBLE) {
                    fadeAnim.setAnimationListener(systemHideListener);
                    systemView.startAnimation(fadeAnim);
                }
                if (isAdded()) {
                    setTitle(getResources().getString(R.string.tab_settings), null);
                }
                break;
            case 2:
                noDeviceView.setVisibility(View.GONE);
                deviceListLayout.setVisibility(View.VISIBLE);
                if (slideInNextPage) {
                    deviceListLayout.startAnimation(showAnimation);
                    slideInNextPage = false;
                }
                if (isAdded()) {
                    // The back arrow is offered only while a device is connected.
                    if (!AlbumCache.isDeviceConnect) {
                        setTitle(getResources().getString(R.string.tab_settings), null);
                    } else {
                        setTitle(getResources().getString(R.string.tab_settings), backListener);
                    }
                }
                break;
            case 3:
                deviceListLayout.setVisibility(View.GONE);
                noDeviceView.setVisibility(View.VISIBLE);
                if (slideInNextPage) {
                    noDeviceView.startAnimation(showAnimation);
                    slideInNextPage = false;
                }
                if (isAdded()) {
                    if (!AlbumCache.isDeviceConnect) {
                        setTitle(getResources().getString(R.string.tab_settings), null);
                    } else {
                        setTitle(getResources().getString(R.string.tab_settings), backListener);
                    }
                }
                // Every time the no-device page is shown, a "not_found" analytics event is logged
                // through the host.
                activityListener.logAnalyticsEvent("not_found", "error", "no device");
                break;
            case 5:
                clockView.setVisibility(View.VISIBLE);
                clockView.startAnimation(showAnimation);
                updateClockSwitches();
                break;
            case 7:
                lcdView.setVisibility(View.VISIBLE);
                lcdView.startAnimation(showAnimation);
                updateLcdViews();
                break;
            case 8:
                infoView.setVisibility(View.VISIBLE);
                infoView.startAnimation(showAnimation);
                {
                    // Mark the notified firmware version as seen
                    SharedPreferences prefs = context.getSharedPreferences("fwversion.json", Context.MODE_PRIVATE);
                    float v = prefs.getFloat("fw_update_notified_version", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("fw_update_unchecked", false);
                    // The default 0 means no version was notified, so the checked version is left
                    // alone; otherwise, for example, a notified 1.2 is stored as checked 1.2.
                    // commit writes synchronously before the badge is hidden.
                    if (v != 0) {
                        editor.putFloat("fw_update_checked_version", v);
                    }
                    editor.commit();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).hideFwUpdateBadge();
                    }
                }
                break;
            case 9:
                sdkView.setVisibility(View.VISIBLE);
                sdkView.startAnimation(showAnimation);
                break;
            case 10:
                firebaseView.setVisibility(View.VISIBLE);
                firebaseView.startAnimation(showAnimation);
                break;
            case 11:
                systemView.setVisibility(View.VISIBLE);
                systemView.startAnimation(showAnimation);
                break;
            // With firebase available, the send-data box starts from the stored consent and the
            // page uses the text_fb_pp_update title; otherwise the plain privacy title. The
            // license view stays visible until an accept button hides it.
            case 12:
                if (isAdded()) {
                    if (AlbumArtHelper.isFirebaseAvailable(getContext())) {
                        setTitle(getResources().getString(R.string.text_fb_pp_update), null);
                        sendDataChecked = PrefsHelper.getBoolean(context, "FAAnalyst");
                        updatePrivacyUi();
                    } else {
                        setTitle(getResources().getString(R.string.title_privacy_policy), null);
                    }
                }
                userLicenseView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads the LCD page from the preference and AlbumCache. The bright and dark rows and bars are
     * always hidden; manual mode shows the single brightness bar. While ecoLocked, the bar keeps
     * the user's value; otherwise it is loaded and written back after SeekBar clamps it to 0..9,
     * so a cached 12 is stored back as 9.
     */
    public final void updateLcdViews() {
        if (brightLayout == null) {
            return;
        }
        boolean isLcdAuto = AlbumArtHelper.isLcdAuto(context);
        brightLayout.setVisibility(View.GONE);
        darkLayout.setVisibility(View.GONE);

        if (!isLcdAuto) {
            brightnessLayout.setVisibility(View.VISIBLE);
            brightSeekBar.setVisibility(View.GONE);
            darkSeekBar.setVisibility(View.GONE);
            brightnessSeekBar.setVisibility(View.VISIBLE);
            if (!AlbumCache.ecoLocked)
                brightnessSeekBar.setProgress(AlbumCache.ecoStandbyValue);
        } else {
            brightnessLayout.setVisibility(View.GONE);
            brightSeekBar.setVisibility(View.GONE);
            brightSeekBar.setProgress(AlbumCache.ecoHigh);
            darkSeekBar.setVisibility(View.GONE);
            darkSeekBar.setProgress(AlbumCache.ecoLow);
            brightnessSeekBar.setVisibility(View.GONE);
            if (!AlbumCache.ecoLocked)
                brightnessSeekBar.setProgress(AlbumCache.ecoStandbyValue);
        }
        lcdAutoSwitch.setChecked(isLcdAuto);
        // The label shows the bar's final progress after any clamping, not the raw cached value.
        brightnessText.setText("" + brightnessSeekBar.getProgress());
        if (!AlbumCache.ecoLocked)
            AlbumCache.ecoStandbyValue = brightnessSeekBar.getProgress();
    }

}

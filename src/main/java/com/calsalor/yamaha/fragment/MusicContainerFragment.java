/*
 * Hosts the music screen: a tab strip and a pager with one player page per source (Bluetooth, CD,
 * FM, DAB when supported, USB, aux), plus a volume bar and an alarm overlay. setupPager builds
 * three parallel lists of titles, hex input codes and pages, so a page index maps straight to the
 * input code sent to the device. When a user drag settles on a page, the idle handler sends that
 * page's input through MainActivity.sendFrame, stores it in AlbumCache.currInput and calls
 * refreshInputState. In the other direction, refreshInputState maps AlbumCache.currInput back to a
 * page with setupTabsForInput and scheduleSwitchPage, and redraws the title, volume, alarm panel
 * and masks from the AlbumCache fields. updateScanState runs at the end of each refresh, so an
 * open panel on the current page can hide navigation and volume and lock paging.
 */
package com.calsalor.yamaha.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calsalor.yamaha.MainActivity;
import com.calsalor.yamaha.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmTimeHelper;
import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;
import unnamed.AppLog;
import unnamed.AuxFragment;
import unnamed.BaseFragment;
import unnamed.BluetoothFragment;
import unnamed.CdTrackFragment;
import unnamed.DabFragment;
import unnamed.FmFragment;
import unnamed.IxdavanLookupManager;
import unnamed.MusicPagerAdapter;
import unnamed.PlayerPanel;
import unnamed.TabLayoutHelper;
import unnamed.UsbFragment;

public class MusicContainerFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;

    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * maskView covers the pages while the device is off (see refreshInputState) and swallows every
     * touch. maskingTabButton is shown over the tabs while a page panel is open.
     */
    public View maskView, maskingTabButton;

    public MusicPagerAdapter pagerAdapter;

    /**
     * Full title order. Index 3 (DAB) is skipped by setupPager when DAB is not supported, so these
     * indexes match page indexes only when DAB is supported.
     */
    public int[] tabTitleResIds = {
            R.string.tab_music_bluetooth,
            R.string.tab_music_cd,
            R.string.tab_music_fm,
            R.string.tab_music_dab,
            R.string.tab_music_usb,
            R.string.tab_music_aux,
    };

    /**
     * Filled by setupPager in the same filtered order as tabInputCodeList and fragmentList.
     */
    public List tabTitles = new ArrayList();
    // hex input codes sent to the device, in tab order
    public String[] tabInputCodes = new String[]{"08","02","04","06","03","07"};
    /**
     * Page-indexed list of hex input codes. With DAB support it holds 08,02,04,06,03,07; without
     * it the 06 entry is dropped, so every later page shifts down by one.
     */
    public List tabInputCodeList = new ArrayList();

    public int selectedTab = 0;

    /**
     * Pages in tab order. Its size (6 with DAB, 5 without) is what setupPager checks to decide
     * whether to rebuild.
     */
    public List<PlayerPanel> fragmentList = new ArrayList<>();


    public BluetoothFragment bluetoothFragment;
    public CdTrackFragment cdFragment;
    public FmFragment fmFragment;
    public DabFragment dabFragment;
    public UsbFragment usbFragment;
    public AuxFragment auxFragment;

    /**
     * Written after each settled input switch.
     */
    public int lastInput = -1;
    /**
     * Set by onPageSelected and read when scrolling goes idle to pick the input code for that
     * page.
     */
    public int selectedPage = 0;
    /**
     * True from the start of a drag until the idle handler finishes. While it is set,
     * refreshInputState and scheduleSwitchPage do not move the pager, so a device update cannot
     * pull the page away from the user's drag.
     */
    public boolean changingInput = false;
    /**
     * When true, settling on a page sends no input change.
     */
    public boolean inputSwitchLocked = false;

    /**
     * Initialised from AlbumCache.currInput when the fragment object is constructed, then
     * refreshed in onResume.
     */
    public int savedInput = AlbumCache.currInput;
    public int savedPage = 0;
    public int savedIndex = 0;


    /**
     * The delayed runnable in scheduleSwitchPage reads these fields when it runs, not when it is
     * posted, so the last call before the delay elapses wins.
     */
    public int pendingPosition;
    public boolean pendingSmooth;

    public View alarmView;
    public View alarmPanel;

    public TextView alarmTimeText;
    public SeekBar volumeSeekBar;
    public ImageView volumeMuteIcon;

    public TextView alarmTipsText;
    public View snoozeButton;

    public View volumeAdjustView;

    public boolean userVisible = false;
    /**
     * Zero means the seek bar is not being dragged. Otherwise it holds the time of the last volume
     * send and is used to throttle sends.
     */
    public long lastSeekTime = 0;

    /**
     * Attached to hideAnimation only when the alarm panel is hidden. Its end callback removes the
     * alarm view and restores navigation and the volume bar.
     */
    public Animation.AnimationListener pageAnimationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initAnimations is inherited; showAnimation and hideAnimation, used by the alarm code
        // below, are inherited fields.
        super.onCreateView(inflater, container, savedInstanceState);
        super.initAnimations();
        AppLog.debug("11111111 222 onCreateView");

        rootView = inflater.inflate(R.layout.fragement_music_container, container, false);

        tabLayout = rootView.findViewById(R.id.tablayout);
        viewPager = rootView.findViewById(R.id.viewpager);

        maskView = rootView.findViewById(R.id.iv_mask);
        // Returning true consumes the event, so nothing under the mask reacts while it is visible.
        maskView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        maskingTabButton = rootView.findViewById(R.id.masking_tabbtn);

        // setupPager needs tabLayout and viewPager, so it must run after the two findViewById
        // calls above.
        setupPager();

        createAlarmAnimation();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AppLog.debug(" onpage::scrolled  position=" + position + " positionOffset=" + positionOffset + " positionOffsetPixels=" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Mini players of the CD and USB pages are cleared on every page change, whichever
                // page was chosen.
                cdFragment.clearMiniPlayer();
                usbFragment.clearMiniPlayer();
                selectedPage = position;

                AppLog.debug(" onpage::onPageSelected  position=" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                AppLog.debug(" onpage::onPageScrollStateChanged  state=" + state);
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Three guards can skip the switch: input changes disallowed, a local
                        // lock, or a device lock outside demo mode. When a guard returns early,
                        // changingInput stays true until a later idle pass completes or onResume
                        // or setUserVisibleHint clear it.
                        if (!AlbumCache.canChangeAudioInputSceneAlarm) {
                            return;
                        }

                        if (inputSwitchLocked) {
                            return;
                        }

                        if (AlbumCache.isLocked() && !AlbumCache.isDemoMode) {
                            return;
                        }

                        // Parsed as base 16, so "08" gives 8. With DAB support the pages carry
                        // 08,02,04,06,03,07, so settling on page 3 selects input 6 (DAB); without
                        // it the 06 entry is dropped and page 3 carries 03.
                        int nextInput = Integer.parseInt((String) tabInputCodeList.get(selectedPage), 16);

                        AppLog.debug(" getactivity==" +  getActivity());
                        // Without an attached activity nothing is sent and AlbumCache.currInput
                        // keeps its old value, but the per-input branches below still run.
                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).sendFrame(3, 1, 6, new int[]{nextInput});
                            AlbumCache.currInput = nextInput;
                        }

                        if (volumeAdjustView != null) {
                            volumeAdjustView.setVisibility(View.VISIBLE);
                        }
                        // Each branch closes the panels of the newly chosen page. Every input
                        // except USB (3) also sets currMediaStatus to 1. CD (2) additionally asks
                        // the host to inject TOC data, and USB asks it to read a state flag.
                        if (nextInput == 2) {

                            // Redundant with the assignment above when an activity exists. It also
                            // forces the demo value when getActivity returned null.
                            if (AlbumCache.isDemoMode) {
                                AlbumCache.currInput = 2;
                            }

                            AlbumCache.currMediaStatus = 1;
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).injectDemoTocData();
                            }
                            cdFragment.hidePanels();

                        } else if (nextInput == 3) {
                            usbFragment.hidePanels();
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).readStateFlagB();
                            }

                        } else if (nextInput == 4) {
                            AlbumCache.currMediaStatus = 1;
                            fmFragment.hidePanels();

                        } else if (nextInput == 6) {
                            AlbumCache.currMediaStatus = 1;
                            dabFragment.hidePanels();

                        } else if (nextInput == 7) {

                            AlbumCache.currMediaStatus = 1;
                            auxFragment.hidePanels();

                        } else if (nextInput == 8) {

                            AlbumCache.currMediaStatus = 1;
                            bluetoothFragment.hidePanels();

                        }
                        AppLog.debug("222 CommonData.currMediaStatus=" + AlbumCache.currMediaStatus);
                        // Runs after currInput is updated so the shared views reflect the new
                        // input.
                        refreshInputState();
                        lastInput = nextInput;
                        setTabLayoutVisible(true);
                        // context is an inherited field. markDone is called with key 3 after every
                        // completed switch.
                        if (context != null) {
                            AlbumArtHelper.markDone(context, 3);
                        }
                        // Cleared last so the refreshInputState call above still sees a drag in
                        // progress and does not jump the pager again.
                        changingInput = false;

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // Set as soon as a drag starts, before any page is selected.
                        changingInput = true;
                        break;
                }
            }
        });


        // Power button handler. It refuses while the device is not ready, otherwise asks the host
        // to toggle standby and closes the panels of all six pages.
        setupHeader(rootView, "name", "", "", 0, R.drawable.btn_power_off3x, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AlbumCache.isDeviceReady) {
                    showToast(R.string.tips_dta_wait);
                    return;
                }
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).toggleStandby();
                }
                // powerState 0 sends updateAlarmUi into its default branch on the next refresh,
                // which hides the alarm panel.
                AlbumCache.powerState = 0;
                AlbumCache.powerPressed = true;
                if (cdFragment != null) {
                    cdFragment.hidePanels();
                }
                if (dabFragment != null) {
                    dabFragment.hidePanels();
                }
                if (fmFragment != null) {
                    fmFragment.hidePanels();
                }
                if (usbFragment != null) {
                    usbFragment.hidePanels();
                }
                if (auxFragment != null) {
                    auxFragment.hidePanels();
                }
                if (bluetoothFragment != null) {
                    bluetoothFragment.hidePanels();
                }
            }
        });
        // This fragment is passed as the click listener, so the volume-more button reaches
        // onClick.
        bindVolumeViews(rootView, this);
        // Demo mode starts on the CD input, powered on and muted.
        if (AlbumCache.isDemoMode) {
            AlbumCache.currInput = 2;
            AlbumCache.isPowerOn = true;
            AlbumCache.isMuted = true;
            updateVolumeUi();
        }
        // This first refresh runs before bindAlarmViews, so its updateAlarmUi call returns early
        // on the null alarmView.
        refreshInputState();

        bindAlarmViews(rootView);



        return rootView;
    }

    /**
     * Rebuilds only when no adapter is set or the page count does not match DAB support. For
     * example, with 5 pages and DAB support newly reported, it rebuilds to 6; with 6 pages and DAB
     * still supported, it returns at once.
     */
    public void setupPager() {
        if (viewPager.getAdapter() != null) {

            if (AlbumCache.isDabSupported && fragmentList.size() == 6) {
                return;
            } else if (!AlbumCache.isDabSupported && fragmentList.size() == 5) {
                return;
            }

        }
        tabTitles.clear();
        tabInputCodeList.clear();

        // Page objects are created once and reused across rebuilds; only the lists and the adapter
        // are replaced.
        if (bluetoothFragment == null) {
            bluetoothFragment = new BluetoothFragment();
        }
        if (cdFragment == null) {
            cdFragment = new CdTrackFragment();
        }
        if (fmFragment == null) {
            fmFragment = new FmFragment();
        }
        if (dabFragment == null) {
            dabFragment = new DabFragment();
        }
        if (usbFragment == null) {
            usbFragment = new UsbFragment();
        }
        if (auxFragment == null) {
            auxFragment = new AuxFragment();
        }

        fragmentList.clear();

        // Tabs are cleared before the adapter is replaced, and setupWithViewPager recreates them
        // from the new adapter.
        tabLayout.removeAllTabs();

        // getString needs the fragment attached. When it is not attached, tabTitles stays empty
        // for this build.
        if (isAdded()) {
            tabTitles.add(getString(tabTitleResIds[0]));
            tabTitles.add(getString(tabTitleResIds[1]));
            tabTitles.add(getString(tabTitleResIds[2]));
            if (AlbumCache.isDabSupported) {
                tabTitles.add(getString(tabTitleResIds[3]));
            }
            tabTitles.add(getString(tabTitleResIds[4]));
            tabTitles.add(getString(tabTitleResIds[5]));
        }

        // Codes are added with the same DAB filter as the titles and pages, keeping index i of all
        // three lists on the same source.
        tabInputCodeList.add(tabInputCodes[0]);
        tabInputCodeList.add(tabInputCodes[1]);
        tabInputCodeList.add(tabInputCodes[2]);
        if (AlbumCache.isDabSupported) {
            tabInputCodeList.add(tabInputCodes[3]);
        }
        tabInputCodeList.add(tabInputCodes[4]);
        tabInputCodeList.add(tabInputCodes[5]);

        fragmentList.add(bluetoothFragment);
        fragmentList.add(cdFragment);
        fragmentList.add(fmFragment);
        if (AlbumCache.isDabSupported) {
            fragmentList.add(dabFragment);
        }
        fragmentList.add(usbFragment);
        fragmentList.add(auxFragment);

        pagerAdapter = new MusicPagerAdapter(fragmentList, tabTitles, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        // Posted so that setupTabs runs on a later message-loop pass, after setupWithViewPager has
        // created the tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setupTabs(tabLayout, 0, 0, AlbumCache.canChangeAudioInputSceneAlarm);
            }
        });
    }

    // stops the pages of the other inputs and returns the page of the current input
    public final int setupTabsForInput() {
        // Page numbers depend on DAB support. For example, USB (3) is page 4 when the pages are
        // Bluetooth, CD, FM, DAB, USB, and page 3 when DAB is left out. Any input not listed stops
        // nothing and returns page 0.
        switch (AlbumCache.currInput) {
            case 2:
                // The CD and USB cases never call setTabLayoutVisible; the other cases force the
                // tabs visible.
                stopBluetoothFragment();
                stopFmFragment();
                stopUsbFragment();
                if (AlbumCache.isDabSupported) {
                    stopDabFragment();
                }
                stopAuxFragment();
                return 1;

            case 3:
                stopBluetoothFragment();
                stopCdFragment();
                stopFmFragment();
                if (AlbumCache.isDabSupported) {
                    stopDabFragment();
                }
                stopAuxFragment();
                if (AlbumCache.isDabSupported) {
                    return 4;
                } else {
                    return 3;
                }
            case 6:
                stopBluetoothFragment();
                stopCdFragment();
                stopFmFragment();
                stopUsbFragment();
                stopAuxFragment();
                setTabLayoutVisible(true);
                if (AlbumCache.isDabSupported) {
                    // Without DAB support there is no DAB page, so input 6 falls back to page 0.
                    return 3;
                } else {
                    return 0;
                }
            case 7:
                stopBluetoothFragment();
                stopCdFragment();
                stopFmFragment();
                stopUsbFragment();
                if (AlbumCache.isDabSupported) {
                    stopDabFragment();
                }
                setTabLayoutVisible(true);
                if (AlbumCache.isDabSupported) {
                    return 5;
                } else {
                    return 4;
                }
            case 4:
                stopBluetoothFragment();
                stopCdFragment();
                stopUsbFragment();
                if (AlbumCache.isDabSupported) {
                    stopDabFragment();
                }
                stopAuxFragment();
                setTabLayoutVisible(true);
                return 2;
            case 8:
                stopCdFragment();
                stopFmFragment();
                stopUsbFragment();
                if (AlbumCache.isDabSupported) {
                    stopDabFragment();
                }
                stopAuxFragment();
                setTabLayoutVisible(true);
                return 0;

        }
        return 0;


    }

    /**
     * Snooze and stop both route to onClick on this fragment.
     */
    public void bindAlarmViews(View view) {
        alarmView = view.findViewById(R.id.view_alarm);
        alarmPanel = view.findViewById(R.id.alarm_panel);

        alarmTimeText = view.findViewById(R.id.tv_alarm_time);
        alarmTipsText = view.findViewById(R.id.tv_alarm_tips);

        snoozeButton = view.findViewById(R.id.btn_alarm_snooze);

        view.findViewById(R.id.btn_alarm_snooze).setOnClickListener(this);
        view.findViewById(R.id.btn_alarm_stop).setOnClickListener(this);
    }

    public final void createAlarmAnimation() {
        pageAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs only after the hide animation finishes, so the panel animates out before
                // the view is removed.
                alarmView.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).setNavVisibility(View.VISIBLE);
                }
                volumeAdjustView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

    }


    @Override
    public void onClick(View v) {
        // Snooze, stop and volume-more fall through to refreshInputState. Mute and unknown ids
        // return before it.
        switch (v.getId()) {

            case R.id.btn_alarm_snooze:
                // Sends code 4f through the inherited sendCommand and leaves the alarm panel as it
                // is.
                sendCommand(false, "4f", true);
                break;

            case R.id.btn_alarm_stop:
                AlbumCache.powerState = 0;
                // The hide animation starts only when it is not mid-run, so a second tap does not
                // restart it. The stop code is sent either way.
                if (alarmView.getVisibility() == View.VISIBLE && (hideAnimation.hasEnded() || !hideAnimation.hasStarted())) {
                    hideAnimation.setAnimationListener(pageAnimationListener);
                    alarmPanel.startAnimation(hideAnimation);
                }
                sendCommand(false, "a0", true);
                break;

            case R.id.iv_volume_more:
                // The volume bar is hidden and tone adjustment opens on the page of the current
                // input. An input code not listed only hides the bar.
                volumeAdjustView.setVisibility(View.GONE);
                if (AlbumCache.currInput == 2) {
                    cdFragment.initToneAdjust();
                }
                if (AlbumCache.currInput == 3) {
                    usbFragment.initToneAdjust();
                }
                if (AlbumCache.currInput == 4) {
                    fmFragment.initToneAdjust();
                }
                if (AlbumCache.currInput == 6) {
                    dabFragment.initToneAdjust();
                }
                if (AlbumCache.currInput == 8) {
                    bluetoothFragment.initToneAdjust();
                }
                if (AlbumCache.currInput == 7) {
                    auxFragment.initToneAdjust();
                }
                break;
            case R.id.iv_volume_mute:
                // The mute flag and icon change locally before code 9c is sent. The early return
                // skips refreshInputState.
                AlbumCache.isMuted = !AlbumCache.isMuted;
                updateVolumeUi();
                sendCommand(false, "9c", true);
                return;
            default:
                return;

        }
        refreshInputState();
    }

    /**
     * The seek bar listener throttles volume sends during a drag and always sends the final
     * position on release.
     */
    public void bindVolumeViews(View view, View.OnClickListener listener) {

        volumeAdjustView = view.findViewById(R.id.view_volume_adjust);
        volumeSeekBar = view.findViewById(R.id.seekbar_volume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // while dragging, send the volume at most every 500 ms
                if (lastSeekTime > 0) {
                    // Example: touch starts at t=1000; a change at 1400 is skipped; a change at
                    // 1600 sends and moves the mark to 1600.
                    if ((System.currentTimeMillis() - lastSeekTime) > 500) {
                        sendVolume(seekBar);
                        lastSeekTime = System.currentTimeMillis();
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Arms throttling. Without this, no volume is sent while dragging, only on
                // release.
                lastSeekTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Back to zero so that setProgress calls from updateVolumeUi outside a drag send
                // nothing.
                lastSeekTime = 0;
                if (getActivity() == null) {
                    return;
                }
                // The last position is always sent, even if throttling skipped the final changes.
                sendVolume(seekBar);
                if (AlbumCache.isDemoMode) {
                    AlbumCache.isMuted = false;
                    refreshInputState();
                }
            }


        });

        volumeMuteIcon = view.findViewById(R.id.iv_volume_mute);
        volumeMuteIcon.setOnClickListener(this);

        view.findViewById(R.id.iv_volume_more).setOnClickListener(listener);
    }


    public final void sendVolume(SeekBar seekBar) {
        // The seek bar runs from 0, so progress is offset by volumeMin. Example: volumeMin 10 and
        // progress 25 send volume 35. An attached activity is required here.
        AlbumCache.volumeCurr = seekBar.getProgress() + AlbumCache.volumeMin;
        int[] data = new int[]{ AlbumCache.volumeCurr };
        ((MainActivity) getActivity()).sendFrame(0x03, 0x01, 0x03, data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppLog.debug("11111111 222 onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // The host's injectDemoState is called whenever an activity exists, whatever isDemoMode
        // is.
        if (AlbumCache.isDemoMode) {
            AlbumCache.isPowerOn = true;
            AlbumCache.isMuted = true;
            updateVolumeUi();
        }

        if(getActivity() != null){
            ((MainActivity) getActivity()).injectDemoState();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLog.debug("source 222 setUserVisibleHint isVisibleToUser=" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // On becoming visible, re-arms receiveAudioInputType and clears changingInput, so the
        // refresh below moves the pager to the page of the current input.
        if (userVisible && isVisibleToUser) {
            AlbumCache.receiveAudioInputType = true;
            changingInput= false;

            refreshInputState();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Saved values are taken only when the lookup manager instance exists. Example: page 4 of
        // 6 gives index 4.
        if (IxdavanLookupManager.getInstance() != null) {
            savedInput = AlbumCache.currInput;
            savedPage = viewPager.getCurrentItem();
            savedIndex = savedPage % fragmentList.size();
        }

        // Re-arms the page jump so a return from the background lands on the current input's page.
        AlbumCache.receiveAudioInputType = true;
        changingInput = false;

        refreshInputState();

        AppLog.debug("source 222 onResume ");

    }

    public void refreshInputState() {
        AppLog.debug("444 input::onPageScrollStateChanged  currAudioInput=" + AlbumCache.currInput);
        // Also guards the MainActivity casts and resource lookups later in this method.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if(AlbumCache.isDemoMode){
            setTitle(getResources().getString(R.string.btn_demo_mode));
        }else{
            setTitle(AlbumCache.deviceName);
        }

        // Each page updates its own views from the shared state; this runs even for pages not on
        // screen.
        for (PlayerPanel p : fragmentList) {
            p.updateCommonView();
        }

        updateVolumeUi();


        updateAlarmUi();

        if (viewPager != null) {

            if (AlbumCache.followDeviceInput) {
                AlbumCache.receiveAudioInputType = true;

            }
            AppLog.debug("222 source rxtx input::onPageScrollStateChanged  currAudioInput=" + AlbumCache.currInput + " CommonData.receiveAudioInputType=" + AlbumCache.receiveAudioInputType + " isChangeAudioInput=" + changingInput);
            // The jump fires once per arming, because the flag is cleared afterwards; later
            // refreshes do not move the pager until something sets it again.
            if (AlbumCache.receiveAudioInputType && !changingInput) {
                int page  = setupTabsForInput();
                scheduleSwitchPage(page, false);

                AlbumCache.receiveAudioInputType = false;
                AppLog.debug("333 source input::onPageScrollStateChanged  currAudioInput=" + AlbumCache.currInput);
            }
            // Every input except 3 resets currMediaStatus to 1 on each refresh.
            if (AlbumCache.currInput != 3) {
                AppLog.debug("333 ddddd CommonData.currMediaStatus="+AlbumCache.currMediaStatus);
                AlbumCache.currMediaStatus = 0x01;
            }

            // Paging through sources follows canChangeAudioInputSceneAlarm, but updateScanState
            // below can override this.
            if (AlbumCache.canChangeAudioInputSceneAlarm) {
                viewPager.setScanScroll(true);

            } else {
                viewPager.setScanScroll(false);

            }
            TabLayoutHelper.setupTabs(tabLayout, 0, 0, AlbumCache.canChangeAudioInputSceneAlarm);

        }

        // While the device is off, the mask blocks touches on all pages.
        if (maskView != null) {
            if (AlbumCache.isPowerOn) {
                maskView.setVisibility(View.GONE);

            } else {
                maskView.setVisibility(View.VISIBLE);

            }
        }

        // The host's own mask is changed only while the host's tab index is 0.
        if (((MainActivity) getActivity()).getCurrentTabIndex() == 0) {
            if (AlbumCache.isPowerOn) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setMaskVisibility(View.GONE);

                }
            } else {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setMaskVisibility(View.VISIBLE);
                }

            }
        }

        // Runs last so its navigation, volume and paging choices win over the ones made above.
        updateScanState();

    }

    /**
     * Returns until bindVolumeViews has run. With the power off, it only shows the volume bar and
     * leaves the bar's values untouched.
     */
    public void updateVolumeUi() {
        if (volumeMuteIcon == null) {
            return;
        }

        if (!AlbumCache.isPowerOn) {
            volumeAdjustView.setVisibility(View.VISIBLE);
        } else {
            volumeSeekBar.setEnabled(!AlbumCache.isVolumeLocked);

            if (AlbumCache.isMuted) {
                volumeMuteIcon.setImageResource(R.drawable.btn_mute_on3x);
            } else {
                volumeMuteIcon.setImageResource(R.drawable.btn_mute_off3x);
            }

            AppLog.debug("0103 update volumeCurr=" + AlbumCache.volumeCurr);

            // setMax comes before setProgress because setProgress clamps to the current max.
            // Example: min 10, max 70, current 40 gives max 60 and progress 30.
            volumeSeekBar.setMax(AlbumCache.volumeMax - AlbumCache.volumeMin);

            volumeSeekBar.setProgress(AlbumCache.volumeCurr - AlbumCache.volumeMin);

        }
    }

    /**
     * Needs both bound alarm views and a context. The typeface is loaded from assets on every
     * call.
     */
    public void updateAlarmUi() {
        if (alarmView == null) {
            return;
        }

        if (context == null)
            return;

        alarmTimeText.setText(AlarmTimeHelper.formatCurrent());
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        alarmTimeText.setTypeface(typeface);


        // powerState 1 and 2 show the alarm panel and hide navigation, the volume bar and the soft
        // keyboard. State 1 keeps snooze with the playing tip; state 2 hides snooze. Any other
        // value hides the panel.
        switch (AlbumCache.powerState) {
            case 1:
                volumeAdjustView.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).setNavVisibility(View.GONE);
                }

                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                }

                // The show animation starts only on the transition to visible, so repeated
                // refreshes do not restart it.
                if (alarmView.getVisibility() != View.VISIBLE) {
                    alarmView.setVisibility(View.VISIBLE);
                    alarmPanel.startAnimation(showAnimation);
                }
                snoozeButton.setVisibility(View.VISIBLE);
                alarmTipsText.setText(getResources().getString(R.string.tips_alarm_playing));
                break;
            case 2:
                volumeAdjustView.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).setNavVisibility(View.GONE);
                }

                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getActivity().getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                }

                if (alarmView.getVisibility() != View.VISIBLE) {
                    alarmView.setVisibility(View.VISIBLE);
                    alarmPanel.startAnimation(showAnimation);
                }
                snoozeButton.setVisibility(View.GONE);
                alarmTipsText.setText(getResources().getString(R.string.btn_alarm_snooze));
                break;
            default:
                // Same guard as the stop button: hide only if visible and the hide animation is
                // not mid-run.
                if (alarmView.getVisibility() == View.VISIBLE && (hideAnimation.hasEnded() || !hideAnimation.hasStarted())) {
                    hideAnimation.setAnimationListener(pageAnimationListener);
                    alarmPanel.startAnimation(hideAnimation);
                }
                break;
        }
    }

    /**
     * Skipped while the fragment is hidden, views are unbound, the activity is detached, or the
     * alarm panel is shown, so these cases leave the earlier settings in place.
     */
    public void updateScanState() {
        if (volumeAdjustView == null)
            return;

        if (!isVisible())
            return;

        if (getActivity() == null) {
            return;
        }
        if (alarmView != null && alarmView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Page indexes shift with DAB support: with it pages 3, 4 and 5 are DAB, USB and aux;
        // without it pages 3 and 4 are USB and aux. An open panel hides navigation and volume and
        // locks paging.
        if ((viewPager.getCurrentItem() == 0 && bluetoothFragment.isPanelVisible()) ||
                (viewPager.getCurrentItem() == 1 && cdFragment.isPanelVisible()) ||
                (viewPager.getCurrentItem() == 2 && fmFragment.isPanelVisible()) ||
                (viewPager.getCurrentItem() == 3 && AlbumCache.isDabSupported && dabFragment.isPanelVisible() ||
                        ((viewPager.getCurrentItem() == 3 && !AlbumCache.isDabSupported) && usbFragment.isPanelVisible())) ||
                ((viewPager.getCurrentItem() == 4 && AlbumCache.isDabSupported)  && usbFragment.isPanelVisible()) ||
                ((viewPager.getCurrentItem() == 4 && !AlbumCache.isDabSupported) && auxFragment.isPanelVisible()) ||
                ((viewPager.getCurrentItem() == 5 && AlbumCache.isDabSupported) && auxFragment.isPanelVisible())
                )
        {
            ((MainActivity)getActivity()).setNavVisibility(View.GONE);
            maskingTabButton.setVisibility(View.VISIBLE);
            volumeAdjustView.setVisibility(View.GONE);
            viewPager.setScanScroll(false);

        } else if ((viewPager.getCurrentItem() == 1 && cdFragment.isMiniPlayerHidden()) ||
                ((viewPager.getCurrentItem() == 3 && !AlbumCache.isDabSupported) && usbFragment.isMiniPlayerHidden()) ||
                ((viewPager.getCurrentItem() == 4 && AlbumCache.isDabSupported) && usbFragment.isMiniPlayerHidden())){
            // A hidden mini player on the CD or USB page locks paging and shows the volume bar,
            // but leaves navigation and the tab mask as they were.
            viewPager.setScanScroll(false);
            volumeAdjustView.setVisibility(View.VISIBLE);
        } else {
            ((MainActivity)getActivity()).setNavVisibility(View.VISIBLE);
            // No panel is open: navigation, volume and paging return to their defaults, with
            // paging following canChangeAudioInputSceneAlarm.
            maskingTabButton.setVisibility(View.GONE);
            volumeAdjustView.setVisibility(View.VISIBLE);
            viewPager.setScanScroll(AlbumCache.canChangeAudioInputSceneAlarm);

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The page change is delayed by 100 ms. The current-page and drag checks happen at scheduling
     * time, not when the runnable runs.
     */
    public final void scheduleSwitchPage(int position, boolean smooth) {
        pendingPosition = position;
        pendingSmooth = smooth;


        if (viewPager.getCurrentItem() != position && !changingInput) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(pendingPosition, pendingSmooth);
                }
            }, 100);
        }
    }

    /**
     * Stops the DAB page too, whatever the DAB support, because setupPager always creates it.
     */
    public void stopAllFragments() {

        stopBluetoothFragment();
        stopCdFragment();
        stopFmFragment();
        stopUsbFragment();
        stopDabFragment();
        stopAuxFragment();
    }

    /**
     * Back goes to the page on screen first; true when it closed one of its panels.
     */
    public boolean handleBack() {
        // True only when the current page exists in fragmentList and that page's onBackPressed
        // reports it handled the press.
        return viewPager != null && viewPager.getCurrentItem() < fragmentList.size()
                && fragmentList.get(viewPager.getCurrentItem()).onBackPressed();
    }

    /**
     * The device info frame arrived: the pages follow its DAB support (the host refreshes the
     * input right after).
     */
    public void refreshDeviceInfo() {
        // A no-op when the page count already matches DAB support.
        setupPager();
    }

    public void showConnectingTip(String tip) {
        // Both tip methods delegate to the inherited progress display.
        showProgress(tip);
    }

    public void hideConnectingTip() {
        hideProgress();
    }

    public void onConnectFailed() {
        // On a failed connection, only the connecting tip is hidden.
        hideConnectingTip();
    }

    /**
     * true always shows the tabs. false hides them only on CD (2) or USB (3); other inputs keep
     * them visible.
     */
    public void setTabLayoutVisible(boolean visible) {
        if (visible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            if (AlbumCache.currInput == 3 ||
                    AlbumCache.currInput == 2) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);

            }
        }


    }

    public final void stopBluetoothFragment() {
        if (bluetoothFragment != null) {
            bluetoothFragment.hidePanels();
        }
    }

    /**
     * Closes the CD panels and, if the full player view is showing, switches to the mini player.
     */
    public final void stopCdFragment() {
        if (cdFragment != null) {
            cdFragment.hidePanels();
            if (cdFragment.playerView != null && cdFragment.playerView.getVisibility() == View.VISIBLE) {
                cdFragment.showMiniPlayer();
            }
        }
    }
    public final void stopFmFragment() {
        if (fmFragment != null) {
            fmFragment.hidePanels();
            // Closes the FM panels and dismisses its dialog if one is set; the DAB stop below does
            // the same.
            if (fmFragment.dialog != null) {
                fmFragment.dialog.dismiss();
            }
        }
    }
    public final void stopDabFragment() {
        if (dabFragment != null) {
            dabFragment.hidePanels();
            if (dabFragment.dialog != null) {
                dabFragment.dialog.dismiss();
            }
        }
    }
    /**
     * Same as the CD stop, for the USB page.
     */
    public final void stopUsbFragment() {
        if (usbFragment != null) {
            usbFragment.hidePanels();
            if (usbFragment.playerView != null && usbFragment.playerView.getVisibility() == View.VISIBLE) {
                usbFragment.showMiniPlayer();
            }
        }
    }

    public final void stopAuxFragment() {
        if (auxFragment != null) {
            auxFragment.hidePanels();
        }
    }

    /**
     * Maps the current input to its page and reports whether that page has a panel open. An input
     * not listed returns false.
     */
    public boolean isCurrentPageBusy() {
        PlayerPanel page;
        switch (AlbumCache.currInput) {
            case 2:
                page = cdFragment;
                break;
            case 3:
                page = usbFragment;
                break;
            case 4:
                page = fmFragment;
                break;
            case 6:
                page = dabFragment;
                break;
            case 7:
                page = auxFragment;
                break;
            case 8:
                page = bluetoothFragment;
                break;
            default:
                return false;
        }

        return page.isPanelVisible();
    }

    /**
     * Shows or hides the overlay over the tab buttons.
     */
    public void setMaskVisible(boolean visible){
        if (visible){
            maskingTabButton.setVisibility(View.VISIBLE);
        }else{
            maskingTabButton.setVisibility(View.GONE);
        }
    }
}

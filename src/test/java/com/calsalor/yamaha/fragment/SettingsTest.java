package com.calsalor.yamaha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calsalor.yamaha.AppTest;
import com.yamaha.av.mmc.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;

public class SettingsTest extends AppTest {

    private SettingFragment settings() {
        activity.selectTab(3);
        run(1);
        return activity.settingFragment;
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view != null && view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    private ListView deviceList() {
        return activity.findViewById(R.id.view_device_list).findViewById(R.id.listview);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the payloads of the frames sent since the last call with this category and id, as hex */
    private List<String> sentPayloads(String catId) {
        List<String> found = new java.util.ArrayList<>();
        for (String frame : sent()) {
            if (frame.substring(6, 10).equals(catId)) {
                found.add(frame.substring(10, frame.length() - 2));
            }
        }
        return found;
    }

    @Test
    public void deviceListSearchesAgainAndConnectsToTheTappedDevice() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        launch();
        run(3);
        settings();
        assertEquals(1, deviceList().getCount());

        click(R.id.btn_research);
        assertFalse(activity.findViewById(R.id.btn_research).isClickable());
        run(5);
        assertEquals(1, deviceList().getCount());
        deviceList().performItemClick(null, 0, 0);
        for (int i = 0; i < 30 && !AlbumCache.isDeviceReady; i++) {
            run(1);
        }
        run(2);
        assertTrue(device.isLinked());
        assertEquals(activity.getString(R.string.tips_connect_success), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getCurrentTabIndex());
    }

    @Test
    public void aDeviceThatDoesNotAnswerEndsInTheFailureToastAfterOneMinute() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        launch();
        run(3);
        settings();
        device.switchOff();
        deviceList().performItemClick(null, 0, 0);
        assertTrue(AlbumCache.connectInProgress);
        run(55);
        assertTrue(AlbumCache.connectInProgress);
        run(6);
        assertFalse(AlbumCache.connectInProgress);
        assertEquals(activity.getString(R.string.tips_ble_connection_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockPageSendsThePhonesDateAndTimeAndThePickedTime() {
        launchConnected();
        settings();
        click(R.id.view_basic_clock);
        Switch auto = activity.findViewById(R.id.switch_clock_auto);
        Switch manual = activity.findViewById(R.id.switch_clock_manual);
        assertTrue(auto.isChecked());
        assertFalse(activity.findViewById(R.id.tv_clock_manual).isClickable());
        manual.performClick();
        run(1);
        assertFalse(auto.isChecked());
        assertFalse(AlbumArtHelper.isClockAuto(app));
        sent();

        click(R.id.tv_clock_manual);
        Calendar now = Calendar.getInstance();
        assertEquals(activity.getString(R.string.tips_set_clock_success), ShadowToast.getTextOfLatestToast());
        int[] clock = device.clock;
        assertEquals(now.get(Calendar.YEAR) - 2000, clock[0]);
        assertEquals(now.get(Calendar.HOUR_OF_DAY), clock[1]);
        assertEquals(now.get(Calendar.MINUTE), clock[2]);
        assertEquals(now.get(Calendar.MONTH) + 1, clock[3]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), clock[4]);

        TimePicker picker = activity.findViewById(R.id.timepicker);
        int hour = (now.get(Calendar.HOUR_OF_DAY) + 5) % 24;
        picker.setHour(hour);
        run(1);
        clock = device.clock;
        assertEquals(hour, clock[1]);
        assertEquals(picker.getMinute(), clock[2]);
        assertEquals(now.get(Calendar.MONTH) + 1, clock[3]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), clock[4]);
    }

    @Test
    public void lcdPageSendsTheAutoDimmerAndTheBrightness() {
        launchConnected();
        settings();
        click(R.id.view_basic_lcd);
        Switch auto = activity.findViewById(R.id.switch_lcd_auto);
        SeekBar bar = activity.findViewById(R.id.seekbar_brightness);
        assertTrue(auto.isChecked());
        auto.performClick();
        run(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_brightness).getVisibility());
        View.OnTouchListener touch = shadowOf(bar).getOnTouchListener();
        touch.onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.setProgress(7);
        run(0.5);
        assertEquals(7, device.dimmer);
        touch.onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        run(2);
        assertEquals(7, device.dimmer);
        assertEquals("7", text(R.id.tv_brightness));
        assertFalse(auto.isChecked());

        auto.performClick();
        run(2);
        assertEquals(0x80, device.dimmer);
        assertTrue(auto.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_brightness).getVisibility());
    }

    @Test
    public void demoButtonRunsTheAppWithoutADevice() {
        AlbumArtHelper.setPrivacyAccepted(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        host.Tsxb237Device.setAdapterEnabled(true);
        launch();
        run(35);
        settings();
        System.out.println("page=" + SettingFragment.currentPage + " demo2=" + activity.findViewById(R.id.btn_demo_mode2).isShown()
            + " demo=" + activity.findViewById(R.id.btn_demo_mode).isShown());
        click(R.id.btn_demo_mode2);
        run(3);
        System.out.println("tab=" + activity.getCurrentTabIndex() + " demo=" + AlbumCache.isDemoMode + " input=" + AlbumCache.currInput
            + " power=" + AlbumCache.isPowerOn + " fw=" + AlbumCache.firmwareVersion + " ready=" + AlbumCache.isDeviceReady
            + " connect=" + AlbumCache.isDeviceConnect + " fm=" + AlbumCache.fmPresets + " eq=" + AlbumCache.eqLow);
        System.out.println(texts(activity.getWindow().getDecorView()));
        System.out.println("track=" + AlbumCache.demoDiscTrack + " " + (AlbumCache.currCdTrack == null ? null : AlbumCache.currCdTrack.getName()));
        View next = activity.findViewById(R.id.iv_mini_player_next);
        System.out.println("next shown=" + (next != null && next.isShown()));
        next.performClick();
        run(1);
        System.out.println("track=" + AlbumCache.demoDiscTrack + " " + (AlbumCache.currCdTrack == null ? null : AlbumCache.currCdTrack.getName()));
        System.out.println(texts(activity.getWindow().getDecorView()));
        for (int tab = 1; tab < 4; tab++) {
            activity.selectTab(tab);
            run(2);
            System.out.println("TAB " + tab + texts(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void infoPageShowsTheFirmwareVersionAndSerialTheDeviceReported() {
        launchConnected();
        settings();
        assertEquals("010203040506070809", text(R.id.tv_value_info));
        click(R.id.view_basic_info);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_setting_info).getVisibility());
        assertEquals("1.05", text(R.id.tv_device_version));
    }
}

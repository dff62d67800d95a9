/*
 * Exercises the Settings tab through the running activity: the device list's search and connect,
 * including the connect timeout, the clock page's automatic and manual setting, the LCD dimmer
 * page, the information page and the demo mode that fills AlbumCache with no device. deviceListed
 * and launchConnected give the two starting points, a found but unsaved device or one already
 * connected. Time moves only through run, and the counts add up to the waits the tests name, such
 * as 59 then 2 around the one-minute connect limit. Assertions read back the test device's fields
 * and the shared AlbumCache flags.
 */
package com.calsalor.yamaha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calsalor.yamaha.AppTest;
import com.yamaha.av.mmc.R;

import host.Tsxb237Device;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;

public class SettingsTest extends AppTest {

    private void openSettings() {
        // Index 3 is the Settings tab.
        activity.selectTab(3);
        run(1);
    }

    private ListView deviceList() {
        // The list view sits inside the device list page, so it is found under view_device_list.
        return activity.findViewById(R.id.view_device_list).findViewById(R.id.listview);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the app has found the device, which is not saved, and lists it in the Settings tab */
    private void deviceListed() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        launch();
        // Three steps let the search find the nearby device before the tab opens.
        run(3);
        openSettings();
        assertEquals(1, deviceList().getCount());
    }

    private static void touch(SeekBar bar, int action) {
        // Robolectric's shadow keeps the listener set by setOnTouchListener; calling it directly
        // delivers a bare event with only the action set, at 0,0.
        shadowOf(bar).getOnTouchListener().onTouch(bar, MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static void assertClock(int[] clock, int hour, int minute, Calendar date) {
        assertEquals(date.get(Calendar.YEAR) - 2000, clock[0]);
        assertEquals(hour, clock[1]);
        assertEquals(minute, clock[2]);
        // Calendar.MONTH counts from 0, so the device's month is MONTH + 1: month 0 is stored as
        // 1.
        assertEquals(date.get(Calendar.MONTH) + 1, clock[3]);
        assertEquals(date.get(Calendar.DAY_OF_MONTH), clock[4]);
    }

    @Test
    public void theDeviceListSearchesAgainAndConnectsToTheTappedDevice() {
        deviceListed();
        click(R.id.btn_research);
        // The research button stays unclickable while a search runs.
        assertFalse(activity.findViewById(R.id.btn_research).isClickable());
        run(5);
        assertEquals(1, deviceList().getCount());

        deviceList().performItemClick(null, 0, 0);
        // Steps one at a time, at most 30, until the device is ready, then two more for the
        // success toast.
        for (int i = 0; i < 30 && !AlbumCache.isDeviceReady; i++) {
            run(1);
        }
        run(2);
        assertTrue(device.isLinked());
        assertEquals(activity.getString(R.string.tips_connect_success), ShadowToast.getTextOfLatestToast());
        // A successful connect returns the activity to tab 0.
        assertEquals(0, activity.getCurrentTabIndex());
    }

    @Test
    public void aDeviceThatIsGoneGivesTheFailureToastAfterTheRetries() {
        deviceListed();
        device.switchOff();
        deviceList().performItemClick(null, 0, 0);
        // With the device switched off, the connect is still in progress after 55 and has given up
        // by 61, with the failure toast.
        run(55);
        assertTrue(AlbumCache.connectInProgress);
        run(6);
        assertFalse(AlbumCache.connectInProgress);
        assertEquals(activity.getString(R.string.tips_ble_connection_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheRetriesStopTheConnectFlagStillClearsAfterOneMinute() {
        deviceListed();
        device.switchOff();
        deviceList().performItemClick(null, 0, 0);
        // Pausing the activity through the controller; the flag still clears between 59 and 61,
        // but the failure toast never shows.
        controller.pause();
        run(59);
        assertTrue(AlbumCache.connectInProgress);
        run(2);
        assertFalse(AlbumCache.connectInProgress);
        assertNotEquals(activity.getString(R.string.tips_ble_connection_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theClockIsSetFromThePhoneOrFromThePicker() {
        launchConnected();
        Calendar now = Calendar.getInstance();
        // Connecting writes the phone's current time to the device.
        assertClock(device.clock, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now);
        openSettings();
        click(R.id.view_basic_clock);
        Switch auto = activity.findViewById(R.id.switch_clock_auto);
        assertTrue(auto.isChecked());
        // While automatic mode is on, the manual time button can't be pressed.
        assertFalse(activity.findViewById(R.id.tv_clock_manual).isClickable());
        activity.findViewById(R.id.switch_clock_manual).performClick();
        assertFalse(auto.isChecked());
        assertFalse(AlbumArtHelper.isClockAuto(app));
        assertTrue(activity.findViewById(R.id.tv_clock_manual).isClickable());

        // Cleared so the next check proves a fresh write by the manual button.
        device.clock = null;
        click(R.id.tv_clock_manual);
        assertEquals(activity.getString(R.string.tips_set_clock_success), ShadowToast.getTextOfLatestToast());
        now = Calendar.getInstance();
        assertClock(device.clock, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now);

        TimePicker picker = activity.findViewById(R.id.timepicker);
        // The added 5 hours wrap past midnight: 21 becomes 2.
        int hour = (now.get(Calendar.HOUR_OF_DAY) + 5) % 24;
        picker.setHour(hour);
        run(1);
        // Changing the picker writes its time at once, with the date unchanged.
        assertClock(device.clock, hour, picker.getMinute(), now);
    }

    @Test
    public void theLcdPageSendsTheAutoDimmerAndTheBrightness() {
        launchConnected();
        openSettings();
        click(R.id.view_basic_lcd);
        Switch auto = activity.findViewById(R.id.switch_lcd_auto);
        SeekBar bar = activity.findViewById(R.id.seekbar_brightness);
        assertTrue(auto.isChecked());
        auto.performClick();
        run(2);
        // Turning automatic dimming off shows the brightness row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_brightness).getVisibility());

        touch(bar, MotionEvent.ACTION_DOWN);
        bar.setProgress(7);
        run(0.5);
        // While the finger is down, the level reaches the device within half a step, before the
        // touch ends.
        assertEquals(7, device.dimmer);
        touch(bar, MotionEvent.ACTION_UP);
        run(2);
        assertEquals("7", text(R.id.tv_brightness));
        assertFalse(auto.isChecked());

        auto.performClick();
        run(2);
        // Turning automatic mode back on writes 0x80 in place of the level and hides the row.
        assertEquals(0x80, device.dimmer);
        assertTrue(auto.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_brightness).getVisibility());
    }

    @Test
    public void theInformationPageShowsTheFirmwareVersionAndSerialTheDeviceReported() {
        launchConnected();
        openSettings();
        // This value shows in the list before the information page opens.
        assertEquals("010203040506070809", text(R.id.tv_value_info));
        click(R.id.view_basic_info);
        assertTrue(activity.findViewById(R.id.view_setting_info).isShown());
        assertEquals("1.05", text(R.id.tv_device_version));
    }

    @Test
    public void theDemoButtonRunsTheAppWithoutADevice() {
        AlbumArtHelper.setPrivacyAccepted(app);
        // Permissions and an enabled adapter but no nearby device, so the 35 steps pass with
        // nothing found.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Tsxb237Device.setAdapterEnabled(true);
        launch();
        run(35);
        openSettings();
        click(R.id.btn_demo_mode2);
        run(2);
        assertEquals(0, activity.getCurrentTabIndex());
        assertEquals(2, AlbumCache.currInput);
        assertTrue(AlbumCache.isPowerOn);
        // Demo mode fills the cache as if a device had reported: input 2, power on, 8 FM presets
        // and a CD track list.
        assertEquals(8, AlbumCache.fmPresets.size());
        assertEquals("Track 1", AlbumCache.currCdTrack.getName());
        click(R.id.iv_mini_player_next);
        assertEquals("Track 2", AlbumCache.currCdTrack.getName());

        openSettings();
        // The header mask stays hidden in demo mode.
        assertFalse(activity.findViewById(R.id.header_mask).isShown());
        click(R.id.view_basic_info);
        assertEquals("0.33", text(R.id.tv_device_version));
    }
}

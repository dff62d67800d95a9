/*
 * Drives the alarm tab through its own views and then checks three records of each change: the
 * frames the app sent (read through sent()), the fields of the device object, and the AlarmSetting
 * entries in AlbumCache.alarmList. The helpers build on each other. showTab connects, opens tab 2
 * and drains the startup frames. openAlarm enters edit mode and opens one alarm's detail panel.
 * choose, enterNumber and release then act inside that panel or in the common settings. frame
 * builds the expected hex of a whole frame, so asserts compare complete frames rather than single
 * bytes.
 */
package com.calsalor.yamaha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calsalor.yamaha.AppTest;
import com.yamaha.av.mmc.R;

import host.Tsxb237Device;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlarmSetting;
import unnamed.AlbumCache;

/** The alarm tab, from the app's start with the TSX-B237 stand-in connected. */
public class AlarmTabTest extends AppTest {

    /** the tab's view with that id (each tab has its own header) */
    View view(int id) {
        // The lookup is scoped to the alarm fragment's root view, so header ids that every tab
        // shares, such as tv_right and tv_left, resolve to this tab's copies.
        return activity.alarmFragment.rootView.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        // The run(1) after each click lets the work the click starts, including the device's
        // reply, finish before the next step reads the views.
        run(1);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    ListView list() {
        return (ListView) view(R.id.listview);
    }

    void showTab() {
        // The sent() call at the end discards the frames from connecting and switching tabs, so
        // each test's first sent() returns only what the test itself caused.
        launchConnected();
        activity.selectTab(2);
        run(1);
        sent();
    }

    /** "Edit", then a tap on alarm n: its detail panel */
    void openAlarm(int n) {
        tap(R.id.tv_right);
        // A row click opens the detail panel only after the Edit key has put the list in edit
        // mode, which is why the Edit key is tapped first.
        list().performItemClick(list().getChildAt(n), n, n);
        run(1);
        // This drains the frame(2, 2) sent by entering edit mode, so the tests that follow see
        // only the frames the detail change produces.
        sent();
    }

    /** opens a choice list (repeat, type, source), taps the rows and saves */
    void choose(int row, int... positions) {
        tap(row);
        ListView items = (ListView) view(R.id.list_item_choose);
        for (int p : positions) {
            items.performItemClick(null, p, p);
        }
        tap(R.id.tv_right);
    }

    /** enters a number on the open alarm's preset/track input and confirms it */
    void enterNumber(String number) {
        // The input is opened only when it is not already showing. After assertRefused leaves a
        // rejected number in the open input, the next enterNumber types straight into it.
        if (view(R.id.rl_detail_input).getVisibility() != View.VISIBLE) {
            tap(R.id.ll_detail_detail);
            tap(R.id.ll_choose_perset);
            tap(R.id.tv_right);
        }
        ((TextView) view(R.id.et_detail_perset)).setText(number);
        tap(R.id.tv_detail_input_ok);
    }

    /** the slider's position, as the user leaves it */
    void release(int id, int progress) {
        SeekBar bar = (SeekBar) view(id);
        bar.setProgress(progress);
        // Only the stop-tracking callback is fired, because the common-settings sliders send their
        // value when the finger is released.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        run(1);
    }

    static String frame(int cat, int id, int... payload) {
        // The checksum runs over the length byte, category, id and payload but not the ccaa
        // header. For frame(2, 3): length 2, so the sum is 2 + 2 + 3 = 7, and -7 & 0xff = 0xf9,
        // which gives "ccaa020203f9".
        int sum = payload.length + 2 + cat + id;
        StringBuilder hex = new StringBuilder(String.format("ccaa%02x%02x%02x", payload.length + 2, cat, id));
        for (int b : payload) {
            hex.append(String.format("%02x", b));
            sum += b;
        }
        return hex.append(String.format("%02x", -sum & 0xff)).toString();
    }

    AlarmSetting alarm(int n) {
        return (AlarmSetting) AlbumCache.alarmList.get(n);
    }

    @Test
    public void listShowsTheAlarmsTheDeviceReports() {
        showTab();
        // Payload for alarm 1, traced against the assertions below: 0x10 plus the index, state 1,
        // 06:30, repeat 0x3e (bits 1 to 5, Monday to Friday), type 0, input 4, preset 5, volume
        // 15, snooze 0. Type 0 with input 4 shows as "Music / FM".
        device.push(2, 9, 0x11, 1, 6, 30, 0x3e, 0, 4, 5, 15, 0);
        run(1);

        View row = list().getChildAt(1);
        assertEquals("06:30", ((TextView) row.findViewById(R.id.tv_alarm_item_time)).getText().toString());
        assertEquals("Music / FM", ((TextView) row.findViewById(R.id.tv_alarm_item_type)).getText().toString());
        assertEquals("Monday Tuesday Wednesday Thursday Friday",
                ((TextView) row.findViewById(R.id.tv_alarm_item_repeat)).getText().toString());
        assertTrue(((Switch) row.findViewById(R.id.switch_alarm_item)).isChecked());
        assertFalse(((Switch) list().getChildAt(0).findViewById(R.id.switch_alarm_item)).isChecked());
    }

    @Test
    public void switchTurnsAnAlarmOnAndOff() {
        showTab();
        Switch onOff = list().getChildAt(2).findViewById(R.id.switch_alarm_item);
        onOff.performClick();
        run(1);

        // The switch sends the alarm's whole record, not only its state. Alarm 2 keeps its
        // reported values (07:00, input 2, preset 1, volume 20) and only the state byte becomes 1.
        assertEquals(List.of(frame(2, 9, 0x12, 1, 7, 0, 0, 0, 2, 1, 20, 0)), sent());
        assertEquals(1, device.alarms[2].state);
        assertTrue(alarm(2).isOn());
        assertTrue(((Switch) list().getChildAt(2).findViewById(R.id.switch_alarm_item)).isChecked());

        ((Switch) list().getChildAt(2).findViewById(R.id.switch_alarm_item)).performClick();
        run(1);
        assertEquals(0, device.alarms[2].state);
        assertFalse(alarm(2).isOn());
    }

    @Test
    public void editEntersAndFinishLeavesEditMode() {
        showTab();
        tap(R.id.tv_right);
        // Entering edit mode is frame(2, 2), which is "ccaa020202fa". Leaving it below is frame(2,
        // 3).
        assertEquals(List.of(frame(2, 2)), sent());
        assertTrue(device.alarmEditing);
        assertEquals(View.VISIBLE, list().getChildAt(0).findViewById(R.id.iv_alarm_item_edit).getVisibility());
        assertEquals("Done", text(R.id.tv_left));

        tap(R.id.tv_left);
        assertEquals(List.of(frame(2, 3)), sent());
        assertFalse(device.alarmEditing);
        assertEquals(View.VISIBLE, list().getChildAt(0).findViewById(R.id.switch_alarm_item).getVisibility());
    }

    @Test
    public void timePickerSetsTheTime() {
        showTab();
        openAlarm(0);
        tap(R.id.timeDetail);
        assertEquals(View.VISIBLE, view(R.id.rl_time_picker).getVisibility());
        TimePicker picker = (TimePicker) view(R.id.timepicker);
        picker.setHour(6);
        picker.setMinute(45);
        tap(R.id.tv_time_picker_ok);

        // The picker's 6:45 goes out as a full record for alarm 0 (lead byte 0x10) with the other
        // fields unchanged.
        assertEquals(List.of(frame(2, 9, 0x10, 0, 6, 45, 0, 0, 2, 1, 20, 0)), sent());
        assertEquals(6, device.alarms[0].hour);
        assertEquals(45, device.alarms[0].minute);
        assertEquals("06:45", text(R.id.timeDetail));
        assertEquals(View.GONE, view(R.id.rl_time_picker).getVisibility());
    }

    @Test
    public void repeatDaysAreSaved() {
        showTab();
        openAlarm(1);
        choose(R.id.ll_repeat, 0, 6);

        // Rows 0 and 6 set bits 0 and 6: 0x01 | 0x40 = 0x41, shown as "Sunday Saturday".
        assertEquals(0x41, device.alarms[1].repeat);
        assertEquals(0x41, alarm(1).getRepeat());
        assertEquals("Sunday Saturday", text(R.id.tv_repeat));
    }

    @Test
    public void alarmTypeIsSaved() {
        showTab();
        openAlarm(0);
        choose(R.id.ll_type, 2);

        assertEquals(2, device.alarms[0].type);
        assertEquals("Beep", text(R.id.tv_type));
        assertFalse(view(R.id.ll_source).isClickable());
    }

    @Test
    public void sourceIsSaved() {
        showTab();
        openAlarm(0);
        choose(R.id.ll_source, 2); // CD, USB, DAB, FM

        // The DAB row, at position 2, is stored as device input 6.
        assertEquals(6, device.alarms[0].input);
        assertEquals("DAB", text(R.id.tv_source));
    }

    @Test
    public void presetNumberOrResumeIsSaved() {
        showTab();
        openAlarm(0);
        choose(R.id.ll_source, 3); // FM
        enterNumber("12");

        assertEquals(12, device.alarms[0].preset);
        assertEquals(12, alarm(0).getDetail());
        assertEquals(View.GONE, view(R.id.rl_detail_input).getVisibility());

        tap(R.id.ll_detail_detail);
        tap(R.id.ll_choose_resume);
        tap(R.id.tv_right);
        // Choosing resume stores preset 0 on the device, and the cache reports it through
        // isResume.
        assertEquals(0, device.alarms[0].preset);
        assertTrue(alarm(0).isResume());
    }

    @Test
    public void volumeIsSaved() {
        showTab();
        openAlarm(3);
        SeekBar volume = (SeekBar) view(R.id.seekbar_volume);
        assertEquals(60, volume.getMax());
        volume.setProgress(33);
        // Here onProgressChanged is fired with fromUser true and no release, so the detail panel's
        // volume bar saves while it moves. Its range is 0 to 60.
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 33, true);
        run(1);

        assertEquals(33, device.alarms[3].volume);
        assertEquals("33", text(R.id.tv_volume));
    }

    @Test
    public void clearResetsTheAlarm() {
        showTab();
        device.push(2, 9, 0x14, 1, 6, 30, 0x3e, 1, 4, 5, 15, 0);
        run(1);
        openAlarm(4);
        swipeUp(view(R.id.tv_volume));
        tapRow(view(R.id.ll_clear_alarm));

        Tsxb237Device.Alarm a = device.alarms[4];
        // After clear, alarm 4 holds state 0, 08:00, no repeat days, type 1, preset 0 and volume
        // 25, whatever it had before.
        assertEquals(List.of(0, 8, 0, 0, 1, 0, 25), List.of(a.state, a.hour, a.minute, a.repeat, a.type, a.preset, a.volume));
        assertEquals("08:00", text(R.id.timeDetail));
    }

    @Test
    public void commonSettingsSendFadeInTimeAndDuration() {
        showTab();
        tap(R.id.tv_additional_alarm_setting);
        assertEquals(View.VISIBLE, view(R.id.ll_common_setting).getVisibility());
        release(R.id.seekbar_time_start, 3);
        release(R.id.seekbar_time_duration, 2);

        // Fade-in goes out as two bytes, high byte first: 30 + 10 × 3 = 60 s becomes (0, 60). The
        // duration byte is progress + 1, in half hours: progress 2 gives 3, or 90 min.
        assertEquals(List.of(frame(2, 7, 0, 60), frame(2, 0x10, 3)), sent());
        assertEquals(60, device.fadeIn);
        assertEquals(3, device.alarmDuration);
        assertEquals("60 s", text(R.id.tv_fadein_time));
        assertEquals("90 min", text(R.id.tv_duration_off_time));
    }

    @Test
    public void backStepsOutOneLevelAtATime() {
        // a page made invisible before its view is built has nothing to step out of
        new AlarmFragment().setUserVisibleHint(false);
        showTab();
        openAlarm(0);
        tap(R.id.ll_repeat);

        activity.onBackPressed();
        run(1);
        // The first back closes only the open choice list and leaves the detail panel showing.
        assertEquals(View.GONE, view(R.id.ll_item_choose).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_detail).getVisibility());

        activity.onBackPressed();
        run(1);
        assertEquals(View.GONE, view(R.id.ll_detail).getVisibility());
        assertTrue(activity.alarmFragment.alarmAdapter.isEditing());
        // Closing the detail panel sends nothing. Only leaving edit mode, on the next back, sends
        // frame(2, 3).
        assertEquals(List.of(), sent());

        activity.onBackPressed();
        run(1);
        assertFalse(activity.alarmFragment.alarmAdapter.isEditing());
        assertEquals(List.of(frame(2, 3)), sent());
        assertEquals(2, activity.getCurrentTabIndex());

        activity.onBackPressed();
        run(1);
        // With nothing left open, back leaves the alarm tab for the music tab at index 0.
        assertEquals(0, activity.getCurrentTabIndex());
    }

    // the rules under the tab

    void assertRefused(String number) {
        // The toast is reset so that the assert reads the message this entry raised and not an
        // earlier one.
        ShadowToast.reset();
        enterNumber(number);
        assertEquals("The number is out of range.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.rl_detail_input).getVisibility());
        assertEquals(List.of(), sent());
    }

    @Test
    public void presetNumbersAre1To40AndTrackNumbers1To99() {
        showTab();
        openAlarm(0);
        choose(R.id.ll_source, 3); // FM: presets
        sent();
        // For FM the range is presets 1 to 40. Zero, 41 and text that is not a number all raise
        // the same toast and send nothing.
        assertRefused("0");
        assertRefused("41");
        assertRefused("x");
        enterNumber("40");
        assertEquals(40, device.alarms[0].preset);
        assertEquals("Preset number 40", text(R.id.tv_detail));

        choose(R.id.ll_source, 0); // CD: tracks
        sent();
        assertRefused("100");
        enterNumber("99");
        assertEquals(99, device.alarms[0].preset);
        // An empty entry is taken as 1 rather than refused.
        enterNumber("");
        assertEquals(1, device.alarms[0].preset);
        assertEquals("Track number 1", text(R.id.tv_detail));
    }

    @Test
    public void repeatHasOneBitADayFromSunday() {
        showTab();
        device.push(2, 9, 0x10, 0, 7, 0, 0x3e, 0, 2, 1, 20, 0);
        run(1);
        openAlarm(0);
        assertEquals("Monday Tuesday Wednesday Thursday Friday", text(R.id.tv_repeat));
        tap(R.id.ll_repeat);
        ListView items = (ListView) view(R.id.list_item_choose);
        unnamed.ChoiceListAdapter days = (unnamed.ChoiceListAdapter) items.getAdapter();
        for (int i = 0; i < 7; i++) {
            assertEquals(i >= 1 && i <= 5, days.isSelected(i));
        }
        // Deselect Monday (bit 1) and select Sunday (bit 0): 0x3e - 0x02 + 0x01 = 0x3d.
        items.performItemClick(null, 1, 1);
        items.performItemClick(null, 0, 0);
        tap(R.id.tv_right);

        assertEquals(0x3d, device.alarms[0].repeat);
        assertEquals("Sunday Tuesday Wednesday Thursday Friday", text(R.id.tv_repeat));
    }

    @Test
    public void fadeInIs30To180SecondsInTwoBytesAndDuration1To4HalfHours() {
        showTab();
        tap(R.id.tv_additional_alarm_setting);
        // Fade-in is 30 + 10 × progress seconds, so progress 0 gives 30 and progress 15 gives 180.
        // Duration progress 0 sends 1, and progress 3 sends 4, which is 120 min.
        release(R.id.seekbar_time_start, 0);
        release(R.id.seekbar_time_start, 15);
        release(R.id.seekbar_time_duration, 0);
        release(R.id.seekbar_time_duration, 3);
        assertEquals(List.of(frame(2, 7, 0, 30), frame(2, 7, 0, 180), frame(2, 0x10, 1), frame(2, 0x10, 4)), sent());
        assertEquals("120 min", text(R.id.tv_duration_off_time));

        device.push(2, 7, 0, 90);
        device.push(2, 0x10, 0); // the device's 0 is an hour
        run(1);
        assertEquals("90 s", text(R.id.tv_fadein_time));
        // The other way round, a reported 90 s puts the slider at (90 - 30) / 10 = 6.
        assertEquals(6, ((SeekBar) view(R.id.seekbar_time_start)).getProgress());
        assertEquals("60 min", text(R.id.tv_duration_off_time));
        // A reported duration of 0 shows as 60 min and puts the slider at progress 1, the same as
        // a reported 2.
        assertEquals(1, ((SeekBar) view(R.id.seekbar_time_duration)).getProgress());
    }

    static List<Object> fields(AlarmSetting a) {
        return Arrays.asList(a.isOn(), a.getHour(), a.getMinute(), a.getRepeat(), a.getType(), a.getSource(),
                a.getDetail(), a.getVolume(), a.getSnooze());
    }

    @Test
    public void anAlarmWrittenComesBackUnchanged() {
        showTab();
        // Snooze is set only on the device and never in the app. It comes back as 2, which shows
        // the save keeps the reported value.
        device.alarms[3].snooze = 2;
        device.push(2, 9, 0x13, 0, 7, 0, 0, 0, 2, 1, 20, 2);
        run(1);
        AlarmSetting a = alarm(3);
        a.setOn(true);
        a.setHour(21);
        a.setMinute(15);
        a.setRepeat(0x2a);
        a.setType(1);
        a.setSource(4);
        a.setDetail(7);
        a.setVolume(33);
        activity.alarmFragment.saveCurrentAlarm(a);
        run(1);
        List<Object> written = Arrays.asList(true, 21, 15, 0x2a, 1, 4, 7, 33, 2);
        assertEquals(written, fields(alarm(3)));

        AlarmSetting fresh = new AlarmSetting();
        fresh.setIndex(3);
        AlbumCache.alarmList.set(3, fresh);
        // The cache entry is replaced by a blank one and the init commands are sent again, so the
        // second comparison passes only if the device returns what was written.
        activity.sendInitCommand();
        run(3);
        assertEquals(written, fields(alarm(3)));
    }

    @Test
    public void alarmsStayUnchangedWhileThePowerStateBlocksThem() {
        showTab();
        // Power-state report 5, the same report MusicTabTest uses to block input changes.
        device.push(1, 8, 5, 0);
        run(1);
        ((Switch) list().getChildAt(0).findViewById(R.id.switch_alarm_item)).performClick();
        run(1);
        assertEquals("The alarm cannot be changed now. Connect to the device and try again.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) list().getChildAt(0).findViewById(R.id.switch_alarm_item)).isChecked());
        tap(R.id.tv_right);
        assertFalse(activity.alarmFragment.alarmAdapter.isEditing());
        // Neither the switch nor the Edit key sent a frame while the tab was blocked.
        assertEquals(List.of(), sent());
        assertEquals(0, device.alarms[0].state);
    }

    @Test
    public void theTabIsMaskedWhileThePowerIsOffAndWhileThePickerIsOpen() {
        showTab();
        View mask = activity.findViewById(R.id.iv_mask_tab);
        device.power = 1;
        // With power report 1 the mask covers the tab once the next report arrives. With report 2
        // it is removed.
        device.push(1, 1, 1);
        run(1);
        activity.selectTab(2);
        run(1);
        device.push(2, 0x10, 2);
        run(1);
        assertEquals(View.VISIBLE, mask.getVisibility());

        device.push(1, 1, 2);
        run(1);
        assertEquals(View.GONE, mask.getVisibility());

        tap(R.id.tv_right);
        list().performItemClick(null, 0, 0);
        tap(R.id.timeDetail);
        device.push(2, 0x10, 2);
        run(1);
        assertEquals(View.VISIBLE, mask.getVisibility());
        tap(R.id.tv_time_picker_cancel);
        // Closing the time picker removes the mask it added.
        assertEquals(View.GONE, mask.getVisibility());
    }
}

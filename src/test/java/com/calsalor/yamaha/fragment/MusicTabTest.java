/*
 * Drives the music tab with touch events, seek-bar callbacks and clicks, and checks the frames the
 * app sent through sent() against the device object's fields. Two directions are covered. User
 * actions on the tabs, pager, volume bar, mute key and tone panel must send frames. Reports from
 * the device must move the pager or show the alarm view without sending anything back. settle
 * finishes the pager's scroll, and drag wraps a slider gesture in its start and stop callbacks so
 * the app sees a finished drag.
 */
package com.calsalor.yamaha.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.calsalor.yamaha.AppTest;
import com.yamaha.av.mmc.R;

import java.util.Arrays;

import org.junit.Test;

import unnamed.AlbumCache;
import unnamed.PlayerPanel;

/**
 * The music tab's own controls: the input pages, the volume bar, the tone panel and the ringing alarm.
 */
public class MusicTabTest extends AppTest {

    private MusicContainerFragment music() {
        return activity.musicFragment;
    }

    /** lets the pager's scroll run to its end, as the frames drawn on a phone do */
    private void settle() {
        run(1);
        // Each computeScroll call advances the pager's scroller by hand. Without these calls the
        // current item would not reach the target page.
        music().viewPager.computeScroll();
        music().viewPager.computeScroll();
        run(1);
    }

    private static void tap(View view) {
        // Both events land at (5, 5), inside the view, so they count as a tap on it.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    private void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        run(1);
    }

    @Test
    public void aTabChoosesTheInputAndThePagerFollowsTheDevice() {
        launchConnected();
        // the device was on CD when the app connected
        assertEquals(1, music().viewPager.getCurrentItem());
        sent();

        tap(music().tabLayout.getTabAt(2).view);
        settle();
        // Tab 2 selects input 4 (FM). The frame is category 1, id 6, payload 4, with checksum 256
        // - (3 + 1 + 6 + 4) = 0xf2.
        assertEquals(Arrays.asList("ccaa03010604f2"), sent());
        assertEquals(4, device.input);

        device.setInput(3);
        run(2);
        assertEquals(4, music().viewPager.getCurrentItem());
        // A pager move caused by a device report must not be echoed back as a new input frame.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void aSwipeChoosesTheInputAndTheDeviceWaitsTillTheFingerIsUp() {
        launchConnected();
        View pager = music().viewPager;
        sent();
        touch(pager, MotionEvent.ACTION_DOWN, 300, 100);
        for (int x = 250; x >= 100; x -= 50) {
            run(0.01);
            touch(pager, MotionEvent.ACTION_MOVE, x, 100);
        }
        // the device reports another input while the finger is down: the pager stays with the finger
        device.setInput(7);
        run(1);
        // Input 7 is reported while the finger is still down, so the pager stays on page 1. After
        // the finger is lifted the swipe wins, and only the FM frame is sent.
        assertEquals(1, music().viewPager.getCurrentItem());
        touch(pager, MotionEvent.ACTION_UP, 100, 100);
        settle();
        assertEquals(2, music().viewPager.getCurrentItem());
        assertEquals(Arrays.asList("ccaa03010604f2"), sent());
        assertEquals(4, device.input);
    }

    @Test
    public void whileTheDeviceBlocksInputChangesNeitherSwipeNorTabMovesThePager() {
        launchConnected();
        // power state 5: no input, scene or alarm changes
        device.push(1, 8, 5, 0);
        run(1);
        sent();
        View pager = music().viewPager;
        touch(pager, MotionEvent.ACTION_DOWN, 300, 100);
        for (int x = 250; x >= 50; x -= 50) {
            run(0.01);
            touch(pager, MotionEvent.ACTION_MOVE, x, 100);
        }
        touch(pager, MotionEvent.ACTION_UP, 50, 100);
        settle();
        tap(music().tabLayout.getTabAt(3).view);
        settle();
        // Neither the swipe nor the tab tap moved the pager off page 1, and neither sent a frame.
        assertEquals(1, music().viewPager.getCurrentItem());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void theVolumeBarSetsTheVolumeAndTheMuteKeyMutes() {
        launchConnected();
        SeekBar bar = music().volumeSeekBar;
        assertEquals(60, bar.getMax());
        assertEquals(20, bar.getProgress());
        sent();

        drag(bar, 33);
        // Volume 33 is 0x21: 256 - (3 + 1 + 3 + 33) = 0xd8.
        assertEquals(Arrays.asList("ccaa03010321d8"), sent());
        assertEquals(33, device.volume);

        music().volumeMuteIcon.performClick();
        run(1);
        // The mute key sends two frames, the second with an all-zero payload.
        assertEquals(Arrays.asList("ccaa05030101879cd3", "ccaa050301000000f7"), sent());
        assertTrue(device.muted);
        assertEquals(R.drawable.btn_mute_on3x, shadowOf(music().volumeMuteIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theVolumeBarSpansTheDeviceRangeAndSendsAtMostTwiceASecondWhileDragged() throws InterruptedException {
        launchConnected();
        device.volumeMin = 10;
        device.volumeMax = 50;
        device.push(1, 2, 10, 50);
        run(1);
        SeekBar bar = music().volumeSeekBar;
        // The bar starts at zero, so its position is the volume minus the device's minimum. Range
        // 10 to 50 gives max 40, and the initial volume 20 sits at progress 10.
        assertEquals(40, bar.getMax());
        assertEquals(10, bar.getProgress());
        sent();

        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(12);
        // the bar times the drag by the wall clock
        Thread.sleep(600);
        bar.setProgress(15);
        bar.setProgress(16);
        listener.onStopTrackingTouch(bar);
        // This position is set after the stop callback, with no drag in progress. The sent list
        // below shows it produced no frame.
        bar.setProgress(40);
        run(1);
        // 15 went out half a second after the drag began, 16 only when the finger was lifted; the bar's end is the
        // device's maximum
        assertEquals(Arrays.asList("ccaa03010319e0", "ccaa0301031adf"), sent());
        drag(bar, 40);
        // The bar's end, 40, maps to volume 50 (0x32).
        assertEquals(Arrays.asList("ccaa03010332c7"), sent());
        assertEquals(50, device.volume);
    }

    @Test
    public void theTonePanelSendsTheSoundModeAndTheEq() {
        launchConnected();
        PlayerPanel cd = music().cdFragment;
        music().rootView.findViewById(R.id.iv_volume_more).performClick();
        run(1);
        assertEquals(View.VISIBLE, cd.toneAdjustView.getVisibility());
        assertEquals(View.GONE, music().volumeAdjustView.getVisibility());
        assertEquals(View.VISIBLE, cd.standardIcon.getVisibility());
        assertEquals(10, cd.lowSeekBar.getProgress());
        sent();

        cd.rootView.findViewById(R.id.ll_tone_mode_bassboost).performClick();
        run(1);
        cd.lowSeekBar.setProgress(4);
        cd.highSeekBar.setProgress(17);
        cd.toneSeekListener.onStopTrackingTouch(cd.highSeekBar);
        run(1);
        // Bass boost sends sound mode 1. The EQ frame is category 0x10, id 0x10, with payload (0,
        // low 4, mid 10, high 17) and checksum 256 - (6 + 16 + 16 + 0 + 4 + 10 + 17) = 0xbb.
        assertEquals(Arrays.asList("ccaa03010901f2", "ccaa06101000040a11bb"), sent());
        assertEquals(1, device.soundMode);
        assertEquals(Arrays.asList(4, 10, 17), Arrays.asList(device.eqLow, device.eqMid, device.eqHigh));
        assertEquals(View.VISIBLE, cd.bassBoostIcon.getVisibility());

        cd.rootView.findViewById(R.id.tv_tone_close).performClick();
        run(1);
        assertEquals(View.GONE, cd.toneAdjustView.getVisibility());
        assertEquals(View.VISIBLE, music().volumeAdjustView.getVisibility());
    }

    @Test
    public void eachInputOpensTheTonePanelOfItsOwnPageWithItsOwnEntries() {
        launchConnected();
        MusicContainerFragment music = music();
        PlayerPanel[] pages = {music.cdFragment, music.usbFragment, music.fmFragment, music.dabFragment,
            music.auxFragment, music.bluetoothFragment};
        int[] inputs = {2, 3, 4, 6, 7, 8};
        for (int i = 0; i < inputs.length; i++) {
            device.setInput(inputs[i]);
            run(2);
            music.rootView.findViewById(R.id.iv_volume_more).performClick();
            run(1);
            for (PlayerPanel page : pages) {
                // A page whose tone view has not been built yet counts as closed. Only the page of
                // the current input may have its panel open.
                assertEquals("input " + inputs[i], page == pages[i],
                    page.toneAdjustView != null && page.toneAdjustView.getVisibility() == View.VISIBLE);
            }
            // The radio search text shows only on FM (4) and DAB (6), and the eject key only on CD
            // (2).
            boolean radio = inputs[i] == 4 || inputs[i] == 6;
            assertEquals(radio, pages[i].searchRadioText.getVisibility() == View.VISIBLE);
            assertEquals(inputs[i] == 2, pages[i].ejectButton.getVisibility() == View.VISIBLE);
            pages[i].getView().findViewById(R.id.tv_tone_close).performClick();
            run(1);
        }
    }

    @Test
    public void aRingingAlarmShowsTheAlarmViewWhoseKeysSnoozeAndStopIt() {
        launchConnected();
        // The scene tab is selected first, so the test can show that a ringing alarm pulls the app
        // back to tab 0.
        activity.bottomNav.setSelectedItemId(R.id.action_scene);
        run(1);
        sent();
        device.ringAlarm();
        run(1);
        MusicContainerFragment music = music();
        assertEquals(0, activity.getCurrentTabIndex());
        assertEquals(View.VISIBLE, music.alarmView.getVisibility());
        assertEquals(View.VISIBLE, music.snoozeButton.getVisibility());
        assertEquals(activity.getString(R.string.tips_alarm_playing), music.alarmTipsText.getText().toString());

        music.rootView.findViewById(R.id.btn_alarm_snooze).performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa05030101874f20", "ccaa050301000000f7"), sent());
        assertEquals(2, device.alarmState);
        assertEquals(View.VISIBLE, music.alarmView.getVisibility());
        // Snooze leaves the alarm view up, with device alarm state 2, and hides only the snooze
        // key.
        assertEquals(View.GONE, music.snoozeButton.getVisibility());

        music.rootView.findViewById(R.id.btn_alarm_stop).performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa0503010187a0cf", "ccaa050301000000f7"), sent());
        assertEquals(0, device.alarmState);
        assertEquals(View.GONE, music.alarmView.getVisibility());
        // Stop sends its own pair of frames, returns the alarm state to 0, and brings the volume
        // controls back in place of the alarm view.
        assertEquals(View.VISIBLE, music.volumeAdjustView.getVisibility());
    }
}

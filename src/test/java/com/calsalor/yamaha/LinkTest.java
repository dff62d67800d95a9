package com.calsalor.yamaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.view.View;
import android.widget.ListView;

import com.yamaha.av.mmc.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;

/** Jobs 4, 6 and 7: connecting, link loss and the mode switch, the power key */
public class LinkTest extends AppTest {

    private static final String SYNC = "ccaa020005f9";
    private static final String INIT = "ccaa0c000202010200030201020003e2";

    /** A tap on the listed device connects; notifications, the MTU and the sync frame reach the device */
    @Test
    public void tapOnTheDeviceConnects() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        launch();
        ListView list = activity.findViewById(R.id.view_device_list).findViewById(R.id.listview);
        assertFalse(device.isLinked());
        list.performItemClick(null, 0, 0);
        run(5);
        assertTrue(device.isLinked());
        assertEquals(Arrays.asList(SYNC, INIT), sent().subList(0, 2));
        assertTrue(AlbumCache.isDeviceReady);
        assertEquals(device.address, AlbumArtHelper.getLastDeviceAddress(app));
    }

    /** After the first connect by tap, the list's timer connects nothing again; the mode switch and a lost
     *  link reconnect */
    @Test
    public void tappedDeviceIsNotConnectedAgainAndReconnects() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        launch();
        ListView list = activity.findViewById(R.id.view_device_list).findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        run(5);
        sent();
        run(40);
        assertFalse(sent().contains(SYNC));
        device.switchMode(1);
        run(15);
        assertTrue(sent().contains(SYNC));
        linkDropsAndComesBack();
    }

    /** On a later start the saved device connects by itself */
    @Test
    public void savedDeviceConnectsByItself() {
        launchConnected();
        assertTrue(device.isLinked());
        assertTrue(AlbumCache.isDeviceConnect);
        assertTrue(sent().contains(SYNC));
    }

    /** A later start with the saved device away: the connecting tip gives way to the settings page, whose
     *  Search again connects the device once it is back */
    @Test
    public void savedDeviceAwayEndsTheConnectingTip() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        device.switchOff();
        AlbumArtHelper.saveDeviceAddress(app, device.address);
        launch();
        assertTrue(activity.musicFragment.progressDialog.isShowing());
        run(32);
        assertFalse(activity.musicFragment.progressDialog.isShowing());
        assertEquals(3, activity.getCurrentItemIndex());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_no_device).getVisibility());
        device.switchOn();
        click(R.id.btn_research);
        run(5);
        assertTrue(device.isLinked());
        assertTrue(AlbumCache.isDeviceReady);
    }

    /** The link drops and the device comes back within the reconnect round, twice */
    @Test
    public void lostLinkIsReconnected() {
        launchConnected();
        for (int round = 0; round < 2; round++) {
            linkDropsAndComesBack();
        }
    }

    /** the device goes away for 11 s: the app tells of it, reconnects and syncs again, closing the old link */
    private void linkDropsAndComesBack() {
        BluetoothGatt link = activity.gatt;
        sent();
        device.switchOff();
        run(1);
        assertFalse(AlbumCache.isDeviceConnect);
        assertEquals(activity.getString(R.string.tips_ble_disconnect_notify), ShadowToast.getTextOfLatestToast());
        run(10);
        device.switchOn();
        run(35);
        assertTrue(device.isLinked());
        assertTrue(AlbumCache.isDeviceReady);
        assertTrue(sent().contains(SYNC));
        assertTrue(shadowOf(link).isClosed());
    }

    /** An MTU answer on another thread, as Android gives it, is handled on the main thread: paused, the
     *  app resets the connection */
    @Test
    public void mtuAnswerOnABinderThreadIsHandledOnTheMainThread() throws Exception {
        launchConnected();
        controller.pause();
        Throwable[] thrown = new Throwable[1];
        Thread binder = new Thread(() -> {
            try {
                activity.gattCallback.onMtuChanged(activity.gatt, 64, 0);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        binder.start();
        binder.join();
        assertNull(thrown[0]);
        run(1);
        assertEquals(-1, AlbumCache.currInput);
        assertTrue(shadowOf(activity.gatt).isClosed());
    }

    /** The device stays away: after the round the tab bar is masked and the error toast shows */
    @Test
    public void deviceStayingAwayEndsInTheMaskAndToast() {
        launchConnected();
        activity.selectTab(0);
        run(1);
        device.switchOff();
        run(65);
        assertEquals(View.VISIBLE, MainActivity.maskView.getVisibility());
        assertEquals(activity.getString(R.string.tips_ble_disconnect_error, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.getCurrentItemIndex());
        assertFalse(device.isLinked());
    }

    /** The device switches TX/RX mode and drops the link; the app reconnects and syncs again */
    @Test
    public void modeSwitchReconnects() {
        launchConnected();
        sent();
        device.switchMode(1);
        run(1);
        assertEquals(activity.getString(R.string.tips_ble_mode_change), ShadowToast.getTextOfLatestToast());
        assertTrue(AlbumCache.isRXTXChanging);
        run(15);
        assertTrue(device.isLinked());
        assertFalse(AlbumCache.isRXTXChanging);
        assertTrue(AlbumCache.isTXMode);
        assertTrue(sent().contains(SYNC));
    }

    /** Power on, the key asks first; confirm sends the power key, the device goes to standby */
    @Test
    public void powerKeyAsksForEcoStandby() {
        launchConnected();
        activity.selectTab(0);
        run(1);
        sent();
        View power = activity.musicFragment.getView().findViewById(R.id.iv_right);
        power.performClick();
        run(1);
        assertTrue(sent().isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa05030101872f40", "ccaa050301000000f7"), sent());
        assertEquals(1, device.power);
        assertFalse(AlbumCache.isPowerOn);

        power.performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa05030101872f40", "ccaa050301000000f7"), sent());
        assertEquals(2, device.power);
        assertTrue(AlbumCache.isPowerOn);
    }

    /** Cancel keeps the device's Bluetooth powered in standby, then sends the key */
    @Test
    public void cancelKeepsPowerThenSendsTheKey() {
        launchConnected();
        sent();
        activity.toggleStandby();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        run(1);
        List<String> frames = sent();
        assertEquals(Arrays.asList("ccaa03211101ca", "ccaa05030101872f40", "ccaa050301000000f7"), frames);
        assertEquals(1, device.keepPowerOn);
        assertTrue(AlbumCache.keepPowerOn);
        assertEquals(1, device.power);
    }
}

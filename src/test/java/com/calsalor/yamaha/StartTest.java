package com.calsalor.yamaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.calsalor.yamaha.fragment.SettingFragment;
import com.yamaha.av.mmc.R;

import host.Tsxb237Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;
import unnamed.SearchResult;

/** Jobs 1-3 and 24: the start, the permissions and the adapter, the scan, back on each tab */
public class StartTest extends AppTest {

    private ListView deviceList() {
        return activity.findViewById(R.id.view_device_list).findViewById(R.id.listview);
    }

    /** The four tabs; on the first run the privacy gate holds the search until it is accepted */
    @Test
    public void firstRunShowsTheFourTabsAndThePrivacyGate() {
        deviceNearby();
        launch();
        run(3);
        assertEquals(4, activity.bottomNav.getMenu().size());
        assertEquals(3, activity.getCurrentItemIndex());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_user_license).getVisibility());
        assertEquals(View.GONE, activity.searchingView.getVisibility());
        assertTrue(AlbumCache.searchResults.isEmpty());

        click(R.id.cb_agreement);
        click(R.id.btn_confirm_agreement);
        run(2);
        assertTrue(AlbumArtHelper.isPolicyAccepted(app));
        assertEquals(View.GONE, activity.findViewById(R.id.view_user_license).getVisibility());
        assertEquals(1, deviceList().getCount());
    }

    /** The application knows whether the app is in the background */
    @Test
    public void theAppGoesToTheBackgroundAndComesBack() {
        launchConnected();
        MainApplication application = (MainApplication) app;
        assertFalse(application.inBackground);
        controller.pause().stop();
        assertTrue(application.inBackground);
        controller.restart().resume();
        run(3);
        assertFalse(application.inBackground);
    }

    /** Once connected, a tap on a tab bar item reaches it from the settings tab */
    @Test
    public void tabsTakeTapsOnceConnected() {
        launchConnected();
        activity.selectTab(3);
        run(1);
        tap(activity.bottomNav.findViewById(R.id.action_scene));
        assertEquals(1, activity.getCurrentItemIndex());
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        run(1);
    }

    /** The permissions are asked; refused, the dialog tagged PERMISSION shows; granted, the scan runs */
    @Test
    public void permissionsRefusedShowTheDialogAndGrantedStartTheScan() {
        AlbumArtHelper.setPrivacyAccepted(app);
        Tsxb237Device.setAdapterEnabled(true);
        device = new Tsxb237Device();
        device.switchOn();
        launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(2, asked.requestedPermissions.length);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        run(2);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PERMISSION"));
        assertEquals(0, deviceList().getCount());

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        run(2);
        assertEquals(1, deviceList().getCount());
    }

    /** With the adapter off the app asks to enable it, and scans once it is on */
    @Test
    public void adapterOffAsksToEnableBluetooth() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        Tsxb237Device.setAdapterEnabled(false);
        launch();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(activity.requestEnableBt, request.requestCode);

        Tsxb237Device.setAdapterEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        run(2);
        assertEquals(1, deviceList().getCount());
    }

    /** The searching overlay is up until the scan finds the device; a device not named TSX-B237 is left out */
    @Test
    public void scanListsOnlyTheTsxB237() {
        AlbumArtHelper.setPrivacyAccepted(app);
        deviceNearby();
        new Tsxb237Device("00:11:22:33:44:55", "Speaker-X").switchOn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, activity.searchingView.getVisibility());
        run(3);
        assertEquals(View.GONE, activity.searchingView.getVisibility());
        assertEquals(1, deviceList().getCount());
        assertEquals(device.address, ((SearchResult) deviceList().getItemAtPosition(0)).getAddress());
    }

    /** Back on the scene, alarm and settings tabs returns to music; on music it leaves the app */
    @Test
    public void backOnEachTab() {
        launchConnected();
        for (int tab = 1; tab <= 3; tab++) {
            activity.selectTab(tab);
            run(1);
            activity.onBackPressed();
            run(1);
            assertEquals(0, activity.getCurrentItemIndex());
        }
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Back first closes what the tab has open (a settings page, the scene edit panel, the alarm edit
     *  mode) and stays on the tab */
    @Test
    public void backClosesWhatTheTabHasOpen() {
        launchConnected();
        activity.selectTab(3);
        run(1);
        click(R.id.view_basic_clock);
        activity.onBackPressed();
        run(1);
        assertEquals(1, SettingFragment.currentPage);
        assertEquals(3, activity.getCurrentItemIndex());

        activity.selectTab(1);
        run(1);
        activity.sceneFragment.onItemLongClick(activity.sceneFragment.listView, null, 0, 0);
        activity.onBackPressed();
        run(1);
        assertEquals(View.GONE, activity.sceneFragment.editPanel.getVisibility());
        assertEquals(1, activity.getCurrentItemIndex());

        activity.selectTab(2);
        run(1);
        activity.alarmFragment.getView().findViewById(R.id.tv_right).performClick();
        run(1);
        assertTrue(activity.alarmFragment.alarmAdapter.isEditing());
        sent();
        activity.onBackPressed();
        run(1);
        assertFalse(activity.alarmFragment.alarmAdapter.isEditing());
        assertEquals(2, activity.getCurrentItemIndex());
        assertTrue(sent().contains("ccaa020203f9"));
    }
}

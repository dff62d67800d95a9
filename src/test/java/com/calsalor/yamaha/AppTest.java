package com.calsalor.yamaha;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Tsxb237Device;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;

/**
 * Starts the app as Android would, with the TSX-B237 stand-in nearby, for the tests. The app keeps its
 * state in static fields and one JVM runs a test class, so each test starts from the fields' first values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final Class<?>[] STATIC_STATE = {AlbumCache.class, com.calsalor.yamaha.fragment.SettingFragment.class,
        unnamed.IxdavanLookupManager.class, unnamed.FirmwareUpdateChecker.class, unnamed.DeviceHelper.class,
        AlbumArtHelper.class};
    private static Map<Field, Object> firstValues;

    protected Application app;
    protected Tsxb237Device device;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void resetStaticState() throws Exception {
        boolean first = firstValues == null;
        if (first) {
            firstValues = new HashMap<>();
        }
        for (Class<?> type : STATIC_STATE) {
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod)) {
                    continue;
                }
                field.setAccessible(true);
                if (Modifier.isFinal(mod)) {
                    Object value = field.get(null);
                    if (value instanceof Collection) {
                        ((Collection<?>) value).clear();
                    } else if (value instanceof Map) {
                        ((Map<?, ?>) value).clear();
                    }
                    continue;
                }
                if (first) {
                    firstValues.put(field, field.get(null));
                } else {
                    Object value = firstValues.get(field);
                    if (value instanceof Collection || value instanceof Map) {
                        value = value.getClass().getDeclaredConstructor().newInstance();
                    }
                    field.set(null, value);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
    }

    /** Bluetooth on, its permissions granted, the device switched on nearby */
    protected void deviceNearby() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Tsxb237Device.setAdapterEnabled(true);
        device = new Tsxb237Device();
        device.switchOn();
    }

    /** starts MainActivity (onCreate to onResume) */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        run(1);
        return activity;
    }

    /** a later start: the policy was accepted and the device saved, so the app connects by itself */
    protected MainActivity launchConnected() {
        AlbumArtHelper.setPrivacyAccepted(app);
        if (device == null) {
            deviceNearby();
        }
        AlbumArtHelper.saveDeviceAddress(app, device.address);
        launch();
        for (int i = 0; i < 40 && !(device.isLinked() && AlbumCache.isDeviceReady); i++) {
            run(1);
        }
        run(2);
        return activity;
    }

    protected static void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        run(1);
    }

    /** the frames the app wrote to the device since the last call, as hex, acks left out */
    protected List<String> sent() {
        List<String> frames = new ArrayList<>();
        for (String hex : device.receivedHex()) {
            if (!hex.startsWith("ccaa050000")) {
                frames.add(hex);
            }
        }
        device.received.clear();
        return frames;
    }

    /** a finger drags the page up, starting on the view */
    protected void swipeUp(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        finger(MotionEvent.ACTION_DOWN, down, 0, x, y);
        for (int i = 1; i <= 10; i++) {
            finger(MotionEvent.ACTION_MOVE, down, 20 * i, x, y - 30 * i);
        }
        finger(MotionEvent.ACTION_UP, down, 220, x, y - 300);
        run(2);
    }

    /** a finger taps a row (or any view) that shows whole (its full height) above the tab bar */
    protected void tapRow(View row) {
        Rect shown = new Rect();
        int[] bar = new int[2];
        activity.bottomNav.getLocationInWindow(bar);
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() >= row.getMinimumHeight() && shown.bottom <= bar[1]);
        long down = SystemClock.uptimeMillis();
        finger(MotionEvent.ACTION_DOWN, down, 0, shown.centerX(), shown.centerY());
        finger(MotionEvent.ACTION_UP, down, 50, shown.centerX(), shown.centerY());
        run(1);
    }

    /** one finger event on the window at (x, y), ms after the finger went down */
    private void finger(int action, long down, long ms, float x, float y) {
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + ms, action, x, y, 0));
    }

    /** a finger on the view at (x, y), e.g. MotionEvent.ACTION_DOWN, then ACTION_MOVE or ACTION_UP */
    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

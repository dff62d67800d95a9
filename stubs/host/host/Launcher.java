package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.yamaha.MainActivity;
import com.yamaha.av.mmc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app on this machine, where Robolectric stands in for the Android device (the host's part only):
 * Android starts MainApplication and MainActivity as it would, the TSX-B237 stand-in is switched on nearby and the
 * firmware update stand-in serves its version file. The privacy policy is accepted on the app's own screen; the
 * app then finds the device and connects by itself. Each tab's visible texts are printed and its screenshot saved
 * as target/tab-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Tsxb237Device.setAdapterEnabled(true);
        Tsxb237Device device = new Tsxb237Device();
        device.switchOn();
        FirmwareServer firmware = new FirmwareServer(FirmwareServer.versionFile()).start();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1);
        System.out.println("== first run: " + texts(activity.findViewById(R.id.view_user_license)));
        activity.findViewById(R.id.cb_agreement).performClick();
        activity.findViewById(R.id.btn_confirm_agreement).performClick();
        // the first run has no saved device: the user taps it in the Settings list
        ListView devices = activity.findViewById(R.id.view_device_list).findViewById(R.id.listview);
        for (int i = 0; i < 30 && devices.getCount() == 0; i++) {
            run(1);
        }
        System.out.println("== devices found: " + texts(devices));
        devices.performItemClick(null, 0, 0);
        for (int i = 0; i < 30 && !device.isLinked(); i++) {
            run(1);
        }
        run(5);
        System.out.println("== device linked: " + device.isLinked() + ", frames from the app: " + device.received.size());

        String[] tabs = {"music", "scene", "alarm", "settings"};
        for (int tab = 0; tab < tabs.length; tab++) {
            activity.selectTab(tab);
            run(2);
            View root = activity.getWindow().getDecorView();
            System.out.println("== tab " + tab + " (" + tabs[tab] + "): " + texts(root));
            screenshot(root, new File("target/tab-" + tab + "-" + tabs[tab] + ".png"));
        }
        firmware.stop();
    }

    static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** the texts of the views that are shown, in layout order */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view != null && view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    static void screenshot(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Checks the firmware-update feature against a local FirmwareServer. The check fetches a JSON
 * version file and stores it in the "fwversion.json" preferences; a version newer than the
 * device's raises the update badge and shows a link on the basic-information page. Each test
 * starts its own server in the field, and stopServer stops it and clears the proxy properties
 * after every test. Two tests drive the UI through AppTest's launchConnected, selectTab and click;
 * the others call MainActivity.getLocalizedUrl and FirmwareUpdateChecker.doInBackground directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.calsalor.yamaha.AppTest;
import com.calsalor.yamaha.MainActivity;
import com.yamaha.av.mmc.R;

import host.FirmwareServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class FirmwareUpdateTest extends AppTest {

    /**
     * Address handed to doInBackground in the interval test, so a started FirmwareServer must
     * answer it.
     */
    private static final String URL = "http://updates.example/mmc/fwversion.json";
    /**
     * Started inside a test; the null check in stopServer covers the test that starts none.
     */
    private FirmwareServer server;

    @Before
    public void checkAtOnce() {
        // the check's AsyncTask runs where it is started, so its result is on the main looper when the frame is handled
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs after every test, so the proxy properties set by the unreachable-server test cannot
     * send later tests' HTTP to a closed port.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Writes the version unquoted as a JSON number with one English link: versionFile("1.05", 0)
     * yields {"version": 1.05, "interval": 0, "urls": [...]}.
     */
    private static String versionFile(String version, int interval) {
        return "{\"version\": " + version + ", \"interval\": " + interval + ", \"urls\": [{\"lang\": \"en\", \"url\": \"http://updates.example/en.html\"}]}";
    }

    /**
     * Opens the preferences file the check writes, so tests can read and seed its keys; mode 0 is
     * MODE_PRIVATE.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("fwversion.json", 0);
    }

    /**
     * Under the fr-rFR qualifiers the default locale is French, so the link shown and opened is
     * the server file's French one.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void aNewerFirmwareGivesTheLinkInThePhonesLanguageAndTheBadgeUntilTheLinkIsSeen() throws Exception {
        server = new FirmwareServer(FirmwareServer.versionFile()).start();
        launchConnected();
        assertTrue(activity.fwUpdateBadge.isVisible());

        // Tab 3 and then the basic-information view show the link, and showing it clears the
        // badge.
        activity.selectTab(3);
        run(1);
        click(R.id.view_basic_info);
        TextView link = activity.findViewById(R.id.tv_fw_update_url);
        assertTrue(link.isShown());
        assertEquals("http://updates.example/mmc/firmware_fr.html", link.getText().toString());
        assertFalse(activity.fwUpdateBadge.isVisible());
        // Tapping the link must start an ACTION_VIEW intent for that same address.
        link.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://updates.example/mmc/firmware_fr.html", view.getDataString());
    }

    @Test
    public void aServerThatDoesNotAnswerOrAFirmwareThatIsNotNewerShowsNeitherLinkNorBadge() throws Exception {
        // Port 0 picks a free loopback port; closing the socket at the end of the block leaves
        // nothing listening there, so the proxy aimed at it makes the launch check fail and store
        // nothing.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        launchConnected();
        assertFalse(prefs().contains("fwversion"));

        // The second check gets 1.05, which the device itself reports on the info page, so the
        // answer is stored but neither badge nor link appears.
        server = new FirmwareServer(versionFile("1.05", 0)).start();
        device.push(0, 3);
        run(2);
        assertTrue(prefs().contains("fwversion"));
        assertNull(activity.fwUpdateBadge);
        activity.selectTab(3);
        run(1);
        click(R.id.view_basic_info);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_fw_update_url).getVisibility());
        assertEquals("1.05", ((TextView) activity.findViewById(R.id.tv_device_version)).getText().toString());
    }

    @Test
    public void theLinkFollowsThePhonesLanguageWithEnglishAsTheFallback() {
        // get() builds the activity without running its lifecycle, which is enough to call
        // getLocalizedUrl.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        String json = "{\"urls\": [{\"lang\": \"en\", \"url\": \"EN\"}, {\"lang\": \"fr\", \"url\": \"FR\"},"
            + " {\"lang\": \"zh-rCN\", \"url\": \"CN\"}, {\"lang\": \"zh-rTW\", \"url\": \"TW\"}]}";
        // Each case is language, country and expected link: fr_CA matches plain "fr", zh_CN and
        // zh_TW match their region entries, and zh_HK and ja_JP fall back to "en".
        String[][] cases = {{"fr", "CA", "FR"}, {"zh", "CN", "CN"}, {"zh", "TW", "TW"}, {"zh", "HK", "EN"}, {"ja", "JP", "EN"}};
        Locale before = Locale.getDefault();
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                assertEquals(c[0] + "_" + c[1], c[2], main.getLocalizedUrl(json));
            }
            // With neither a matching entry nor an "en" entry to fall back on, the result is null.
            assertNull(main.getLocalizedUrl("{\"urls\": [{\"lang\": \"de\", \"url\": \"DE\"}]}"));
        } finally {
            // Restoring the default keeps the changed locale out of later tests in the same JVM.
            Locale.setDefault(before);
        }
    }

    @Test
    public void theServerIsAskedOncePerIntervalAndOnlyANewerUnseenVersionRaisesTheBadgeFlag() throws Exception {
        // The device version matches the server's first answer, so the first check finds nothing
        // newer and returns null.
        AlbumCache.firmwareVersion = "1.05";
        server = new FirmwareServer(versionFile("1.05", 1)).start();
        FirmwareUpdateChecker checker = new FirmwareUpdateChecker(app, null);
        assertNull(checker.doInBackground(new String[]{URL}));

        // within the day the cached answer stands, though the server has a newer one
        server.body = versionFile("1.10", 1);
        assertNull(checker.doInBackground(new String[]{URL}));
        // Backdating the last check by 25 hours (25 × 3600 × 1000 = 90,000,000 ms, computed as
        // long) passes the one-day interval, so the next call fetches 1.10 and returns the body.
        prefs().edit().putLong("key_fw_update_last_checked_time", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        assertEquals(server.body, checker.doInBackground(new String[]{URL}));
        assertTrue(prefs().getBoolean("fw_update_unchecked", false));
        // Both sides are the same float literal, so a zero delta compares exactly.
        assertEquals(1.10f, prefs().getFloat("fw_update_notified_version", 0), 0);

        // once the information page has shown it, the same version no longer raises the flag
        prefs().edit().putBoolean("fw_update_unchecked", false).putFloat("fw_update_checked_version", 1.10f)
            .putInt("multiplier", 0).commit();
        // With 1.10 recorded as checked, the call still returns the body but leaves the unchecked
        // flag false.
        assertEquals(server.body, checker.doInBackground(new String[]{URL}));
        assertFalse(prefs().getBoolean("fw_update_unchecked", false));
    }
}

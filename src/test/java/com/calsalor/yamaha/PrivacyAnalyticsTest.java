/*
 * Robolectric tests of the privacy flow and usage-data consent: the first-run licence page, the
 * Usage data switch in settings, the licences, usage data and system information pages, and
 * whether app events reach Firebase Analytics. A shadow of FirebaseAnalytics records each logEvent
 * call in a static list that is emptied before every test, so tests can compare the exact events
 * logged. Consent is read back through the "FAAnalyst" preference. Each test first places the
 * device nearby or launches already connected, using the base class's helpers.
 */
package com.calsalor.yamaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yamaha.av.mmc.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlbumArtHelper;
import unnamed.PrefsHelper;

/**
 * instrumentedPackages makes Robolectric instrument the Firebase Analytics package, which the
 * shadow needs because FirebaseAnalytics is not part of the Android SDK (isInAndroidSdk is false).
 */
@Config(shadows = PrivacyAnalyticsTest.LoggedEvents.class, instrumentedPackages = "com.google.firebase.analytics")
public class PrivacyAnalyticsTest extends AppTest {

    /** what reaches FirebaseAnalytics.logEvent, as "name {params}" */
    @Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
    public static class LoggedEvents {
        /**
         * Static, so it gathers calls from every FirebaseAnalytics instance; noEventsYet clears it
         * before each test because the list outlives a single test.
         */
        static final List<String> events = new ArrayList<>();

        @Implementation
        public void logEvent(String name, Bundle params) {
            // Bundle's toString gives the "Bundle[{key=value}]" form, so an entry reads, for
            // example, "volume Bundle[{mount=20}]" as asserted below.
            events.add(name + " " + params);
        }
    }

    @Before
    public void noEventsYet() {
        LoggedEvents.events.clear();
    }

    /**
     * isShown is true only when the view and each of its ancestors are visible.
     */
    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Tab 3 holds the settings list, whose rows open the pages.
     */
    private void openSettingsPage(int row) {
        activity.selectTab(3);
        run(1);
        click(row);
    }

    private void back() {
        activity.onBackPressed();
        run(1);
    }

    /**
     * Calls the view's touch listener directly with an ACTION_UP at (0, 0), skipping touch
     * dispatch and hit-testing; the tests below show that each call flips the consent preference.
     */
    private void touchUp(View view) {
        shadowOf(view).getOnTouchListener().onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void theFirstRunAsksForThePrivacyPolicyThenSearches() {
        deviceNearby();
        launch();
        assertEquals(3, activity.getCurrentTabIndex());
        assertTrue(shown(R.id.view_user_license));
        // The confirm button stays unclickable until the agreement box is ticked.
        assertFalse(activity.findViewById(R.id.btn_confirm_agreement).isClickable());
        click(R.id.tv_send_data_title);
        click(R.id.cb_agreement);
        assertTrue(activity.findViewById(R.id.btn_confirm_agreement).isClickable());

        click(R.id.btn_confirm_agreement);
        run(5);
        assertTrue(AlbumArtHelper.isPolicyAccepted(app));
        assertTrue(PrefsHelper.getBoolean(app, "FAAnalyst"));
        assertFalse(shown(R.id.view_user_license));
        assertEquals(1, ((ListView) activity.findViewById(R.id.view_device_list).findViewById(R.id.listview)).getCount());
    }

    @Test
    public void theLicenceCanBeRefusedAndThenAgreedTo() {
        deviceNearby();
        launch();
        click(R.id.btn_disagree);
        // Refusing only shows a toast: the licence page stays and no acceptance is saved.
        assertEquals(activity.getString(R.string.tips_disagree_user_license), ShadowToast.getTextOfLatestToast());
        assertFalse(AlbumArtHelper.isPolicyAccepted(app));
        assertTrue(shown(R.id.view_user_license));

        click(R.id.btn_agree);
        assertTrue(AlbumArtHelper.isPolicyAccepted(app));
        assertTrue(PrefsHelper.getBoolean(app, "FAAnalyst"));
        assertFalse(shown(R.id.view_user_license));
        assertTrue(shown(R.id.view_no_device));
    }

    /** the consent given on the privacy page shows on the Usage data switch, and each tap on it flips it once */
    @Test
    public void theUsageDataSwitchShowsTheConsentGivenOnThePrivacyPage() {
        deviceNearby();
        launch();
        click(R.id.tv_send_data_title);
        click(R.id.cb_agreement);
        click(R.id.btn_confirm_agreement);
        run(5);
        ((ListView) activity.findViewById(R.id.view_device_list).findViewById(R.id.listview)).performItemClick(null, 0, 0);
        run(5);
        openSettingsPage(R.id.view_private_firebase);
        CompoundButton usageData = activity.findViewById(R.id.switch_firebase);
        assertTrue(usageData.isChecked());
        // tapRow asserts that the switch shows whole above the tab bar before tapping its centre.
        tapRow(usageData);
        assertFalse(usageData.isChecked());
        assertFalse(PrefsHelper.getBoolean(app, "FAAnalyst"));
        back();
        // Cleared after the switch is turned off, so opening the LCD page must log nothing while
        // consent is withdrawn.
        LoggedEvents.events.clear();
        click(R.id.view_basic_lcd);
        back();
        assertEquals(List.of(), LoggedEvents.events);
        click(R.id.view_private_firebase);
        tapRow(usageData);
        assertTrue(usageData.isChecked());
        assertTrue(PrefsHelper.getBoolean(app, "FAAnalyst"));
    }

    @Test
    public void licencesUsageDataAndSystemInformationPages() throws Exception {
        launchConnected();
        openSettingsPage(R.id.view_private_sdk);
        WebView licences = activity.findViewById(R.id.wv_license_sdk);
        assertTrue(licences.isShown());
        String body;
        try (InputStream in = app.getAssets().open("web/body.html")) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The loaded data only has to end with the asset body, so the page may place markup before
        // it; the base URL lets relative links resolve inside the web asset folder.
        assertEquals("file:///android_asset/web/", shadowOf(licences).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(licences).getLastLoadDataWithBaseURL().data.endsWith(body));
        back();

        click(R.id.view_private_firebase);
        // launchConnected sets no consent, so the preference starts out false.
        assertFalse(PrefsHelper.getBoolean(app, "FAAnalyst"));
        touchUp(activity.findViewById(R.id.switch_firebase));
        assertTrue(PrefsHelper.getBoolean(app, "FAAnalyst"));
        touchUp(activity.findViewById(R.id.switch_firebase));
        assertFalse(PrefsHelper.getBoolean(app, "FAAnalyst"));
        back();

        click(R.id.view_private_system);
        assertTrue(shown(R.id.view_setting_system));
        assertEquals("1.0", text(R.id.tv_system_version));
        assertEquals("1.0.0(local)", text(R.id.tv_system_version2));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(R.id.tv_system_phone_name));
        assertEquals("Android " + Build.VERSION.RELEASE, text(R.id.tv_system_phone_version));
    }

    @Test
    public void withConsentTheAppsEventsGoToFirebase() {
        // Consent is stored before launch, so events from start-up are logged too.
        PrefsHelper.putBoolean(app, "FAAnalyst", true);
        launchConnected();
        openSettingsPage(R.id.view_basic_lcd);
        back();
        controller.pause();
        // assertEquals on the list checks both which events were logged and their order.
        assertEquals(List.of("dimmer Bundle[{dimmer_auto=on}]", "volume Bundle[{mount=20}]", "input Bundle[{input_name=CD}]",
            "sound_mode Bundle[{name=standard}]", "sound_eq Bundle[{low_eq=10, mid_eq=10, high_eq=10}]"), LoggedEvents.events);
    }

    @Test
    public void withoutConsentNoEventIsLoggedUntilTheSwitchGivesIt() {
        launchConnected();
        openSettingsPage(R.id.view_basic_lcd);
        back();
        controller.pause();
        assertEquals(List.of(), LoggedEvents.events);

        controller.resume();
        click(R.id.view_private_firebase);
        touchUp(activity.findViewById(R.id.switch_firebase));
        back();
        click(R.id.view_basic_lcd);
        back();
        // Once consent is given through the switch, only the dimmer event from reopening the LCD
        // page is logged; the earlier activity left nothing in the list.
        assertEquals(List.of("dimmer Bundle[{dimmer_auto=on}]"), LoggedEvents.events);
    }
}

/*
 * Drives the scene list through the running activity against the test device: openSceneTab
 * connects, stores scene 2 on the device, pushes the device's flag and name reports and opens the
 * tab, and each test then acts through the list, the long-press edit panel or its dialogs. Every
 * action helper ends with run(1) so that posted UI work and device replies land before the
 * assertions. Outgoing traffic is compared as hex strings built by frame, with names encoded by
 * utf16 and given their header through join, so expected frames match sent() byte for byte. List
 * positions count from 0 and scene numbers from 1, so position 3 is scene 4.
 */
package com.calsalor.yamaha.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calsalor.yamaha.AppTest;
import com.yamaha.av.mmc.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AlbumArtHelper;
import unnamed.AlbumCache;
import unnamed.ConfirmDialog;
import unnamed.EditTextDialog;

/** The Scene tab from the app's start, with the TSX-B237 stand-in connected. */
public class SceneTabTest extends AppTest {

    /**
     * Set by openSceneTab, and every helper below reads it, so each test that uses them calls
     * openSceneTab first.
     */
    private SceneFragment scenes;

    /** connected, the device holding scene 2 "Jazz" (USB at volume 30) and the Scene tab open */
    private void openSceneTab() {
        launchConnected();
        // Elements 0 and 1 are what a recall applies: after tapping this scene the app's cache
        // holds input 3 and volume 30.
        device.scenes[2] = new int[]{3, 30, 2, 10, 10, 10};
        device.sceneNames[2] = "Jazz";
        // 48 and 49 are 0x30 and 0x31, the same categories as the app's own name and scene frames;
        // after this report row 1 shows undimmed while rows 0 and 4 are dimmed.
        device.push(49, 0x11, 0, 0, 1, 0, 0, 0);
        // The name report uses the header the app itself sends: frame count 1, index 0, scene 2,
        // then 8 bytes for the four UTF-16 characters of "Jazz".
        device.push(48, 8, join(new int[]{1, 0, 2, 8}, utf16("Jazz")));
        run(1);
        click(R.id.action_scene);
        scenes = activity.sceneFragment;
        // Called once here so that later sent() checks hold only frames from the test's own steps;
        // longPressOpensTheEditPanelAndCloseLeavesIt expects an empty list after just a long press
        // and close.
        sent();
    }

    private TextView row(int position) {
        // getChildAt needs the row to be laid out; all five rows are children, as the first test
        // asserts.
        return scenes.listView.getChildAt(position).findViewById(R.id.tv_item_name);
    }

    private void tap(int position) {
        scenes.listView.performItemClick(scenes.listView.getChildAt(position), position, position);
        run(1);
    }

    private void longPress(int position) {
        // Invokes the registered long-click listener directly with the row's view, so the edit
        // panel opens for that row without a real touch.
        scenes.listView.getOnItemLongClickListener().onItemLongClick(scenes.listView, scenes.listView.getChildAt(position),
            position, position);
        run(1);
    }

    private void panelButton(int id) {
        scenes.rootView.findViewById(id).performClick();
        run(1);
    }

    /**
     * Serves both ConfirmDialog and EditTextDialog, since name passes an EditTextDialog here; both
     * confirm through tv_dialog_confirm.
     */
    private void confirm(ConfirmDialog dialog) {
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        run(1);
    }

    /** long press on the scene, then the panel's rename or choose, the name typed and confirmed */
    private void name(int position, int button, String name) {
        // Works for R.id.tv_edit on a registered scene and R.id.tv_choose on an empty one, since
        // both open the EditTextDialog that ShadowDialog reports as latest.
        longPress(position);
        panelButton(button);
        EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText(name);
        confirm(dialog);
    }

    /** a frame as the app writes it: cc aa len cat id payload checksum */
    private static String frame(int cat, int id, int... payload) {
        // The length byte counts the category and id plus the payload: frame(0x31, 0x12, 2) starts
        // "ccaa033112".
        StringBuilder hex = new StringBuilder(String.format("ccaa%02x%02x%02x", payload.length + 2, cat, id));
        int sum = payload.length + 2 + cat + id;
        for (int b : payload) {
            hex.append(String.format("%02x", b));
            sum += b;
        }
        // -sum & 0xff makes the length, category, id, payload and checksum add up to 0 mod 256;
        // for frame(0x31, 0x12, 2) the sum is 3 + 49 + 18 + 2 = 72, the checksum 184, and the
        // whole frame "ccaa03311202b8".
        return hex.append(String.format("%02x", -sum & 0xff)).toString();
    }

    private static int[] utf16(String text) {
        // UTF_16BE writes no byte-order mark and two bytes per character here, so "Jazz" gives 8
        // values; & 0xff turns Java's signed bytes into 0 to 255 for %02x.
        byte[] b = text.getBytes(StandardCharsets.UTF_16BE);
        int[] out = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            out[i] = b[i] & 0xff;
        }
        return out;
    }

    private static int[] join(int[] a, int[] b) {
        // copyOf pads a with zeros to the full length, and arraycopy then overwrites that tail
        // with b.
        int[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private boolean dimmed(int position) {
        // Any colour other than text_disabled counts as a usable scene.
        return row(position).getCurrentTextColor() == activity.getColor(R.color.text_disabled);
    }

    @Test
    public void listShowsTheFiveScenesWithTheNamesAndFlagsTheDeviceReports() {
        openSceneTab();

        assertEquals(5, scenes.listView.getChildCount());
        // Rows read the scene number, two spaces, then the name; scene 1 has no name on the
        // device.
        assertEquals("1  SCENE", row(0).getText().toString());
        assertEquals("2  Jazz", row(1).getText().toString());
        assertTrue(dimmed(0));
        assertFalse(dimmed(1));
        assertTrue(dimmed(4));
    }

    @Test
    public void tappingARegisteredSceneRecallsIt() {
        openSceneTab();

        tap(1);

        // Position 1 is scene 2, so the recall frame carries 2.
        assertEquals(frame(0x31, 0x12, 2), sent().get(0));
        assertEquals(3, AlbumCache.currInput);
        assertEquals(30, AlbumCache.volumeCurr);
    }

    @Test
    public void longPressOpensTheEditPanelAndCloseLeavesIt() {
        openSceneTab();
        View nav = activity.findViewById(R.id.bottom_navi);

        longPress(1);

        assertEquals(View.VISIBLE, scenes.editPanel.getVisibility());
        // The bottom navigation hides while the edit panel is open and comes back when it closes.
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals("2  Jazz", scenes.sceneNameText.getText().toString());
        // Edit and delete show only for a registered scene; the empty scene at position 2 hides
        // both.
        assertEquals(View.VISIBLE, scenes.editButton.getVisibility());
        assertEquals(View.VISIBLE, scenes.deleteButton.getVisibility());

        panelButton(R.id.tv_close);

        assertEquals(View.GONE, scenes.editPanel.getVisibility());
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void chooseStoresTheCurrentStateAsTheSceneAndNamesIt() {
        openSceneTab();
        // The stored scene takes the device's state at store time, so this volume becomes element
        // 1 of scenes[4].
        device.volume = 12;

        name(3, R.id.tv_choose, "Wake");

        // The name frame goes first, then 0x31 0x11 stores scene 4, the scene at position 3.
        assertEquals(Arrays.asList(frame(0x30, 8, join(new int[]{1, 0, 4, 8}, utf16("Wake"))), frame(0x31, 0x11, 4)), sent());
        assertArrayEquals(new int[]{2, 12, 2, 10, 10, 10}, device.scenes[4]);
        assertEquals("Wake", device.sceneNames[4]);
        assertEquals("4  Wake", row(3).getText().toString());
        assertFalse(dimmed(3));
    }

    @Test
    public void renameSendsOnlyTheName() {
        openSceneTab();

        name(1, R.id.tv_edit, "Night");

        // Five characters give 10 bytes, hence the length 10 in the name header, and no store
        // frame follows.
        assertEquals(Arrays.asList(frame(0x30, 8, join(new int[]{1, 0, 2, 10}, utf16("Night")))), sent());
        assertEquals("Night", device.sceneNames[2]);
        assertEquals("2  Night", row(1).getText().toString());
    }

    @Test
    public void deleteAsksThenClearsTheSceneWhichFallsBackToItsDefaultTitle() {
        openSceneTab();
        longPress(1);
        panelButton(R.id.tv_delete);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is sent while the confirmation is still open.
        assertTrue(sent().isEmpty());

        confirm(dialog);

        assertEquals(frame(0x31, 0x13, 2), sent().get(0));
        assertNull(device.scenes[2]);
        assertNull(device.sceneNames[2]);
        // With its name cleared, the scene shows R.string.scene_title and turns dimmed.
        assertEquals("2  " + activity.getString(R.string.scene_title), row(1).getText().toString());
        assertTrue(dimmed(1));
    }

    @Test
    public void powerKeyOnTheSceneTabPutsTheDeviceInStandby() {
        openSceneTab();

        scenes.headerRightIcon.performClick();
        confirm((ConfirmDialog) ShadowDialog.getLatestDialog());
        // Two steps give the standby command and the device's reply time to arrive before the
        // checks.
        run(2);

        assertEquals(1, device.power);
        assertEquals(View.VISIBLE, scenes.maskView.getVisibility());
    }

    @Test
    public void powerKeyWaitsForTheDeviceData() {
        // Launched without a connected device, so the power key has no device data and only a
        // toast appears.
        AlbumArtHelper.setPrivacyAccepted(app);
        launch();
        click(R.id.action_scene);

        activity.sceneFragment.headerRightIcon.performClick();

        assertEquals(activity.getString(R.string.tips_dta_wait), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesTheEditPanelThenReturnsToTheMusicTab() {
        openSceneTab();
        longPress(1);

        activity.onBackPressed();
        run(1);
        assertEquals(View.GONE, scenes.editPanel.getVisibility());
        // The first back press only closes the panel; the tab stays at index 1.
        assertEquals(1, activity.getCurrentItemIndex());

        activity.onBackPressed();
        run(1);
        assertEquals(0, activity.getCurrentItemIndex());
    }

    // the rules under the tab

    @Test
    public void anEmptySceneCannotBeRecalledAndTheListStillFollowsTheDevice() {
        openSceneTab();
        // Position 2 is scene 3, which holds no stored state.
        longPress(2);
        assertEquals(View.GONE, scenes.editButton.getVisibility());
        assertEquals(View.GONE, scenes.deleteButton.getVisibility());
        panelButton(R.id.tv_close);

        tap(2);
        assertTrue(sent().isEmpty());

        // "Pop" is 3 characters, hence 6 bytes, and it names scene 1 at row 0.
        device.push(48, 8, join(new int[]{1, 0, 1, 6}, utf16("Pop")));
        run(1);
        assertEquals("1  Pop", row(0).getText().toString());
    }

    @Test
    public void aBlankNameBecomesTheDefaultTitleAndANameIsCutAt24Characters() {
        openSceneTab();

        name(1, R.id.tv_edit, "   ");
        // Three spaces count as blank, so the device stores the default title.
        assertEquals(activity.getString(R.string.scene_title), device.sceneNames[2]);

        name(1, R.id.tv_edit, "abcdefghijklmnopqrstuvwxyz0123");
        // The 30-character input keeps its first 24 characters.
        assertEquals("abcdefghijklmnopqrstuvwx", device.sceneNames[2]);
        assertEquals("2  abcdefghijklmnopqrstuvwx", row(1).getText().toString());
    }

    @Test
    public void aNameGoesAsUtf16InFramesOfTwentyBytesWhateverItsCharacters() {
        openSceneTab();
        String name = "Café Ωμέγα 東京 ĀĒ";

        name(1, R.id.tv_edit, name);

        List<String> frames = sent();
        int[] bytes = utf16(name);
        List<String> expected = new ArrayList<>();
        // (bytes.length + 19) / 20 rounds up: a 32-byte name gives 2 frames, of 20 and 12 bytes,
        // each carrying its index i.
        for (int i = 0; i * 20 < bytes.length; i++) {
            int[] part = Arrays.copyOfRange(bytes, i * 20, Math.min(bytes.length, i * 20 + 20));
            expected.add(frame(0x30, 8, join(new int[]{(bytes.length + 19) / 20, i, 2, part.length}, part)));
        }
        assertEquals(expected, frames);
        assertEquals(name, device.sceneNames[2]);
        assertEquals("2  " + name, row(1).getText().toString());
    }
}

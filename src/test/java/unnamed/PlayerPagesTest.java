/*
 * Drives the CD and USB pages of MusicContainerFragment against AppTest's device. Each test checks
 * both sides: the frames the app sent, read through sent(), and the text, list rows and selection
 * the pages then show. A bare sent() drains earlier frames, so the next assertion sees only what
 * the following steps sent. In these tests a key press sends a key frame followed by RELEASE,
 * while choosing a list row sends one frame with no release. The helpers read text by view id,
 * build list rows through the adapter and open the full player with a tap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.yamaha.AppTest;
import com.calsalor.yamaha.fragment.MusicContainerFragment;
import com.yamaha.av.mmc.R;

import java.util.Arrays;

import org.junit.Test;

/**
 * The CD and USB pages: the player keys, the mini and full player, the lists.
 */
public class PlayerPagesTest extends AppTest {

    /**
     * Frame expected right after each key frame once the key is let go.
     */
    private static final String RELEASE = "ccaa050301000000f7";

    private MusicContainerFragment music() {
        return activity.musicFragment;
    }

    /**
     * Casts the found view to TextView, so an id of another view type throws ClassCastException
     * and a missing id gives a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A null convertView makes the adapter inflate a fresh row for the position, so rows off
     * screen can be read too.
     */
    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.tv_item_name);
    }

    /** a tap on the mini player opens the full player */
    private static void expand(PlayerPanel page) {
        // Down and up at the same point count as a tap rather than a drag; run(1) lets the full
        // player open before the caller checks it.
        touch(page.miniPlayerView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(page.miniPlayerView, MotionEvent.ACTION_UP, 10, 10);
        run(1);
    }

    @Test
    public void theCdPagePlaysFromItsKeysAndListAndShowsTrackAndTime() {
        // Once connected, the pager opens on page 1, the CD page, with ten tracks; row 2 is "Track
        // 3" because rows count from zero. sent() then drops the launch traffic.
        launchConnected();
        CdTrackFragment cd = music().cdFragment;
        View root = cd.rootView;
        assertEquals(1, music().viewPager.getCurrentItem());
        assertEquals(10, cd.listView.getAdapter().getCount());
        assertEquals("Track 3", row(cd.listView, 2));
        sent();

        root.findViewById(R.id.iv_mini_player_play).performClick();
        run(3);
        // The play key frame and its release reach the device, which then reports play status 1
        // and track 1, selected as adapter row 0.
        assertEquals(Arrays.asList("ccaa0503010187026d", RELEASE), sent());
        assertEquals(1, device.playStatus);
        assertEquals("Track 1", text(root, R.id.tv_mini_player_name));
        assertEquals("Track 1", text(root, R.id.tv_cd_name));
        assertEquals(0, cd.adapter.selected);

        expand(cd);
        assertEquals(View.VISIBLE, cd.playerView.getVisibility());
        // After the swipe over the album art, next, repeat and shuffle each send their own key
        // frame and RELEASE, in the order pressed.
        swipeUp(root.findViewById(R.id.iv_player_album));
        root.findViewById(R.id.iv_player_next).performClick();
        run(0.5);
        tapRow(root.findViewById(R.id.ll_player_repeat));
        tapRow(root.findViewById(R.id.ll_player_shuffle));
        run(1);
        assertEquals(Arrays.asList("ccaa0503010187036c", RELEASE, "ccaa05030101870c63", RELEASE,
            "ccaa05030101870768", RELEASE), sent());
        assertEquals("Track 2", text(root, R.id.tv_player_name));
        // The progress text is the device's play time in seconds, times 1000 for milliseconds,
        // passed through TimeUtil.formatTime.
        assertEquals(TimeUtil.formatTime(device.playTime * 1000L), text(root, R.id.tv_player_progress));
        assertEquals("4:19", text(root, R.id.tv_player_total));
        assertEquals("Folder", text(root, R.id.tv_player_repeat));
        assertEquals("Folder", text(root, R.id.tv_player_shuffle));
        assertEquals(1, cd.adapter.selected);

        root.findViewById(R.id.iv_player_prev).performClick();
        run(1);
        // Picking row 6 sends a single frame with no RELEASE, and the device moves to track 7, the
        // row plus one.
        cd.listView.performItemClick(null, 6, 6);
        run(1);
        assertEquals(Arrays.asList("ccaa0503010187046b", RELEASE, "ccaa03051007e1"), sent());
        assertEquals(7, device.track);
        assertEquals("Track 7", text(root, R.id.tv_player_name));
        assertEquals(6, cd.adapter.selected);
    }

    @Test
    public void theUsbPageListsTheDrivesFoldersAndTracksAndPlaysFromItsKeys() {
        launchConnected();
        // a name longer than one frame comes in parts
        device.usbFolders = new String[]{"Rock", "Jazz and Blues Live Sessions"};
        // Input 3 is USB, which the pager shows as page 4.
        device.setInput(3);
        run(2);
        UsbFragment usb = music().usbFragment;
        View root = usb.rootView;
        assertEquals(4, music().viewPager.getCurrentItem());
        // Each folder is listed as a header row followed by its tracks, four per folder here. Two
        // folders make 2 × (1 + 4) = 10 rows, with "Rock" at 0, "Rock 1" at 1 and the second
        // header at 5, whose detail reads "Folder".
        assertEquals(10, usb.listView.getAdapter().getCount());
        assertEquals(Arrays.asList("Rock", "Rock 1", "Jazz and Blues Live Sessions", "Jazz and Blues Live Sessions 4"),
            Arrays.asList(row(usb.listView, 0), row(usb.listView, 1), row(usb.listView, 5), row(usb.listView, 9)));
        assertEquals("Folder", text(usb.listView.getAdapter().getView(5, null, usb.listView), R.id.tv_item_detail));
        sent();

        root.findViewById(R.id.iv_mini_player_play).performClick();
        run(2);
        assertEquals("Rock 1", text(root, R.id.tv_mini_player_name));
        expand(usb);
        // Next folder and then next land on the second track of the second folder, whose name is
        // also shown as the album; the previous-folder button is then visible.
        root.findViewById(R.id.iv_player_next_folder).performClick();
        run(1);
        root.findViewById(R.id.iv_player_next).performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa0503010187026d", RELEASE, "ccaa05030101878ee1", RELEASE,
            "ccaa0503010187036c", RELEASE), sent());
        assertEquals(Arrays.asList("Jazz and Blues Live Sessions 2", "USB Artist", "Jazz and Blues Live Sessions"),
            Arrays.asList(text(root, R.id.tv_player_name), text(root, R.id.tv_player_info), text(root, R.id.tv_player_album)));
        assertEquals(View.VISIBLE, usb.prevFolderButton.getVisibility());

        root.findViewById(R.id.iv_player_prev_folder).performClick();
        run(1);
        // Previous folder returns the device to folder 1 and its first track.
        assertEquals(1, device.folder);
        assertEquals("Rock 1", text(root, R.id.tv_player_name));

        // the drive is taken out, then another goes in: only its own folders and tracks are listed
        device.push(6, 1, 1);
        run(1);
        // Once the device reports the drive gone, the list is empty.
        assertEquals(0, usb.listView.getAdapter().getCount());
        device.usbFolders = new String[]{"Pop", "Folk"};
        device.usbTracks = 2;
        device.setInput(3);
        run(2);
        // Two folders of two tracks give 2 × (1 + 2) = 6 rows, the last being "Folk 2".
        assertEquals(6, usb.listView.getAdapter().getCount());
        assertEquals("Folk 2", row(usb.listView, 5));
    }

    @Test
    public void aTapReleasesItsKeyAfterAFifthOfASecondAndAHeldKeyWhenTheFingerLeavesOrLifts() {
        launchConnected();
        CdTrackFragment cd = music().cdFragment;
        expand(cd);
        sent();
        cd.playButton.performClick();
        // The key frame goes out at once; at 0.15 s there is no RELEASE yet, and by 0.25 s it has
        // followed.
        run(0.15);
        assertEquals(Arrays.asList("ccaa0503010187026d"), sent());
        run(0.1);
        assertEquals(Arrays.asList(RELEASE), sent());

        // held: the long press sends the key once and keeps it down until the finger is lifted
        touch(cd.nextButton, MotionEvent.ACTION_DOWN, 5, 5);
        // Two seconds of holding send the key frame once and no RELEASE.
        run(2);
        assertEquals(Arrays.asList("ccaa0503010187036c"), sent());
        touch(cd.nextButton, MotionEvent.ACTION_UP, 5, 5);
        run(1);
        assertEquals(Arrays.asList(RELEASE), sent());

        // a finger that slides off the button releases the key there, and lifting it sends nothing more
        touch(cd.prevButton, MotionEvent.ACTION_DOWN, 5, 5);
        run(1);
        // Moving to x = -200, left of the button, takes the finger outside it.
        touch(cd.prevButton, MotionEvent.ACTION_MOVE, -200, 5);
        run(0.1);
        assertEquals(Arrays.asList("ccaa0503010187046b", RELEASE), sent());
        touch(cd.prevButton, MotionEvent.ACTION_UP, -200, 5);
        run(1);
        assertTrue(sent().isEmpty());
    }

    @Test
    public void theCdTrackListFollowsTheDiscTheDeviceReports() {
        launchConnected();
        CdTrackFragment cd = music().cdFragment;
        View root = cd.rootView;
        // The more-controls button reveals the eject control. Ejecting leaves the device at CD
        // status 1, with an empty list and the no-disc title.
        music().rootView.findViewById(R.id.iv_volume_more).performClick();
        run(1);
        root.findViewById(R.id.tv_tone_eject).performClick();
        run(1);
        assertEquals(1, device.cdStatus);
        assertEquals(0, cd.listView.getAdapter().getCount());
        assertEquals(activity.getString(R.string.title_no_disc), text(root, R.id.tv_cd_name));

        device.cdStatus = 6;
        // A new table of contents with eight entries, followed by switching to the CD input,
        // rebuilds the list with eight rows.
        device.toc = new int[]{16950, 19425, 14280, 21030, 17745, 15600, 18390, 20775};
        device.setInput(2);
        run(2);
        assertEquals(8, cd.listView.getAdapter().getCount());
        assertEquals("Track 8", row(cd.listView, 7));
    }
}

/*
 * Runs the CD page's title lookup end to end: launchWithDisc puts a TOC on the test device and
 * connects, the app hands it to IxdavanLookupManager, and CdTrackFragment's track list, album
 * fields and CDDB choice panel show the outcome. passLicence must follow launchWithDisc, since it
 * writes into the manager instance that launchWithDisc waits for. The lookup works on worker
 * threads, so waitFor alternates scheduler steps with short real sleeps until a condition holds.
 * Saved choices are read back through AlbumArtHelper, and the last test wraps the manager's status
 * events to hold a lookup open while the panel closes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.yamaha.AppTest;
import com.ixdavan.gnsdk.GnStatus;
import com.ixdavan.gnsdk.GnUser;
import com.ixdavan.gnsdk.IGnStatusEvents;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The CD page's title lookup: the TOC the device reports goes through DeviceHelper to
 * IxdavanLookupManager, whose SDK stand-in matches it against its catalogue, and CdTrackFragment shows what it found.
 */
public class CdLookupTest extends AppTest {
    /** track lengths (1/75 s) of the catalogue's "Northbound Signals" */
    private static final int[] NORTHBOUND = {17116, 20100, 16608, 14963, 15191, 21691, 14699, 16084, 13113, 21264,
        21859, 20479, 17909, 22359, 22197, 23679, 19207, 18988};
    /** track lengths of "Copper Season", which the catalogue holds twice (and remastered) */
    private static final int[] COPPER = {15840, 18312, 21075, 14490, 19950, 17280, 22815, 16605, 20130, 24570};

    /**
     * Set by launchWithDisc; every test reads its views afterwards.
     */
    private CdTrackFragment cd;

    /** the app started with the given disc in the device, on the CD page */
    private void launchWithDisc(int[] toc) {
        deviceNearby();
        // Set before connecting so the device reports this disc at connect time.
        device.toc = toc;
        launchConnected();
        cd = activity.musicFragment.cdFragment;
        waitFor(() -> IxdavanLookupManager.instance != null);
    }

    /** what the SDK does past its licence check, which the build can't pass: a user, then the end of the set-up */
    private void passLicence() throws Exception {
        // The user and the finished flag are in place before onInitialized is called.
        IxdavanLookupManager.instance.user = new GnUser("test-user");
        AlbumCache.gnSDKInitFinish = true;
        IxdavanLookupManager.instance.listener.onInitialized();
    }

    /** the lookup runs on worker threads that post to the main looper */
    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of 20 ms of real sleep, about 10 seconds; a timeout fails nothing
        // here, the assertions after the call report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            run(0.1);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more step runs regardless, so work posted by the last finished condition reaches the
        // views.
        run(1);
    }

    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with a null convertView builds each row fresh, so rows outside the visible
            // list count too.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_item_name)).getText().toString());
        }
        return names;
    }

    private String firstRow() {
        List<String> rows = rows(cd.listView);
        // An empty list gives "" so the startsWith and equals checks inside waitFor never fail on
        // get(0).
        return rows.isEmpty() ? "" : rows.get(0);
    }

    private static String dialogMessage() {
        // String.valueOf turns a null message into "null" instead of throwing.
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void withoutLicenceTheSdkErrorShowsAndTracksStayNumbered() {
        launchWithDisc(NORTHBOUND);
        run(2);

        assertEquals("The SDK licence was refused: this build holds no licence", dialogMessage());
        // Without titles the list still shows one numbered row per TOC entry: 18 for NORTHBOUND.
        assertEquals(18, rows(cd.listView).size());
        assertEquals("Track 1", firstRow());
        assertEquals("", cd.cdAlbumView.getText().toString());
        assertFalse(cd.getCddbButton.isEnabled());
    }

    @Test
    public void aCatalogueDiscGetsItsTitles() throws Exception {
        launchWithDisc(NORTHBOUND);
        passLicence();
        // Waits until the first row no longer shows a numbered placeholder.
        waitFor(() -> !firstRow().startsWith("Track"));

        List<String> rows = rows(cd.listView);
        assertEquals(18, rows.size());
        assertEquals("Morning Ferry", rows.get(0));
        assertEquals("Homeward", rows.get(17));
        assertEquals("Northbound Signals", cd.cdAlbumView.getText().toString());
        assertEquals("The Lowland Radio Club", cd.cdArtistView.getText().toString());
        assertEquals("https://covers.invalid/a1001.jpg", cd.albumImageView.url);
        assertEquals(View.GONE, cd.cddbView.getVisibility());
    }

    @Test
    public void severalAlbumsOfferTheChoiceAndTheChosenTitlesShow() throws Exception {
        launchWithDisc(COPPER);
        passLicence();
        waitFor(() -> cd.cddbList.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, cd.cddbView.getVisibility());
        assertEquals("[Copper Season, Copper Season (Remastered)]", rows(cd.cddbList).toString());
        // The tracks stay numbered until an album is chosen.
        assertEquals("Track 1", firstRow());

        // Position 1 is the remastered entry.
        cd.cddbList.performItemClick(null, 1, 1);
        waitFor(() -> cd.cddbView.getVisibility() == View.GONE);

        assertEquals("Orchard Gate (Remastered)", firstRow());
        assertEquals("Copper Season (Remastered)", cd.cdAlbumView.getText().toString());
        assertEquals("Ada Brennan", cd.cdArtistView.getText().toString());
    }

    /** the choice is saved under the disc's TOC: the same disc again takes it without asking, the CDDB button asks */
    @Test
    public void theSavedChoiceServesTheSameDiscAndTheCddbButtonAsksAgain() throws Exception {
        launchWithDisc(COPPER);
        passLicence();
        waitFor(() -> cd.cddbList.getVisibility() == View.VISIBLE);
        cd.cddbList.performItemClick(null, 1, 1);
        waitFor(() -> cd.cddbView.getVisibility() == View.GONE);
        // The TOC key starts at 150 and adds each COPPER length in turn: 150 + 15840 = 15990,
        // 15990 + 18312 = 34302.
        assertEquals("22030412", AlbumArtHelper.getSavedCddbKey(app, "150 15990 34302 55377 69867 89817 107097 129912 146517 166647 191217"));

        device.push(5, 1, 1, 0);
        run(1);
        device.push(5, 1, 6, COPPER.length);
        run(1);
        // After these two reports the list is back to numbered tracks, so titles that appear later
        // come from the saved choice.
        assertEquals("Track 1", firstRow());
        // the disc's TOC again, in the device's two pages of 3-byte track lengths
        device.push(5, 0x20, 2, 1, 0, 61, 224, 0, 71, 136, 0, 82, 83, 0, 56, 154, 0, 77, 238, 0, 67, 128);
        device.push(5, 0x20, 2, 2, 0, 89, 31, 0, 64, 221, 0, 78, 162, 0, 95, 250);
        // The titles return with no choice panel shown.
        waitFor(() -> firstRow().equals("Orchard Gate (Remastered)"));

        assertEquals("Orchard Gate (Remastered)", firstRow());
        assertEquals(View.GONE, cd.cddbView.getVisibility());

        click(R.id.iv_volume_more);
        cd.getCddbButton.performClick();
        // The fresh lookup is done once tracksByTui holds two entries.
        waitFor(() -> AlbumCache.tracksByTui.size() == 2);

        assertEquals(View.VISIBLE, cd.cddbView.getVisibility());
        assertEquals(app.getString(R.string.title_cddb_choose), cd.cddbHeadText.getText().toString());
        assertEquals(2, rows(cd.cddbList).size());
    }

    @Test
    public void aTocOutsideTheCatalogueFindsNothing() throws Exception {
        // Ten lengths that match neither catalogue disc above.
        launchWithDisc(new int[] {16950, 19425, 14280, 21030, 17745, 15600, 18390, 20775, 13860, 22410});
        passLicence();
        // Waits for the no-album toast itself, since the track list never changes.
        waitFor(() -> app.getString(R.string.tips_no_album).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("No album information was found for this disc.", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(cd.listView).size());
        assertEquals("Track 1", firstRow());
        assertEquals(View.GONE, cd.cddbView.getVisibility());
    }

    /** the CDDB panel's close button cancels the lookup running behind it: no titles come */
    @Test
    public void closingTheCddbPanelCancelsTheLookup() throws Exception {
        launchWithDisc(NORTHBOUND);
        passLicence();
        waitFor(() -> !firstRow().startsWith("Track"));
        IxdavanLookupManager lookup = IxdavanLookupManager.instance;
        // The latch holds the worker at the lookup's start, up to 5 seconds, so the panel can be
        // closed while the lookup is still running.
        CountDownLatch released = new CountDownLatch(1);
        AtomicReference<Thread> worker = new AtomicReference<>();
        IGnStatusEvents events = lookup.musicIdEvents;
        lookup.musicIdEvents = (status, percent, sent, received, canceller) -> {
            if (status == GnStatus.kStatusBegin) {
                // The worker thread is recorded so the test knows the lookup has begun and can
                // join it later.
                worker.set(Thread.currentThread());
                try {
                    released.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // Every status, including the held start, still reaches the manager's own events.
            events.statusEvent(status, percent, sent, received, canceller);
        };

        click(R.id.iv_volume_more);
        cd.getCddbButton.performClick();
        waitFor(() -> worker.get() != null);
        assertEquals(View.VISIBLE, cd.cddbView.getVisibility());
        // A new lookup shows numbered tracks again while it runs.
        assertEquals("Track 1", firstRow());

        cd.cddbCloseText.performClick();
        // Released only after the close, so the cancel lands while the worker is still held.
        released.countDown();
        // Joins for at most 5 seconds, then one step lets any posted result reach the views.
        worker.get().join(5000);
        run(1);

        assertEquals(View.GONE, cd.cddbView.getVisibility());
        assertEquals("Track 1", firstRow());
        // No album from the cancelled lookup is kept.
        assertTrue(AlbumCache.tracksByTui.isEmpty());
    }
}

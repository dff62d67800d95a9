/*
 * Drives the FM, DAB, Bluetooth and AUX pages of MusicContainerFragment against AppTest's device.
 * Each test checks the frames sent, the device's resulting state and what each page shows.
 * Switching the device's input with setInput moves the pager to that input's page. Tuning keys
 * send a key frame and RELEASE, while recalling, storing or deleting a preset and starting or
 * stopping a DAB search send single frames. A bare sent() drains earlier frames, so each assertion
 * sees only what followed; the preset test also checks the FM and DAB presets held in AlbumCache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalor.yamaha.AppTest;
import com.calsalor.yamaha.fragment.MusicContainerFragment;
import com.yamaha.av.mmc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The FM and DAB pages (RadioListFragment), the Bluetooth and the AUX page.
 */
public class RadioPagesTest extends AppTest {

    /**
     * Frame expected right after each tuning key frame once the key is let go.
     */
    private static final String RELEASE = "ccaa050301000000f7";

    private MusicContainerFragment music() {
        return activity.musicFragment;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds each row through the adapter and reads its name, so the whole list is compared, not
     * only the rows on screen.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list), R.id.tv_item_name));
        }
        return rows;
    }

    @Test
    public void theFmPageTunesSeeksAndRecallsAPreset() {
        launchConnected();
        // Input 4 is FM, on page 2; the tuned 87.50 equals preset 1, so row 0 is selected.
        device.setInput(4);
        run(2);
        FmFragment fm = music().fmFragment;
        View root = fm.rootView2;
        assertEquals(2, music().viewPager.getCurrentItem());
        assertEquals("87.50", text(root, R.id.tv_fm_value));
        assertEquals(Arrays.asList("Preset 1", "Preset 2"), rows(fm.listView));
        assertEquals(0, fm.listAdapter.selected);
        sent();

        // A tap on next moves one step, from 87500 to 87550, shown as 87.55; no preset holds that
        // frequency, so the selection becomes -1.
        fm.nextButton2.performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa0503010187aac5", RELEASE), sent());
        assertEquals("87.55", text(root, R.id.tv_fm_value));
        assertEquals(-1, fm.listAdapter.selected);

        // held: the device seeks to the next station
        touch(fm.nextButton2, MotionEvent.ACTION_DOWN, 5, 5);
        run(1.5);
        touch(fm.nextButton2, MotionEvent.ACTION_UP, 5, 5);
        run(1);
        // After the hold the device has stopped at 89100, shown as 89.10.
        assertEquals(89100, device.fmFrequency);
        assertEquals("89.10", text(root, R.id.tv_fm_value));
        sent();

        // Recalling row 1 sends one frame and no RELEASE; the device tunes to 93400 and that row
        // is selected.
        fm.listView.performItemClick(null, 1, 1);
        run(1);
        assertEquals(Arrays.asList("ccaa0431020002c7"), sent());
        assertEquals(93400, device.fmFrequency);
        assertEquals("93.40", text(root, R.id.tv_fm_value));
        assertEquals(1, fm.listAdapter.selected);
    }

    @Test
    public void theDabPageSearchesStationsAndRecallsAPreset() {
        launchConnected();
        // Input 6 is DAB, on page 3, tuned to "Radio One" with one preset.
        device.setInput(6);
        run(2);
        DabFragment dab = music().dabFragment;
        View root = dab.rootView2;
        assertEquals(3, music().viewPager.getCurrentItem());
        assertEquals("Radio One", text(root, R.id.tv_dab_value));
        assertEquals(Arrays.asList("Preset 1"), rows(dab.listView));
        sent();

        music().rootView.findViewById(R.id.iv_volume_more).performClick();
        run(1);
        // The search control sits behind the more-controls button. Starting it shows the waiting
        // view; closing that view sends a second frame and hides it, and by then the list holds
        // three presets.
        dab.searchRadioText.performClick();
        run(2);
        assertEquals(View.VISIBLE, dab.waitingView.getVisibility());
        dab.waitingCloseView.performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa03090201f1", "ccaa03090200f2"), sent());
        assertEquals(View.GONE, dab.waitingView.getVisibility());
        assertEquals(Arrays.asList("Preset 1", "Preset 2", "Preset 3"), rows(dab.listView));

        // Row 2 recalls station 1003, named "News 24", and becomes the selection.
        dab.listView.performItemClick(null, 2, 2);
        run(1);
        assertEquals(Arrays.asList("ccaa0431020103c5"), sent());
        assertEquals(1003, device.dabStation);
        assertEquals("News 24", text(root, R.id.tv_dab_value));
        assertEquals(2, dab.listAdapter.selected);
    }

    @Test
    public void theBluetoothPageNamesTheConnectedPhoneAndTheAuxPageItsInput() {
        launchConnected();
        // With Bluetooth status 3 the page, pager page 0, names the connected phone; with status 1
        // the detail is empty.
        device.btStatus = 3;
        device.setInput(8);
        run(2);
        View bluetooth = music().bluetoothFragment.rootView;
        assertEquals(0, music().viewPager.getCurrentItem());
        assertEquals("Bluetooth", text(bluetooth, R.id.tv_input_name));
        assertEquals("Phone", text(bluetooth, R.id.tv_input_detail));

        device.btStatus = 1;
        device.setInput(8);
        run(2);
        assertEquals("", text(bluetooth, R.id.tv_input_detail));

        // Input 7 is AUX, on page 5.
        device.setInput(7);
        run(2);
        assertEquals(5, music().viewPager.getCurrentItem());
        assertEquals("AUX", text(music().auxFragment.rootView, R.id.tv_input_name));
    }

    @Test
    public void aPresetStoredOrDeletedOnTheDeviceComesAndGoesInTheList() {
        launchConnected();
        device.setInput(4);
        run(2);
        FmFragment fm = music().fmFragment;
        // The next tap tunes to 87.55, the station then stored.
        fm.nextButton2.performClick();
        run(1);
        // a long press on a preset offers to store the tuned station there
        fm.listView.getOnItemLongClickListener().onItemLongClick(fm.listView, null, 1, 1);
        run(1);
        assertEquals(View.VISIBLE, fm.radioEditLayout.getVisibility());
        sent();
        // Storing on row 1 writes 87550 under preset number 2 (the position plus one) both on the
        // device and in AlbumCache, whose keys are Long, and selects that row.
        fm.rootView2.findViewById(R.id.tv_choose).performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa03310102c9"), sent());
        assertEquals(87550, (int) device.fmPresets.get(2));
        assertEquals(87550.0, AlbumCache.fmPresets.get(2L).getFrequency(), 0);
        assertEquals(1, fm.listAdapter.selected);

        fm.listView.getOnItemLongClickListener().onItemLongClick(fm.listView, null, 0, 0);
        run(1);
        // Deleting row 0 takes the delete control and then the dialog's confirm, after which only
        // "Preset 2" is listed.
        fm.rootView2.findViewById(R.id.tv_delete).performClick();
        run(1);
        // no current station, as a sync leaves it until the next FM report
        AlbumCache.currFmStation = null;
        fm.dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        run(1);
        assertEquals(Arrays.asList("ccaa0431030001c7"), sent());
        assertEquals(Arrays.asList("Preset 2"), rows(fm.listView));

        // a DAB preset the device reports as absent (last byte 0) leaves the DAB list
        device.push(49, 4, 1, 1, 0, 0, 3, 0xe9, 0);
        run(1);
        assertEquals(0, AlbumCache.dabPresets.size());
    }
}

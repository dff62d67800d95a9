package com.calsalor.yamaha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.AlbumCache;
import unnamed.TrackInfo;

/** The device's reports, and the frame rules under them */
public class ReportTest extends AppTest {

    /** The reports after connecting are acked, parsed into the shared state and shown */
    @Test
    public void reportsAreAckedParsedAndShown() {
        launchConnected();
        assertTrue(device.receivedHex().containsAll(Arrays.asList("ccaa050000000100fa", "ccaa050000010300f7",
            "ccaa050000010600f4", "ccaa050000000300f8")));
        assertEquals("1.05", activity.settingFragment.deviceVersionText.getText().toString());
        assertEquals("010203040506070809", activity.settingFragment.infoValueText.getText().toString());
        assertTrue(AlbumCache.isPowerOn);
        assertEquals(60, activity.musicFragment.volumeSeekBar.getMax());
        assertEquals(20, activity.musicFragment.volumeSeekBar.getProgress());
        assertEquals(2, AlbumCache.currInput);
        assertEquals(1, activity.musicFragment.viewPager.getCurrentItem());
        assertEquals(10, AlbumCache.tocEntries.size());
        assertEquals(2, AlbumCache.fmPresets.size());
        assertEquals(10, AlbumCache.eqLow);
        assertFalse(String.join(",", device.receivedHex()).contains("ccaa0500000504"));
        assertEquals("Radio One", AlbumCache.dabName);
        assertEquals("Phone", AlbumCache.pairedDevices.get("112233445566").getName());

        device.push(1, 3, 33);
        run(1);
        assertEquals(33, activity.musicFragment.volumeSeekBar.getProgress());
    }

    /** a frame with a wrong checksum or length is acked and changes nothing; a foreign one is not acked; a short
     *  one is dropped and the frames after it are read */
    @Test
    public void badFramesAreAckedAndChangeNothing() {
        launchConnected();
        sent();
        device.received.clear();
        device.pushFrame(bytes(0xcc, 0xaa, 0x03, 0x01, 0x03, 0x28, 0x00));
        device.pushFrame(bytes(0xcc, 0xaa, 0x04, 0x01, 0x03, 0x28, 0xd1));
        device.pushFrame(bytes(0xaa, 0xcc, 0x03, 0x01, 0x03, 0x28, 0xd1));
        run(1);
        assertEquals(Arrays.asList("ccaa050000010300f7", "ccaa050000010300f7"), device.receivedHex());
        assertEquals(20, AlbumCache.volumeCurr);

        device.push(1, 2);
        device.push(1, 3, 44);
        run(1);
        assertEquals(44, AlbumCache.volumeCurr);
    }

    /** the receive ring: more frames in a row than its 100 slots are each acked and read, in order */
    @Test
    public void receiveRingWrapsAround() {
        launchConnected();
        device.received.clear();
        for (int i = 1; i <= 150; i++) {
            device.push(8, 1, i, 0, 0, 0, 0, 0);
        }
        run(5);
        assertEquals(150, device.receivedHex().size());
        assertEquals(150, AlbumCache.tunerPresetNumber);
    }

    /** the write ring: frames go out one write at a time, in the order sent; frames sent while the link is down
     *  wait and go out once it is back */
    @Test
    public void writeRingKeepsOrderAndHeldFramesFollowTheLink() {
        launchConnected();
        sent();
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            activity.sendFrame(3, 1, 9, new int[]{i});
            expected.add(String.format("ccaa030109%02x%02x", i, (256 - 13 - i) & 0xff));
        }
        run(2);
        assertEquals(expected, sent());

        device.switchOff();
        run(1);
        activity.sendFrame(3, 1, 3, new int[]{30});
        run(1);
        assertTrue(sent().isEmpty());
        device.switchOn();
        run(35);
        assertTrue(sent().contains("ccaa0301031edb"));
        assertEquals(30, device.volume);
        assertEquals(30, AlbumCache.volumeCurr);
    }

    /** category 48: a record's parts are joined into one text; a record without its first part, or with a part
     *  number past its count, is dropped, and the next record is read */
    @Test
    public void multiPartRecordsAreJoined() {
        launchConnected();
        String name = "Sunday Morning Jazz Radio";
        List<int[]> parts = sceneNameParts(2, name);
        assertEquals(3, parts.size());
        for (int[] part : parts) {
            device.push(48, 8, part);
        }
        run(1);
        assertEquals(name, ((TrackInfo) AlbumCache.scenes.get(2L)).getName());

        List<int[]> noFirst = sceneNameParts(3, "Evening Classics Collection");
        device.push(48, 8, noFirst.get(1));
        device.push(48, 8, noFirst.get(2));
        int[] pastCount = sceneNameParts(4, "Lazy").get(0);
        pastCount[1] = 1;
        device.push(48, 8, pastCount);
        for (int[] part : sceneNameParts(5, "Work")) {
            device.push(48, 8, part);
        }
        run(1);
        assertEquals("SCENE", ((TrackInfo) AlbumCache.scenes.get(3L)).getName());
        assertEquals("SCENE", ((TrackInfo) AlbumCache.scenes.get(4L)).getName());
        assertEquals("Work", ((TrackInfo) AlbumCache.scenes.get(5L)).getName());
        assertFalse(activity.isAssembling);
    }

    /** the parts of a 48/8 scene-name record as the device cuts them: [count, index, up to 20 bytes], the first
     *  part's bytes opening with the scene number and the text's length */
    private static List<int[]> sceneNameParts(int scene, String text) {
        byte[] utf16 = text.getBytes(StandardCharsets.UTF_16BE);
        int[] all = new int[utf16.length + 2];
        all[0] = scene;
        all[1] = utf16.length;
        for (int i = 0; i < utf16.length; i++) {
            all[i + 2] = utf16[i] & 0xff;
        }
        int count = (all.length + 19) / 20;
        List<int[]> parts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int[] chunk = Arrays.copyOfRange(all, i * 20, Math.min(all.length, i * 20 + 20));
            int[] part = new int[chunk.length + 2];
            part[0] = count;
            part[1] = i;
            System.arraycopy(chunk, 0, part, 2, chunk.length);
            parts.add(part);
        }
        return parts;
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}

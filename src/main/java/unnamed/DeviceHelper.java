package unnamed;

import android.content.Context;

import java.util.Locale;

/** Texts built from the device's data: the disc's TOC for the title lookup, scene and station labels. */
public class DeviceHelper {

    /** A complete new TOC drops the track list of the previous disc. */
    public static boolean tocResetEnabled = true;

    /** Frames before the first track of an audio CD (the 2-second lead-in). */
    private static final long LEAD_IN = 150;

    /**
     * The disc's TOC as the title lookup takes it: the start offset of each track in CD frames
     * (1/75 s), from 150, then the lead-out offset, separated by spaces. The device reports each
     * track's length (AlbumCache.tocEntries), so the offsets are their running sums. "" with no TOC.
     */
    public static String getTocInfo() {
        if (AlbumCache.tocEntries.isEmpty()) {
            return "";
        }
        StringBuilder toc = new StringBuilder();
        long offset = LEAD_IN;
        toc.append(offset);
        for (Long length : AlbumCache.tocEntries.values()) {
            offset += length;
            toc.append(' ').append(offset);
        }
        return toc.toString();
    }

    public static String getSceneName(Context context, TrackInfo scene) {
        return scene.getName();
    }

    /** A station's own saved name, else the name the device gave, else its frequency in MHz. */
    public static String getLabel(Context context, RadioStation station) {
        String name = AlbumArtHelper.getRadioName(context, station.getBand(), station.getId(), station.getFrequency());
        if (!name.isEmpty()) {
            return name;
        }
        if (!station.getName().trim().isEmpty()) {
            return station.getName();
        }
        return String.format(Locale.US, "%.2f MHz", station.getFrequency() / 1000);
    }
}

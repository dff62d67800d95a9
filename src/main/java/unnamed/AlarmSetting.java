/*
 * Keeps one alarm's settings, starting at 08:00, source code 2 and volume 25, and turns them into
 * row text and into or out of choice lists. Source is stored as a device code, while the source
 * list works by position; sourceCodes maps one to the other and reads AlbumCache.isDabSupported on
 * each call, so that flag must not change between loading and saving a choice. Repeat is a bitmask
 * read and written position by position against a ChoiceListAdapter, and the titles come from
 * AlbumCache's lists.
 */
package unnamed;

import android.content.Context;

import com.yamaha.av.mmc.R;

import java.util.List;
import java.util.Locale;

/**
 * One of the device's five alarms. source is an input code (2 CD, 3 USB, 6 DAB, 4 FM); detail is
 * the preset or track number to play, 0 to resume, which the device's alarm frame calls preset;
 * repeat has bit n set for week day n of AlbumCache.repeatWeekTitles; type indexes
 * AlbumCache.alarmTypeTitles, and type 2 (tone only) plays no source.
 */
public class AlarmSetting {

    /**
     * Matches type index 2, the tone-only type of the class comment.
     */
    private static final int TYPE_TONE = 2;

    private int index;
    private boolean on;
    private int hour = 8;
    private int minute;
    private int repeat;
    private int type;
    private int source = 2;
    private int detail;
    private int volume = 25;
    private int snooze;
    private boolean editing;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setPreset(int preset) {
        this.detail = preset;
    }

    public int getDetail() {
        return detail;
    }

    public void setDetail(int detail) {
        this.detail = detail;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSnooze() {
        return snooze;
    }

    public void setSnooze(int snooze) {
        this.snooze = snooze;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** Resume plays on where the source stopped; no preset or track number is chosen. */
    public boolean isResume() {
        return detail == 0;
    }

    /** The tuners choose a preset, the players a track. */
    public boolean isPreset() {
        // Codes 4 (FM) and 6 (DAB); every other code counts as a player.
        return source == 4 || source == 6;
    }

    public boolean isSourceDisabled() {
        return type == TYPE_TONE;
    }

    /** The sources in the order of the source choice: CD, USB, DAB (when supported), FM. */
    private static int[] sourceCodes() {
        return AlbumCache.isDabSupported ? new int[]{2, 3, 6, 4} : new int[]{2, 3, 4};
    }

    public int getSourceIndex() {
        int[] codes = sourceCodes();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == source) {
                return i;
            }
        }
        // An unknown code falls back to position 0, the CD; e.g. source 6 with DAB unsupported
        // gives 0, since the three-code table lacks 6.
        return 0;
    }

    public String getTimeText() {
        // Locale.US keeps the digits ASCII in any phone locale; hour 8, minute 5 gives "08:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public String getTypeText(Context context) {
        List<String> types = AlbumCache.alarmTypeTitles;
        // A type out of range, or titles not yet filled, gives "" rather than an exception.
        return type >= 0 && type < types.size() ? types.get(type) : "";
    }

    public String getSourceText(Context context) {
        switch (source) {
            case 3:
                return context.getString(R.string.title_alarm_source_usb);
            case 4:
                return context.getString(R.string.title_alarm_source_fm);
            case 6:
                return context.getString(R.string.title_alarm_source_dab);
            default:
                // Every code but 3, 4 and 6 shows as CD, including 2.
                return context.getString(R.string.title_alarm_source_cd);
        }
    }

    public String getDetailText(Context context) {
        if (isResume()) {
            return "";
        }
        int label = isPreset() ? R.string.title_alarm_detail_preset : R.string.title_alarm_detail_song;
        // E.g. source 4, detail 3 gives the preset title, a space, then "3"; source 3, detail 3
        // gives the song title instead.
        return context.getString(label) + " " + detail;
    }

    /** The chosen week days, in week order. */
    public String getRepeatText(Context context) {
        List<String> days = AlbumCache.repeatWeekTitles;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < days.size(); i++) {
            // Bit i names the i-th title; repeat 5 (0b101) gives titles 0 and 2 with one space
            // between. Bits past the end of the title list are ignored.
            if ((repeat & (1 << i)) != 0) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(days.get(i));
            }
        }
        return text.toString();
    }

    /**
     * Only selects; positions the adapter already had selected stay selected even when their bit
     * is clear.
     */
    public void loadRepeat(ChoiceListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if ((repeat & (1 << i)) != 0) {
                adapter.setSelected(i);
            }
        }
    }

    /**
     * The mask is built from zero, so deselected days are cleared; positions 1 and 3 selected give
     * 0b1010, which is 10.
     */
    public void saveRepeat(ChoiceListAdapter adapter) {
        int days = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.isSelected(i)) {
                days |= 1 << i;
            }
        }
        repeat = days;
    }

    public void saveType(ChoiceListAdapter adapter) {
        type = selected(adapter);
    }

    public void saveSource(ChoiceListAdapter adapter) {
        int[] codes = sourceCodes();
        int position = selected(adapter);
        // A position past the table, e.g. 3 when DAB is unsupported, leaves source unchanged.
        if (position < codes.length) {
            source = codes[position];
        }
    }

    /**
     * The lowest selected position, or 0, the first choice, when none is selected.
     */
    private static int selected(ChoiceListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.isSelected(i)) {
                return i;
            }
        }
        return 0;
    }
}

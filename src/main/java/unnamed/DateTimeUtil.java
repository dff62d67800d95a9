/*
 * Each getter reads one field of a new Calendar in the phone's default time zone, so separate
 * calls may straddle a boundary, e.g. minute 59 then hour already advanced.
 */
package unnamed;

import java.util.Calendar;

/** Fields of the phone's current date and time (month 1..12, hour 0..23). */
public class DateTimeUtil {

    private static int field(int field) {
        return Calendar.getInstance().get(field);
    }

    public static int getYear() {
        return field(Calendar.YEAR);
    }

    /**
     * Calendar months run 0..11, so January gives 1 and December 12.
     */
    public static int getMonth() {
        return field(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return field(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return field(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return field(Calendar.MINUTE);
    }

    public static int getSecond() {
        return field(Calendar.SECOND);
    }
}

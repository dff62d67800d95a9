package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The clock of the ringing-alarm screen.
 */
public class AlarmTimeHelper {

    /**
     * The phone's current time as 24-hour "HH:mm", e.g. "07:05".
     */
    public static String formatCurrent() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }
}

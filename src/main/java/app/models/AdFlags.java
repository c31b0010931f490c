package app.models;

import java.util.Calendar;

/**
 * The phase of the draw day, worked out from the clock; exactly one flag is true.
 */
public class AdFlags {
    // Minutes of the day at which the phases after the cutoff begin.
    public static final int FIRST_POLLING = 9 * 60 + 30;
    public static final int FIRST_STOPPED = 12 * 60 + 1;
    public static final int SECOND_POLLING = 14 * 60;
    public static final int SECOND_STOPPED = 16 * 60 + 30;

    public boolean cutoff;
    public boolean firstPolling;
    public boolean firstStopped;
    public boolean secondPolling;
    public boolean secondStopped;

    /**
     * The ranges are half-open, so each minute falls in exactly one phase. Example: 721 (12:01) is
     * firstStopped, while 720 is still firstPolling.
     */
    public static AdFlags at(int minuteOfDay) {
        AdFlags flags = new AdFlags();
        // cutoff covers minutes 0 to 569, that is, before 9:30.
        flags.cutoff = minuteOfDay < FIRST_POLLING;
        flags.firstPolling = minuteOfDay >= FIRST_POLLING && minuteOfDay < FIRST_STOPPED;
        flags.firstStopped = minuteOfDay >= FIRST_STOPPED && minuteOfDay < SECOND_POLLING;
        flags.secondPolling = minuteOfDay >= SECOND_POLLING && minuteOfDay < SECOND_STOPPED;
        flags.secondStopped = minuteOfDay >= SECOND_STOPPED;
        return flags;
    }

    public static AdFlags now() {
        Calendar calendar = Calendar.getInstance();
        // Uses the device's default time zone, which gives a minute of the day from 0 to 1439.
        return at(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
    }
}

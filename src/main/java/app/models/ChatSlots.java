package app.models;

/**
 * The two draws of a day: today is the first, cutoff the second.
 */
public class ChatSlots {
    /**
     * Gson fills both from keys of the same names; either may be null.
     */
    private TodaySlot today;
    private TodaySlot cutoff;

    public TodaySlot today() {
        return today;
    }

    public TodaySlot cutoff() {
        return cutoff;
    }
}

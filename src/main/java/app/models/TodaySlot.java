package app.models;

/**
 * One draw: its number, its set figure (value) and its value figure (extra).
 */
public class TodaySlot {
    /**
     * Gson fills these by field name; each is null when its key is missing.
     */
    private String number;
    private String value;
    private String extra;

    public String number() {
        return number;
    }

    public String value() {
        return value;
    }

    public String extra() {
        return extra;
    }
}

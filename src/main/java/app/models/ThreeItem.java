package app.models;

/**
 * One three-digit result; the loading list holds empty ones.
 */
public class ThreeItem {
    /**
     * Both stay null in the empty items of the loading list.
     */
    private String number;
    private String date;

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}

package app.models;

/**
 * The two interstitial ad unit ids: the chat screen's and the gift screen's.
 */
public class AdConfigResponse {
    /**
     * Gson fills these by field name; a missing key leaves null.
     */
    private String primary;
    private String secondary;

    public String primary() {
        return primary;
    }

    public String secondary() {
        return secondary;
    }
}

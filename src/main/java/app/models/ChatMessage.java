package app.models;

/**
 * The live number with its set and value, and the delay in milliseconds before it is asked again.
 */
public class ChatMessage {
    private String number;
    private String set;
    private String value;
    /**
     * delay is a boxed Long, so a missing key gives null, not zero, and callers must check for it.
     */
    private Long delay;

    public String getNumber() {
        return number;
    }

    public String getSet() {
        return set;
    }

    public String getValue() {
        return value;
    }

    public Long getDelay() {
        return delay;
    }
}

package app.channel;

public class ChatException extends Exception {
    // A request to the chat service that failed or got no answer.
    public static final int REQUEST_FAILED = 800220;

    /**
     * Every IO failure in the chat client is reported as REQUEST_FAILED.
     */
    public final int code;

    public ChatException(String message, int code) {
        super(message);
        this.code = code;
    }
}

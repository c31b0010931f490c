package app.channel;

import com.google.gson.JsonObject;

/**
 * A text message that a user sent.
 */
public class UserMessage extends BaseMessage {
    /**
     * Adds no fields; it parses exactly as BaseMessage does.
     */
    public UserMessage(JsonObject json) {
        super(json);
    }
}

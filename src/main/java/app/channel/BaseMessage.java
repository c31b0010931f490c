package app.channel;

import com.google.gson.JsonObject;

/**
 * A message of a channel; its creation time in milliseconds is the cursor for older pages.
 */
public class BaseMessage {
    public final long createdAt;
    public final String message;
    public final User sender;

    /**
     * Every key is required. A missing one makes get return null and the getter throw.
     */
    public BaseMessage(JsonObject json) {
        createdAt = json.get("created_at").getAsLong();
        message = json.get("message").getAsString();
        sender = new User(json.getAsJsonObject("user"));
    }
}

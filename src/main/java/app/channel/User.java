/*
 * Reads a user's id and nickname from a service JSON object; both keys must be present.
 */
package app.channel;

import com.google.gson.JsonObject;

/**
 * The connected user.
 */
public class User {
    public final String userId;
    public final String nickname;

    public User(JsonObject json) {
        userId = json.get("user_id").getAsString();
        nickname = json.get("nickname").getAsString();
    }
}

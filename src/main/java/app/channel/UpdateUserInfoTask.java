/*
 * Posts the nickname under the connected user's id. If that succeeds, ChatClient.currentUser is
 * replaced with the user the service returns. The handler gets null on success or a REQUEST_FAILED
 * error on I/O failure.
 */
package app.channel;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Sets the connected user's nickname.
 */
public class UpdateUserInfoTask implements Runnable {
    private final ApiClient client;
    private final UserInfoResultHandler handler;
    private final String nickname;

    // The options after the nickname are ones the service does not take.
    public UpdateUserInfoTask(ApiClient client, UserInfoResultHandler handler, String nickname, Object... options) {
        this.client = client;
        this.handler = handler;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        JsonObject body = new JsonObject();
        body.addProperty("nickname", nickname);
        try {
            // ChatClient.userId must already be set by connect. currentUser is replaced only after
            // the post succeeds.
            ChatClient.currentUser = new User(client.post("users/" + ChatClient.userId, body));
            handler.onResult(null);
        } catch (IOException e) {
            handler.onResult(new ChatException(e.getMessage(), ChatException.REQUEST_FAILED));
        }
    }
}

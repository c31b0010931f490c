package app.channel;

import com.google.gson.JsonObject;

/**
 * The connection to the chat service: connects a user and carries the commands they send.
 */
public final class ChatClient {
    public static String userId;
    public static User currentUser;
    public static final ChatChannel commands = new ChatChannel();

    public interface ConnectHandler {
        void onConnected(User user, ChatException e);
    }

    // A handler that needs no reaction to a user update keeps the default.
    public interface UserInfoUpdateHandler {
        default void onUpdated(ChatException e) {
        }
    }

    /**
     * Only user_id is sent. The user and userId are set on a worker thread before the handler runs
     * on the main thread. On failure both keep their old values.
     */
    public static void connect(String userId, ConnectHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", userId);
        TaskExecutor.request(() -> {
            currentUser = new User(ApiClient.getInstance().post("connect", body));
            ChatClient.userId = currentUser.userId;
            return currentUser;
        }, handler::onConnected);
    }
}

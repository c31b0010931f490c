package app.channel;

/**
 * Hands the result of a user update to its handler on the main thread.
 */
public class UserInfoResultHandler {
    public final ChatClient.UserInfoUpdateHandler handler;

    public UserInfoResultHandler(ChatClient.UserInfoUpdateHandler handler) {
        this.handler = handler;
    }

    /**
     * A null e means the update worked. The handler always runs on the main thread.
     */
    public void onResult(ChatException e) {
        TaskExecutor.onMain(() -> handler.onUpdated(e));
    }
}

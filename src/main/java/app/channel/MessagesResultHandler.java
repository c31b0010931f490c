package app.channel;

import java.util.List;

/**
 * Hands a page of messages, or its error, to the query's callback on the main thread.
 */
public class MessagesResultHandler {
    public final BaseChannel channel;
    public final BaseChannel.QueryCallback callback;

    public MessagesResultHandler(BaseChannel channel, BaseChannel.QueryCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    /**
     * Posting moves the callback off the worker thread, so it may touch views. Exactly one of
     * messages and e is non-null.
     */
    public void onResult(List<BaseMessage> messages, ChatException e) {
        TaskExecutor.onMain(() -> callback.onResult(messages, e));
    }
}

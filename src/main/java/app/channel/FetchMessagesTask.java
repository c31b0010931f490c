/*
 * Builds the query path once in the constructor. run then makes a blocking GET on the calling
 * thread, turns each entry of the reply's messages array into a BaseMessage, and passes the list
 * or a REQUEST_FAILED error to the handler, which moves it to the main thread.
 */
package app.channel;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a page of a channel's messages created before a timestamp.
 */
public class FetchMessagesTask implements Runnable {
    private final ApiClient client;
    private final MessagesResultHandler handler;
    private final String path;

    // The options after messageType are ones the service does not take.
    public FetchMessagesTask(ApiClient client, MessagesResultHandler handler, boolean isOpenChannel, String channelUrl, long messageId, long timestamp, int prevLimit, int nextLimit, boolean includeMetaArray, boolean reverse, String messageType, Object... options) {
        this.client = client;
        this.handler = handler;
        // For example, an open channel "c1" with timestamp 1000, prevLimit 30, reverse true and no
        // message type gives
        // "open_channels/c1/messages?message_ts=1000&prev_limit=30&reverse=true".
        this.path = (isOpenChannel ? "open_channels/" : "group_channels/") + channelUrl + "/messages?message_ts=" + timestamp
                + "&prev_limit=" + prevLimit + "&reverse=" + reverse + (messageType == null ? "" : "&message_type=" + messageType);
    }

    @Override
    public void run() {
        try {
            ArrayList<BaseMessage> messages = new ArrayList<>();
            for (JsonElement message : client.get(path).getAsJsonArray("messages")) {
                messages.add(new BaseMessage(message.getAsJsonObject()));
            }
            handler.onResult(messages, null);
        } catch (IOException e) {
            // On failure the list is null and the error carries the IOException's message.
            handler.onResult(null, new ChatException(e.getMessage(), ChatException.REQUEST_FAILED));
        }
    }
}

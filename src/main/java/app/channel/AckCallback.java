/*
 * Relays delivery events for one sent command. An ack or completion removes the request id from
 * the channel's pending requests while holding the client channel's lock. A timeout reports error
 * 800180 to the response handler. Progress and cancel are ignored.
 */
package app.channel;

public class AckCallback implements CommandSender.AckListener {
    public final ChatChannel channel;
    public final ChatChannel client;
    public final String requestId;
    public final CommandClient.ResponseHandler handler;

    public AckCallback(ChatChannel channel, ChatChannel client, String requestId, CommandClient.ResponseHandler handler) {
        this.channel = channel;
        this.client = client;
        this.requestId = requestId;
        this.handler = handler;
    }

    @Override
    public void onProgress(int percent, int bytesSent) {
        // Do nothing.
    }

    @Override
    public void onAck() {
        synchronized (client.lock) {
            channel.pendingRequests.remove(requestId);
        }
    }

    @Override
    public void onComplete() {
        synchronized (client.lock) {
            channel.pendingRequests.remove(requestId);
        }
    }

    @Override
    public void onTimeout() {
        // The handler gets a null response along with the error, and this method does not remove
        // the pending entry.
        handler.onResponse(null, new ChatException("Command received no ack.", 800180));
    }

    @Override
    public void onCancel() {
        // Do nothing.
    }
}

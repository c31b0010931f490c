package app.channel;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The connection's command channel: each command waits in pendingRequests, guarded by lock, until
 * the service acks it.
 */
public class ChatChannel implements CommandClient {
    public final Object lock = new Object();
    public final Map<String, ResponseHandler> pendingRequests = new HashMap<>();
    public final CommandSender sender = new CommandSender();
    private final AtomicLong nextRequestId = new AtomicLong();

    @Override
    public void send(JsonObject command, ResponseHandler handler) {
        // Ids run rq-1, rq-2 and so on. The atomic counter keeps two concurrent sends from sharing
        // an id.
        String requestId = "rq-" + nextRequestId.incrementAndGet();
        command.addProperty("req_id", requestId);
        synchronized (lock) {
            pendingRequests.put(requestId, handler);
        }
        // The handler is registered before sending, so even a quick ack finds it.
        sender.send(this, command, new AckCallback(this, this, requestId, handler));
    }

    // Hands an ack to the command that waits for it.
    public void onAck(String requestId, JsonObject ack) {
        ResponseHandler handler;
        synchronized (lock) {
            handler = pendingRequests.get(requestId);
        }
        // An ack for an unknown id is dropped. A known handler runs on the thread that delivered
        // the ack, not the main thread.
        if (handler != null) {
            handler.onResponse(ack, null);
        }
    }
}

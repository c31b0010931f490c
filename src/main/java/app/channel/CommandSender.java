package app.channel;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Sends a command to the chat service and tells the listener of its ack, or that none came.
 */
public class CommandSender {
    public interface AckListener {
        void onProgress(int percent, int bytesSent);

        void onAck();

        void onComplete();

        void onTimeout();

        void onCancel();
    }

    public void send(ChatChannel channel, JsonObject command, AckListener listener) {
        TaskExecutor.execute(true, () -> {
            try {
                // The post's reply is itself the ack. Any IO error, a read timeout included, is
                // reported as a timeout. onProgress, onComplete and onCancel are never called
                // here.
                channel.onAck(command.get("req_id").getAsString(), ApiClient.getInstance().post("commands", command));
                listener.onAck();
            } catch (IOException e) {
                listener.onTimeout();
            }
        });
    }
}

package app.channel;

import com.google.gson.JsonObject;

/**
 * Sends commands to the chat service; each one's response reaches its handler.
 */
public interface CommandClient {
    void send(JsonObject command, ResponseHandler handler);

    /**
     * A successful response comes with a null e.
     */
    interface ResponseHandler {
        void onResponse(JsonObject response, ChatException e);
    }
}

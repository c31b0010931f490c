package app.channel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class OpenChannel extends BaseChannel {
    public interface OpenChannelGetHandler {
        void onResult(OpenChannel channel, ChatException e);
    }

    public interface OpenChannelEnterHandler {
        void onResult(ChatException e);
    }

    public OpenChannel(JsonElement json) {
        super(json);
    }

    // The service makes the channel the first time its URL is asked for.
    public static void getChannel(String channelUrl, OpenChannelGetHandler handler) {
        // channelUrl is appended as is, so it must already be safe in a URL path. On failure the
        // handler gets a null channel and an error.
        TaskExecutor.request(() -> new OpenChannel(ApiClient.getInstance().get("open_channels/" + channelUrl)), handler::onResult);
    }

    // With refresh, the channel's fields are overwritten from the service's answer.
    public void enter(boolean refresh, OpenChannelEnterHandler handler) {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", ChatClient.userId);
        // ChatClient.userId is read now, so before connect completes the body carries a null id.
        TaskExecutor.request(() -> ApiClient.getInstance().post("open_channels/" + channelUrl + "/enter", body), (json, e) -> {
            // On failure nothing is parsed and the fields keep their values.
            if (refresh && json != null) {
                parseJson(json);
            }
            handler.onResult(e);
        });
    }
}

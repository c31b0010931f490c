/*
 * Holds a chat channel's fields, read from a service JSON object. It fetches message history
 * through a background task and sends text messages as commands. The ack of a sent message is
 * turned into a UserMessage and handed back on the main thread. Two channels are treated as the
 * same channel when their URL and creation time match.
 */
package app.channel;

import app.util.HashUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class BaseChannel {

    public boolean dirty = false;
    public String channelUrl;
    public String name;
    public String coverUrl;
    public long createdAt;
    public String data;
    public boolean freeze;
    public boolean isEphemeral;

    public final ConcurrentLinkedQueue<Object> sendFileMessageDataList = new ConcurrentLinkedQueue<>();

    public BaseChannel(JsonElement json) {
        parseJson(json);
    }

    public void fetchMessages(long timestamp, boolean reverse, int limit, boolean includeMetaArray, MessageFilter messageType, String customType, QueryCallback callback) {
        // ALL maps to null, so no type filter is sent. Any other filter passes its code; for
        // example, FILE sends "FILE".
        String typeValue = messageType == MessageFilter.ALL ? null : messageType.value;
        ApiClient client = ApiClient.getInstance();
        // The channel kind travels as a boolean that is true only for OpenChannel instances, and
        // results reach the callback through MessagesResultHandler.
        TaskExecutor.execute(true, new FetchMessagesTask(client, new MessagesResultHandler(this, callback), this instanceof OpenChannel, channelUrl, 0L, timestamp, limit, 0, includeMetaArray, reverse, typeValue, null, false, false, false, false, false, null));
    }

    public String getTypeName() {
        // Any subclass other than OpenChannel is reported as "group".
        return this instanceof OpenChannel ? "open" : "group";
    }

    public interface QueryCallback {
        void onResult(List<BaseMessage> messages, ChatException e);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, ChatException e);
    }

    /**
     * Sends a text message as a command; the service's ack is the message as it was stored.
     */
    public void sendUserMessage(String text, SendUserMessageHandler handler) {
        JsonObject command = new JsonObject();
        command.addProperty("cmd", MessageFilter.USER.value);
        command.addProperty("channel_url", channelUrl);
        command.addProperty("message", text);
        command.addProperty("user_id", ChatClient.userId);
        // On success the ack JSON becomes a UserMessage and the error is null; on failure the
        // message is null. In both cases the handler runs through TaskExecutor.onMain.
        ChatClient.commands.send(command, (ack, e) -> TaskExecutor.onMain(() -> handler.onSent(e == null ? new UserMessage(ack) : null, e)));
    }

    public interface Marker {
    }

    public enum MessageFilter {
        // Used to fetch using message type filter for fetching all.
        ALL(""),

        // User message.
        USER("MESG"),

        // File message.
        FILE("FILE"),

        // Admin message.
        ADMIN("ADMM");

        /**
         * Wire code, used both as the command name and as the message type filter.
         */
        public final String value;

        MessageFilter(String s) {
            this.value = s;
        }
    }


    /**
     * Absent or JSON-null string fields become empty strings, and an absent creation time becomes
     * 0, so a parsed object has no null URL for equals and hashCode to trip on.
     */
    public void parseJson(JsonElement json) {
        JsonObject data = json.getAsJsonObject();

        channelUrl = (
            data.has("channel_url") &&
                !(data.get("channel_url") instanceof JsonNull) ?
                    data.get("channel_url").getAsString() :
                    ""
        );

        name = (
                data.has("name") &&
                        !(data.get("name") instanceof JsonNull)
                        ? data.get("name").getAsString()
                        : ""
        );

        // The value is multiplied by 1000 to turn seconds into milliseconds; for example, 1700 is
        // stored as 1700000.
        createdAt = (
                data.has("created_at") &&
                        !(data.get("created_at") instanceof JsonNull)
                        ? data.get("created_at").getAsLong() * 1000
                        : 0
        );

        coverUrl = (
                data.has("cover_url") &&
                        !(data.get("cover_url") instanceof JsonNull)
                        ? data.get("cover_url").getAsString()
                        : ""
        );

        this.data = (
                data.has("data") &&
                        !(data.get("data") instanceof JsonNull)
                        ? data.get("data").getAsString()
                        : ""
        );

        // A missing key leaves the flag false; only a present key is read as a boolean.
        freeze = (
                data.has("freeze") &&
                        data.get("freeze").getAsBoolean()
        );

        isEphemeral = (
                data.has("is_ephemeral")
                        && data.get("is_ephemeral").getAsBoolean()
        );
    }

    @Override
    public boolean equals(Object o) {
        // Classes must match exactly, so objects of different subclasses are never equal, even
        // when they share a URL.
        if (o == null || o.getClass() != getClass()) return false;

        BaseChannel channel = (BaseChannel)o;
        // Uses the same two fields as hashCode, which keeps equal channels in the same hash
        // bucket.
        return channelUrl.equals(channel.channelUrl) && createdAt == channel.createdAt;
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(channelUrl, createdAt);
    }

    @Override
    public String toString() {
        return "BaseChannel{" +
                "mUrl='" + channelUrl + '\'' +
                ", mName='" + name + '\'' +
                ", mCoverUrl='" + coverUrl + '\'' +
                ", mCreatedAt=" + createdAt +
                ", mData='" + data + '\'' +
                ", mFreeze=" + freeze +
                ", mIsEphemeral=" + isEphemeral +
                ", mDirty=" + dirty +
                ", mSendFileMessageDataList=" + sendFileMessageDataList +
                ", mIsSendingFileMessage=" + false +
                '}';
    }

    public enum ChannelType {
        OPEN("open"), GROUP("group");

        public final String mValue;

        ChannelType(String value) {
            mValue = value;
        }

        /**
         * Matching ignores case, so "OPEN" gives OPEN. An unknown or null value falls back to
         * GROUP.
         */
        public static ChannelType fromValue(String value) {
            for (ChannelType channelType : values()) {
                if (channelType.mValue.equalsIgnoreCase(value)) {
                    return channelType;
                }
            }

            return GROUP;
        }
    }
}

/*
 * Handles the result of sending a user message: on success it inserts the sent message at index 0
 * of the adapter's list and redraws; on error it prints the trace.
 */
package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.channel.BaseChannel;
import app.channel.ChatException;
import app.channel.UserMessage;

public final class ChatPrependCallback implements BaseChannel.SendUserMessageHandler {

    public final ChatActivity.MessageAdapter adapter;

    public ChatPrependCallback(ChatActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onSent(UserMessage message, ChatException error) {
        if (error != null) {
            error.printStackTrace();
            return;
        }

        // The chat list uses a reversed layout, so index 0 sits at the bottom and the new message
        // appears there.
        adapter.messages.add(0, message);
        adapter.notifyDataSetChanged();
    }
}

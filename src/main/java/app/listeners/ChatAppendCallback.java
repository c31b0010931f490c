/*
 * Receives a page of messages from a channel query and adds them after the adapter's current
 * items, then redraws; on error it only prints the stack trace.
 */
package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.channel.BaseChannel;
import app.channel.ChatException;

import java.util.List;

public final class ChatAppendCallback implements BaseChannel.QueryCallback {

    public final ChatActivity.MessageAdapter adapter;

    public ChatAppendCallback(ChatActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(List messages, ChatException e) {
        if (e != null) {
            e.printStackTrace();
            return;
        }

        // Appends rather than replaces, unlike ChatMessagesCallback.
        adapter.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }
}

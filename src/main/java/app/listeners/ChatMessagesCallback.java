/*
 * Receives a channel message query and replaces the adapter's whole list with the result, then
 * redraws; on error it prints the trace and leaves the list unchanged.
 */
package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.channel.BaseChannel;
import app.channel.BaseMessage;
import app.channel.ChatException;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessagesCallback implements BaseChannel.QueryCallback {

    public final ChatActivity.MessageAdapter adapter;

    public ChatMessagesCallback(ChatActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResult(List messages, ChatException e) {
        if (e != null) {
            e.printStackTrace();
            return;
        }

        // Stores the returned list object itself, so later appends and prepends change that same
        // list.
        adapter.messages = (ArrayList<BaseMessage>) messages;
        adapter.notifyDataSetChanged();
    }
}

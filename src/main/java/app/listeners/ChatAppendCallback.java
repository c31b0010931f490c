package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.channel.a1;

import java.util.List;

/**
 * Adds a page of older messages to the end of the list.
 */
public final class ChatAppendCallback implements g.g.a.m.b {

    public final ChatActivity.MessageAdapter adapter;

    public ChatAppendCallback(ChatActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(List messages, a1 e) {
        ChatActivity.MessageAdapter adapter = this.adapter;

        if (e != null) {
            e.printStackTrace();
            return;
        }

        // Appends in the order given, then refreshes the whole list.
        adapter.messages.addAll(messages);
        adapter.a_4.b();
    }
}

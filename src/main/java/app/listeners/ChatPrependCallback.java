package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.channel.a1;
import app.channel.h1;

/**
 * Puts one message at the top of the list.
 */
public final class ChatPrependCallback implements g.g.a.m.d {

    public final ChatActivity.MessageAdapter adapter;

    public ChatPrependCallback(ChatActivity.MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public final void a(h1 message, a1 error) {
        ChatActivity.MessageAdapter adapter = this.adapter;

        if (error != null) {
            error.printStackTrace();
            return;
        }

        // Index 0 places it before every existing message.
        adapter.messages.add(0, message);
        adapter.a_4.b();
    }
}

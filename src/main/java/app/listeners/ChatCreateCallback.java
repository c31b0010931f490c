package app.listeners;

import android.widget.Toast;

import com.stakmaki.twod.ChatActivity;

import app.channel.a1;

/**
 * Enters the channel once it has been obtained.
 */
public final class ChatCreateCallback implements g.g.a.y.g_2 {

    public final ChatActivity activity;

    public ChatCreateCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(g.g.a.y service, a1 e) {
        ChatActivity activity = this.activity;

        // Errors are shown as a long toast, and the progress dialog stays open.
        if (e != null) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // ChatAdapterCallback finishes the setup once entry succeeds.
        service.e(true, new ChatAdapterCallback(activity, service));
    }
}

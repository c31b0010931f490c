package app.listeners;

import android.widget.Toast;

import com.stakmaki.twod.ChatActivity;

import app.channel.a1;

/**
 * Builds the message adapter after the channel is entered.
 */
public final class ChatAdapterCallback implements g.g.a.y.f_2 {

    public final ChatActivity activity;
    public final g.g.a.y service;

    public ChatAdapterCallback(ChatActivity activity, g.g.a.y service) {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void a(a1 e) {
        ChatActivity activity = this.activity;
        g.g.a.y service = this.service;

        // On error, no adapter is set and the dialog stays up.
        if (e != null) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // The adapter is bound to this channel object.
        activity.adapter = new ChatActivity.MessageAdapter(service);
        activity.recyclerView.setAdapter(activity.adapter);

        // Checked because the dialog may be null or already dismissed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}

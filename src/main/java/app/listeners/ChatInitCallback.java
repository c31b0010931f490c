package app.listeners;

import android.app.ProgressDialog;
import android.util.Base64;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.stakmaki.twod.ChatActivity;
import com.stakmaki.twod.R;

import app.channel.a1;
import app.channel.f1;

/**
 * Runs once the chat user connects, then wires up the chat screen and enters the channel.
 */
public final class ChatInitCallback implements g.g.a.c0.v0 {

    public final ChatActivity activity;

    public final String channelId;

    public ChatInitCallback(ChatActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public final void a(f1 user, a1 e) {
        ChatActivity activity = this.activity;
        String channelId = this.channelId;

        // On any connect error it returns without building views, showing the dialog or entering
        // the channel.
        if (e != null) {
            return;
        }

        // Read for its side effect only; the value is not used.
        String ignored = g.g.a.c0.P;
        // Registers a handler built with NoopCallback for channelId; the true flag passes through
        // to r.c.
        g.g.a.b client = g.g.a.b.g();
        g.g.a.p0 handler = new g.g.a.p0(NoopCallback.instance);
        g.g.a.r.c(true, new g.g.a.e_2(client, handler, channelId, null, null, null));

        // The dialog stays up until ChatAdapterCallback dismisses it, once the channel is entered.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("reading messages ...");
        activity.progressDialog.show();

        // Obtain chat views
        Button sendButton = activity.findViewById(R.id.button_chat_send);
        activity.messageInput = activity.findViewById(R.id.edittext_chat);

        activity.recyclerView = activity.findViewById(R.id.reycler_chat);
        activity.layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        // The layout manager is configured before it is attached to the recycler view.
        activity.layoutManager.D1(true);
        activity.recyclerView.setLayoutManager(activity.layoutManager);

        // Obtain the channel and enter it.
        final String channelKey = new String(Base64.decode(
                "c2VuZGJpcmRfb3Blbl9jaGFubmVsXzI5ODBfYzU0OTFiZjYyY2IwMjFmZDA4NDA2NDE2YmQ1MzhjM2IxODNmMTZmMw==".getBytes(),
                Base64.DEFAULT)
        );
        // The channel key is decoded from Base64 at run time. ChatCreateCallback continues the
        // setup with the channel that is found.
        g.g.a.y.f(channelKey, new ChatCreateCallback(activity));

        // send button.
        sendButton.setOnClickListener(new ChatSendClickListener(activity));

        // load more messages when scrolled to the end
        activity.recyclerView.h(new ChatScrollListener(activity));
    }
}

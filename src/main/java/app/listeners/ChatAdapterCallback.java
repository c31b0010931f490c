/*
 * Final step of the chat setup chain: once a channel has been entered, it either reports the error
 * as a long toast or binds a new message adapter for that channel to the activity's list.
 */
package app.listeners;

import android.widget.Toast;

import com.stakmaki.twod.ChatActivity;

import app.channel.ChatException;
import app.channel.OpenChannel;

public final class ChatAdapterCallback implements OpenChannel.OpenChannelEnterHandler {

    public final ChatActivity activity;
    public final OpenChannel channel;

    public ChatAdapterCallback(ChatActivity activity, OpenChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public final void onResult(ChatException e) {
        if (e != null) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        activity.adapter = new ChatActivity.MessageAdapter(channel);
        activity.recyclerView.setAdapter(activity.adapter);

        // The dialog may be absent or already closed, so it is dismissed only while still showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}

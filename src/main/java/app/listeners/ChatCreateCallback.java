/*
 * Second step of the chat setup: once the channel lookup returns, it reports an error as a long
 * toast, or enters the channel and hands the outcome to ChatAdapterCallback.
 */
package app.listeners;

import android.widget.Toast;

import com.stakmaki.twod.ChatActivity;

import app.channel.ChatException;
import app.channel.OpenChannel;

public final class ChatCreateCallback implements OpenChannel.OpenChannelGetHandler {

    public final ChatActivity activity;

    public ChatCreateCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(OpenChannel channel, ChatException e) {
        if (e != null) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        channel.enter(true, new ChatAdapterCallback(activity, channel));
    }
}

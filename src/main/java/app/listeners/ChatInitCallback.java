package app.listeners;

import android.app.ProgressDialog;
import android.util.Base64;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.stakmaki.twod.ChatActivity;
import com.stakmaki.twod.R;

import app.channel.ApiClient;
import app.channel.ChatClient;
import app.channel.ChatException;
import app.channel.OpenChannel;
import app.channel.TaskExecutor;
import app.channel.UpdateUserInfoTask;
import app.channel.User;
import app.channel.UserInfoResultHandler;

/**
 * Runs once the chat user connects, then wires up the chat screen and enters the channel.
 */
public final class ChatInitCallback implements ChatClient.ConnectHandler {

    public final ChatActivity activity;

    public final String nickname;

    public ChatInitCallback(ChatActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public final void onConnected(User user, ChatException e) {
        // On any connect error it shows a long toast and returns without building views, showing
        // the dialog or entering the channel.
        if (e != null) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Read for its side effect only; the value is not used.
        String ignored = ChatClient.userId;
        // Registers a handler built with NoopCallback for nickname; the true flag passes through
        // to TaskExecutor.execute.
        ApiClient client = ApiClient.getInstance();
        UserInfoResultHandler handler = new UserInfoResultHandler(NoopCallback.instance);
        TaskExecutor.execute(true, new UpdateUserInfoTask(client, handler, nickname, null, null, null));

        // The dialog stays up until ChatAdapterCallback dismisses it, once the channel is entered.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("reading messages ...");
        activity.progressDialog.show();

        // Obtain chat views
        Button sendButton = activity.findViewById(R.id.button_chat_send);
        activity.messageInput = activity.findViewById(R.id.edittext_chat);

        activity.recyclerView = activity.findViewById(R.id.reycler_chat);
        activity.layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The layout manager is configured before it is attached to the recycler view.
        activity.layoutManager.setReverseLayout(true);
        activity.recyclerView.setLayoutManager(activity.layoutManager);

        // Obtain the channel and enter it.
        final String channelKey = new String(Base64.decode(
                "c2VuZGJpcmRfb3Blbl9jaGFubmVsXzI5ODBfYzU0OTFiZjYyY2IwMjFmZDA4NDA2NDE2YmQ1MzhjM2IxODNmMTZmMw==".getBytes(),
                Base64.DEFAULT)
        );
        // The channel key is decoded from Base64 at run time. ChatCreateCallback continues the
        // setup with the channel that is found.
        OpenChannel.getChannel(channelKey, new ChatCreateCallback(activity));

        // send button.
        sendButton.setOnClickListener(new ChatSendClickListener(activity));

        // load more messages when scrolled to the end
        activity.recyclerView.addOnScrollListener(new ChatScrollListener(activity));
    }
}

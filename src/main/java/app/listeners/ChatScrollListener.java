package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.stakmaki.twod.ChatActivity;

/**
 * Asks for older messages when the list is scrolled to its last item.
 */
public class ChatScrollListener extends RecyclerView.p {

    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        // Only fires when the last visible position is the adapter's final index.
        if (activity.layoutManager.m1() == activity.adapter.getItemCount() - 1) {
            ChatActivity.MessageAdapter adapter = activity.adapter;
            // Uses field h of the last loaded message as the cursor. Pages are 30 messages, sent
            // to ChatAppendCallback.
            long ts = adapter.messages.get(adapter.messages.size() - 1).h;
            adapter.channelHandler.a(ts, false, 30, true, g.g.a.m.c.USER, null, new ChatAppendCallback(adapter));
        }
    }
}

package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.stakmaki.twod.ChatActivity;

import app.channel.BaseChannel;

/**
 * Asks for older messages when the list is scrolled to its last item.
 */
public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only fires once the scroll has come to rest with the adapter's final index visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.layoutManager.findLastVisibleItemPosition() == activity.adapter.getItemCount() - 1) {
            ChatActivity.MessageAdapter adapter = activity.adapter;
            // Uses field createdAt of the last loaded message as the cursor. Pages are PAGE_SIZE
            // messages, sent to ChatAppendCallback.
            long ts = adapter.messages.get(adapter.messages.size() - 1).createdAt;
            adapter.channel.fetchMessages(ts, false, ChatActivity.MessageAdapter.PAGE_SIZE, true, BaseChannel.MessageFilter.USER, null, new ChatAppendCallback(adapter));
        }
    }
}

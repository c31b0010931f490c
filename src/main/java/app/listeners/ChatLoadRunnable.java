package app.listeners;

import com.stakmaki.twod.ChatActivity;

/**
 * Requests the current user's data from the API.
 */
public final class ChatLoadRunnable implements Runnable {

    public final ChatActivity activity;

    public ChatLoadRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ChatActivity activity = this.activity;
        // The response goes to ChatCallback with the same activity.
        activity.apiService.sendChat(activity.userToken).enqueue(new ChatCallback(activity));
    }
}

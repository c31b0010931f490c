/*
 * Each run queues an asynchronous live fetch on the activity's API service with its liveAction,
 * and ChatCallback handles the reply.
 */
package app.listeners;

import com.stakmaki.twod.ChatActivity;

/**
 * Requests the live number from the API.
 */
public final class ChatLoadRunnable implements Runnable {

    public final ChatActivity activity;

    public ChatLoadRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.apiService.fetchLive(activity.liveAction).enqueue(new ChatCallback(activity));
    }
}

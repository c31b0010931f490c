/*
 * Handles the reply to the live-result request by writing its number, set and value into the chat
 * screen and then choosing, from the activity's ad flags, what happens next. It may schedule
 * another ChatLoadRunnable after a delay the server sends, refresh at the cutoff, or stop the
 * number animation.
 */
package app.listeners;

import android.os.Handler;

import com.stakmaki.twod.ChatActivity;

import app.models.AdFlags;
import app.models.ChatMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatCallback implements Callback<ChatMessage> {
    public final ChatActivity activity;
    @Override public void onFailure(Call<ChatMessage> call, Throwable t) {
        // While polling, a failed request is asked again after five seconds.
        AdFlags adFlags = activity.adFlagsProvider.get();
        if(adFlags.firstPolling || adFlags.secondPolling) {
            new Handler().postDelayed(new ChatLoadRunnable(activity), 5000L);
        }
    }
    public ChatCallback(ChatActivity activity) {
        this.activity = activity;
    }
    @Override public void onResponse(Call<ChatMessage> call, Response<ChatMessage> res) {
        ChatMessage chatMessage = res.body();
        if(chatMessage != null) {
            activity.numberText.setText(chatMessage.getNumber());
            activity.setText.setText(chatMessage.getSet());
            activity.valueText.setText(chatMessage.getValue());
            activity.numberText.setText(chatMessage.getNumber());
            // A null delay is treated as zero, so no reload is scheduled; for example, a delay of
            // 3000 while first polling posts the next load three seconds later.
            long bgDelay = chatMessage.getDelay() == null ? 0L : chatMessage.getDelay();
            // The flags are tested in the order cutoff, first polling, first stopped, second
            // polling, second stopped, and only the first flag that is true acts; if none is set,
            // only the texts change.
            AdFlags adFlags = activity.adFlagsProvider.get();
            // A zero delay means no further reload is scheduled.
            if(adFlags.cutoff) {
                activity.numberText.clearAnimation();
                activity.refreshNumberAtCutoff();
            } else if(adFlags.firstPolling) {
                if(bgDelay != 0L) {
                    new Handler().postDelayed(new ChatLoadRunnable(activity), bgDelay);
                }
            } else if(adFlags.firstStopped) {
                activity.numberText.clearAnimation();
            } else if(adFlags.secondPolling) {
                if(bgDelay != 0L) {
                    new Handler().postDelayed(new ChatLoadRunnable(activity), bgDelay);
                }
            } else if(adFlags.secondStopped) {
                activity.numberText.clearAnimation();
            }
        }
    }
}

/*
 * Fetches one day's result slots and shows a single number from them on the chat screen, chosen
 * when the callback is built.
 */
package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.models.ChatSlots;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatResultCallback implements Callback<ChatSlots> {
    public final ChatActivity activity;
    public final boolean showFirst;
    /**
     * On failure the number already on screen stays as it is.
     */
    @Override public void onFailure(Call<ChatSlots> call, Throwable t) {
    }
    public ChatResultCallback(ChatActivity activity, boolean showFirst) {
        this.activity = activity;
        this.showFirst = showFirst;
    }
    @Override public void onResponse(Call<ChatSlots> call, Response<ChatSlots> res) {
        ChatSlots chatSlots = res.body();
        if(chatSlots != null) {
            // When showFirst is true the number comes from the today slot, and otherwise from the
            // cutoff slot.
            if(showFirst) {
                activity.numberText.setText(chatSlots.today().number());
            } else {
                activity.numberText.setText(chatSlots.cutoff().number());
            }
        }
    }

}

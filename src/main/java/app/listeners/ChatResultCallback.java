package app.listeners;

import com.stakmaki.twod.ChatActivity;

import app.models.ChatSlots;

public class ChatResultCallback implements k.f_2<ChatSlots> {
    public final ChatActivity activity;
    public final boolean showFirst;
    @Override public void b(k.d<ChatSlots> call, Throwable t) {
    }
    public ChatResultCallback(ChatActivity activity, boolean showFirst) {
        this.activity = activity;
        this.showFirst = showFirst;
    }
    @Override public void a(k.d<ChatSlots> call, k.a0<ChatSlots> res) {
        ChatSlots chatSlots = res.b;
        if(chatSlots != null) {
            if(showFirst) {
                activity.numberText.setText(chatSlots.getFirst().getNumber());
            } else {
                activity.numberText.setText(chatSlots.getSecond().getNumber());
            }
        }
    }

}

package app.listeners;

import com.stakmaki.twod.ChatActivity;

import g.e.b.b.a.c;
import g.e.b.b.a.l;

public class ChatAdListener extends c {
    public final l adLoader;
    @Override public void A() {
        adLoader.e();
    }

    public ChatAdListener(ChatActivity activity, l adLoader) {
        this.adLoader = adLoader;
    }
}

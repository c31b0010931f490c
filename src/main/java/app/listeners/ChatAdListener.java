/*
 * Shows the interstitial ad as soon as it finishes loading.
 */
package app.listeners;

import com.stakmaki.twod.ChatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class ChatAdListener extends AdListener {
    public final InterstitialAd adLoader;
    @Override public void onAdLoaded() {
        adLoader.show();
    }

    public ChatAdListener(ChatActivity activity, InterstitialAd adLoader) {
        this.adLoader = adLoader;
    }
}

package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.stakmaki.twod.GiftActivity;

/**
 * Ad listener that shows the ad once onAdLoaded() fires.
 */
public class GiftAdListener extends AdListener {

    public final InterstitialAd ad;

    public GiftAdListener(GiftActivity activity, InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        // Calls show() on the same ad object it was built with.
        ad.show();
    }
}

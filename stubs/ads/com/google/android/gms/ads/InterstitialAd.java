// Stand-in for the ads SDK's InterstitialAd, which no registry here serves: only what the app
// calls. Loading reports "loaded" to the listener on the main thread; show() records that it was
// shown and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public String adUnitId;
    public boolean shown;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // With no listener set this throws; the SDK loads without one.
        new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
    }

    public void show() {
        shown = true;
    }
}

/*
 * Wires the two gift buttons and the back button to their listeners, then loads an interstitial
 * for the secondary ad unit. The ad's events go to GiftAdListener, which also gets the ad itself.
 */
package com.stakmaki.twod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.GiftAdListener;
import app.listeners.GiftBackClickListener;
import app.listeners.GiftOneClickListener;
import app.listeners.GiftTwoClickListener;
import app.api.ServerApi;

public class GiftActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        findViewById(R.id.gift_one_button).setOnClickListener(new GiftOneClickListener(this));
        findViewById(R.id.gift_two_button).setOnClickListener(new GiftTwoClickListener(this));
        findViewById(R.id.back_button).setOnClickListener(new GiftBackClickListener(this));
        interstitialAd = new InterstitialAd(this);
        // Reads ServerApi.secondaryAdUnitId as it stands when the screen is created; it is null
        // until something sets it.
        interstitialAd.setAdUnitId(ServerApi.secondaryAdUnitId);
        interstitialAd.setAdListener(new GiftAdListener(this, interstitialAd));
        // Loading starts as soon as the screen is created and runs asynchronously.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}

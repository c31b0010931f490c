/*
 * Displays one gift chosen by the EXTRA_KEY string extra of the starting intent. onCreate inflates
 * the layout, wires back navigation, and sends the key as the "key" query entry of fetchGifts.
 * ViewGiftLoadCallback then fills giftImage and hides loadingIndicator, as GiftActivityTest
 * checks.
 */
package com.stakmaki.twod;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import app.listeners.ViewGiftBackClickListener;
import app.listeners.ViewGiftLoadCallback;
import app.api.ServerApi;

/**
 * Shows the gift that EXTRA_KEY names.
 */
public class ViewGiftActivity extends AppCompatActivity {
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_gift);
        binding = new Binding(this);
        findViewById(R.id.back_button).setOnClickListener(new ViewGiftBackClickListener(this));
        Map<String, String> query = new HashMap<>();
        // A missing extra puts null under "key", which HashMap accepts as a value.
        query.put("key", getIntent().getStringExtra("EXTRA_KEY"));
        ServerApi.getService().fetchGifts(query).enqueue(new ViewGiftLoadCallback(this));
    }

    /**
     * Views looked up after setContentView, so the load callback can reach them through binding.
     */
    public static class Binding {
        public final View rootLayout;
        public final ImageView giftImage;
        public final View loadingIndicator;

        public Binding(ViewGiftActivity activity) {
            rootLayout = activity.findViewById(R.id.root_layout);
            giftImage = activity.findViewById(R.id.gift_image);
            loadingIndicator = activity.findViewById(R.id.loading_indicator);
        }
    }
}

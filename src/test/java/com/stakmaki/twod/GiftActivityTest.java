/*
 * Tests the gift picker and viewer. Buttons start ViewGiftActivity with their key, the ad is shown
 * once loaded, and a known key fills the image. An unknown key, or an image URL that can't be
 * loaded, ends in a snackbar with the spinner hidden.
 */
package com.stakmaki.twod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.api.ServerApi;
import app.listeners.ViewGiftLoadCallback;
import app.models.GiftResponse;
import retrofit2.Response;

public class GiftActivityTest extends AppTest {
    private static ViewGiftActivity view(String key) {
        // The key reaches the viewer only through the EXTRA_KEY extra, which its onCreate reads.
        Intent intent = new Intent().putExtra("EXTRA_KEY", key);
        return Robolectric.buildActivity(ViewGiftActivity.class, intent).setup().get();
    }

    @Test
    public void giftButtonsOpenTheViewerWithTheirKeys() {
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class).setup().get();
        activity.findViewById(R.id.gift_one_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click is read on its
        // own.
        assertEquals("gift_one", shadowOf(activity).getNextStartedActivity().getStringExtra("EXTRA_KEY"));
        activity.findViewById(R.id.gift_two_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewGiftActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("gift_two", intent.getStringExtra("EXTRA_KEY"));
    }

    @Test
    public void adIsShownOnceLoaded() throws Exception {
        GiftActivity activity = Robolectric.buildActivity(GiftActivity.class).setup().get();
        await(() -> activity.interstitialAd.shown);
    }

    @Test
    public void viewerShowsTheGiftImage() throws Exception {
        ViewGiftActivity activity = view("gift_one");
        await(() -> activity.binding.loadingIndicator.getVisibility() == View.GONE);
        assertTrue(activity.binding.giftImage.getDrawable() != null);
    }

    @Test
    public void unknownGiftOrFailedImageShowsSnackbar() throws Exception {
        ViewGiftActivity activity = view("gift_one");
        // A second request with an unknown key, sent to the same activity, ends in the bad request
        // snackbar.
        ServerApi.getService().fetchGifts(java.util.Map.of("key", "gift_three")).enqueue(new ViewGiftLoadCallback(activity));
        await(() -> "bad request".equals(snackbar(activity)));
        // A reply naming an image path the server does not serve; Gson parses the single-quoted
        // JSON leniently.
        GiftResponse missing = new Gson().fromJson("{'imageUrl':'" + SERVER + "gifts/none.png'}", GiftResponse.class);
        // Called directly with a null call, so this path of onResponse must not use the call.
        new ViewGiftLoadCallback(activity).onResponse(null, Response.success(missing));
        await(() -> activity.getString(R.string.error_loading_gift).equals(snackbar(activity)));
        assertEquals(View.GONE, activity.binding.loadingIndicator.getVisibility());
    }
}

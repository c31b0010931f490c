/*
 * Click handler that makes a view act as the back key by calling the gift activity's
 * onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.stakmaki.twod.GiftActivity;

public final class GiftBackClickListener implements View.OnClickListener {

    public final GiftActivity activity;

    public GiftBackClickListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

/*
 * Makes the back button on the gift screen behave exactly like the system back press.
 */
package app.listeners;

import android.view.View;

import com.stakmaki.twod.ViewGiftActivity;

public final class ViewGiftBackClickListener implements View.OnClickListener {
    public final ViewGiftActivity activity;
    @Override public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public ViewGiftBackClickListener(ViewGiftActivity activity) {
        this.activity = activity;
    }
}

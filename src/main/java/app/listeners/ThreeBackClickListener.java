/*
 * Makes the toolbar back button on the three-digit results screen act like the system back press.
 */
package app.listeners;

import android.view.View;

import com.stakmaki.twod.ThreeActivity;

public final class ThreeBackClickListener implements View.OnClickListener {
    public final ThreeActivity activity;
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public ThreeBackClickListener(ThreeActivity activity) {
        this.activity = activity;
    }
}

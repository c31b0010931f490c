/*
 * Opens the three-digit results screen from the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.stakmaki.twod.MainActivity;
import com.stakmaki.twod.ThreeActivity;

public final class OpenThreeClickListener implements View.OnClickListener {
    public final MainActivity activity;
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ThreeActivity.class);
        activity.startActivity(intent);
        // Called right after startActivity, so the default transition is replaced with a fade.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public OpenThreeClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Click handler on the main screen that opens GiftActivity with a fade in and fade out instead of
 * the default transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.stakmaki.twod.GiftActivity;
import com.stakmaki.twod.MainActivity;

public final class MainGiftClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainGiftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, GiftActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

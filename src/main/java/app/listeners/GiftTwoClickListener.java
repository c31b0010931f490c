/*
 * Same as GiftOneClickListener but passes "gift_two" as EXTRA_KEY, so ViewGiftActivity opens for
 * the second gift with a fade transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.stakmaki.twod.GiftActivity;
import com.stakmaki.twod.ViewGiftActivity;

public final class GiftTwoClickListener implements View.OnClickListener {

    public final GiftActivity activity;

    public GiftTwoClickListener(GiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ViewGiftActivity.class);
        intent.putExtra("EXTRA_KEY", "gift_two");
        activity.startActivity(intent);
        // Called right after startActivity so the fade applies to this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

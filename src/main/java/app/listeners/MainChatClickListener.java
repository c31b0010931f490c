/*
 * Click handler on the main screen that opens ChatActivity and swaps the default screen transition
 * for a fade in and fade out.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.stakmaki.twod.ChatActivity;
import com.stakmaki.twod.MainActivity;

public final class MainChatClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainChatClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ChatActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

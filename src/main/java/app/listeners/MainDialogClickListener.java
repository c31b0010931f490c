/*
 * Routes a press of the dialog button through the activity's back-press dispatcher, so any
 * registered back callbacks run before the default back behavior.
 */
package app.listeners;

import android.content.DialogInterface;

import com.stakmaki.twod.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

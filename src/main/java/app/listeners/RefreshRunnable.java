/*
 * Lets a Handler or other scheduler run the main screen's refresh later.
 */
package app.listeners;

import com.stakmaki.twod.MainActivity;

public final class RefreshRunnable implements Runnable {
    public final MainActivity activity;
    @Override
    public final void run() {
        activity.refresh();
    }

    public RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }
}

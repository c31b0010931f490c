/*
 * Holds one string and, when run, writes it into the status text of the activity the Updater
 * points to.
 */
package app.listeners;

import com.stakmaki.twod.MainActivity.Updater;

public final class MainSetTextRunnable implements Runnable {

    public final Updater owner;
    public final String text;

    public MainSetTextRunnable(Updater owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        owner.activity.binding.statusText.setText(text);
    }
}

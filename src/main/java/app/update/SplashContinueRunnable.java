/*
 * Continues the splash screen when no newer version exists by requesting the ad settings, which
 * SplashSyncCallback then handles.
 */
package app.update;

import com.stakmaki.twod.SplashActivity;

import app.listeners.SplashSyncCallback;
import app.api.ServerApi;

public final class SplashContinueRunnable implements Runnable {
    public final UpdateInstaller updater;
    @Override public final void run() {
        // The installer's listener must be a SplashActivity.UpdateHandler, or this cast throws
        // ClassCastException.
        SplashActivity activity = ((SplashActivity.UpdateHandler) this.updater.listener).outer;
        ServerApi.getService().fetchAdConfig().enqueue(new SplashSyncCallback(activity));
    }

    public SplashContinueRunnable(UpdateInstaller updater) {
        this.updater = updater;
    }
}

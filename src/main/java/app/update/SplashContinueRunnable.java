package app.update;

import com.stakmaki.twod.SplashActivity;

import app.listeners.SplashSyncCallback;
import g.f.a4;

public final class SplashContinueRunnable implements Runnable {
    public final UpdateInstaller updater;
    @Override public final void run() {
        SplashActivity activity = ((SplashActivity.UpdateHandler) this.updater.listener).outer;
        a4.e().fetchAdConfig().enqueue(new SplashSyncCallback(activity));
    }

    public SplashContinueRunnable(UpdateInstaller updater) {
        this.updater = updater;
    }
}

/*
 * Creates an UpdateInstaller with an UpdateHandler as its listener, then enqueues the update-info
 * request. VersionCheckCallback handles its reply on the main thread with that installer.
 */
package com.stakmaki.twod;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.update.UpdateInstaller;
import app.update.VersionCheckCallback;
import app.api.ServerApi;

/**
 * The launcher: checks for an update, then loads the ad configuration and opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {
    public UpdateInstaller updater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        updater = new UpdateInstaller(this);
        updater.listener = new UpdateHandler();
        ServerApi.getService().fetchUpdateInfo().enqueue(new VersionCheckCallback(updater));
    }

    public class UpdateHandler implements UpdateInstaller.UpdateListener {
        /**
         * Gives the listener a reference to the enclosing splash screen, the same object as
         * SplashActivity.this.
         */
        public final SplashActivity outer = SplashActivity.this;
    }
}

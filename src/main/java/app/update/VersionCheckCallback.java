/*
 * Decides at splash time whether an update is needed by comparing the server's version code with
 * the installed one. The server values are copied into the installer first, so the dialog and
 * download listeners can read them later. A newer server code shows the update dialog, and
 * otherwise the splash continues. A missing body or a failed request finishes the splash activity.
 */
package app.update;

import android.content.pm.PackageManager;

import com.stakmaki.twod.SplashActivity;

import app.models.UpdateInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionCheckCallback implements Callback<UpdateInfo> {
    public final UpdateInstaller updater;
    @Override public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> resp) {
        UpdateInfo info = resp.body();
        if(info == null) {
            ((SplashActivity.UpdateHandler) updater.listener).outer.finish();
            return;
        }

        String title      = info.getTitle();
        String message    = info.getMessage();
        String storeLink  = info.getStoreLink();
        // These fields must be set before the dialog runs, because UpdateClickListener and
        // CancelClickListener read them when a button is pressed.
        updater.forceUpdate = info.getForceUpdate();
        int    latestCode = info.getVersionCode();
        updater.version = info.getVersion();
        updater.storeUrl = info.getStoreUrl();
        updater.cancellable = info.getCancellable();
        PackageManager pm = updater.activity.getPackageManager();

        // If the package lookup fails, the current code stays 0, so any positive latest code
        // brings up the update dialog.
        int currentVersion = 0;
        try {
            currentVersion = pm.getPackageInfo(updater.activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, a latest code of 12 against an installed 11 shows the dialog, while equal
        // codes continue the splash.
        if (latestCode > currentVersion) {
            // runOnUiThread makes sure the dialog is built on the main thread, whatever thread
            // this callback runs on.
            updater.activity.runOnUiThread(new UpdateDialogRunnable(updater, title, message, storeLink));
        } else {
            updater.activity.runOnUiThread(new SplashContinueRunnable(updater));
        }

    }
    @Override public void onFailure(Call<UpdateInfo> call, Throwable t) {
        ((SplashActivity.UpdateHandler) updater.listener).outer.finish();
    }

    public VersionCheckCallback(UpdateInstaller updater) {
        this.updater = updater;
    }
}

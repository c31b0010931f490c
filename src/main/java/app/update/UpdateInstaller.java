/*
 * Holds the state shared by the update flow and performs the final install and uninstall steps.
 * VersionCheckCallback fills in the version, store URL and flags from the server.
 * UpdateClickListener then sets apkName and progressDialog and registers downloadReceiver.
 * DownloadReceiver rebuilds the file path from downloadDir and apkName, closes the progress dialog
 * and asks the user to install, which leads to installApk and, for forced updates, uninstallApp.
 */
package app.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

public class UpdateInstaller {
    /**
     * The receiver is an inner instance, so it reads this installer's downloadDir, apkName and
     * progressDialog when the broadcast arrives.
     */
    public final BroadcastReceiver downloadReceiver = new DownloadReceiver();
    public final Activity activity;
    public final DownloadManager downloadManager;
    public String apkName;
    /**
     * When true, pressing Install first starts the uninstall prompt for the current app.
     */
    public boolean forceUpdate;
    /**
     * When false, the update dialog cannot be dismissed and Cancel does not finish the activity.
     */
    public boolean cancellable;
    public ProgressDialog progressDialog;
    public UpdateInstaller.UpdateListener listener;
    public String downloadDir;
    public String storeUrl;
    public String version;

    // Offers to install the APK once its download has finished.
    public class DownloadReceiver extends BroadcastReceiver {
        public final UpdateInstaller outer = UpdateInstaller.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The path must match the one UpdateClickListener built, which is why apkName is kept
            // on the installer.
            final File file = new File(UpdateInstaller.this.downloadDir + UpdateInstaller.this.apkName);
            Toast.makeText(context, "Downloaded : " + file.getName(), Toast.LENGTH_SHORT).show();
            // progressDialog is only created when a download starts, so it may be null here.
            if(UpdateInstaller.this.progressDialog != null && UpdateInstaller.this.progressDialog.isShowing()) {
                UpdateInstaller.this.progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(UpdateInstaller.this.activity);
            builder.setTitle("Download completed.");
            // Not cancelable, so the dialog leaves only when Install is pressed.
            builder.setCancelable(false);
            builder.setMessage("Install this latest apk now.");
            InstallClickListener installListener = new InstallClickListener(this, file);
            builder.setPositiveButton("Install", installListener);
            builder.show();
        }
    }

    public final void installApk(File apk) {
        Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
        // FileProvider throws IllegalArgumentException unless a provider with this authority
        // covers the file's folder.
        Uri uri = FileProvider.getUriForFile(this.activity, "com.stakmaki.twod.provider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI that points into app-private
        // storage.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(intent);
        // The activity finishes right after the installer is launched.
        this.activity.finish();
    }

    public final void uninstallApp() {
        Intent intent = new Intent("android.intent.action.DELETE");
        // A package: URI naming this app makes the DELETE intent ask to uninstall it.
        Uri uri = Uri.parse("package:" + this.activity.getPackageName());
        intent.setData(uri);
        this.activity.startActivity(intent);
    }

    public UpdateInstaller(Activity activity) {

        // Defaults until the server replies: no version or store URL, update not forced, and the
        // dialog may be cancelled.
        this.storeUrl = null;
        this.version = null;
        this.forceUpdate = false;
        this.cancellable = true;
        this.activity = activity;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        File ext = this.activity.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and downloadDir
        // then stays null.
        if (ext == null) {
            return;
        }

        // The trailing slash lets file names be appended directly, as in downloadDir + apkName.
        this.downloadDir = ext.getPath() + "/";
    }

    /**
     * Has no methods; the splash code casts it to SplashActivity.UpdateHandler to reach its
     * activity.
     */
    public interface UpdateListener {
    }
}

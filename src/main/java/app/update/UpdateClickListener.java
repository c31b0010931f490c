/*
 * Handles the Update button. It builds the APK name from the dialog title and version, then either
 * installs a file already downloaded or starts a DownloadManager download into the installer's
 * download folder. A download shows a blocking progress dialog and registers the installer's
 * receiver for DOWNLOAD_COMPLETE, so the install offer appears when the download ends. Any
 * exception on this path, including a bad name or a missing folder, opens storeUrl with a VIEW
 * intent instead.
 */
package app.update;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final UpdateInstaller updater;
    public final String namePrefix;
    @Override public final void onClick(DialogInterface dialog, int which) {
        String url = updater.storeUrl;
        // With a prefix of "App" and version "1.2", the name is "App1.2.apk".
        String apkName = namePrefix + updater.version + ".apk";
        // The name is stored on the installer because DownloadReceiver rebuilds the same path from
        // downloadDir and apkName.
        updater.apkName = apkName;
        try {
            // If downloadDir was never set, new File(null) throws a NullPointerException and the
            // catch opens the link instead.
            String dir = updater.downloadDir;
            if (!new File(dir).exists()) {
                new File(dir).mkdir();
            }
            File file = new File(dir + apkName);
            // The name comes from server text, so the resolved file must stay inside the download
            // folder; otherwise an IOException sends control to the link fallback.
            if (!isInsideDir(new File(dir), file)) {
                throw new IOException("Invalid file name: " + apkName);
            }
            // A file already on disk with this name is installed without downloading it again.
            if (!file.exists()) {
                (updater.progressDialog = new ProgressDialog(updater.activity)).setMessage("Downloading ... please wait");
                updater.progressDialog.setCancelable(false);
                updater.progressDialog.show();
                String destination = "file://" + dir + apkName;
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setDestinationUri(Uri.parse(destination));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The receiver is registered after the download is queued and reacts to any
                // DOWNLOAD_COMPLETE broadcast, not only this download's.
                updater.downloadManager.enqueue(request);
                IntentFilter filter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                updater.activity.registerReceiver(updater.downloadReceiver, filter);
                Toast.makeText(updater.activity, "download started : " + apkName, Toast.LENGTH_SHORT).show();
            } else {
                updater.installApk(file);
            }
        } catch (Exception e) {
            // Fall back to opening the download link elsewhere.
            updater.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    private static boolean isInsideDir(File base, File file) throws IOException {
        // The trailing separator stops a sibling folder from matching: with a base of /data/files,
        // /data/files2/x.apk does not start with "/data/files/".
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    public UpdateClickListener(UpdateInstaller updater, String namePrefix) {
        this.updater = updater;
        this.namePrefix = namePrefix;
    }
}

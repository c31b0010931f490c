/*
 * Handles the Install button shown after the APK download finishes.
 */
package app.update;

import android.content.DialogInterface;

import java.io.File;

public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final UpdateInstaller.DownloadReceiver receiver;
    public final File file;
    @Override public final void onClick(DialogInterface dialog, int which) {
        // A forced update also asks to remove the installed app.
        if (receiver.outer.forceUpdate) {
            receiver.outer.uninstallApp();
        }

        // installApk starts the system installer and finishes the activity. With a forced update,
        // the uninstall prompt is started first, so the install request opens on top of it.
        receiver.outer.installApk(file);
    }

    public InstallClickListener(UpdateInstaller.DownloadReceiver receiver, File file) {
        this.receiver = receiver;
        this.file = file;
    }
}

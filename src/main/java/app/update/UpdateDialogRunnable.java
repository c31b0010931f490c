/*
 * Builds and shows the update prompt on the activity. Its cancelable flag follows the server's
 * cancellable value, and a Play Store button is added only when a store link is present.
 */
package app.update;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class UpdateDialogRunnable implements Runnable {
    public final UpdateInstaller updater;
    public final String title;
    public final String message;
    public final String storeLink;

    @Override public final void run() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(updater.activity);
        // When cancellable is false, the back key and outside touches cannot dismiss the dialog.
        builder.setCancelable(updater.cancellable);
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog title is also used as the prefix of the downloaded APK file name.
        UpdateClickListener updateListener = new UpdateClickListener(updater, title);
        builder.setPositiveButton("Update", updateListener);
        CancelClickListener cancelListener = new CancelClickListener(updater);
        builder.setNegativeButton("Cancel", cancelListener);
        if (storeLink != null && !storeLink.isEmpty()) {
            StoreClickListener storeListener = new StoreClickListener(updater, storeLink);
            builder.setNeutralButton("Play Store", storeListener);
        }

        builder.show();
    }

    public UpdateDialogRunnable(UpdateInstaller updater, String title, String message, String storeLink) {
        this.updater = updater;
        this.title = title;
        this.message = message;
        this.storeLink = storeLink;
    }
}

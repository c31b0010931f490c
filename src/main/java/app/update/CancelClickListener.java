/*
 * The Cancel button closes the update activity only when the update may be skipped; otherwise it
 * just dismisses the dialog.
 */
package app.update;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final UpdateInstaller updater;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (updater.cancellable) {
            updater.activity.finish();
        }
    }

    public CancelClickListener(UpdateInstaller updater) {
        this.updater = updater;
    }
}

/*
 * A dialog button listener that opens storeLink with an ACTION_VIEW intent from the updater's
 * activity, so the system picks the app that handles that link.
 */
package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class StoreClickListener implements DialogInterface.OnClickListener {
    public final UpdateInstaller updater;
    public final String storeLink;
    @Override public final void onClick(DialogInterface dialog, int which) {
        updater.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
    }

    public StoreClickListener(UpdateInstaller updater, String storeLink) {
        this.updater = updater;
        this.storeLink = storeLink;
    }
}

package app.update;

import androidx.appcompat.app.AlertController;

public final class UpdateDialogRunnable implements Runnable {
    public final UpdateInstaller updater;
    public final String title;
    public final String message;
    public final String storeLink;

    @Override public final void run() {
        UpdateInstaller updater = this.updater;
        String title = this.title;
        String message = this.message;
        String storeLink = this.storeLink;
        f.b.c.g_2.a builder = new g.e.b.c.n.b(updater.activity);
        boolean cancelable = !updater.cancellable;
        AlertController.b params = builder.a_4;
        params.m = cancelable;
        params.d = title;
        params.f = message;
        UpdateClickListener updateListener = new UpdateClickListener(updater, title);
        params.g = "Update";
        params.h = updateListener;
        CancelClickListener cancelListener = new CancelClickListener(updater);
        params.i = "Cancel";
        params.j = cancelListener;
        if (storeLink != null && !storeLink.isEmpty()) {
            StoreClickListener storeListener = new StoreClickListener(updater, storeLink);
            AlertController.b storeParams = builder.a_4;
            storeParams.k = "Play Store";
            storeParams.l = storeListener;
        }

        builder.b();
    }

    public UpdateDialogRunnable(UpdateInstaller updater, String title, String message, String storeLink) {
        this.updater = updater;
        this.title = title;
        this.message = message;
        this.storeLink = storeLink;
    }
}

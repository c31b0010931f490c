package app.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.ThreeActivity;

import app.listeners.model.ThreeItem;

import java.util.List;

/**
 * Replaces the list of three-digit results.
 */
public class ThreeSyncCallback implements k.f_2<List<ThreeItem>> {

    public final ThreeActivity activity;

    public ThreeSyncCallback(ThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.d<List<ThreeItem>> call, k.a0<List<ThreeItem>> response) {
        final List<ThreeItem> body = response.b;
        if (body == null) {
            Snackbar.j(activity.binding.rootLayout, "bad request", 1000).k();
            return;
        }

        // Clearing before adding makes each response replace the list rather than grow it.
        activity.items.clear();
        activity.items.addAll(body);

        // The loading flag is cleared before the refresh, so the adapter draws items rather than
        // the loading state.
        activity.adapter.loading = false;
        activity.adapter.a_4.b();

        activity.binding.resultList.scheduleLayoutAnimation();
    }

    @Override
    public void b(k.d<List<ThreeItem>> call, Throwable t) {
        Snackbar.j(activity.binding.rootLayout, "unknown error occurred while syncing data.", 1000).k();
    }
}

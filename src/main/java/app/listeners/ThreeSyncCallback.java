/*
 * Loads a list of ThreeItem results into ThreeActivity: on success it refills the item list in
 * place, clears the adapter's loading state, redraws and replays the list's layout animation; a
 * missing body or failure shows a 1000 ms snackbar.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.ThreeActivity;

import app.models.ThreeItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThreeSyncCallback implements Callback<List<ThreeItem>> {

    public final ThreeActivity activity;

    public ThreeSyncCallback(ThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<ThreeItem>> call, Response<List<ThreeItem>> response) {
        final List<ThreeItem> body = response.body();
        if (body == null) {
            Snackbar.make(activity.binding.rootLayout, "bad request", 1000).show();
            return;
        }

        // Clearing and refilling keeps the same list object, so anything holding a reference to it
        // sees the new items.
        activity.items.clear();
        activity.items.addAll(body);

        activity.adapter.loading = false;
        activity.adapter.notifyDataSetChanged();

        activity.binding.resultList.scheduleLayoutAnimation();
    }

    @Override
    public void onFailure(Call<List<ThreeItem>> call, Throwable t) {
        Snackbar.make(activity.binding.rootLayout, "unknown error occurred while syncing data.", 1000).show();
    }
}

/*
 * Ends the splash screen once the ad config request returns: a body stores the primary and
 * secondary ad unit ids in ServerApi and moves on to MainActivity with a fade; no body or a
 * failure just closes the splash.
 */
package app.listeners;

import android.content.Intent;

import com.stakmaki.twod.MainActivity;
import com.stakmaki.twod.SplashActivity;

import app.models.AdConfigResponse;

import app.api.ServerApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashSyncCallback implements Callback<AdConfigResponse> {

    public final SplashActivity activity;

    public SplashSyncCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdConfigResponse> call, Response<AdConfigResponse> response) {
        final AdConfigResponse body = response.body();
        if (body == null) {
            activity.finish();
            return;
        }

        // Set before the launch below, so the ids are already in place when MainActivity is
        // created.
        ServerApi.primaryAdUnitId = body.primary();
        ServerApi.secondaryAdUnitId = body.secondary();

        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    @Override
    public void onFailure(Call<AdConfigResponse> call, Throwable t) {
        activity.finish();
    }
}

/*
 * Handles the main screen's sync reply: a missing body shows a short snackbar; otherwise it hides
 * the four progress spinners and fills the today and cutoff number, value and extra fields. On the
 * first successful reply only, the ad flags choose the live display: show an ad, start a blinking
 * countdown, or show a fixed number.
 */
package app.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.stakmaki.twod.MainActivity;

import app.models.ChatSlots;
import app.models.AdFlags;
import app.models.TodaySlot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainSyncCallback implements Callback<ChatSlots> {

    public final MainActivity activity;

    public MainSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChatSlots> call, Response<ChatSlots> response) {
        final ChatSlots body = response.body();
        if (body == null) {
            Snackbar.make(activity.binding.rootLayout, "bad request", 1000).show();
            return;
        }

        activity.hideView(activity.binding.todayNumberProgress);
        activity.hideView(activity.binding.cutoffNumberProgress);
        activity.hideView(activity.binding.todayDetailsProgress);
        activity.hideView(activity.binding.cutoffDetailsProgress);

        TodaySlot today = body.today();
        TodaySlot cutoff = body.cutoff();

        // The initialized flag makes this branch run once per activity; later syncs only refresh
        // the fields below.
        if (!activity.initialized) {
            activity.initialized = true;
            AdFlags flags = activity.adFlagsProvider.get();
            // Only the first true flag, checked in this order, acts; with none set the live area
            // is left untouched.
            if (flags.cutoff) {
                activity.showAd();
            } else if (flags.firstPolling) {
                activity.startCountdown();
                // The countdown runnable is first posted 1000 ms later, and the live number blinks
                // while polling goes on.
                activity.handler.postDelayed(activity.countdownRunnable, 1000);
                activity.binding.liveNumberText.startAnimation(activity.blinkAnimation);
            } else if (flags.firstStopped) {
                // When polling has stopped, the live indicator is hidden and a fixed number is
                // shown: today's for the first stop, cutoff's for the second.
                activity.hideView(activity.binding.liveIndicator);
                activity.binding.liveNumberText.setText(today.number());
            } else if (flags.secondPolling) {
                activity.startCountdown();
                activity.handler.postDelayed(activity.countdownRunnable, 1000);
                activity.binding.liveNumberText.startAnimation(activity.blinkAnimation);
            } else if (flags.secondStopped) {
                activity.hideView(activity.binding.liveIndicator);
                activity.binding.liveNumberText.setText(cutoff.number());
            }
        }

        activity.binding.todayNumberText.setText(today.number());
        activity.binding.cutoffNumberText.setText(cutoff.number());

        activity.binding.todayValueText.setText(today.value());
        activity.binding.todayExtraText.setText(today.extra());

        activity.binding.cutoffValueText.setText(cutoff.value());
        activity.binding.cutoffExtraText.setText(cutoff.extra());
    }

    @Override
    public void onFailure(Call<ChatSlots> call, Throwable t) {
        // Network or parsing failures only show a 1000 ms snackbar; the fields keep their earlier
        // values.
        Snackbar.make(activity.binding.rootLayout, "unknown error occurred while syncing data.", 1000).show();
    }
}

/*
 * Shows the draws of the picked date or of the latest day. refresh enqueues a fetchDay call whose
 * reply MainSyncCallback receives on the main thread, and Binding holds the views it works on.
 * Picking a date stores it in year-month-day form, shows it in the status text and refreshes.
 * Updater, once posted to handler, ticks every second: it writes the seconds left, and at zero it
 * posts a RefreshRunnable and resets the count. onDestroy clears handler so no tick outlives the
 * screen.
 */
package com.stakmaki.twod;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.Supplier;

import app.listeners.MainChatClickListener;
import app.listeners.MainDatePickerClickListener;
import app.listeners.MainDialogClickListener;
import app.listeners.MainGiftClickListener;
import app.listeners.MainSetTextRunnable;
import app.listeners.MainSyncCallback;
import app.listeners.OpenThreeClickListener;
import app.listeners.RefreshRunnable;
import app.models.AdFlags;
import app.api.ServerApi;

/**
 * The day's two draws and the live number; a picked date shows that date's draws.
 */
public class MainActivity extends AppCompatActivity {
    // Seconds between two syncs while the live number is counted down.
    public static final int COUNTDOWN_SECONDS = 30;

    public Binding binding;
    public final Calendar calendar = Calendar.getInstance();
    public boolean initialized;
    public Supplier<AdFlags> adFlagsProvider = AdFlags::now;
    /**
     * Runs on the main looper, so Updater and everything it posts may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single Updater of this screen; posting it to handler starts the one-second ticks.
     */
    public final Runnable countdownRunnable = new Updater(this);
    public Animation blinkAnimation;
    /**
     * Counted down by Updater and reset to COUNTDOWN_SECONDS by startCountdown.
     */
    public int secondsLeft;
    public InterstitialAd interstitialAd;
    // The picked date; none asks for the latest day.
    public String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding looks views up by id, so it must come after setContentView; before that, every
        // field would be null.
        binding = new Binding(this);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        findViewById(R.id.refresh_button).setOnClickListener(view -> refresh());
        findViewById(R.id.date_button).setOnClickListener(new MainDatePickerClickListener(this));
        findViewById(R.id.three_button).setOnClickListener(new OpenThreeClickListener(this));
        findViewById(R.id.gift_button).setOnClickListener(new MainGiftClickListener(this));
        findViewById(R.id.chat_button).setOnClickListener(new MainChatClickListener(this));
        // The first load has no date, so it shows the latest day.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post on this handler, including Updater's next tick
        // and any queued refresh, so nothing runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void refresh() {
        ServerApi.getService().fetchDay("day", date, null, null).enqueue(new MainSyncCallback(this));
    }

    public void onDateSelected(Calendar calendar) {
        // %tF gives a four-digit year, a two-digit month and a two-digit day joined by dashes;
        // Locale.US keeps the digits ASCII.
        date = String.format(Locale.US, "%tF", calendar);
        binding.statusText.setText(date);
        refresh();
    }

    public void startCountdown() {
        // Only resets the counter; the Updater loop keeps its own schedule.
        secondsLeft = COUNTDOWN_SECONDS;
    }

    public void showAd() {
        // Each call builds a new ad and replaces the field.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ServerApi.primaryAdUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads; if loading fails, nothing is shown.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Yes goes to MainDialogClickListener; No has a null listener, which just dismisses the
        // dialog.
        new MaterialAlertDialogBuilder(this).setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new MainDialogClickListener(this))
                .setNegativeButton(R.string.no, null).show();
    }

    /**
     * Counts the seconds down on the status text; at zero the draws are synced again and the
     * count starts over.
     */
    public static class Updater implements Runnable {
        public final MainActivity activity;

        public Updater(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Decrementing first means a count of 30 first shows 29. The thirtieth tick reaches 0,
            // posts a refresh and sets the count back to 30.
            activity.secondsLeft--;
            activity.handler.post(new MainSetTextRunnable(this, activity.getString(R.string.next_update, activity.secondsLeft)));
            // Using <= instead of == also catches a count that started at zero or below.
            if (activity.secondsLeft <= 0) {
                activity.handler.post(new RefreshRunnable(activity));
                activity.startCountdown();
            }
            // Reposts itself every 1000 ms without condition; only removing handler callbacks
            // stops the loop.
            activity.handler.postDelayed(this, 1000);
        }
    }

    public static class Binding {
        public final View rootLayout;
        public final TextView statusText;
        public final TextView liveNumberText;
        public final View liveIndicator;
        public final TextView todayNumberText;
        public final TextView todayValueText;
        public final TextView todayExtraText;
        public final TextView cutoffNumberText;
        public final TextView cutoffValueText;
        public final TextView cutoffExtraText;
        public final View todayNumberProgress;
        public final View todayDetailsProgress;
        public final View cutoffNumberProgress;
        public final View cutoffDetailsProgress;

        /**
         * Views missing from the current layout leave their field null.
         */
        public Binding(Activity activity) {
            rootLayout = activity.findViewById(R.id.root_layout);
            statusText = activity.findViewById(R.id.status_text);
            liveNumberText = activity.findViewById(R.id.live_number_text);
            liveIndicator = activity.findViewById(R.id.live_indicator);
            todayNumberText = activity.findViewById(R.id.today_number_text);
            todayValueText = activity.findViewById(R.id.today_value_text);
            todayExtraText = activity.findViewById(R.id.today_extra_text);
            cutoffNumberText = activity.findViewById(R.id.cutoff_number_text);
            cutoffValueText = activity.findViewById(R.id.cutoff_value_text);
            cutoffExtraText = activity.findViewById(R.id.cutoff_extra_text);
            todayNumberProgress = activity.findViewById(R.id.today_number_progress);
            todayDetailsProgress = activity.findViewById(R.id.today_details_progress);
            cutoffNumberProgress = activity.findViewById(R.id.cutoff_number_progress);
            cutoffDetailsProgress = activity.findViewById(R.id.cutoff_details_progress);
        }
    }
}

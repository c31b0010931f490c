/*
 * Tests MainActivity under Robolectric with the clock phase fixed through adFlagsProvider. open
 * sets the provider before setup and waits for initialized, so each test starts after the first
 * sync. Tests cover the filled draw fields, the ad at cutoff, the 30-second polling countdown,
 * error snackbars, the date picker, the exit dialog, navigation, and the phase boundaries of
 * AdFlags.at.
 */
package com.stakmaki.twod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.models.AdFlags;

public class MainActivityTest extends AppTest {
    // Opens the main screen in the given minute of the draw day and waits for the first sync.
    private static MainActivity open(int minuteOfDay) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.get();
        // Set before setup, so onCreate and the first sync see the chosen phase.
        activity.adFlagsProvider = () -> AdFlags.at(minuteOfDay);
        controller.setup();
        await(() -> activity.initialized);
        return activity;
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void syncFillsBothDrawsAndShowsTheFinalNumber() throws Exception {
        MainActivity activity = open(AdFlags.SECOND_STOPPED);
        MainActivity.Binding b = activity.binding;
        // Each draw shows a number, a value and an extra text, all from the test server's reply.
        assertEquals("05|1,241.70|48,902.35", text(b.todayNumberText) + "|" + text(b.todayValueText) + "|" + text(b.todayExtraText));
        assertEquals("64|1,246.96|50,117.44", text(b.cutoffNumberText) + "|" + text(b.cutoffValueText) + "|" + text(b.cutoffExtraText));
        for (View progress : new View[] {b.todayNumberProgress, b.todayDetailsProgress, b.cutoffNumberProgress, b.cutoffDetailsProgress}) {
            assertEquals(View.GONE, progress.getVisibility());
        }
        assertEquals("64", text(b.liveNumberText));
        assertEquals(View.GONE, b.liveIndicator.getVisibility());
        // In the second stopped phase no ad object is created.
        assertFalse(activity.interstitialAd != null);
    }

    @Test
    public void cutoffShowsTheAd() throws Exception {
        MainActivity activity = open(0);
        await(() -> activity.interstitialAd != null && activity.interstitialAd.shown);
        assertEquals("--", text(activity.binding.liveNumberText));
    }

    @Test
    public void pollingCountsDownThenSyncsAgain() throws Exception {
        MainActivity activity = open(AdFlags.FIRST_POLLING);
        // Polling starts the blink animation on the live number.
        assertSame(activity.blinkAnimation, activity.binding.liveNumberText.getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the 30-second wait, the countdown reads 29.
        assertEquals("Next update in 29 s", text(activity.binding.statusText));
        // Changing the date before the countdown ends makes the next sync ask for that day, whose
        // draw number is 37.
        activity.date = "2026-11-30";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        await(() -> text(activity.binding.todayNumberText).equals("37"));
        // After 30 seconds in all, the countdown reads 0.
        assertEquals("Next update in 0 s", text(activity.binding.statusText));
    }

    @Test
    public void badOrFailedSyncShowsSnackbarAndKeepsSpinners() throws Exception {
        // A path the server lacks gives a reply without a body, hence bad request; a dead port
        // further down gives the failure message. The spinners stay visible since no data arrived.
        useServer(SERVER + "none/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.refresh();
        await(() -> "bad request".equals(snackbar(activity)));
        assertEquals(View.VISIBLE, activity.binding.todayNumberProgress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        useServer("http://127.0.0.1:1/");
        activity.refresh();
        await(() -> "unknown error occurred while syncing data.".equals(snackbar(activity)));
    }

    @Test
    public void pickedDateShowsItsDrawsAndNoFutureDate() throws Exception {
        MainActivity activity = open(AdFlags.SECOND_STOPPED);
        activity.findViewById(R.id.date_button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's max date is now, within a minute, so future days can't be chosen.
        assertTrue(System.currentTimeMillis() - dialog.getDatePicker().getMaxDate() < 60_000);
        // DatePickerDialog months are zero-based: 10 is November, matching 2026-11-30.
        dialog.updateDate(2026, 10, 30);
        // Called directly, as a press of the positive button would, to deliver the picked date.
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        await(() -> text(activity.binding.todayNumberText).equals("37"));
        assertEquals("82", text(activity.binding.cutoffNumberText));
        assertEquals("2026-11-30", text(activity.binding.statusText));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity activity = open(AdFlags.SECOND_STOPPED);
        // Back shows a confirmation dialog instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenChatGiftsAndThree() throws Exception {
        MainActivity activity = open(AdFlags.SECOND_STOPPED);
        int[] buttons = {R.id.chat_button, R.id.gift_button, R.id.three_button};
        Class<?>[] screens = {ChatActivity.class, GiftActivity.class, ThreeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked on
            // its own.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void phaseFollowsTheClockWithOneFlagAtATime() {
        // Each phase start and the minute before it, plus the first and last minute of the day, so
        // every boundary is tested from both sides.
        int[] minutes = {0, AdFlags.FIRST_POLLING - 1, AdFlags.FIRST_POLLING, AdFlags.FIRST_STOPPED - 1, AdFlags.FIRST_STOPPED,
                AdFlags.SECOND_POLLING - 1, AdFlags.SECOND_POLLING, AdFlags.SECOND_STOPPED - 1, AdFlags.SECOND_STOPPED, 24 * 60 - 1};
        // One name per minute: exactly one flag is expected for each of the ten minutes.
        String expected = "cutoff cutoff firstPolling firstPolling firstStopped firstStopped secondPolling secondPolling secondStopped secondStopped";
        StringBuilder phases = new StringBuilder();
        for (int minute : minutes) {
            AdFlags f = AdFlags.at(minute);
            boolean[] flags = {f.cutoff, f.firstPolling, f.firstStopped, f.secondPolling, f.secondStopped};
            String[] names = {"cutoff", "firstPolling", "firstStopped", "secondPolling", "secondStopped"};
            for (int i = 0; i < flags.length; i++) {
                // Collects every flag that is set, so two at once would lengthen the string and
                // fail the match.
                if (flags[i]) {
                    phases.append(phases.length() == 0 ? "" : " ").append(names[i]);
                }
            }
        }
        assertEquals(expected, phases.toString());
    }
}

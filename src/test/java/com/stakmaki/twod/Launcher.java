/*
 * Walks through the app as a user would under Robolectric and prints the visible text of each
 * screen. run starts the splash, waits for it to finish, and opens the activity it started. It
 * then clicks each main-screen button and builds the started activity from its intent, with extra
 * steps for the gift viewer and the chat name dialog. collect walks the view tree depth first.
 */
package com.stakmaki.twod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric against the stand-in server, from the splash through every
 * screen the app opens, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // Set before JUnitCore starts the Robolectric runner, so the runner reads it at startup.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore.main(Launcher.class.getName());
    }

    @Test
    public void run() throws Exception {
        SplashActivity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AppTest.await(splash::isFinishing);
        // Started activities are only recorded, so each recorded intent is built into an activity
        // by hand.
        MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        AppTest.await(() -> main.initialized);
        show(main);
        // The next intent is read off main right after each click, so each screen matches its
        // button.
        for (int button : new int[] {R.id.three_button, R.id.gift_button, R.id.chat_button}) {
            main.findViewById(button).performClick();
            Activity screen = open(shadowOf(main).getNextStartedActivity());
            if (screen instanceof GiftActivity) {
                screen.findViewById(R.id.gift_one_button).performClick();
                ViewGiftActivity gift = (ViewGiftActivity) open(shadowOf(screen).getNextStartedActivity());
                AppTest.await(() -> gift.binding.loadingIndicator.getVisibility() == View.GONE);
                System.out.println("ViewGiftActivity: image " + gift.binding.giftImage.getDrawable());
            } else if (screen instanceof ChatActivity && ShadowDialog.getLatestDialog() != null) {
                AppTest.click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
                AppTest.await(() -> ((ChatActivity) screen).adapter != null);
            }
            // Gives background network replies time to arrive before the screen is printed.
            Thread.sleep(500);
            show(screen);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // Builds the activity named in the intent and passes the intent along, so extras such as
        // EXTRA_KEY are seen.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T show(T activity) {
        // Runs pending main-thread work, so text set by callbacks shows.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(activity.getClass().getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collect(View view, StringBuilder texts) {
        // Only shown, non-empty TextViews are printed, each as [text].
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // The loop condition also guards the cast: for a view that is not a group, the loop runs
        // zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

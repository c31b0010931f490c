package com.stakmaki.twod;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ServerApi;
import twodstub.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Read once when the class loads, before any test changes the address, so restoreServer can
     * return to it.
     */
    static final String SERVER = ServerApi.baseUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per test class, before any test in it runs.
        StubServer.start(8089);
    }

    @After
    public void restoreServer() {
        // Runs after every test, so a test that switched servers cannot affect the next one.
        useServer(SERVER);
    }

    // Points the app at another address: a dead port, or a path the server doesn't have.
    public static void useServer(String url) {
        ServerApi.baseUrl = url;
        // The cached service is cleared together with the address, so one built for the old
        // address is not reused.
        ServerApi.service = null;
    }

    // A dialog hands its button clicks to the main thread.
    public static void click(android.app.Dialog dialog, int button) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The text of the snackbar that the activity shows, if any.
    public static String snackbar(android.app.Activity activity) {
        android.widget.TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    // Lets the main thread run until the condition holds, for at most ten seconds.
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep give the ten-second limit; the time spent idling the looper
        // adds to it.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}

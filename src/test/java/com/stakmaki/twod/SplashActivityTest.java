/*
 * Tests the splash's version check against the test server. The installed versionCode is set in
 * the package manager before start. Version 1 leads straight to MainActivity with the ad unit ids
 * stored on ServerApi. Version 0 brings the update dialog, whose buttons download and install,
 * open the store, or close the splash. A missing body or a failed request closes the splash
 * without starting anything.
 */
package com.stakmaki.twod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.api.ServerApi;

public class SplashActivityTest extends AppTest {
    private SplashActivity startWithInstalledVersion(int versionCode) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Set before the activity is built, so its check reads this value; going by the tests
        // below, 1 counts as current and 0 as out of date.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = versionCode;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static AlertDialog awaitDialog(String message) throws InterruptedException {
        // The dialog appears only after the network reply, so this polls for a shown dialog with
        // this exact message.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sameVersionKeepsAdIdsAndOpensMain() throws Exception {
        SplashActivity activity = startWithInstalledVersion(1);
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The ad unit ids from the server reply are stored on ServerApi.
        assertEquals("stub-interstitial-chat", ServerApi.primaryAdUnitId);
        assertEquals("stub-interstitial-gift", ServerApi.secondaryAdUnitId);
    }

    @Test
    public void missingBodyOrFailureClosesSplash() throws Exception {
        // A path without a body and a dead port both end the splash without opening main.
        for (String server : new String[] {SERVER + "none/", "http://127.0.0.1:1/"}) {
            useServer(server);
            SplashActivity activity = startWithInstalledVersion(1);
            await(activity::isFinishing);
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void updateDownloadsThenInstalls() throws Exception {
        SplashActivity activity = startWithInstalledVersion(0);
        click(awaitDialog("A new version is available."), DialogInterface.BUTTON_POSITIVE);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting enqueues exactly one download, taken from the server's update path.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(SERVER + "update/twod.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Sending the download-complete broadcast brings up the install prompt.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        click(awaitDialog("Install this latest apk now."), DialogInterface.BUTTON_POSITIVE);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The apk is handed to the installer through the app's content provider.
        assertEquals("content://com.stakmaki.twod.provider/downloads/twod1.0.apk", install.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeOpensLinkAndCancelCloses() throws Exception {
        SplashActivity activity = startWithInstalledVersion(0);
        AlertDialog dialog = awaitDialog("A new version is available.");
        // Both clicks go to the same dialog: the store button first, then cancel, which finishes
        // the splash.
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.stakmaki.twod", shadowOf(activity).getNextStartedActivity().getDataString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}

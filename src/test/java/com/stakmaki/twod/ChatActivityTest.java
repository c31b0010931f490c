/*
 * Drives ChatActivity under Robolectric against the test server. The clock phase is fixed by
 * replacing adFlagsProvider before setup, so each test picks a minute of the draw day. Tests cover
 * the first-visit name dialog and the stored identity, sending messages and paging older ones
 * through ChatScrollListener, and the live number, which polls during polling and shows the draw
 * at cutoff.
 */
package com.stakmaki.twod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.channel.BaseMessage;
import app.channel.ChatClient;
import app.listeners.ChatScrollListener;
import app.models.AdFlags;
import app.api.ServerApi;

public class ChatActivityTest extends AppTest {
    // Opens the chat in the given minute of the draw day.
    private static ChatActivity open(int minuteOfDay) {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class);
        // Set on the unstarted activity, before setup runs onCreate, so the first read already
        // sees the chosen minute.
        controller.get().adFlagsProvider = () -> AdFlags.at(minuteOfDay);
        return controller.setup().get();
    }

    private static ChatActivity openEntered(String userId) throws InterruptedException {
        // Storing an id and a name before start skips the name dialog; commit writes
        // synchronously, so onCreate reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("chat", 0).edit()
                .putString("id142", userId).putString("name", "Tester").commit();
        ChatActivity activity = open(AdFlags.SECOND_STOPPED);
        // The chat counts as entered once the adapter exists and the progress dialog has closed.
        await(() -> activity.adapter != null && !activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void firstVisitAsksNameThenEntersWithoutAskingAgain() throws Exception {
        ChatActivity activity = open(AdFlags.SECOND_STOPPED);
        // Confirming the name dialog; the stored name then reads Anonymous_ followed by the stored
        // id.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        String id = activity.prefs.getString("id142", null);
        assertEquals("Anonymous_" + id, activity.prefs.getString("name", null));
        await(() -> activity.adapter != null && !activity.progressDialog.isShowing());
        await(() -> ChatClient.currentUser.nickname.equals("Anonymous_" + id));
        await(() -> activity.interstitialAd.shown);

        ChatActivity again = open(AdFlags.SECOND_STOPPED);
        // With the preferences already filled, the latest dialog is the progress dialog instead of
        // the name dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        await(() -> again.adapter != null && !again.progressDialog.isShowing());
    }

    @Test
    public void sentMessagesShowAtTopAndScrollingLoadsOlderPages() throws Exception {
        ChatActivity activity = openEntered("sender");
        // Blank input is not sent and stays in the field.
        activity.messageInput.setText("  ");
        activity.findViewById(R.id.button_chat_send).performClick();
        assertEquals("  ", activity.messageInput.getText().toString());
        // 35 messages is more than one page of 30, so the reader needs a second page; each send
        // waits for its message, which keeps the order.
        for (int i = 0; i < 35; i++) {
            activity.messageInput.setText("m" + i);
            activity.findViewById(R.id.button_chat_send).performClick();
            assertEquals("", activity.messageInput.getText().toString());
            int sent = i + 1;
            await(() -> activity.adapter.messages.size() == sent);
        }
        // Newest first: the last sent, m34, sits at index 0 with the sender's stored nickname.
        assertEquals("m34 Tester", activity.adapter.messages.get(0).message + " " + activity.adapter.messages.get(0).sender.nickname);

        ChatActivity reader = openEntered("reader");
        // A fresh reader gets only the newest page: 30 messages, m34 down to m5.
        await(() -> reader.adapter.messages.size() == 30);
        assertEquals("m34", reader.adapter.messages.get(0).message);
        assertEquals("m5", reader.adapter.messages.get(29).message);
        // Tall enough to show the whole page, so its last item is visible.
        reader.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        reader.recyclerView.layout(0, 0, 1080, 6000);
        // A fling passes through several scroll states; only its end asks for the older page.
        ChatScrollListener listener = new ChatScrollListener(reader);
        for (int state : new int[] {RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_IDLE}) {
            listener.onScrollStateChanged(reader.recyclerView, state);
        }
        // Only the five left, m0 to m4, can come back.
        await(() -> reader.adapter.messages.size() >= 35);
        // Waits and idles once more to show that no second request pushes the count past 35.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, reader.adapter.messages.size());
        List<String> older = new ArrayList<>();
        for (BaseMessage message : reader.adapter.messages.subList(30, 35)) {
            older.add(message.message);
        }
        // containsAll, because the test does not fix the order within the older page.
        assertTrue(older.containsAll(List.of("m0", "m1", "m2", "m3", "m4")));
    }

    @Test
    public void liveNumberPollsWhilePollingAndShowsTheDrawAtCutoff() throws Exception {
        ChatActivity polling = open(AdFlags.FIRST_POLLING);
        // The number and both values come from the test server's live reply.
        await(() -> polling.numberText.getText().toString().equals("45"));
        assertEquals("1,234.56 12,345.67", polling.setText.getText() + " " + polling.valueText.getText());
        // Clearing the text and advancing the looper by 5 s shows that a later poll writes the
        // number again.
        polling.numberText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        await(() -> polling.numberText.getText().toString().equals("45"));

        // A failed request is asked again while polling.
        useServer("http://127.0.0.1:1/");
        ChatActivity retrying = open(AdFlags.FIRST_POLLING);
        // The activity already sent its first request to the dead address; getService builds a
        // fresh service because useServer cleared the cached one, and swapping it in lets the
        // retry reach the server.
        useServer(SERVER);
        retrying.apiService = ServerApi.getService();
        await(() -> {
            // Each check advances the clock by a second, so scheduled retries run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return retrying.numberText.getText().toString().equals("45");
        });

        // Minute 0 falls in the cutoff phase, as MainActivityTest's phase table shows.
        ChatActivity cutoff = open(0);
        await(() -> cutoff.numberText.getText().toString().equals("64"));
        // No blink animation outside polling.
        assertEquals(null, cutoff.numberText.getAnimation());
    }
}

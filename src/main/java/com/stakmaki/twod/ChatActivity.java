/*
 * Sets up the chat screen. It binds the live number views and starts their blink, loads an
 * interstitial for the primary ad unit, and runs ChatLoadRunnable once. A user id saved in the
 * "chat" preferences connects at once. Otherwise a dialog that cannot be cancelled asks for a name
 * and passes it to ChatNameDialogListener. MessageAdapter shows a channel's messages: it reads the
 * first page when it is built and sends new text through the channel.
 */
package com.stakmaki.twod;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.api.ApiService;
import app.channel.BaseChannel;
import app.channel.BaseMessage;
import app.channel.ChatClient;
import app.listeners.ChatAdListener;
import app.listeners.ChatInitCallback;
import app.listeners.ChatLoadRunnable;
import app.listeners.ChatMessagesCallback;
import app.listeners.ChatNameDialogListener;
import app.listeners.ChatPrependCallback;
import app.listeners.ChatResultCallback;
import app.models.AdFlags;
import app.api.ServerApi;

/**
 * The open chat room, with the live number above it.
 */
public class ChatActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public EditText messageInput;
    public MessageAdapter adapter;
    public ApiService apiService;
    // The server's action for the live number.
    public String liveAction = "live";
    /**
     * Supplies the phase of the draw day. It can be swapped for a fixed minute; for example, () ->
     * AdFlags.at(600) is 10:00, which falls after FIRST_POLLING (570) and before FIRST_STOPPED
     * (721), so only firstPolling is true.
     */
    public Supplier<AdFlags> adFlagsProvider = AdFlags::now;
    public TextView numberText;
    public TextView setText;
    public TextView valueText;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        prefs = getSharedPreferences("chat", MODE_PRIVATE);
        apiService = ServerApi.getService();
        numberText = findViewById(R.id.chat_number_text);
        setText = findViewById(R.id.chat_set_text);
        valueText = findViewById(R.id.chat_value_text);
        numberText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
        interstitialAd = new InterstitialAd(this);
        // Takes whatever primary id ServerApi holds at this moment; it stays null until something
        // sets it.
        interstitialAd.setAdUnitId(ServerApi.primaryAdUnitId);
        interstitialAd.setAdListener(new ChatAdListener(this, interstitialAd));
        // Loading is asynchronous, and ChatAdListener receives the ad's events together with the
        // ad itself.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        new ChatLoadRunnable(this).run();

        // A saved user id skips the name dialog; the saved name, or an empty string, goes along
        // with it.
        String userId = prefs.getString("id142", null);
        if (userId != null) {
            connect(userId, prefs.getString("name", ""));
            // Returning here keeps the name dialog from also showing.
            return;
        }
        EditText nameInput = new EditText(this);
        // Cancelable false means back or an outside tap cannot dismiss the dialog, so a name is
        // always taken through OK.
        new MaterialAlertDialogBuilder(this).setTitle(R.string.chat_name).setView(nameInput).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ChatNameDialogListener(this, nameInput)).show();
    }

    public void connect(String userId, String name) {
        // The connect request runs on a worker thread, and ChatInitCallback receives the user or
        // the error on the main thread.
        ChatClient.connect(userId, new ChatInitCallback(this, name));
    }

    // At the cutoff the live slot shows the latest day's second number.
    public void refreshNumberAtCutoff() {
        // A null date asks for the latest day. Retrofit delivers the reply to ChatResultCallback
        // on the main thread.
        apiService.fetchDay("day", null, null, null).enqueue(new ChatResultCallback(this, false));
    }

    /**
     * The channel's messages, newest first; the first page is read when it is made.
     */
    public static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        public static final int PAGE_SIZE = 30;

        /**
         * Filled by the adapter's callbacks; position 0 is the newest message.
         */
        public List<BaseMessage> messages = new ArrayList<>();
        public final BaseChannel channel;

        public MessageAdapter(BaseChannel channel) {
            this.channel = channel;
            // Long.MAX_VALUE as the timestamp takes the page before any time, that is, the latest
            // PAGE_SIZE messages. Building the adapter therefore starts a network read.
            channel.fetchMessages(Long.MAX_VALUE, true, PAGE_SIZE, true, BaseChannel.MessageFilter.USER, null, new ChatMessagesCallback(this));
        }

        public void sendMessage(String text) {
            channel.sendUserMessage(text, new ChatPrependCallback(this));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            BaseMessage message = messages.get(position);
            // Shows the nickname carried with each message, not the current user's.
            holder.senderText.setText(message.sender.nickname);
            holder.messageText.setText(message.message);
        }

        public static class Holder extends RecyclerView.ViewHolder {
            public final TextView senderText;
            public final TextView messageText;

            public Holder(View itemView) {
                super(itemView);
                senderText = itemView.findViewById(R.id.message_sender);
                messageText = itemView.findViewById(R.id.message_text);
            }
        }
    }
}

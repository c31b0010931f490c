/*
 * Send button handler: it trims the typed text, passes non-blank text to the adapter to send, then
 * clears the input; any exception is shown as a long toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.stakmaki.twod.ChatActivity;

public final class ChatSendClickListener implements View.OnClickListener {

    public final ChatActivity activity;

    public ChatSendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            String message = activity.messageInput.getText().toString().trim();
            // Whitespace-only input sends nothing and leaves the field as it is.
            if (!message.trim().isEmpty()) {
                activity.adapter.sendMessage(message);
                activity.messageInput.setText("");
            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

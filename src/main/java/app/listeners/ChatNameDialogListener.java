/*
 * Handles the name dialog's button: it makes a user id from the current time in milliseconds,
 * falls back to a generated name when the field is empty, saves both to preferences and connects.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import com.stakmaki.twod.ChatActivity;

public final class ChatNameDialogListener implements DialogInterface.OnClickListener {

    public final ChatActivity activity;
    public final EditText nameInput;

    public ChatNameDialogListener(ChatActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String userId = Long.toString(System.currentTimeMillis());
        String username = nameInput.getText().toString();
        if (username.isEmpty()) {
            // Only a fully empty field falls back, since spaces still count as a name; the
            // fallback reuses the same millisecond id, so name and stored id match.
            username = "Anonymous_" + userId;
        }

        activity.prefs.edit().putString("id142", userId).apply();
        activity.prefs.edit().putString("name", username).apply();

        activity.connect(userId, username);
    }
}

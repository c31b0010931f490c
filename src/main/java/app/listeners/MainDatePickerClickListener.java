/*
 * Opens a date picker preset to the activity's calendar date; the chosen date goes to
 * DateSetListener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.stakmaki.twod.MainActivity;

import java.util.Calendar;
import java.util.Date;

public final class MainDatePickerClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainDatePickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(activity,
                new DateSetListener(activity),
                activity.calendar.get(Calendar.YEAR),
                activity.calendar.get(Calendar.MONTH),
                activity.calendar.get(Calendar.DAY_OF_MONTH));

        // Caps the picker at the current moment so no future date can be chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }
}

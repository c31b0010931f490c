/*
 * Copies the picked date into the main screen's shared calendar and then tells the screen which
 * date was chosen.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.stakmaki.twod.MainActivity;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MainActivity activity;
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored unchanged.
        // All three fields are set before onDateSelected so the callback sees the full date.
        activity.calendar.set(Calendar.DAY_OF_MONTH, day);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.YEAR, year);
        activity.onDateSelected(activity.calendar);
    }

    public DateSetListener(MainActivity activity) {
        this.activity = activity;
    }
}

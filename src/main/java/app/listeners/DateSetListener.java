package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.stakmaki.twod.MainActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MainActivity activity;
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        activity.calendar.set(5, day);
        activity.calendar.set(2, month);
        activity.calendar.set(1, year);
        activity.onDateSelected(activity.calendar);
    }

    public DateSetListener(MainActivity activity) {
        this.activity = activity;
    }
}

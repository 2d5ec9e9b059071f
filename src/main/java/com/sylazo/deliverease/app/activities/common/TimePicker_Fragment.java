package com.sylazo.deliverease.app.activities.common;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.sylazo.deliverease.app.AppController;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker that writes the chosen time as "HH:mm:ss" into the TextView it was built with and
 * keeps it as "HH:mm" in AppController.laterTime.
 */
public class TimePicker_Fragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    TextView textTime;

    /**
     * The view must be a TextView, or the cast fails when the picker is built.
     */
    public TimePicker_Fragment(View view) {
        textTime = (TextView) view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default time in the picker
        Calendar now = Calendar.getInstance();
        // true selects 24-hour mode, which matches the %02d hour written back (0 to 23).
        return new TimePickerDialog(getActivity(), this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // e.g. 9, 5 becomes "09:05" and is shown as "09:05:00"
        String formattedTime = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
        // laterTime holds "HH:mm" without seconds; only the shown text gets ":00".
        AppController.getInstance().laterTime = formattedTime;
        textTime.setText(formattedTime + ":00");
    }
}

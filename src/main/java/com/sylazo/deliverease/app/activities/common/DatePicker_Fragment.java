/*
 * Shows a date picker dialog that opens on today and writes the chosen date into the text view
 * given at construction, as a zero-padded year-month-day string. The status value picks which
 * limit, taken from today plus lap days, the picker gets. Status 2 sets the earliest date that can
 * be picked, status 3 the latest, and any other value leaves the range open.
 */
package com.sylazo.deliverease.app.activities.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker_Fragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    TextView textDate;
    int status = 0;
    int lap = 0;
    public DatePicker_Fragment(View view, int status, int lap) {
        textDate = (TextView) view;
        this.status = status;
        this.lap = lap;
    }

    public DatePicker_Fragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, restore): the view it writes into went with the
        // screen or dialog it belonged to, so the picker closes.
        if (textDate == null)
            dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar minDate = Calendar.getInstance();
        Calendar defaultMaxDate = (Calendar) minDate.clone();
        defaultMaxDate.add(Calendar.DATE, -lap);

        Calendar maxDate = (Calendar) minDate.clone();
        maxDate.add(Calendar.DATE, lap);

        // Use the current date as the default date in the picker

        int year = minDate.get(Calendar.YEAR);
        int month = minDate.get(Calendar.MONTH);
        int day = minDate.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

        Calendar minDateget = minDate;

        minDateget.set(Calendar.HOUR_OF_DAY, minDateget.getMinimum(Calendar.HOUR_OF_DAY));
        minDateget.set(Calendar.MINUTE, minDateget.getMinimum(Calendar.MINUTE));
        minDateget.set(Calendar.SECOND, minDateget.getMinimum(Calendar.SECOND));
        minDateget.set(Calendar.MILLISECOND, minDateget.getMinimum(Calendar.MILLISECOND));

        // With lap 7, status 2 allows only dates from seven days ahead on, and status 3 only dates
        // up to seven days ahead; maxDate keeps the current time of day.
        if (status == 2)
            datePickerDialog.getDatePicker().setMinDate(maxDate.getTimeInMillis());
        if (status == 3)
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

        return datePickerDialog;

    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Calendar months count from 0, so 1 is added; month 0 with day 5 is written ending in
        // -01-05.
        String formattedDate = String.format(Locale.ENGLISH, "%02d-%02d-%02d", year, month+1, day);
        textDate.setText(formattedDate);
    }
}

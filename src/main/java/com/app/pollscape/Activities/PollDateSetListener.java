/*
 * Handles the first step of picking a poll's end time. It writes the chosen date into a Calendar
 * it shares with PollTimeSetListener, then opens a time picker that reports to that listener,
 * which completes the change using the same Calendar.
 */
package com.app.pollscape.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

public final class PollDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PollStatusActivity activity;
    public final Calendar calendar;
    public final PollTimeSetListener timeListener;
    /**
     * These are the hour and minute the time picker opens at; the picked values are written later
     * by PollTimeSetListener.
     */
    public final int hourOfDay;
    public final int minute;
    public PollDateSetListener(PollStatusActivity activity, Calendar calendar, PollTimeSetListener listener, int hourOfDay, int minute) {
        this.activity = activity;
        this.calendar = calendar;
        this.timeListener = listener;
        this.hourOfDay = hourOfDay;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // month comes from DatePicker zero-based, which matches what Calendar.MONTH expects, so it
        // is stored without adjustment.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        // The picker uses a 12-hour or 24-hour clock to match the device setting.
        if(!DateFormat.is24HourFormat(activity)) {
            new TimePickerDialog(activity, timeListener, hourOfDay, minute, false).show();
        } else {
            new TimePickerDialog(activity, timeListener, hourOfDay, minute, true).show();
        }
    }
}

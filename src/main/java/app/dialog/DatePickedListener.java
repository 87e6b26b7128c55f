package app.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function1;

import java.util.Calendar;

import app.support.CallbackDispatcher;

import runtime.NullChecks;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final Function1 callback;

    /**
     * Takes a CallbackDispatcher but stores it as the Function1 that receives each picked
     * date.
     */
    public DatePickedListener(CallbackDispatcher callback) {
        this.callback = callback;
    }

    /** Hands each picked date (a Calendar) to the callback. */
    public DatePickedListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        final Function1 callback = this.callback;
        NullChecks.checkNotNullParameter("$onDatePicked", callback);
        // Only year, month and day are set, so hour, minute and second keep the current time;
        // month stays zero-based as the picker reports it.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        callback.invoke(calendar);
    }
}

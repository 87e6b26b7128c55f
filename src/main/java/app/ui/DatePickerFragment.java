/*
 * Builds a DatePickerDialog from optional fragment arguments: a start date, positive and negative
 * button labels, and minimum and maximum selectable dates. Each one is applied only when it is
 * present. The picked date goes to dateSetListener, which is read once here, so it must be
 * assigned before the dialog is created.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerFragment extends DialogFragment {
    public static final int ZERO;
    public DatePickerDialog.OnDateSetListener dateSetListener;

    static {
        ZERO = 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Date initialDate;
        Date minDate;
        Date maxDate;

        // The calendar starts at the current date and time, so without arg_initial_date the picker
        // opens on today.
        Calendar calendar = Calendar.getInstance();
        initialDate = (Date)(getArguments() != null ? getArguments().getSerializable("arg_initial_date") : null);
        if (initialDate != null)
            calendar.setTime(initialDate);

        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so January is passed as 0
        // with no adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Passing the dialog itself as the listener keeps its own positive-button handling, which
        // reports the picked date.
        if ((getArguments() != null ? getArguments().getString("arg_positive_button") : null) != null)
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getArguments() != null ? getArguments().getString("arg_positive_button") : null, datePickerDialog);

        if ((getArguments() != null ? getArguments().getString("arg_negative_button") : null) != null)
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getArguments() != null ? getArguments().getString("arg_negative_button") : null, new DismissClickListener());

        DatePicker datePicker = datePickerDialog.getDatePicker();

        // The date limits are passed to the picker as epoch milliseconds taken from the Date
        // values.
        minDate = (Date)(getArguments() != null ? getArguments().getSerializable("arg_min_date") : null);
        if (minDate != null)
            datePicker.setMinDate(minDate.getTime());

        maxDate = (Date)(getArguments() != null ? getArguments().getSerializable("arg_max_date") : null);
        if (maxDate != null)
            datePicker.setMaxDate(maxDate.getTime());

        return datePickerDialog;
    }
}

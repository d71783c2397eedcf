/*
 * Wraps the platform date picker in a DialogFragment that starts at the date from its arguments.
 * The picked day goes to a DatePickedListener, which is the host activity or the target fragment
 * as the type argument says.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Platform date picker starting at the given date. The picked day goes to the activity or target
 * fragment chosen by the type argument.
 */
public class DatePickerDialog extends DialogFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_DATE = "date";

    public static final int PARENT_TYPE_ACTIVITY = 0;
    public static final int PARENT_TYPE_FRAGMENT = 1;

    private int mType;

    public static DatePickerDialog newInstance(int type, Date date) {
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, type);
        // Stored as milliseconds; a null date throws here.
        b.putLong(ARG_DATE, date.getTime());
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mType = getArguments().getInt(ARG_TYPE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getArguments().getLong(ARG_DATE));

        // The platform class is named in full because this class has the same simple name.
        return new android.app.DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // Clearing first drops the current time of day, so picking 2000, 0, 1 yields midnight
            // of 1 January 2000 in the default time zone; months count from zero.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            sendResult(picked.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void sendResult(Date date) {
        if(mType == PARENT_TYPE_ACTIVITY) {
            ((DatePickedListener)getActivity()).onDateSelected(date);
        } else {
            ((DatePickedListener)getTargetFragment()).onDateSelected(date);
        }
    }

    public interface DatePickedListener {

        void onDateSelected(Date date);
    }
}

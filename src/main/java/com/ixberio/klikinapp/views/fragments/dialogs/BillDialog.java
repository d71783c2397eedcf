/*
 * A dialog that reads a bill amount and a reference and hands them to a BillInputListener. The
 * listener is the host activity when the type argument is PARENT_TYPE_ACTIVITY, and the target
 * fragment for any other value, so the caller must set one that implements the interface.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixberio.klikinapp.R;

/**
 * Asks for a bill amount and reference and passes them to the activity or target fragment chosen
 * by the type argument.
 */
public class BillDialog extends DialogFragment {

    private static final String ARG_TYPE = "type";

    public static final int PARENT_TYPE_ACTIVITY = 0;
    public static final int PARENT_TYPE_FRAGMENT = 1;

    private int mType;

    public static BillDialog newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, type);
        BillDialog dialog = new BillDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because sendResult runs later, from the button click.
        mType = getArguments().getInt(ARG_TYPE);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bill, null);
        final EditText amountEditText = (EditText) v.findViewById(R.id.bill_amount_edit_text);
        final EditText referenceEditText = (EditText) v.findViewById(R.id.bill_reference_edit_text);

        // The positive button gets no listener here, because a builder listener would close the
        // dialog on every press. Its real handler is set once the dialog shows and the button
        // exists.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton(R.string.delivery_continue, null)
                .setNegativeButton(R.string.delivery_cancel, null)
                .create();

        // As in NameInputDialog, the dialog stays open while the amount is not a number.
        dialog.setOnShowListener(dialog1 -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v1 -> {
            float price;
            try {
                // A comma is turned into a point, so "12,5" parses as 12.5. Empty or other
                // non-numeric text throws, and the dialog stays open with an error on the field.
                price = Float.parseFloat(amountEditText.getText().toString().replace(',', '.'));
            } catch (NumberFormatException e) {
                amountEditText.setError(getString(R.string.error_empty_field));
                return;
            }
            // The dialog closes before the listener hears the result; the reference is passed as
            // typed, possibly empty.
            dialog.dismiss();
            sendResult(price, referenceEditText.getText().toString());
        }));

        return dialog;
    }

    private void sendResult(float price, String reference) {
        if(mType == PARENT_TYPE_ACTIVITY) {
            ((BillInputListener)getActivity()).onBillInput(price, reference);
        } else {
            ((BillInputListener)getTargetFragment()).onBillInput(price, reference);
        }
    }

    public interface BillInputListener {

        void onBillInput(float price, String reference);
    }
}

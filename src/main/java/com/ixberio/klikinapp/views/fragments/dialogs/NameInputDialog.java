/*
 * Asks for a name in a dialog prefilled from the session customer and passes a non-empty entry to
 * the host activity or the target fragment. onCreateDialog inflates the layout and binds the views
 * with ButterKnife. Once the dialog is shown, it replaces the positive button's listener, so empty
 * input puts an error on the input layout instead of closing. A valid name dismisses the dialog
 * and then goes through sendResult.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.utils.ValidationUtils;

public class NameInputDialog extends DialogFragment {

    private static final String ARG_TYPE = "type";

    public static final int PARENT_TYPE_ACTIVITY = 0;
    public static final int PARENT_TYPE_FRAGMENT = 1;

    private int mType;

    @Bind(R.id.name_layout)
    TextInputLayout mNameInputLayout;

    @Bind(R.id.name_edit_text)
    EditText mNameEditText;

    public static NameInputDialog newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, type);
        NameInputDialog dialog = new NameInputDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mType = getArguments().getInt(ARG_TYPE);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_name_input, null);
        // Binding must happen before the views are used below and in the button listener, or those
        // fields would still be null.
        ButterKnife.bind(this, v);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton(R.string.delivery_continue, null)
                .setNegativeButton(R.string.delivery_cancel, null)
                .create();

        // The field is prefilled with the session customer's first name, a space and the last
        // name, so the user usually only confirms it.
        mNameEditText.setText(IxberioSession.getInstance().getCustomer().getName() + " " + IxberioSession.getInstance().getCustomer().getLastName());

        // The click listener is replaced once shown so the dialog stays open on invalid input
        dialog.setOnShowListener(dialog1 -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v1 -> {
            // The text is read at click time, so the user's edits to the prefilled name are what
            // gets validated.
            String name = mNameEditText.getText().toString();
            if(ValidationUtils.isEmpty(name)) {
                mNameInputLayout.setError(getString(R.string.error_empty_field));
            } else {
                // The dialog closes before the listener gets the name.
                dialog.dismiss();
                sendResult(name);
            }
        }));

        return dialog;
    }

    private void sendResult(String name) {
        // Any type other than PARENT_TYPE_ACTIVITY routes to the target fragment, which must then
        // implement NameValueListener.
        if(mType == PARENT_TYPE_ACTIVITY) {
            ((NameValueListener)getActivity()).onInputName(name);
        } else {
            ((NameValueListener)getTargetFragment()).onInputName(name);
        }
    }

    public interface NameValueListener {

        void onInputName(String name);
    }
}

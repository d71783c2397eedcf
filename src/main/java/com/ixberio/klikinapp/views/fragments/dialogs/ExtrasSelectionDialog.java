/*
 * Shows a multi-choice list of extras, each labelled with its name and price, and reports the
 * checked ones to a listener. The extras reach the dialog as a Gson JSON string in the arguments
 * bundle, written by newInstance and parsed back in onCreateDialog. Checking or unchecking a row
 * adds or removes the mList entry at that row's index in mSelected. The continue button hands
 * mSelected to the host activity or to the target fragment, depending on the stored parent type.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.ExtraDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExtrasSelectionDialog extends DialogFragment {

    private static final String ARG_TYPE = "type";
    private static final String EXTRA_EXTRAS = "extra.extras";

    public static final int PARENT_TYPE_ACTIVITY = 0;
    public static final int PARENT_TYPE_FRAGMENT = 1;

    private int mType;
    private List<ExtraDTO> mList;
    private List<ExtraDTO> mSelected;

    public static ExtrasSelectionDialog newInstance(int type, List<ExtraDTO> extras) {
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, type);
        b.putString(EXTRA_EXTRAS, new Gson().toJson(extras));
        ExtrasSelectionDialog dialog = new ExtrasSelectionDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Type listType = new TypeToken<ArrayList<ExtraDTO>>() {
        }.getType();
        // A TypeToken is needed because the list's element type is erased at runtime; the parsed
        // order matches the labels, so a row index maps straight to mList.
        mList = new Gson().fromJson(getArguments().getString(EXTRA_EXTRAS), listType);
        mType = getArguments().getInt(ARG_TYPE);
        // The selection starts empty each time the dialog is built, matching the null
        // checked-items array below, so no row starts checked.
        mSelected = new ArrayList<>();

        String[] availableExtras = getAvailableExtras();

        return new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.delivery_continue, (dialog, which) -> sendResult())
                .setNegativeButton(R.string.delivery_cancel, null)
                .setMultiChoiceItems(availableExtras, null, (dialog1, which, isChecked) -> {
                    if(isChecked) {
                        addExtra(mList.get(which));
                    } else {
                        removeExtra(mList.get(which));
                    }
                })
                .create();
    }

    private String[] getAvailableExtras() {
        List<String> extras = new ArrayList<>();

        for (ExtraDTO extra_ : mList) {
            // The price is scaled by 0.01 and shown with two decimals in the default locale, e.g.
            // 1250 gives "(+12.50)".
            extras.add(extra_.getName() + " (+" + String.format("%.2f", extra_.getPrice() * 0.01f) + ")");
        }

        return extras.toArray(new String[0]);
    }

    private void addExtra(ExtraDTO extra) {
        mSelected.add(extra);
    }

    private void removeExtra(ExtraDTO extra) {
        // Removes only the first element equal to the given extra, so one uncheck undoes one
        // check.
        mSelected.remove(extra);
    }

    private void sendResult() {
        // Any type other than PARENT_TYPE_ACTIVITY goes to the target fragment; the chosen host
        // must implement ExtrasSelectionListener, or the cast throws ClassCastException.
        if(mType == PARENT_TYPE_ACTIVITY) {
            ((ExtrasSelectionListener)getActivity()).onExtrasSelected(mSelected);
        } else {
            ((ExtrasSelectionListener)getTargetFragment()).onExtrasSelected(mSelected);
        }
    }

    public interface ExtrasSelectionListener {
        void onExtrasSelected(List<ExtraDTO> extras);
    }
}

/*
 * A dialog that takes a free-text comment and, on the positive button, passes it to an
 * InputCommentListener: the host activity for PARENT_TYPE_ACTIVITY, or the target fragment for any
 * other type.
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
 * Asks for a free comment and passes it, possibly empty, to the activity or target fragment chosen
 * by the type argument.
 */
public class CommentsDialog extends DialogFragment {

    private static final String ARG_TYPE = "type";

    public static final int PARENT_TYPE_ACTIVITY = 0;
    public static final int PARENT_TYPE_FRAGMENT = 1;

    private int mType;

    public static CommentsDialog newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, type);
        CommentsDialog dialog = new CommentsDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read here and kept for sendResult, which runs on the button press.
        mType = getArguments().getInt(ARG_TYPE);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comments, null);
        final EditText commentsEditText = (EditText) v.findViewById(R.id.comments_edit_text);

        // The positive listener goes through the builder, so the dialog closes on the press and
        // the comment is sent even when empty; cancel sends nothing.
        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton(R.string.delivery_continue,
                        (dialog, which) -> sendResult(commentsEditText.getText().toString()))
                .setNegativeButton(R.string.delivery_cancel, null)
                .create();
    }

    private void sendResult(String comment) {
        // The chosen parent must implement InputCommentListener, or the cast throws
        // ClassCastException.
        if(mType == PARENT_TYPE_ACTIVITY) {
            ((InputCommentListener)getActivity()).onInputComment(comment);
        } else {
            ((InputCommentListener)getTargetFragment()).onInputComment(comment);
        }
    }

    public interface InputCommentListener {

        void onInputComment(String comment);
    }
}

/*
 * A survey dialog that cannot be cancelled. It puts the commerce name in the title, lets the user
 * pick one of three scores with image buttons, and reports either a submission with the score and
 * comments or a skip. mScore stays 0 until a score button is clicked, and submit falls back to
 * skip in that case. Submit and skip both choose the listener from mType, call it, then dismiss
 * the dialog.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberio.klikinapp.R;

public class SurveyDialog extends DialogFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_NAME = "commerce.name";

    public static final int PARENT_TYPE_ACTIVITY = 0;
    public static final int PARENT_TYPE_FRAGMENT = 1;

    private int mType;
    /**
     * 0 means no choice yet; the score buttons set it to 100, 50 or 10.
     */
    private int mScore;

    @Bind(R.id.survey_title_text_view)
    TextView mTitleTextView;

    @Bind(R.id.score_text_view)
    TextView mScoreTextView;

    @Bind(R.id.high_button)
    ImageButton mHighButton;

    @Bind(R.id.medium_button)
    ImageButton mMediumButton;

    @Bind(R.id.low_button)
    ImageButton mLowButton;

    @Bind(R.id.survey_comments_edit_text)
    EditText mCommentsEditText;

    public static SurveyDialog newInstance(int type, String commerceName) {
        Bundle b = new Bundle();
        b.putInt(ARG_TYPE, type);
        b.putString(ARG_NAME, commerceName);
        SurveyDialog dialog = new SurveyDialog();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mType = getArguments().getInt(ARG_TYPE);
        String commerceName = getArguments().getString(ARG_NAME);

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_survey, null);
        // Besides filling the fields, binding attaches the @OnClick methods below to the three
        // score buttons.
        ButterKnife.bind(this, v);

        // The fragment's own flag is what the dialog gets when it shows, so it is set too.
        setCancelable(false);
        AlertDialog d = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setPositiveButton(R.string.survey_submit, (dialogInterface, i) -> submit())
                .setNegativeButton(R.string.survey_skip, (dialogInterface, i) -> skip())
                .setView(v)
                .create();

        // The survey_title resource is a format string; commerceName fills its placeholder, and
        // the result is parsed as HTML so the resource can carry markup.
        mTitleTextView.setText(Html.fromHtml(String.format(getString(R.string.survey_title), commerceName)));

        return d;
    }

    @OnClick(R.id.high_button)
    void setHighScore() {
        // The chosen button gets full opacity and the other two are dimmed to 0.4, so only the
        // current choice stands out; the text names the level.
        mScore = 100;
        mHighButton.setAlpha(1.0f);
        mMediumButton.setAlpha(0.4f);
        mLowButton.setAlpha(0.4f);
        mScoreTextView.setText(R.string.survey_score_high);
    }

    @OnClick(R.id.medium_button)
    void setMediumScore() {
        // Clicking another button simply overwrites mScore, so only the last choice counts.
        mScore = 50;
        mHighButton.setAlpha(0.4f);
        mMediumButton.setAlpha(1.0f);
        mLowButton.setAlpha(0.4f);
        mScoreTextView.setText(R.string.survey_score_medium);
    }

    @OnClick(R.id.low_button)
    void setLowScore() {
        // Low is 10 rather than 0, because 0 is kept to mean no score was chosen.
        mScore = 10;
        mHighButton.setAlpha(0.4f);
        mMediumButton.setAlpha(0.4f);
        mLowButton.setAlpha(1.0f);
        mScoreTextView.setText(R.string.survey_score_low);
    }

    private void submit() {
        // For example, picking medium then submitting sends 50 together with the comment text,
        // which may be empty.
        int score = mScore;
        // No score chosen: treat as skipped
        if (score == 0) {
            skip();
            return;
        }

        String comments = mCommentsEditText.getText().toString();

        if(mType == PARENT_TYPE_ACTIVITY) {
            ((SubmitSurveyListener)getActivity()).onSubmit(score, comments);
        } else {
            ((SubmitSurveyListener)getTargetFragment()).onSubmit(score, comments);
        }

        // The listener is called before the dialog is dismissed.
        dismiss();
    }

    private void skip() {
        // Reached from the skip button and from a submit with no score, so the listener receives
        // onSkip in both cases.
        if(mType == PARENT_TYPE_ACTIVITY) {
            ((SubmitSurveyListener)getActivity()).onSkip();
        } else {
            ((SubmitSurveyListener)getTargetFragment()).onSkip();
        }

        dismiss();
    }

    /**
     * Implemented by the host activity or by the target fragment; onSubmit gets 100, 50 or 10, and
     * onSkip signals that no score was given.
     */
    public interface SubmitSurveyListener {

        void onSubmit(int score, String comments);

        void onSkip();
    }
}

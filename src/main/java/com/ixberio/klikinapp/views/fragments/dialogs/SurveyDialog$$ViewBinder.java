/*
 * Finds the survey dialog's title, score, three score buttons and comments field in the given
 * source, stores them in its fields, and wires each button to its score method. Unbind clears the
 * stored views.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class SurveyDialog$$ViewBinder<T extends SurveyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.survey_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.survey_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.score_text_view, "field 'mScoreTextView'");
    target.mScoreTextView = finder.castView(view, R.id.score_text_view, "field 'mScoreTextView'");
    // The description names both the field and the method, and becomes the error message if the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.high_button, "field 'mHighButton' and method 'setHighScore'");
    target.mHighButton = finder.castView(view, R.id.high_button, "field 'mHighButton'");
    // A debouncing listener ignores further clicks on any bound view until the main thread has run
    // the posted re-enable, so a double tap sets the score once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHighScore();
      }
    });
    view = finder.findRequiredView(source, R.id.medium_button, "field 'mMediumButton' and method 'setMediumScore'");
    target.mMediumButton = finder.castView(view, R.id.medium_button, "field 'mMediumButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMediumScore();
      }
    });
    view = finder.findRequiredView(source, R.id.low_button, "field 'mLowButton' and method 'setLowScore'");
    target.mLowButton = finder.castView(view, R.id.low_button, "field 'mLowButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setLowScore();
      }
    });
    view = finder.findRequiredView(source, R.id.survey_comments_edit_text, "field 'mCommentsEditText'");
    target.mCommentsEditText = finder.castView(view, R.id.survey_comments_edit_text, "field 'mCommentsEditText'");
  }

  /**
   * Clearing the fields lets the dialog drop its views; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mScoreTextView = null;
    target.mHighButton = null;
    target.mMediumButton = null;
    target.mLowButton = null;
    target.mCommentsEditText = null;
  }
}

/*
 * Connects ReminderActivity's layout to the activity. bind finds the email field and the send
 * button in the given source, stores the field on the target and routes button taps to
 * onSendClicked; unbind drops the field reference.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class ReminderActivity$$ViewBinder<T extends ReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.reminder_button, "method 'onSendClicked'");
    // Debouncing ignores taps that arrive in quick succession, so one burst of taps calls
    // onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEmailEditText = null;
  }
}

/*
 * Binds RegistrationActivity's three input layouts, three edit texts, terms check box and create
 * button to its fields. The check box sends every checked change to setButtonEnabled, so ticking
 * and unticking the terms enables and disables the create button. The button sends debounced
 * clicks to onCreateAccountClicked. unbind nulls all eight fields.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must be in the layout, and castView must find the field's type, or the bind fails
    // with the quoted field description.
    view = finder.findRequiredView(source, R.id.email_layout, "field 'mEmailLayout'");
    target.mEmailLayout = finder.castView(view, R.id.email_layout, "field 'mEmailLayout'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, R.id.password_layout, "field 'mPasswordLayout'");
    view = finder.findRequiredView(source, R.id.repeat_password_layout, "field 'mRepeatPasswordLayout'");
    target.mRepeatPasswordLayout = finder.castView(view, R.id.repeat_password_layout, "field 'mRepeatPasswordLayout'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password_edit_text, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.repeat_password_edit_text, "field 'mRepeatPasswordEditText'");
    target.mRepeatPasswordEditText = finder.castView(view, R.id.repeat_password_edit_text, "field 'mRepeatPasswordEditText'");
    view = finder.findRequiredView(source, R.id.terms_check_box, "field 'mTermsCheckBox' and method 'setButtonEnabled'");
    target.mTermsCheckBox = finder.castView(view, R.id.terms_check_box, "field 'mTermsCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.setButtonEnabled(p1);
      }
    });
    // This view is both stored in mCreateButton, which setButtonEnabled toggles, and given the
    // click listener.
    view = finder.findRequiredView(source, R.id.create_account_button, "field 'mCreateButton' and method 'onCreateAccountClicked'");
    target.mCreateButton = finder.castView(view, R.id.create_account_button, "field 'mCreateButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateAccountClicked();
      }
    });
  }

  /**
   * The listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mEmailLayout = null;
    target.mPasswordLayout = null;
    target.mRepeatPasswordLayout = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mRepeatPasswordEditText = null;
    target.mTermsCheckBox = null;
    target.mCreateButton = null;
  }
}

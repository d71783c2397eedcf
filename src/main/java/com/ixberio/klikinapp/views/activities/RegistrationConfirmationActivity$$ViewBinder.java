/*
 * Binds RegistrationConfirmationActivity's name, last name, email and phone fields, marketing
 * check box, gender spinner and birth date text to its fields. The birth date text also gets a
 * debounced click listener that calls showDatePicker. The create customer button is looked up but
 * not stored, and its clicks call onCreateCustomerClicked. unbind nulls the seven stored views.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class RegistrationConfirmationActivity$$ViewBinder<T extends RegistrationConfirmationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the bind fail at once, naming the field in
    // the quoted text.
    view = finder.findRequiredView(source, R.id.name_edit_text, "field 'mNameEditText'");
    target.mNameEditText = finder.castView(view, R.id.name_edit_text, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.last_name_edit_text, "field 'mLastNameEditText'");
    target.mLastNameEditText = finder.castView(view, R.id.last_name_edit_text, "field 'mLastNameEditText'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.phone_edit_text, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.phone_edit_text, "field 'mPhoneEditText'");
    view = finder.findRequiredView(source, R.id.marketing_check_box, "field 'mMarketingCheckBox'");
    target.mMarketingCheckBox = finder.castView(view, R.id.marketing_check_box, "field 'mMarketingCheckBox'");
    view = finder.findRequiredView(source, R.id.gender_spinner, "field 'mGenderSpinner'");
    target.mGenderSpinner = finder.castView(view, R.id.gender_spinner, "field 'mGenderSpinner'");
    // This view serves both as the shown date and as the button that opens the picker.
    view = finder.findRequiredView(source, R.id.birth_date_text_view, "field 'mBirthDateTextView' and method 'showDatePicker'");
    target.mBirthDateTextView = finder.castView(view, R.id.birth_date_text_view, "field 'mBirthDateTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    // Only a click handler is needed, so the button has no field and unbind skips it.
    view = finder.findRequiredView(source, R.id.create_customer_button, "method 'onCreateCustomerClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateCustomerClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNameEditText = null;
    target.mLastNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mMarketingCheckBox = null;
    target.mGenderSpinner = null;
    target.mBirthDateTextView = null;
  }
}

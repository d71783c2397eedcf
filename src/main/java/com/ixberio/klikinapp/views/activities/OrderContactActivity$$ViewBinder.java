/*
 * Binds OrderContactActivity's seven edit fields and sends clicks on the continue button to
 * onContinueClicked. It also reads three validation messages from the resources. unbind clears the
 * seven fields but keeps the strings.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class OrderContactActivity$$ViewBinder<T extends OrderContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit_text, "field 'mNameEditText'");
    target.mNameEditText = finder.castView(view, R.id.name_edit_text, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.phone_edit_text, "field 'mPhoneEditText'");
    target.mPhoneEditText = finder.castView(view, R.id.phone_edit_text, "field 'mPhoneEditText'");
    view = finder.findRequiredView(source, R.id.address_edit_text, "field 'mAddressEditText'");
    target.mAddressEditText = finder.castView(view, R.id.address_edit_text, "field 'mAddressEditText'");
    view = finder.findRequiredView(source, R.id.city_edit_text, "field 'mCityEditText'");
    target.mCityEditText = finder.castView(view, R.id.city_edit_text, "field 'mCityEditText'");
    view = finder.findRequiredView(source, R.id.zip_edit_text, "field 'mZipEditText'");
    target.mZipEditText = finder.castView(view, R.id.zip_edit_text, "field 'mZipEditText'");
    view = finder.findRequiredView(source, R.id.comments_edit_text, "field 'mCommentsEditText'");
    target.mCommentsEditText = finder.castView(view, R.id.comments_edit_text, "field 'mCommentsEditText'");
    // The continue button is not stored, only its click is wired.
    view = finder.findRequiredView(source, R.id.contact_continue_button, "method 'onContinueClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    // The validation messages are read from the resources of the bound views' context.
    Resources res = finder.getContext(source).getResources();
    target.mEmptyField = res.getString(R.string.error_empty_field);
    target.mWrongEmailFormat = res.getString(R.string.error_email_format);
    target.mWrongZip = res.getString(R.string.error_zip);
  }

  /**
   * mEmptyField, mWrongEmailFormat and mWrongZip survive unbind.
   */
  @Override public void unbind(T target) {
    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mAddressEditText = null;
    target.mCityEditText = null;
    target.mZipEditText = null;
    target.mCommentsEditText = null;
  }
}

/*
 * Links LoginActivity's six view fields to their views and attaches debounced click handlers to
 * four views. It also reads two error strings from the resources. unbind clears the six view
 * fields but leaves the strings in place.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.facebook_button, "field 'mLoginButton'");
    target.mLoginButton = finder.castView(view, R.id.facebook_button, "field 'mLoginButton'");
    // lopd_button is bound both as a field and as the click source for showLopd.
    view = finder.findRequiredView(source, R.id.lopd_button, "field 'mLopdButton' and method 'showLopd'");
    target.mLopdButton = finder.castView(view, R.id.lopd_button, "field 'mLopdButton'");
    // The debouncing listener keeps a quick double tap from calling the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showLopd();
      }
    });
    view = finder.findRequiredView(source, R.id.email_layout, "field 'mEmailLayout'");
    target.mEmailLayout = finder.castView(view, R.id.email_layout, "field 'mEmailLayout'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, R.id.password_layout, "field 'mPasswordLayout'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edit_text, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password_edit_text, "field 'mPasswordEditText'");
    // login_button is used only for its click, so no field keeps it.
    view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_textview, "method 'showReminderScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showReminderScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.new_account_button, "method 'showRegistrationScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showRegistrationScreen();
      }
    });
    // The strings come from the resources of the context that owns the bound views.
    Resources res = finder.getContext(source).getResources();
    target.mEmptyField = res.getString(R.string.error_empty_field);
    target.mWrongEmailFormat = res.getString(R.string.error_email_format);
  }

  /**
   * mEmptyField and mWrongEmailFormat are not cleared.
   */
  @Override public void unbind(T target) {
    target.mLoginButton = null;
    target.mLopdButton = null;
    target.mEmailLayout = null;
    target.mPasswordLayout = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
  }
}

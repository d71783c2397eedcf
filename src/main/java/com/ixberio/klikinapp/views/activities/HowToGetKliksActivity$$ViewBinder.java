/*
 * Connects HowToGetKliksActivity's layout views to its fields and wires the close button. bind
 * looks up each id in source through the Finder, which fails when a required view is absent, and
 * casts the result where the field is a TextView. It then installs a debouncing listener that
 * forwards taps to onCloseButtonClicked. unbind only clears the five view fields.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class HowToGetKliksActivity$$ViewBinder<T extends HowToGetKliksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.title, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.policy_layout, "field 'mPoliciyLayout'");
    target.mPoliciyLayout = view;
    view = finder.findRequiredView(source, R.id.policy_type, "field 'mPolicyType'");
    target.mPolicyType = finder.castView(view, R.id.policy_type, "field 'mPolicyType'");
    view = finder.findRequiredView(source, R.id.policy_content, "field 'mPolicyContent'");
    target.mPolicyContent = finder.castView(view, R.id.policy_content, "field 'mPolicyContent'");
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
    // DebouncingOnClickListener drops taps that come in quick succession, so finish() is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonClicked();
      }
    });
  }

  /**
   * The close button listener is left in place; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mProgressView = null;
    target.mPoliciyLayout = null;
    target.mPolicyType = null;
    target.mPolicyContent = null;
  }
}

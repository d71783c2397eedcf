/*
 * Binds OrderConfirmationActivity's five text views and sends clicks on the close button to
 * endProcess. The close button itself is not stored in a field.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class OrderConfirmationActivity$$ViewBinder<T extends OrderConfirmationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirmation_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.confirmation_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.confirmation_subtitle_text_view, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = finder.castView(view, R.id.confirmation_subtitle_text_view, "field 'mSubtitleTextView'");
    view = finder.findRequiredView(source, R.id.confirmation_message_text_view, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.confirmation_message_text_view, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.confirmation_kliks, "field 'mKliksTextView'");
    target.mKliksTextView = finder.castView(view, R.id.confirmation_kliks, "field 'mKliksTextView'");
    view = finder.findRequiredView(source, R.id.delivery_time_text_view, "field 'mDeliveryTimeTextView'");
    target.mDeliveryTimeTextView = finder.castView(view, R.id.delivery_time_text_view, "field 'mDeliveryTimeTextView'");
    // Used only for its click, so unbind has no matching field to clear.
    view = finder.findRequiredView(source, R.id.confirmation_close_button, "method 'endProcess'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.endProcess();
      }
    });
  }

  /**
   * Only the five text fields are cleared, since the close button was never stored.
   */
  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mMessageTextView = null;
    target.mKliksTextView = null;
    target.mDeliveryTimeTextView = null;
  }
}

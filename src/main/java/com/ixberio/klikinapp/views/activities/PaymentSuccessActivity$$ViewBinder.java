/*
 * Binds PaymentSuccessActivity's title, delivery time, kliks and message views to its fields, and
 * sends the success button to close() through a debounced click listener. The button is looked up
 * but not stored, so unbind clears only the four view fields.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class PaymentSuccessActivity$$ViewBinder<T extends PaymentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.delivery_time_text_view, "field 'mDeliveryTimeTextView'");
    target.mDeliveryTimeTextView = finder.castView(view, R.id.delivery_time_text_view, "field 'mDeliveryTimeTextView'");
    view = finder.findRequiredView(source, R.id.success_booking_kliks_text_view, "field 'mKliksTextView'");
    target.mKliksTextView = finder.castView(view, R.id.success_booking_kliks_text_view, "field 'mKliksTextView'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    // Only the click handler needs this view; findRequiredView still fails with the quoted
    // description if the layout lacks the button.
    view = finder.findRequiredView(source, R.id.payment_success_button, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDeliveryTimeTextView = null;
    target.mKliksTextView = null;
    target.mMessage = null;
  }
}

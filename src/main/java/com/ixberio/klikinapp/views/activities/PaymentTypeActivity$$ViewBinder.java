/*
 * Attaches debounced click listeners on PaymentTypeActivity's views. The bill area goes to
 * showPriceDialog, the QR area to showQr and the cancel button to cancelFlow. No views are kept in
 * fields, so unbind has nothing to clear.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class PaymentTypeActivity$$ViewBinder<T extends PaymentTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three ids must exist in the layout, or findRequiredView fails with the quoted method
    // description.
    view = finder.findRequiredView(source, R.id.bill_layout, "method 'showPriceDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPriceDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.qr_layout, "method 'showQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showQr();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancelFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelFlow();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}

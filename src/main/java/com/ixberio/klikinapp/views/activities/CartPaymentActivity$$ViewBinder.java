/*
 * Wires CartPaymentActivity's thirteen annotated view fields and its two click handlers to the
 * views found in source, and clears those fields in unbind. The method row and the pay button are
 * each stored in a field and also get a debouncing listener, which calls onMethodClicked or
 * onPayClicked. The three fields typed View are assigned directly, and the rest go through
 * castView to their declared types. Any missing id makes bind fail with the quoted field or method
 * description.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class CartPaymentActivity$$ViewBinder<T extends CartPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the mMethod field and its click listener, and the description names
    // both.
    view = finder.findRequiredView(source, R.id.method, "field 'mMethod' and method 'onMethodClicked'");
    target.mMethod = finder.castView(view, R.id.method, "field 'mMethod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMethodClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.subtotal, "field 'mSubtotal'");
    target.mSubtotal = finder.castView(view, R.id.subtotal, "field 'mSubtotal'");
    view = finder.findRequiredView(source, R.id.delivery_fees, "field 'mDelivery'");
    target.mDelivery = finder.castView(view, R.id.delivery_fees, "field 'mDelivery'");
    view = finder.findRequiredView(source, R.id.tip_layout, "field 'mTipLayout'");
    target.mTipLayout = view;
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.tip_picker, "field 'mTipPicker'");
    // castView fails if the view at tip_picker is not the custom NumberPicker.
    target.mTipPicker = finder.castView(view, R.id.tip_picker, "field 'mTipPicker'");
    view = finder.findRequiredView(source, R.id.kliks_layout, "field 'mKliksLayout'");
    target.mKliksLayout = view;
    view = finder.findRequiredView(source, R.id.kliks, "field 'mKliks'");
    target.mKliks = finder.castView(view, R.id.kliks, "field 'mKliks'");
    view = finder.findRequiredView(source, R.id.kliks_bar, "field 'mKliksBar'");
    target.mKliksBar = finder.castView(view, R.id.kliks_bar, "field 'mKliksBar'");
    view = finder.findRequiredView(source, R.id.kliks_used, "field 'mKliksUsed'");
    target.mKliksUsed = finder.castView(view, R.id.kliks_used, "field 'mKliksUsed'");
    view = finder.findRequiredView(source, R.id.kliks_price, "field 'mKliksPrice'");
    target.mKliksPrice = finder.castView(view, R.id.kliks_price, "field 'mKliksPrice'");
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.total, "field 'mTotal'");
    // The pay button is stored as a plain View; enablePayButton only calls setEnabled, which every
    // View has.
    view = finder.findRequiredView(source, R.id.pay_button, "field 'mPayButton' and method 'onPayClicked'");
    target.mPayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayClicked();
      }
    });
  }

  /**
   * Nulls all thirteen fields set in bind; the two click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mMethod = null;
    target.mSubtotal = null;
    target.mDelivery = null;
    target.mTipLayout = null;
    target.mTip = null;
    target.mTipPicker = null;
    target.mKliksLayout = null;
    target.mKliks = null;
    target.mKliksBar = null;
    target.mKliksUsed = null;
    target.mKliksPrice = null;
    target.mTotal = null;
    target.mPayButton = null;
  }
}

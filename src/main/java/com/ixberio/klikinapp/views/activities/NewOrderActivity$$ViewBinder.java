/*
 * Connects NewOrderActivity's cart counter, cart price and cart button to their views, and sends
 * cart-button clicks to showCart. unbind clears all three fields.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class NewOrderActivity$$ViewBinder<T extends NewOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_counter_text_view, "field 'mCounterTextView'");
    target.mCounterTextView = finder.castView(view, R.id.cart_counter_text_view, "field 'mCounterTextView'");
    view = finder.findRequiredView(source, R.id.cart_price_text_view, "field 'mPriceTextView'");
    target.mPriceTextView = finder.castView(view, R.id.cart_price_text_view, "field 'mPriceTextView'");
    // The cart button is both a stored field and the click source.
    view = finder.findRequiredView(source, R.id.cart_button, "field 'mButton' and method 'showCart'");
    target.mButton = finder.castView(view, R.id.cart_button, "field 'mButton'");
    // The debounced listener keeps a double tap from calling showCart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCart();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCounterTextView = null;
    target.mPriceTextView = null;
    target.mButton = null;
  }
}

/*
 * Connects CartDetailsActivity's five annotated view fields and two click handlers to the views
 * found in source. bind looks up each required id and casts the view into its field. It gives the
 * change-type and continue buttons debouncing listeners that call changeOrderType and checkout.
 * unbind nulls the five fields and leaves the listeners in place. A missing id or a wrong view
 * type makes bind fail with the quoted field or method description.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class CartDetailsActivity$$ViewBinder<T extends CartDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_products_layout, "field 'mProductsLayout'");
    target.mProductsLayout = finder.castView(view, R.id.cart_products_layout, "field 'mProductsLayout'");
    view = finder.findRequiredView(source, R.id.cart_subtotal_text_view, "field 'mSubtotalTextView'");
    target.mSubtotalTextView = finder.castView(view, R.id.cart_subtotal_text_view, "field 'mSubtotalTextView'");
    view = finder.findRequiredView(source, R.id.cart_order_type_text_view, "field 'mOrderTypeTextView'");
    target.mOrderTypeTextView = finder.castView(view, R.id.cart_order_type_text_view, "field 'mOrderTypeTextView'");
    view = finder.findRequiredView(source, R.id.delivery_price_text_view, "field 'mDeliveryPriceTextView'");
    target.mDeliveryPriceTextView = finder.castView(view, R.id.delivery_price_text_view, "field 'mDeliveryPriceTextView'");
    view = finder.findRequiredView(source, R.id.delivery_time_text_view, "field 'mDeliveryTimeTextView'");
    target.mDeliveryTimeTextView = finder.castView(view, R.id.delivery_time_text_view, "field 'mDeliveryTimeTextView'");
    // The button views go into no field; only their listeners are set.
    view = finder.findRequiredView(source, R.id.cart_change_type_button, "method 'changeOrderType'");
    // The debouncing listener ignores a second tap that arrives right after the first, so a double
    // tap does not start checkout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeOrderType();
      }
    });
    view = finder.findRequiredView(source, R.id.cart_continue_button, "method 'checkout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mProductsLayout = null;
    target.mSubtotalTextView = null;
    target.mOrderTypeTextView = null;
    target.mDeliveryPriceTextView = null;
    target.mDeliveryTimeTextView = null;
  }
}

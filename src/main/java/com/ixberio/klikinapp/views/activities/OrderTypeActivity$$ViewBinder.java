/*
 * Wires OrderTypeActivity's three order-type buttons. For each one it looks up the view by id,
 * stores it in the matching activity field and attaches a debounced click listener that calls the
 * matching start...Flow method. unbind clears the three fields but leaves the listeners on the
 * views.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

public class OrderTypeActivity$$ViewBinder<T extends OrderTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must hold all three buttons.
    view = finder.findRequiredView(source, R.id.delivery_button, "field 'mDeliveryButton' and method 'startDeliveryFlow'");
    target.mDeliveryButton = finder.castView(view, R.id.delivery_button, "field 'mDeliveryButton'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap starts one flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startDeliveryFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.take_away_button, "field 'mTakeAwayButton' and method 'startTakeAwayFlow'");
    target.mTakeAwayButton = finder.castView(view, R.id.take_away_button, "field 'mTakeAwayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startTakeAwayFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.on_site_button, "field 'mOnSiteButton' and method 'startOnSiteFlow'");
    target.mOnSiteButton = finder.castView(view, R.id.on_site_button, "field 'mOnSiteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startOnSiteFlow();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDeliveryButton = null;
    target.mTakeAwayButton = null;
    target.mOnSiteButton = null;
  }
}

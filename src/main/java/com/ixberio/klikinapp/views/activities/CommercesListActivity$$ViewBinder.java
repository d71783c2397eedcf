/*
 * Ties CommercesListActivity's mCommercesList field to the view with id commerces_list when bind
 * runs, and sets the field back to null on unbind.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.ixberio.klikinapp.R;

public class CommercesListActivity$$ViewBinder<T extends CommercesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the layout has no such view.
    view = finder.findRequiredView(source, R.id.commerces_list, "field 'mCommercesList'");
    target.mCommercesList = finder.castView(view, R.id.commerces_list, "field 'mCommercesList'");
  }

  @Override public void unbind(T target) {
    target.mCommercesList = null;
  }
}

/*
 * bind looks up the header text, the recycler view and the progress view in the source view and
 * stores them on the fragment, casting the first two to their field types; unbind sets all three
 * to null.
 */
package com.ixberio.klikinapp.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixberio.klikinapp.R;

public class OrderCategoriesFragment$$ViewBinder<T extends OrderCategoriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_header, "field 'mHeaderTextView'");
    target.mHeaderTextView = finder.castView(view, R.id.list_header, "field 'mHeaderTextView'");
    view = finder.findRequiredView(source, R.id.list_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    // The progress field is a plain View, so no cast is needed.
    target.mProgressView = view;
  }

  @Override public void unbind(T target) {
    target.mHeaderTextView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
  }
}

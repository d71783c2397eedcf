package com.ixberio.klikinapp.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixberio.klikinapp.R;

public class ProductsByCategoryListFragment$$ViewBinder<T extends ProductsByCategoryListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.category_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.products_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.products_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mProgressView = view;
  }

  @Override public void unbind(T target) {
    target.mTitleTextView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
  }
}

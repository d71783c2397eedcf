package com.ixberio.klikinapp.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixberio.klikinapp.R;

public class OrderCategoriesFragment$$ViewBinder<T extends OrderCategoriesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categories_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.categories_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.minimum_price_text_view, "field 'mMinimumPriceTextView'");
    target.mMinimumPriceTextView = finder.castView(view, R.id.minimum_price_text_view, "field 'mMinimumPriceTextView'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mProgressView = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mMinimumPriceTextView = null;
    target.mProgressView = null;
  }
}

/*
 * Shows the products of one category for an order in progress, with the category id and name
 * passed as fragment arguments. Dagger injects the list presenter; the fragment attaches itself to
 * that presenter and asks it for the products. The fragment implements the list view, whose
 * methods show the title, the progress indicator, the products and a product's details. The
 * currency and the ids already chosen come from the host activity's order presenter, so the
 * fragment works only inside NewOrderActivity. The last list received is kept and redrawn on
 * resume, so the chosen marks follow the current cart.
 */
package com.ixberio.klikinapp.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerFragmentsComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.mvp.presenters.NewOrderPresenter;
import com.ixberio.klikinapp.mvp.presenters.ProductsByCategoryListPresenter;
import com.ixberio.klikinapp.mvp.views.ProductsByCategoryListView;
import com.ixberio.klikinapp.views.activities.NewOrderActivity;
import com.ixberio.klikinapp.views.activities.ProductDetailsActivity;
import com.ixberio.klikinapp.views.adapters.ProductsByCategoryListAdapter;

import java.util.List;

import javax.inject.Inject;

public class ProductsByCategoryListFragment extends BaseFragment implements ProductsByCategoryListView {
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_CATEGORY_NAME = "category_name";

    @Inject
    ProductsByCategoryListPresenter mPresenter;

    @Bind(R.id.list_header) TextView mHeaderTextView;
    @Bind(R.id.list_recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.progress_view) View mProgressView;

    private ProductsByCategoryListAdapter mAdapter;
    /**
     * Last list from the presenter; it is null until the first updateList, which lets onResume
     * skip the redraw before anything has loaded.
     */
    private List<ProductDTO> mProducts;

    /**
     * Both values travel in the arguments bundle, which initPresenter reads back to request the
     * products.
     */
    public static ProductsByCategoryListFragment newInstance(String categoryId, String categoryName) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_CATEGORY_NAME, categoryName);
        ProductsByCategoryListFragment fragment = new ProductsByCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override int getFragmentLayout() { return R.layout.fragment_order_list; }

    @Override void initInjector() {
        IxberioApplication app = (IxberioApplication) getActivity().getApplication();
        DaggerFragmentsComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .appComponent(app.getAppComponent())
                .build()
                .inject(this);
    }

    @Override void initPresenter() {
        // Uses mRecyclerView, so the views must already be bound. The adapter is set before
        // attachView and getProducts, so an answer that arrives at once finds it in place.
        mAdapter = new ProductsByCategoryListAdapter(getActivity(), getOrderPresenter().getCurrency(), mPresenter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.attachView(this);
        mPresenter.getProducts(getArguments().getString(ARG_CATEGORY_ID), getArguments().getString(ARG_CATEGORY_NAME));
    }

    @Override ProductsByCategoryListPresenter getPresenter() { return mPresenter; }

    private NewOrderPresenter getOrderPresenter() {
        // The cast throws ClassCastException under any host other than NewOrderActivity.
        return ((NewOrderActivity) getActivity()).getPresenter();
    }

    @Override public void onResume() {
        super.onResume();
        // The cart changes while other screens are on top, when the presenter hears no events.
        if (mProducts != null) {
            updateList(mProducts);
        }
    }

    @Override public void setTitle(String title) {
        mHeaderTextView.setVisibility(View.VISIBLE);
        mHeaderTextView.setText(title);
    }

    @Override public void updateList(List<ProductDTO> products) {
        mProducts = products;
        // The chosen ids are read anew on each call, so the same list redrawn from onResume picks
        // up cart changes.
        mAdapter.setProducts(products, getOrderPresenter().getAlreadyChoosenIds());
    }

    @Override public void viewProductDetails(ProductDTO product) {
        startActivity(ProductDetailsActivity.createIntent(getActivity(), product, getOrderPresenter().getCurrency()));
    }

    @Override public void showProgress() { mProgressView.setVisibility(View.VISIBLE); }

    @Override public void hideProgress() { mProgressView.setVisibility(View.GONE); }
}

/*
 * Fragment that shows an order's product categories as a two-column grid inside a NewOrderView
 * host. newInstance packs the commerce id, order type and config, the config as JSON, into
 * arguments, and initPresenter unpacks them into the presenter. The presenter fills the grid, the
 * progress view and a minimum-price header through the view methods. Tapping a category asks the
 * host activity to add the products fragment for it.
 */
package com.ixberio.klikinapp.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerFragmentsComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.constants.Currency;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.ProductCategoryDTO;
import com.ixberio.klikinapp.mvp.presenters.OrderCategoriesPresenter;
import com.ixberio.klikinapp.mvp.views.NewOrderView;
import com.ixberio.klikinapp.mvp.views.OrderCategoriesView;
import com.ixberio.klikinapp.views.adapters.ProductCategoriesListAdapter;

import java.util.List;

import javax.inject.Inject;

public class OrderCategoriesFragment extends BaseFragment implements OrderCategoriesView {
    /**
     * Argument keys written by newInstance and read back in initPresenter.
     */
    private static final String ARG_COMMERCE_ID = "commerce_id";
    private static final String ARG_ORDER_TYPE = "order_type";
    private static final String ARG_CONFIG = "config";

    @Inject
    OrderCategoriesPresenter mPresenter;

    @Bind(R.id.list_header) TextView mHeaderTextView;
    @Bind(R.id.list_recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.progress_view) View mProgressView;

    public static OrderCategoriesFragment newInstance(String commerceId, String orderType, OrderConfigDTO config) {
        Bundle args = new Bundle();
        args.putString(ARG_COMMERCE_ID, commerceId);
        args.putString(ARG_ORDER_TYPE, orderType);
        // Stored as a Gson JSON string and decoded again in initPresenter.
        args.putString(ARG_CONFIG, new Gson().toJson(config));
        OrderCategoriesFragment fragment = new OrderCategoriesFragment();
        // Arguments survive the fragment being re-created, so the presenter can be set up again
        // from them.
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
        // Runs after onCreateView, so the bound recycler view exists; the grid has two columns per
        // row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mPresenter.attachView(this);
        // Passed after attachView, so the presenter already holds this view when it receives the
        // config, the order type and then the commerce id.
        mPresenter.setConfig(new Gson().fromJson(getArguments().getString(ARG_CONFIG), OrderConfigDTO.class),
                getArguments().getString(ARG_ORDER_TYPE));
        mPresenter.setCommerceId(getArguments().getString(ARG_COMMERCE_ID));
    }

    @Override OrderCategoriesPresenter getPresenter() { return mPresenter; }

    @Override public void updateGrid(List<ProductCategoryDTO> items) {
        // A new adapter is built for each update, with the presenter as the tap callback, so taps
        // reach the presenter's onCategorySelected.
        mRecyclerView.setAdapter(new ProductCategoriesListAdapter(items, mPresenter));
    }

    /**
     * The host activity must implement NewOrderView; otherwise the cast fails.
     */
    @Override public void showCategoryProducts(String name, String categoryId) {
        ((NewOrderView) getActivity()).addFragment(ProductsByCategoryListFragment.newInstance(categoryId, name));
    }

    @Override public void showMinimumPriceForDelivery(int minimumPrice, String currency) {
        mHeaderTextView.setVisibility(View.VISIBLE);
        // For example, minimumPrice 1500 becomes 15.0, which set_price formats with the currency's
        // localized value before it is placed in the order_minimum_delivery text.
        mHeaderTextView.setText(getString(R.string.order_minimum_delivery, String.format(getString(R.string.set_price),
                minimumPrice * 0.01f, new Currency(currency).getLocaleValue(getActivity()))));
    }

    @Override public void showProgress() { mProgressView.setVisibility(View.VISIBLE); }

    @Override public void hideProgress() { mProgressView.setVisibility(View.GONE); }
}

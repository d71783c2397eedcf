/*
 * Loads the product categories of one commerce into a grid and passes a picked category on to the
 * view. setCommerceId starts the request at once and shows a spinner until the use case answers.
 * The config only adds a minimum-amount notice for delivery orders.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.orders.GetProductCategoriesUsecase;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.ProductCategoryDTO;
import com.ixberio.klikinapp.mvp.views.OrderCategoriesView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.ProductCategoriesListAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrderCategoriesPresenter extends BasePresenter implements ProductCategoriesListAdapter.Callbacks {

    private OrderCategoriesView mView;

    private OrderConfigDTO mConfig;

    private final GetProductCategoriesUsecase mGetProductCategoriesUsecase;

    @Inject
    public OrderCategoriesPresenter(GetProductCategoriesUsecase getProductCategoriesUsecase) {
        mGetProductCategoriesUsecase = getProductCategoriesUsecase;
    }

    @Override
    public void attachView(View v) {
        this.mView = (OrderCategoriesView) v;
    }

    public void setCommerceId(String commerceId) {
        searchCategories(commerceId);
    }

    public void setConfig(OrderConfigDTO config, String orderType) {
        mConfig = config;
        // The notice shows only when the minimum is positive and the order type is exactly
        // "DELIVERY". orderType must not be null, since equals is called on it.
        if (mConfig.getMinAmountDelivery() > 0 && orderType.equals("DELIVERY")) {
            mView.showMinimumPriceForDelivery(mConfig.getMinAmountDelivery(), mConfig.getCurrency());
        }
    }

    private void searchCategories(String commerceId) {
        mView.showProgress();
        // The subscription is kept in the base class field mSubscription. A null result is turned
        // into an empty list, so the grid is cleared rather than left with old data.
        mSubscription = mGetProductCategoriesUsecase.executeByCommerce(commerceId).subscribe(productCategoryDTOs -> {
            mView.hideProgress();
            if (productCategoryDTOs == null) {
                productCategoryDTOs = new ArrayList<>();
            }
            mView.updateGrid(productCategoryDTOs);
        }, error -> {
            // On error the spinner is hidden and the error shown; the grid keeps what it showed.
            mView.hideProgress();
            mView.showErrorDialog("");
        });
    }

    @Override
    public void onCategorySelected(ProductCategoryDTO item) {
        mView.showCategoryProducts(item.getName(), item.getId());
    }
}

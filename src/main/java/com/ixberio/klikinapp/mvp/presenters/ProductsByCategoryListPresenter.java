/*
 * Loads the products of one category through the use case and shows them in the view. It asks the
 * view to redraw the same list whenever a product is added to or removed from the cart. It listens
 * on the default EventBus only between onResume and onPause, so cart events posted while paused
 * are not seen here. Taps on an adapter row arrive through onProductSelected and go straight to
 * the view's details screen.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.orders.GetProductsByCategoryUsecase;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.model.events.ProductAddedToCartEvent;
import com.ixberio.klikinapp.model.events.ProductRemovedFromCartEvent;
import com.ixberio.klikinapp.mvp.views.ProductsByCategoryListView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.ProductsByCategoryListAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ProductsByCategoryListPresenter extends BasePresenter implements ProductsByCategoryListAdapter.Callbacks {

    private final GetProductsByCategoryUsecase mUsecase;
    private ProductsByCategoryListView mView;
    /**
     * Holds the last list loaded; the cart event handlers redraw from it, so it is null until the
     * first load succeeds.
     */
    private List<ProductDTO> mProducts;

    @Inject
    public ProductsByCategoryListPresenter(GetProductsByCategoryUsecase usecase) {
        mUsecase = usecase;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void attachView(View view) {
        mView = (ProductsByCategoryListView) view;
    }

    public void getProducts(String categoryId, String categoryName) {
        mView.setTitle(categoryName);
        mView.showProgress();
        // The subscription is kept in the inherited mSubscription field; on error only the
        // progress indicator is hidden, and any earlier list stays shown.
        mSubscription = mUsecase.execute(categoryId).subscribe(
                productDTOs -> {
                    mProducts = productDTOs;
                    mView.updateList(productDTOs);
                    mView.hideProgress();
                },
                error -> {
                    mView.hideProgress();
                });
    }

    @Override
    public void onProductSelected(ProductDTO product) {
        mView.viewProductDetails(product);
    }

    @Subscribe
    public void onEvent(ProductAddedToCartEvent event) {
        mView.updateList(mProducts);
    }

    @Subscribe
    public void onEvent(ProductRemovedFromCartEvent event) {
        mView.updateList(mProducts);
    }
}

/*
 * Keeps the shopping cart for one new order and mirrors it onto the view. Cart changes arrive as
 * bus events, which are routed here once onCreate registers the presenter. Each add or remove
 * edits the in-memory list, and updateCart then recomputes the counter, the total and the details
 * button. setOrder and setConfig must run before any cart event arrives, because updateCart reads
 * the currency from the config and an add logs the order's commerce. The view must be attached
 * before setOrder. showCart hands the collected products to the order and opens its details.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.ProductRequestDTO;
import com.ixberio.klikinapp.model.events.OrderTypeChangedEvent;
import com.ixberio.klikinapp.model.events.ProductAddedToCartEvent;
import com.ixberio.klikinapp.model.events.ProductRemovedFromCartEvent;
import com.ixberio.klikinapp.mvp.views.NewOrderView;
import com.ixberio.klikinapp.mvp.views.View;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewOrderPresenter extends BasePresenter {

    private NewOrderView mView;

    private OrderConfigDTO mConfig;

    private OrderDTO mOrder;

    private List<ProductRequestDTO> mCart;

    @Inject
    public NewOrderPresenter() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering on the default bus is what routes the cart and order-type events to the
        // onEvent handlers below, until onDestroy.
        EventBus.getDefault().register(this);
        // The cart starts empty on each onCreate, so entries from an earlier lifecycle of the
        // presenter are dropped.
        mCart = new ArrayList<>();
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void attachView(View v) {
        this.mView = (NewOrderView) v;
    }

    public void setOrder(OrderDTO order) {
        mOrder = order;
        setToolbar();
    }

    private void setToolbar() {
        mView.setToolbar(mOrder.getCommerce().getName(), mOrder.getCommerce().getAddress().getStreet() + " - " + mOrder.getCommerce().getAddress().getCity());
    }

    public void setConfig(OrderConfigDTO config) {
        mConfig = config;
    }

    /**
     * The cart is updated and the view refreshed before the analytics call, so a failing log
     * leaves the cart change in place.
     */
    @Subscribe
    public void onEvent(ProductAddedToCartEvent event) {
        ProductRequestDTO dto = event.getProductRequestDTO();
        mCart.add(dto);
        updateCart();
        sendAnswerEvent(dto);
    }

    @Subscribe
    public void onEvent(ProductRemovedFromCartEvent event) {
        // Only the first entry that matches by isEquals is removed. The break also ends the loop
        // right after the removal, before the iterator would move on over the changed list. If
        // nothing matches, the cart stays as it was but the view is still refreshed.
        for (ProductRequestDTO dto : mCart) {
            if (dto.isEquals(event.getProductRequestDTO())) {
                mCart.remove(dto);
                break;
            }
        }
        updateCart();
    }

    @Subscribe
    public void onEvent(OrderTypeChangedEvent event) {
        mOrder.setDelivery(event.getNewType());
    }

    private void updateCart() {
        mView.updateCounter(mCart.size());
        mView.updatePrice(calculateTotalPrice(), mConfig.getCurrency());
        if (mCart.size() > 0) {
            mView.showDetailsButton();
        } else {
            mView.hideDetailsButton();
        }
    }

    /**
     * Sums the base, extras and options price of every entry as a float. The same product added
     * twice counts twice: two entries at 3.5 with 0.5 extras and 0 options give 8.0. An empty cart
     * gives 0.
     */
    private float calculateTotalPrice() {
        float result = 0f;
        for (ProductRequestDTO dto : mCart) {
            result += dto.getPrice();
            result += dto.getExtrasPrices();
            result += dto.getOptionsPrices();
        }
        return result;
    }

    /**
     * Each cart entry adds its id, so a product added twice appears twice in the list.
     */
    public List<String> getAlreadyChoosenIds() {
        List<String> result = new ArrayList<>();
        for (ProductRequestDTO dto : mCart) {
            result.add(dto.getId());
        }

        return result;
    }

    public String getCurrency() {
        return mConfig.getCurrency();
    }

    public void showCart() {
        mOrder.setProducts(mCart);
        mView.showOrderDetails(mConfig, mOrder);
    }

    private void sendAnswerEvent(ProductRequestDTO item) {
        try {
            Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putItemName(item.getName())
                .putItemId(item.getId())
                .putItemType(item.getCategoryId())
                .putItemPrice(BigDecimal.valueOf(item.getPrice()))
                .putCustomAttribute("commerceId", mOrder.getCommerceId())
                .putCustomAttribute("commerceName", mOrder.getCommerce().getName())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives the cart screen of an order. setOrder must run first with the order and its commerce's
 * OrderConfigDTO; the view then gets grouped product lines, a subtotal and, for delivery, cost and
 * duration. Removals and type changes edit the shared OrderDTO in place and are announced on the
 * default EventBus. checkout goes through a delivery minimum check and, for take-away, a pickup
 * time choice. It then calls continueOrder, which routes to payment options, delivery details or
 * direct order creation.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.orders.CreateOrderUsecase;
import com.ixberio.klikinapp.model.entities.CartProductDTO;
import com.ixberio.klikinapp.model.entities.CustomerRequestDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.ProductRequestDTO;
import com.ixberio.klikinapp.model.entities.SlotDTO;
import com.ixberio.klikinapp.model.entities.SlotTimeValueDTO;
import com.ixberio.klikinapp.model.events.OrderTypeChangedEvent;
import com.ixberio.klikinapp.model.events.ProductRemovedFromCartEvent;
import com.ixberio.klikinapp.mvp.views.CartDetailsView;
import com.ixberio.klikinapp.mvp.views.View;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class CartDetailsPresenter extends BasePresenter {

    private final CreateOrderUsecase mCreateOrderUsecase;
    private CartDetailsView mView;
    /**
     * The shared, mutable order handed in by setOrder; nearly every method reads or edits it, so
     * none may run before setOrder.
     */
    private OrderDTO mOrder;
    private OrderConfigDTO mConfig;
    /**
     * Float sum of every unit's base, extras and option prices, in the price fields' unit;
     * updateCart recomputes it, and checkout and continueOrder read it.
     */
    private float mSubtotal;

    @Inject
    public CartDetailsPresenter(CreateOrderUsecase createOrderUsecase) {
        mCreateOrderUsecase = createOrderUsecase;
    }

    @Override
    public void attachView(View view) {
        // Casts without a check, so the attached view must implement CartDetailsView.
        mView = (CartDetailsView) view;
    }

    /**
     * Both calls below need mOrder and mConfig, so the two assignments must come first.
     */
    public void setOrder(OrderDTO order, OrderConfigDTO config) {
        mOrder = order;
        mConfig = config;
        showOrderType();
        updateCart();
    }

    private boolean isDelivery() {
        // The constant is the receiver, so a null order type reads as not delivery instead of
        // throwing.
        return "DELIVERY".equals(mOrder.getDelivery());
    }

    private void showOrderType() {
        mView.showOrderType(mOrder.getDelivery());
        if (isDelivery()) {
            mView.showDeliveryPrice(mConfig.getDeliveryPrice(), mConfig.getCurrency());
            mView.showDeliveryDuration(mConfig.getEstimatedMin(), mConfig.getEstimatedMax());
        }
    }

    // Groups equal units and adds up base, extras and options prices of every unit.
    private void updateCart() {
        List<CartProductDTO> cartProducts = new ArrayList<>();
        mSubtotal = 0f;
        for (ProductRequestDTO product : mOrder.getProducts()) {
            // A unit with price 800, extras 150 and options 50 adds 1000.
            mSubtotal += product.getPrice() + product.getExtrasPrices() + product.getOptionsPrices();
            CartProductDTO same = null;
            // A new line is added only when no existing line matches, so at most one line can
            // match here.
            for (CartProductDTO cartProduct : cartProducts) {
                if (cartProduct.getProduct().isEquals(product)) {
                    same = cartProduct;
                }
            }
            if (same == null) {
                // The first unit of each kind becomes the line's product; each later equal unit
                // raises that line's quantity by one.
                cartProducts.add(new CartProductDTO(product));
            } else {
                same.setQuantity(same.getQuantity() + 1);
            }
        }
        mView.showChoosenProducts(cartProducts);
        mView.updateSubtotal(mSubtotal);
    }

    /**
     * Removes one unit, here and in the new order's cart.
     */
    public void removeProduct(CartProductDTO cartProduct) {
        // Removes only the first unit equal to the line's product, so a line of quantity three
        // drops to two. The break also stops iteration right after the list is changed, which
        // avoids a ConcurrentModificationException.
        for (ProductRequestDTO product : mOrder.getProducts()) {
            if (product.isEquals(cartProduct.getProduct())) {
                mOrder.getProducts().remove(product);
                break;
            }
        }
        // Posted whether or not a matching unit was found in the list.
        EventBus.getDefault().post(new ProductRemovedFromCartEvent(cartProduct.getProduct()));
        // An empty cart sends the user back to the product screen instead of redrawing an empty
        // list.
        if (mOrder.getProducts().isEmpty()) {
            mView.showProductsScreen();
        } else {
            updateCart();
        }
    }

    public void changeOrderType() {
        mView.showTypeSelectionScreen(mOrder.getCommerce(), mConfig);
    }

    /**
     * Replaces the order's customer with a new summary that holds only the name, dropping earlier
     * customer data. The table is stored as given, null included. The subtotal is not recomputed
     * because the products do not change.
     */
    public void setOrderType(String orderType, String name, String table) {
        mOrder.setDelivery(orderType);
        mOrder.setTableNumber(table);
        CustomerRequestDTO customer = new CustomerRequestDTO();
        customer.setFullName(name);
        mOrder.setCustomer(customer);
        EventBus.getDefault().post(new OrderTypeChangedEvent(orderType));
        showOrderType();
    }

    public void checkout() {
        // The test is strict, so with a minimum of 1500 a subtotal of 1200 shows the dialog and
        // 1500 passes.
        if (isDelivery() && mSubtotal < mConfig.getMinAmountDelivery()) {
            mView.showMinimumPriceDialog(mConfig.getMinAmountDelivery(), mConfig.getCurrency());
        } else if ("TAKE_AWAY".equals(mOrder.getDelivery())) {
            // Take-away needs a pickup time first; the dialog's choice comes back through
            // setPickupTime, which continues the order.
            List<SlotTimeValueDTO> slots = getPickupSlots();
            if (slots.isEmpty()) {
                mView.showErrorDialog(R.string.no_order_time);
            } else {
                mView.showPickupDialog(slots);
            }
        } else {
            // On-site and other types, and delivery at or above the minimum, go on directly.
            continueOrder();
        }
    }

    // Every quarter of an hour still ahead in today's slots, in the commerce's timezone.
    private List<SlotTimeValueDTO> getPickupSlots() {
        // The timezone comes from the config, so the hour and weekday follow the commerce rather
        // than the device.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(mConfig.getTimezone()));
        // Minutes since midnight; for example, 13:40 gives 820.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        List<SlotTimeValueDTO> result = new ArrayList<>();
        for (SlotDTO slot : mConfig.getSlots()) {
            // The weekday test sits in the loop condition, so slots for other days yield nothing.
            // For a 12:00 to 14:00 slot at 13:40, the candidates run 720, 735, and so on up to
            // 825; only those above 820 survive, which gives 13:45 alone. The end time and a time
            // equal to now are both excluded.
            for (int time = toMinutes(slot.getStart()); slot.getDay() == now.get(Calendar.DAY_OF_WEEK)
                    && time < toMinutes(slot.getEnd()); time += 15) {
                if (time > minutes) {
                    // Locale.US keeps ASCII digits whatever the device locale; 825 formats as
                    // 13:45.
                    result.add(new SlotTimeValueDTO(String.format(Locale.US, "%02d:%02d", time / 60, time % 60)));
                }
            }
        }
        return result;
    }

    private static int toMinutes(String time) {
        // Expects "HH:mm"; "09:30" gives 570, and other shapes throw from the index access or
        // parseInt.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public void setPickupTime(SlotTimeValueDTO slot) {
        mOrder.setPickupTime(slot.getTime());
        continueOrder();
    }

    // Without any payment method the order is paid at the commerce: a delivery asks its contact
    // and address first, any other order is placed here.
    private void continueOrder() {
        // A payment is prepared on every route with commerce, currency and the rounded subtotal,
        // so 1049.6 becomes 1050.
        PaymentDTO payment = new PaymentDTO();
        payment.setCommerceId(mOrder.getCommerceId());
        payment.setCommerce(mOrder.getCommerce());
        payment.setCurrency(mConfig.getCurrency());
        payment.setAmount(Math.round(mSubtotal));
        // App payment, or a non-empty list of allowed methods, makes the view offer payment
        // choices with an amount that excludes the delivery price.
        if (mConfig.isAppPaymentAvailable() || (mConfig.getAllowedPaymentMethods() != null
                && !mConfig.getAllowedPaymentMethods().isEmpty())) {
            mView.showPaymentOptions(mOrder, payment, mConfig);
        } else if (isDelivery()) {
            // Adds the delivery price only on this route, so 2000 plus 300 gives 2300. The session
            // must already hold a loaded customer, because its id is read here.
            payment.setAmount(Math.round(mSubtotal + mConfig.getDeliveryPrice()));
            payment.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
            mView.showDeliveryInfoScreen(mOrder, payment);
        } else {
            mView.showProgress();
            // Kept in mSubscription so that onPause can cancel the request. On success the
            // server's id is copied onto the local order before the confirmation screen opens.
            mSubscription = mCreateOrderUsecase.execute(mOrder).subscribe(order -> {
                mView.hideProgress();
                mOrder.setId(order.getId());
                mView.showOrderConfirmationScreen(mOrder, 0);
            }, error -> {
                mView.hideProgress();
                mView.showErrorDialog("");
            });
        }
    }
}

/*
 * Defines the calls that a cart review screen must accept from its presenter. They cover showing
 * chosen products and the subtotal, delivery price and duration, and the minimum-price dialog,
 * plus navigation to payment, delivery info, confirmation, order type and products screens.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CartProductDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.SlotTimeValueDTO;

import java.util.List;

public interface CartDetailsView extends View{

    void showOrderType(String orderType);
    void updateSubtotal(float subtotal);
    /**
     * The minimum price arrives both as a raw int and as preformatted text, so the view does no
     * formatting.
     */
    void showMinimumPriceDialog(int minimumPrice, String formattedMinimumPrice);
    void showChoosenProducts(List<CartProductDTO> cartProducts);
    /**
     * The order type is an int here but a String in showOrderType.
     */
    void showOrderConfirmationScreen(OrderDTO order, int orderType);
    void showPaymentOptions(OrderDTO order, PaymentDTO payment, OrderConfigDTO orderConfig);
    void showTypeSelectionScreen(CommerceRequestDTO commerceRequestDTO, OrderConfigDTO orderConfigDTO);
    void showProductsScreen();
    void showDeliveryInfoScreen(OrderDTO order, PaymentDTO payment);
    void showDeliveryPrice(int price, String currency);
    /**
     * Duration arrives as a range, from estimatedMin to estimatedMax.
     */
    void showDeliveryDuration(int estimatedMin, int estimatedMax);
    void showPickupDialog(List<SlotTimeValueDTO> slots);

}

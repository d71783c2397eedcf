/*
 * Defines what a cart payment screen must accept. It covers the amounts for subtotal, delivery
 * fees, tip, kliks and total, plus show and hide pairs for optional sections and navigation to the
 * payment and contact screens.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;

public interface CartPaymentView extends View {

    void setPaymentMethod(String method);
    /**
     * Money values come as float paired with a separate currency string.
     */
    void setDeliveryFees(float fees, String currency);
    void hideDeliveryFees();
    void showTipLayout();
    void hideTipLayout();
    void showPaymentConfirmation(String status, OrderDTO order);
    void updateSubtotal(float subtotal, String currency);
    /**
     * Kliks used is a count, whereas updateKliksPrice carries the money value.
     */
    void updateKliksUsed(int used);
    void updateKliksPrice(float rest, String currency);
    void updateTotal(float total, String currency);
    void updateTipPrice(float tip, String currency);
    void showKliks(int kliks);
    void hideKliks();
    void showPaymentScreen(String paymentMethod, String currency, OrderDTO order);
    void showPaymentContactScreen(OrderDTO order, PaymentDTO payment, OrderConfigDTO orderConfig);
    void showPaymentMethodOptions(String[] paymentMethods, String currency);
    void enablePayButton(boolean enabled);
}

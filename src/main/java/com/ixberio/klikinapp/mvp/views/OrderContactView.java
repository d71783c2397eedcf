/*
 * Callbacks for an order contact form. There are setters that prefill each field, and a show and
 * hide error pair for each of the six fields. Two exits open either a payment page with a URL or a
 * payment confirmation for the order.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.OrderDTO;

public interface OrderContactView extends View {

    void setName(String name);
    void setEmail(String email);
    void setPhone(String phone);
    void setAddress(String address);
    void setZip(String zip);
    void setCity(String city);

    void showNameError();
    void hideNameError();
    void showEmailError();
    void hideEmailError();
    void showPhoneError();
    void hidePhoneError();
    void showAddressError();
    void hideAddressError();
    void showCityError();
    void hideCityError();
    void showZipError();
    void hideZipError();

    /**
     * Unlike showPaymentConfirmation, this exit also carries the URL of the payment page.
     */
    void showPaymentScreen(String paymentId, String url, OrderDTO order);
    void showPaymentConfirmation(String paymentId, OrderDTO order);
}

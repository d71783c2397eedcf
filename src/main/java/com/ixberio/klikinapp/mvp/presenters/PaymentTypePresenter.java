/*
 * Lets the customer either enter a bill by hand or go to the QR reader for the payment handed in
 * by setPayment, which also puts the commerce name and "street - city" in the toolbar. Both ways
 * pass the same payment object on.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.views.PaymentTypeView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

public class PaymentTypePresenter extends BasePresenter {

    private PaymentTypeView mView;
    private PaymentDTO mPayment;

    @Inject
    public PaymentTypePresenter() {
    }

    @Override
    public void attachView(View view) {
        mView = (PaymentTypeView) view;
    }

    public void setPayment(PaymentDTO payment) {
        mPayment = payment;
        CommerceRequestDTO commerce = payment.getCommerce();
        mView.setToolbar(commerce.getName(), commerce.getAddress().getStreet() + " - "
                + commerce.getAddress().getCity());
    }

    public void updateBill(float price, String reference) {
        // In hundredths, rounded as the scanner does: 12.34 gives 1234.
        mPayment.setAmount(Math.round(price / 0.01f));
        // Here the reference is whatever the user typed, whereas the scanner takes it from the QR
        // code.
        mPayment.setTicketReference(reference);
        mView.showPaymentOptionsScreen(mPayment);
    }

    public void showQrReader() {
        mView.showQrScreen(mPayment);
    }
}

/*
 * Sends the payment built on the earlier screens: pay stamps it with the session customer's id,
 * creates it through mCreatePaymentUsecase, and on success opens the confirmation with the id the
 * server returned. setPayment must be called before pay.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.payments.CreatePaymentUsecase;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.views.PaymentOptionsView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

public class PaymentOptionsPresenter extends BasePresenter {

    private final CreatePaymentUsecase mCreatePaymentUsecase;

    private PaymentOptionsView mView;
    private PaymentDTO mPayment;

    @Inject
    public PaymentOptionsPresenter(CreatePaymentUsecase createPaymentUsecase) {
        mCreatePaymentUsecase = createPaymentUsecase;
    }

    @Override
    public void attachView(View view) {
        mView = (PaymentOptionsView) view;
    }

    public void setPayment(PaymentDTO payment) {
        mPayment = payment;
    }

    public void pay() {
        mView.showProgress();
        // The customer id is set at send time from the session, not when the payment was built.
        mPayment.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        mSubscription = mCreatePaymentUsecase.execute(mPayment)
                .subscribe(payment -> {
                    mView.hideProgress();
                    mView.showPaymentConfirmation(payment.getId());
                }, throwable -> {
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }
}

/*
 * Fills the success screen after a payment or an order: setOrder sets the order title and, for
 * delivery, the average delivery time. getPoints loads the payment to show the kliks earned or a
 * not-paid message. setOrder must run before the getPoints reply is handled, since that reply
 * reads mOrder to tell an order from a bill. The delivery-time request has its own subscription,
 * kept in mConfigSubscription and unsubscribed in onPause after super.onPause.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.orders.GetOrderConfigUsecase;
import com.ixberio.klikinapp.domain.payments.GetPaymentUsecase;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.mvp.views.PaymentSuccessView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

import billing.Billing;
import rx.Subscription;

public class PaymentSuccessPresenter extends BasePresenter {

    private final GetPaymentUsecase mGetPaymentUsecase;
    private final GetOrderConfigUsecase mGetOrderConfigUsecase;

    private PaymentSuccessView mView;
    private OrderDTO mOrder;
    /**
     * Separate from mSubscription because getPoints assigns that field too; sharing it would drop
     * the reference to one of the two requests.
     */
    private Subscription mConfigSubscription;

    @Inject
    public PaymentSuccessPresenter(GetPaymentUsecase getPaymentUsecase,
                                   GetOrderConfigUsecase getOrderConfigUsecase) {
        mGetPaymentUsecase = getPaymentUsecase;
        mGetOrderConfigUsecase = getOrderConfigUsecase;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null unless setOrder was given a delivery order, since only that case starts the
        // request.
        if (mConfigSubscription != null) {
            mConfigSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View view) {
        mView = (PaymentSuccessView) view;
    }

    // A null order is a bill payment, which keeps the payment title.
    public void setOrder(OrderDTO order) {
        mOrder = order;
        if (order == null) {
            return;
        }
        mView.setTitle(R.string.order_sent);
        if (order.getDelivery().equals("DELIVERY")) {
            // The duration is the mean of the estimated minimum and maximum, so 20 and 40 give 30
            // minutes.
            mConfigSubscription = mGetOrderConfigUsecase.execute(order.getCommerceId())
                    .subscribe(config -> mView.showDeliveryDuration(R.string.average_delivery_time,
                            (config.getEstimatedMin() + config.getEstimatedMax()) / 2, R.string.minutes),
                            throwable -> mView.showErrorDialog(""));
        }
    }

    public void getPoints(String paymentId) {
        // Checks run in order: an order with a positive amount that billing does not report as
        // paid gets the not-paid message; otherwise positive earned kliks are shown, else hidden.
        // For example, an order of 1500 not yet paid shows the message even if kliks were earned.
        // A failed request only hides the kliks.
        mSubscription = mGetPaymentUsecase.execute(paymentId)
                .subscribe(payment -> {
                    // An order is paid once billing says so; a bill is paid at the commerce.
                    if (mOrder != null && payment.getAmount() > 0 && !Billing.isPaid(paymentId)) {
                        mView.setNotPaidMessage();
                    } else if (payment.getEarnedKliks() > 0) {
                        mView.showKliks(payment.getEarnedKliks());
                    } else {
                        mView.hideKliks();
                    }
                }, throwable -> mView.hideKliks());
    }
}

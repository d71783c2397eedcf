/*
 * Fills the order confirmation screen from a sent order: the toolbar shows the commerce name and
 * address, the subtitle and message depend on the delivery type, and a kliks line shows only when
 * setKliks gave a positive count. setKliks must therefore be called before setOrder.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.content.Context;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.orders.GetOrderConfigUsecase;
import com.ixberio.klikinapp.model.entities.AddressDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.mvp.views.OrderConfirmationView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

public class OrderConfirmationPresenter extends BasePresenter {

    private final GetOrderConfigUsecase mGetOrderConfigUsecase;

    private OrderConfirmationView mView;
    /**
     * Kliks earned by the order; stays 0 until setKliks is called, and 0 hides the kliks line.
     */
    private int mKliks;

    @Inject
    public OrderConfirmationPresenter(GetOrderConfigUsecase getOrderConfigUsecase) {
        mGetOrderConfigUsecase = getOrderConfigUsecase;
    }

    @Override
    public void attachView(View view) {
        mView = (OrderConfirmationView) view;
    }

    public void setKliks(int kliks) {
        mKliks = kliks;
    }

    public void setOrder(Context context, OrderDTO order) {
        AddressDTO address = order.getCommerce().getAddress();
        // Formatted as "street - city", for example "Main St 1 - Springfield", and reused as the
        // take-away message.
        String place = address.getStreet() + " - " + address.getCity();
        mView.setToolbar(order.getCommerce().getName(), place);
        mView.setTitle(context.getString(R.string.order_sent));
        switch (order.getDelivery()) {
            case "DELIVERY":
                mView.setSubtitle(context.getString(R.string.order_delivery));
                mView.hideMessage();
                // Only delivery needs the order config: the shown duration is the mean of the
                // estimated minimum and maximum, so 20 and 40 give 30 minutes.
                mSubscription = mGetOrderConfigUsecase.execute(order.getCommerceId())
                        .subscribe(config -> mView.showDeliveryDuration(
                                (config.getEstimatedMin() + config.getEstimatedMax()) / 2, R.string.minutes),
                                throwable -> mView.showErrorDialog(""));
                break;
            case "TAKE_AWAY":
                mView.setSubtitle(context.getString(R.string.order_take_away));
                // Take-away shows the commerce address as the message.
                mView.setMessage(place);
                break;
            case "ON_SITE":
                mView.setSubtitle(context.getString(R.string.order_on_site));
                mView.hideMessage();
                break;
            default:
                // Nothing to confirm for another type.
                mView.endProcess();
                // Returning here skips the kliks step, so an unknown type sets nothing more.
                return;
        }
        if (mKliks > 0) {
            mView.setKliks(mKliks);
        } else {
            mView.hideKliks();
        }
    }
}

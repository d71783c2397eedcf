/*
 * Lets the user pick delivery, take-away or on-site for a commerce and fills a new order with that
 * choice. setCurrentCommerceAndConfig must come first: it sets the toolbar, shows only the buttons
 * the config enables and creates the order. Delivery asks for a zip checked against the config,
 * and on-site may ask for a table. Each path ends in continueFlow, which returns the choice to the
 * caller in change mode or otherwise starts the ordering flow.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.content.Context;
import android.text.Html;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.CustomerRequestDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.mvp.views.OrderTypeView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.SlotsUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class OrderTypePresenter extends BasePresenter {

    private OrderTypeView mView;

    private CommerceRequestDTO mCommerce;

    private OrderConfigDTO mOrderConfig;

    private OrderDTO mOrder;

    private boolean mChangeMode;

    @Inject
    public OrderTypePresenter() {
    }

    @Override
    public void attachView(View v) {
        this.mView = (OrderTypeView) v;
    }

    public void setCurrentCommerceAndConfig(CommerceRequestDTO commerce, OrderConfigDTO config, boolean changeMode) {
        mCommerce = commerce;
        mOrderConfig = config;
        mView.setToolbar(mCommerce.getName(), mCommerce.getAddress().getStreet() + " - " + mCommerce.getAddress().getCity());
        checkAvailableOptions();

        //Init order
        mOrder = new OrderDTO();
        mOrder.setCommerce(mCommerce);
        mOrder.setCommerceId(mCommerce.getId());

        mChangeMode = changeMode;
    }

    private void checkAvailableOptions() {
        if (mOrderConfig.isDeliveryEnabled()) {
            mView.showDeliveryButton();
        } else {
            mView.hideDeliveryButton();
        }
        if (mOrderConfig.isTakeAwayEnabled()) {
            mView.showTakeAwayButton();
        } else {
            mView.hideTakeAwayButton();
        }
        if (mOrderConfig.isOnSiteEnabled()) {
            mView.showOnSiteButton();
        } else {
            mView.hideOnSiteButton();
        }
    }

    public void checkZip(Context context, String zip) {
        // A zip is accepted on an exact match, a lone "*" entry or a wildcard prefix. An accepted
        // delivery skips the name dialog and continues with an empty name and an empty table.
        if (mOrderConfig.getZipCodes().contains(zip) || mOrderConfig.getZipCodes().contains("*") || isValidCode(mOrderConfig.getZipCodes(), zip)) {
            mOrder.setDelivery("DELIVERY");
            continueFlow("", "");
        } else {
            mView.showErrorDialog(context.getString(R.string.zip_unavailable));
        }
    }

    // Matches the zip against wildcard patterns like "280*" by prefix
    private boolean isValidCode(List<String> codes, String code) {
        boolean result = false;
        for (String check : codes) {
            int position = check.indexOf("*");
            // Only the text before the first "*" is compared, so "280*" accepts "28001"; any text
            // after the star is ignored.
            if (position != -1 && code.startsWith(check.substring(0, position))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void startDeliveryFlow() {
        if (isValidHour()) {
            mView.showZipDialog();
        }
    }

    public void startOnSiteFlow() {
        if (isValidHour()) {
            mOrder.setDelivery("ON_SITE");

            if (mOrderConfig.isTableNumberAvailable()) {
                mView.showTableDialog();
            } else {
                mView.showNameDialog();
            }
        }
    }

    /**
     * Unlike delivery and on-site, this path does not check the opening hours.
     */
    public void startTakeAwayFlow() {
        mOrder.setDelivery("TAKE_AWAY");
        mView.showNameDialog();
    }

    private boolean isValidHour() {
        boolean isValid = true;
        // The current time is checked against the config slots in the config's timezone. When it
        // falls outside them, the string resource is filled with the open hours, and Html.fromHtml
        // turns its markup into plain text for the dialog.
        if (!SlotsUtils.isInsideSlot(new Date(), mOrderConfig.getSlots(), mOrderConfig.getTimezone())) {
            isValid = false;
            String availableHours = SlotsUtils.getAvailabeHours(mOrderConfig.getSlots());
            mView.showErrorDialog(Html.fromHtml(String.format(IxberioApplication.getContext().getString(R.string.no_order_type), availableHours)).toString());
        }
        return isValid;
    }

    public void continueFlow(String name, String table) {
        mOrder.setTableNumber(table);
        setName(name);

        if (mChangeMode) {
            mView.returnResult(mOrder.getDelivery(), name, table);
        } else {
            mView.startOrderFlow(mOrder, mOrderConfig);
        }
    }

    private void setName(String name) {
        // Any customer already on the order is replaced by one that holds only the full name.
        CustomerRequestDTO customer = new CustomerRequestDTO();
        customer.setFullName(name);
        mOrder.setCustomer(customer);
    }
}

/*
 * Defines an order-type chooser with show and hide pairs for the take-away, delivery and on-site
 * buttons, and dialogs for table, name and zip.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;

public interface OrderTypeView extends View {
    void setToolbar(String name, String city);

    void showTakeAwayButton();
    void hideTakeAwayButton();
    void showDeliveryButton();
    void hideDeliveryButton();
    void showOnSiteButton();
    void hideOnSiteButton();
    void showTableDialog();
    void showNameDialog();
    void showZipDialog();
    /**
     * Hands the chosen order type back as three strings.
     */
    void returnResult(String orderType, String deliveryTypeValue, String deliveryType);
    /**
     * Offers two exits: startOrderFlow carries the order and its configuration onward, while
     * cancelFlow takes nothing.
     */
    void startOrderFlow(OrderDTO order, OrderConfigDTO orderConfig);
    void cancelFlow();

}

/*
 * Defines an order screen that holds Android support Fragments, updates an item counter and price,
 * and toggles a details button. The public modifiers are implicit in an interface and change
 * nothing.
 */
package com.ixberio.klikinapp.mvp.views;

import android.support.v4.app.Fragment;

import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;

public interface NewOrderView extends View {
    public void setToolbar(String name, String city);

    public void addFragment(Fragment fragment);
    public void removeLastFragment();

    /**
     * The counter is an int, while price is a float with a separate currency.
     */
    public void updateCounter(int counter);
    public void updatePrice(float price, String currency);

    public void showOrderDetails(OrderConfigDTO orderConfig, OrderDTO order);

    public void showDetailsButton();
    public void hideDetailsButton();
}

/*
 * Defines a product customisation screen. It sets the name, description and base price, refreshes
 * the total price and option groups, and handles the extras and comments dialogs and adding or
 * cancelling the product.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.ExtraDTO;
import com.ixberio.klikinapp.model.entities.OptionGroupDTO;

import java.util.List;

public interface ProductDetailsView extends View{

    public void setProductName(String name);
    public void setProductDescription(String productDescription);
    /**
     * The base price is set once; updateTotalPrice carries the recalculated sum.
     */
    public void setProductBasePrice(float basePrice);
    public void updateTotalPrice(float totalPrice);
    public void updateOptionList(List<OptionGroupDTO> options);
    public void addProduct();
    public void cancelProductOrder();
    public void showExtrasDialog(List<ExtraDTO> extras);
    public void showExtras();
    public void hideExtras();
    public void showCommentsDialog();
    /**
     * Comments and extras come back to the view as single strings after their dialogs.
     */
    public void updateProductComments(String comments);
    public void updateProductExtras(String extras);
}

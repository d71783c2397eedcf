/*
 * Defines a category grid for ordering, opening a category's products by name and id, and showing
 * a minimum delivery price.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.ProductCategoryDTO;

import java.util.List;

public interface OrderCategoriesView extends View{

    public void updateGrid(List<ProductCategoryDTO> items);
    public void showCategoryProducts(String name, String categoryId);
    /**
     * Minimum price comes both raw and preformatted.
     */
    public void showMinimumPriceForDelivery(int minimumPrice, String formattedMinimumPrice);

}

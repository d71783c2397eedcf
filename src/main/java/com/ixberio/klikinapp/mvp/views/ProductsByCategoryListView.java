/*
 * Callbacks for a product list of one category: its title, replacing the shown products, and
 * opening one product's details.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.ProductDTO;

import java.util.List;

public interface ProductsByCategoryListView extends View {

    void setTitle(String title);
    void updateList(List<ProductDTO> products);
    void viewProductDetails(ProductDTO product);
}

/*
 * Immutable event carrying the product unit added to a cart, the counterpart of the removal event
 * that CartDetailsPresenter posts.
 */
package com.ixberio.klikinapp.model.events;

import com.ixberio.klikinapp.model.entities.ProductRequestDTO;

public class ProductAddedToCartEvent {

    private final ProductRequestDTO mProductRequestDTO;

    public ProductAddedToCartEvent(ProductRequestDTO productRequestDTO) {
        mProductRequestDTO = productRequestDTO;
    }

    public ProductRequestDTO getProductRequestDTO() {
        return mProductRequestDTO;
    }
}

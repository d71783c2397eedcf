/*
 * Immutable event that CartDetailsPresenter.removeProduct posts on the default EventBus, carrying
 * the unit it removed from its order.
 */
package com.ixberio.klikinapp.model.events;

import com.ixberio.klikinapp.model.entities.ProductRequestDTO;

public class ProductRemovedFromCartEvent {

    private final ProductRequestDTO mProductRequestDTO;

    public ProductRemovedFromCartEvent(ProductRequestDTO productRequestDTO) {
        mProductRequestDTO = productRequestDTO;
    }

    public ProductRequestDTO getProductRequestDTO() {
        return mProductRequestDTO;
    }
}

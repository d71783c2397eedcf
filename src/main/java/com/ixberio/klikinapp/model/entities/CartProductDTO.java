package com.ixberio.klikinapp.model.entities;

/**
 * Units of the same product with the same options, extras and comments.
 */
public class CartProductDTO {

    private final ProductRequestDTO product;
    private int quantity = 1;

    public CartProductDTO(ProductRequestDTO product) {
        this.product = product;
    }

    public ProductRequestDTO getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

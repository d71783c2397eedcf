/*
 * A priced product extra, read-only; its price is in hundredths of the currency unit, like product
 * prices.
 */
package com.ixberio.klikinapp.model.entities;

public class ExtraDTO {

    private String id;
    private String name;
    private int price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}

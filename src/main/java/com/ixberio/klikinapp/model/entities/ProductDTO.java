/*
 * Catalogue product of one commerce and category, as listed by products: name, description, base
 * price, and the option groups and extras a customer can pick. It is read-only; the cart and order
 * work with ProductRequestDTO units instead.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class ProductDTO {

    private String id;
    private String commerceId;
    private String categoryId;
    private String name;
    private String description;
    /** In hundredths of the currency unit, like option and extra prices. */
    private int price;
    private List<OptionGroupDTO> optionGroups;
    private List<ExtraDTO> extras;

    public String getId() {
        return id;
    }

    public String getCommerceId() {
        return commerceId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public List<OptionGroupDTO> getOptionGroups() {
        return optionGroups;
    }

    public List<ExtraDTO> getExtras() {
        return extras;
    }
}

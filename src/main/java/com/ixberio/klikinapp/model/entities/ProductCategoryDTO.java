/*
 * Product category id and name, as listed for one commerce.
 */
package com.ixberio.klikinapp.model.entities;

public class ProductCategoryDTO {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

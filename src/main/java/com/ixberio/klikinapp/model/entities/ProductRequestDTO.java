/*
 * One unit of a product as placed in a cart and an order. It holds product data copied in through
 * setters, the chosen options and extras as string lists with detail strings and summed prices,
 * and free comments. isEquals decides when two units count as the same cart line; the cart
 * presenter uses it both to group units and to find one to remove.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;
import java.util.Objects;

public class ProductRequestDTO {

    private String id;
    private String commerceId;
    private String categoryId;
    private String name;
    private String description;
    private int price;
    private List<String> options;
    private List<String> optionsDetails;
    /**
     * Total of the chosen options, a float unlike the int base price; the presenter adds price,
     * extrasPrices and this value for each unit.
     */
    private float optionsPrices;
    private List<String> extras;
    private List<String> extrasDetails;
    private float extrasPrices;
    private String comments;

    /**
     * Same product with the same options, extras and comments.
     */
    public boolean isEquals(ProductRequestDTO other) {
        // id is dereferenced on this side, so it must be set; options, extras and comments go
        // through Objects.equals, so two nulls match. List order counts, so [a, b] differs from
        // [b, a]. Name, price and the detail lists are ignored, so units that differ only in
        // optionsDetails count as one.
        return id.equals(other.id) && Objects.equals(options, other.options)
                && Objects.equals(extras, other.extras) && Objects.equals(comments, other.comments);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setOptionsDetails(List<String> optionsDetails) {
        this.optionsDetails = optionsDetails;
    }

    public float getOptionsPrices() {
        return optionsPrices;
    }

    public void setOptionsPrices(float optionsPrices) {
        this.optionsPrices = optionsPrices;
    }

    public void setExtras(List<String> extras) {
        this.extras = extras;
    }

    public void setExtrasDetails(List<String> extrasDetails) {
        this.extrasDetails = extrasDetails;
    }

    public float getExtrasPrices() {
        return extrasPrices;
    }

    public void setExtrasPrices(float extrasPrices) {
        this.extrasPrices = extrasPrices;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}

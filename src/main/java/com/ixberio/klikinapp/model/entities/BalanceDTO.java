/*
 * Points balance of a customer at a commerce. The ids can only be written here, and points stays 0
 * when the JSON omits it.
 */
package com.ixberio.klikinapp.model.entities;

public class BalanceDTO {

    private String commerceId;
    private String customerId;
    private int points;

    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}

/*
 * Write-only body for promotions/redeem, naming the promotion, its commerce and the redeeming
 * customer by id.
 */
package com.ixberio.klikinapp.model.entities;

public class PromotionRequestDTO {

    private String promotionId;
    private String commerceId;
    private String customerId;

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

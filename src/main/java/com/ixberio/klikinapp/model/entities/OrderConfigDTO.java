/*
 * Per-commerce ordering settings from orders/config: activity, currency, timezone, opening slots,
 * enabled order types, delivery area, price, minimum and duration, and payment choices. The cart
 * presenter uses it to show delivery cost and time, to enforce the delivery minimum, to build
 * pickup times and to pick the route after checkout.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class OrderConfigDTO {

    private boolean active;
    private String currency;
    private String timezone;
    /**
     * Opening slots; pickup times come only from slots whose day matches today in this config's
     * timezone.
     */
    private List<SlotDTO> slots;
    private boolean deliveryEnabled;
    private boolean takeAwayEnabled;
    private boolean onSiteEnabled;
    private boolean tableNumberAvailable;
    private List<String> zipCodes;
    /** Amounts in hundredths of the currency unit. */
    private int deliveryPrice;
    /**
     * Same unit as deliveryPrice. Checkout compares it strictly with the cart subtotal, so a
     * minimum of 1500 blocks a subtotal of 1200 but lets 1500 through.
     */
    private int minAmountDelivery;
    /** Delivery duration range in minutes. */
    private int estimatedMin;
    private int estimatedMax;
    private boolean appPaymentAvailable;
    /**
     * If this is null or empty and app payment is off, the cart skips payment options and goes to
     * delivery details or places the order directly.
     */
    private List<String> allowedPaymentMethods;

    public boolean isActive() {
        return active;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTimezone() {
        return timezone;
    }

    public List<SlotDTO> getSlots() {
        return slots;
    }

    public boolean isDeliveryEnabled() {
        return deliveryEnabled;
    }

    public boolean isTakeAwayEnabled() {
        return takeAwayEnabled;
    }

    public boolean isOnSiteEnabled() {
        return onSiteEnabled;
    }

    public boolean isTableNumberAvailable() {
        return tableNumberAvailable;
    }

    public List<String> getZipCodes() {
        return zipCodes;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public int getMinAmountDelivery() {
        return minAmountDelivery;
    }

    public int getEstimatedMin() {
        return estimatedMin;
    }

    public int getEstimatedMax() {
        return estimatedMax;
    }

    public boolean isAppPaymentAvailable() {
        return appPaymentAvailable;
    }

    public List<String> getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }
}

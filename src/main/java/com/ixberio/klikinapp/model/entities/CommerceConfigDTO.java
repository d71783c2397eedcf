/*
 * Read-only commerce settings: a currency code and three feature flags, each false when the JSON
 * omits it.
 */
package com.ixberio.klikinapp.model.entities;

public class CommerceConfigDTO {

    private String currency;
    /** What the commerce offers in the app. */
    private boolean payments;
    private boolean orders;
    private boolean bookings;

    public String getCurrency() {
        return currency;
    }

    public boolean isPayments() {
        return payments;
    }

    public boolean isOrders() {
        return orders;
    }

    public boolean isBookings() {
        return bookings;
    }
}

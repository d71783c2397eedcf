/*
 * Event posted on the EventBus when the cart's order type changes, carrying the new type string.
 */
package com.ixberio.klikinapp.model.events;

public class OrderTypeChangedEvent {

    private final String mNewType;

    public OrderTypeChangedEvent(String newType) {
        mNewType = newType;
    }

    public String getNewType() {
        return mNewType;
    }
}

// Stand-in for Crashlytics Answers' AddToCartEvent: analytics, keeps nothing.
package com.crashlytics.android.answers;

import java.math.BigDecimal;

public class AddToCartEvent {

    /**
     * The name is dropped in this stub, unlike Answers, which stores it on the event.
     */
    public AddToCartEvent putItemName(String name) {
        return this;
    }

    public AddToCartEvent putItemId(String id) {
        return this;
    }

    public AddToCartEvent putItemType(String type) {
        return this;
    }

    public AddToCartEvent putItemPrice(BigDecimal price) {
        return this;
    }

    public AddToCartEvent putCustomAttribute(String key, String value) {
        return this;
    }
}

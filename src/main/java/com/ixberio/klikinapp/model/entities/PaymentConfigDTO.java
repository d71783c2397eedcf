/*
 * Per-commerce payment settings: whether tips are accepted and the maximum percent payable with
 * kliks.
 */
package com.ixberio.klikinapp.model.entities;

public class PaymentConfigDTO {

    private boolean acceptTip;
    private int maxPercentWithKliks;

    public boolean isAcceptTip() {
        return acceptTip;
    }

    public int getMaxPercentWithKliks() {
        return maxPercentWithKliks;
    }
}

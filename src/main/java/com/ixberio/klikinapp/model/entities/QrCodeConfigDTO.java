/*
 * Answer of qrcodes/check: the scanned code's commerce, an amount, whether payments and points
 * apply, and meta data.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeConfigDTO {

    private CommerceDTO commerce;
    /** In hundredths of the currency unit. */
    private int amount;
    private boolean payments;
    private boolean points;
    private QrCodeMetaDTO meta;

    public CommerceDTO getCommerce() {
        return commerce;
    }

    /**
     * Divides by 100 as a float, so 1250 becomes 12.5.
     */
    public float getAmountConverted() {
        return amount / 100f;
    }

    public boolean isPayments() {
        return payments;
    }

    public boolean isPoints() {
        return points;
    }

    public QrCodeMetaDTO getMeta() {
        return meta;
    }
}

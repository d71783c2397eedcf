/*
 * Body for points/transactions: the client sets commerce, customer and scanned QR code, and reads
 * the points value from the server's answer.
 */
package com.ixberio.klikinapp.model.entities;

public class PointsTransactionDTO {

    private String commerceId;
    private String customerId;
    private String qrCode;
    private int points;

    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getPoints() {
        return points;
    }
}

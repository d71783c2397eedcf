/*
 * Write-only body for qrcodes/check: the scanned code string and the customer id.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeConfigRequestDTO {

    private String qrCode;
    private String customerId;

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}

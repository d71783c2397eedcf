/*
 * Callbacks for a payment scanner: resume scanning, or open the payment screen for a PaymentDTO.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.PaymentDTO;

public interface PaymentScannerView extends View {

    void resumeScanner();
    void showPaymentScreen(PaymentDTO payment);
}

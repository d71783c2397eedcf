/*
 * Single callback for a payment options screen, which opens the confirmation for one payment id.
 */
package com.ixberio.klikinapp.mvp.views;

public interface PaymentOptionsView extends View {

    void showPaymentConfirmation(String paymentId);
}

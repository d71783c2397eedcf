/*
 * Callbacks for choosing how to pay: set the toolbar, ask for a price in a dialog, or move on to a
 * QR screen or a payment options screen with the PaymentDTO.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.PaymentDTO;

public interface PaymentTypeView extends View {

    void setToolbar(String title, String subtitle);
    void showPriceDialog();
    void showQrScreen(PaymentDTO payment);
    void showPaymentOptionsScreen(PaymentDTO payment);
}

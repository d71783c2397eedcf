/*
 * Callbacks for a payment result screen; its title, message and duration unit all arrive as int
 * ids rather than strings.
 */
package com.ixberio.klikinapp.mvp.views;

public interface PaymentSuccessView extends View {

    void setTitle(int titleId);
    void showKliks(int kliks);
    void hideKliks();
    void showDeliveryDuration(int messageId, int duration, int durationUnitId);
    void setNotPaidMessage();
}

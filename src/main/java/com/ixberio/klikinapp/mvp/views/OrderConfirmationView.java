/*
 * Callbacks for an order confirmation screen: toolbar and texts, message and kliks rows that can
 * be hidden, delivery duration, and ending the process.
 */
package com.ixberio.klikinapp.mvp.views;

public interface OrderConfirmationView extends View {

    void setToolbar(String name, String address);
    void setTitle(String value);
    void setSubtitle(String value);
    void setMessage(String value);
    void hideMessage();
    void setKliks(int kliks);
    void hideKliks();
    void showDeliveryDuration(int time, int unit);
    void endProcess();
}

/*
 * Callbacks for registration confirmation: show a date string, then go to the home screen.
 */
package com.ixberio.klikinapp.mvp.views;

public interface RegistrationConfirmationView extends View {

    void updateDate(String date);
    void showHomeScreen();
}

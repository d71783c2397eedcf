/*
 * Callbacks a login screen implements: email and password error toggles, moves to the home,
 * reminder and registration screens, and the conditions and Lopd dialogs.
 */
package com.ixberio.klikinapp.mvp.views;

import android.text.Spanned;

public interface LoginView extends View {

    void showEmailError();
    void showPasswordError();
    void hideEmailError();
    void hidePasswordError();
    void showHomeScreen();
    void showReminderScreen();
    void showRegistrationScreen();
    void showConditionsDialog(Spanned text);
    void showLopdDialog(String franchiseId, String franchiseName);
}

/*
 * Defines a registration form that shows or hides an error per field and a password-match error,
 * enables the submit button and opens account confirmation.
 */
package com.ixberio.klikinapp.mvp.views;

public interface RegistrationView extends View {

    /**
     * The double variant takes two texts, while setSingleLopd takes none.
     */
    void setDoubleLopd(String lopdAcceptanceText, String lopdText);
    void setSingleLopd();
    void showEmailError();
    void hideEmailError();
    void showPasswordError();
    void hidePasswordError();
    void showRepeatPasswordError();
    void hideRepeatPasswordError();
    void showMatchPasswordsError();
    void hideMatchPasswordsError();
    void setButtonEnabled(boolean enabled);
    void showConfirmationAccountScreen();
}

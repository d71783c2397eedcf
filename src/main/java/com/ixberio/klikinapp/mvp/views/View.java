/*
 * Base callbacks that every presenter can call: turn progress on and off, and show an error dialog
 * from either text or a string resource id.
 */
package com.ixberio.klikinapp.mvp.views;

public interface View {

    void showProgress();

    void hideProgress();

    void showErrorDialog(String message);

    void showErrorDialog(int messageId);
}

/*
 * Splash routing targets: the login screen, the home screen, or a single-commerce home for one
 * commerce id.
 */
package com.ixberio.klikinapp.mvp.views;

public interface SplashView extends View {

    void showLoginScreen();
    void showHomeScreen();
    void showSingleHomeScreen(String commerceId);
}

/*
 * Single callback telling the screen that a reminder has been sent.
 */
package com.ixberio.klikinapp.mvp.views;

public interface ReminderView extends View {

    void showReminderSent();
}

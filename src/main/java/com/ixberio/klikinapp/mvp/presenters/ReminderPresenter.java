/*
 * Asks the server to send a reminder for the given email, showing progress while it runs and then
 * either a sent confirmation or an error dialog.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.security.ReminderUsecase;
import com.ixberio.klikinapp.mvp.views.ReminderView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

public class ReminderPresenter extends BasePresenter {

    private final ReminderUsecase mReminderUsecase;
    private ReminderView mView;

    @Inject
    public ReminderPresenter(ReminderUsecase reminderUsecase) {
        mReminderUsecase = reminderUsecase;
    }

    @Override
    public void attachView(View view) {
        mView = (ReminderView) view;
    }

    public void sendReminder(String email) {
        mView.showProgress();
        // The reply value is ignored, since only success or failure matters; the email is sent as
        // given, with no format check here, unlike loginByEmail.
        mSubscription = mReminderUsecase.execute(email).subscribe(
                ignored -> {
                    mView.hideProgress();
                    mView.showReminderSent();
                },
                error -> {
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }
}

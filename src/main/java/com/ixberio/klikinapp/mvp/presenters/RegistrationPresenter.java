/*
 * Drives email sign-up: it validates the form and registers through RegistrationUsecase. On
 * success it saves the returned id and token, with the email, in both the session singleton and
 * CredentialsPreference, then moves to the confirmation screen. Separately it asks for a
 * franchise's public info and calls either setSingleLopd or setDoubleLopd on the view. That
 * request starts in onCreate, is cancelled in onPause if still running, and is sent again in
 * onResume only when that cancel cleared it. Registration failures split into a 412 with its own
 * message and all other errors, and outcomes are logged to Answers.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetFranchisePublicInfoUsecase;
import com.ixberio.klikinapp.domain.security.RegistrationUsecase;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.error.ErrorDTO;
import com.ixberio.klikinapp.mvp.views.RegistrationView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.CredentialsPreference;
import com.ixberio.klikinapp.utils.ValidationUtils;

import javax.inject.Inject;

import retrofit2.HttpException;

import rx.Subscription;

public class RegistrationPresenter extends BasePresenter {

    private final RegistrationUsecase mRegistrationUsecase;
    private final GetFranchisePublicInfoUsecase mGetFranchisePublicInfoUsecase;
    private CredentialsPreference mCredentialsPreference;
    private RegistrationView mView;
    /**
     * Set by the first request and cleared only when onPause cancels a running one; a finished
     * request leaves it set, so onResume does not repeat it.
     */
    private Subscription mFranchiseSubscription;

    @Inject
    public RegistrationPresenter(RegistrationUsecase registrationUsecase,
                                 GetFranchisePublicInfoUsecase usecase,
                                 CredentialsPreference credentialsPreference) {
        mRegistrationUsecase = registrationUsecase;
        mCredentialsPreference = credentialsPreference;
        mGetFranchisePublicInfoUsecase = usecase;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the franchise request is cancelled here. One cancelled before its answer is
        // cleared, so onResume asks again.
        if (mFranchiseSubscription != null && !mFranchiseSubscription.isUnsubscribed()) {
            mFranchiseSubscription.unsubscribe();
            mFranchiseSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When onResume follows onCreate, the field is already set, so no second request starts.
        if (mFranchiseSubscription == null)
            getFranchiseInfo();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getFranchiseInfo();
    }

    private void getFranchiseInfo() {
        if (!"580415f27da21f0d7d09cad8".equals("")) {
            mFranchiseSubscription = mGetFranchisePublicInfoUsecase.execute("580415f27da21f0d7d09cad8")
                    .subscribe(franchisePublicInfoDTO -> {
                        // A null answer, a false isDoubleLopd or any error all fall back to
                        // setSingleLopd; only a true flag passes the fixed id and the franchise
                        // name.
                        if (franchisePublicInfoDTO != null && franchisePublicInfoDTO.isDoubleLopd()) {
                            mView.setDoubleLopd("580415f17da21f0d7d09ca06", franchisePublicInfoDTO.getName());
                        } else {
                            mView.setSingleLopd();
                        }
                    }, error -> {
                        mView.setSingleLopd();
                    });
        } else {
            mView.setSingleLopd();
        }
    }

    @Override
    public void attachView(View view) {
        mView = (RegistrationView) view;
    }

    public void createAccount(String username, String password, String passwordRepeated) {
        // All field errors are cleared first, so only the current attempt's error stays visible.
        mView.hidePasswordError();
        mView.hideEmailError();
        mView.hideRepeatPasswordError();

        if (validateRegistrationData(username, password, passwordRepeated)) {
            mView.showProgress();

            EmailRegistrationDTO emailRegistrationDTO = new EmailRegistrationDTO(username, password);
            mSubscription = mRegistrationUsecase.executeByEmail(emailRegistrationDTO).subscribe(
                    securityDTO -> {
                        // The same id, token and email go to the in-memory session and to the
                        // stored preferences.
                        IxberioSession.getInstance().setId(securityDTO.getId());
                        IxberioSession.getInstance().setToken(securityDTO.getToken());
                        IxberioSession.getInstance().setEmail(emailRegistrationDTO.getUsername());

                        //Preferences
                        mCredentialsPreference.setToken(securityDTO.getToken());
                        mCredentialsPreference.setId(securityDTO.getId());
                        mCredentialsPreference.setEmail(emailRegistrationDTO.getUsername());
                        createSuccessAnswerEvent();
                        mView.hideProgress();
                        mView.showConfirmationAccountScreen();
                    },
                    error -> {
                        mView.hideProgress();
                        if (error instanceof HttpException) {
                            // A 412 shows its own message; other HTTP codes fail as any other error.
                            if (((HttpException) error).code() == 412) {
                                try {
                                    // The error body is read as text and parsed with Gson; a blank
                                    // franchise name gives the plain same-email message, and
                                    // otherwise the name is formatted into the longer message.
                                    String res = ((HttpException) error).response().errorBody().string();

                                    ErrorDTO errorDTO = new Gson().fromJson(res, ErrorDTO.class);
                                    if (errorDTO.getLastLoginFranchiseName().isEmpty()) {
                                        mView.showErrorDialog(R.string.error_same_email);
                                    } else {
                                        mView.showErrorDialog(String.format(
                                                IxberioApplication.getContext().getString(R.string.error_same_email_use_your_account),
                                                errorDTO.getLastLoginFranchiseName()));
                                    }
                                } catch (Exception ex) {
                                    // Any failure reading or parsing the body, including a missing
                                    // franchise name, falls back to the plain same-email message.
                                    mView.showErrorDialog(R.string.error_same_email);
                                }
                            } else {
                                createErrorAnswerEvent();
                                mView.showErrorDialog("");
                            }
                        } else {
                            // The failure analytics event is logged for every error but a 412.
                            createErrorAnswerEvent();
                            mView.showErrorDialog("");
                        }
                    });
        }
    }

    /**
     * Checks run in order and stop at the first failure, so an invalid email with an empty
     * password shows only the email error; passwords are compared with equals, so case matters.
     */
    private boolean validateRegistrationData(String username, String password, String passwordRepeated) {
        if (!ValidationUtils.isValidEmail(username)) {
            mView.showEmailError();
            return false;
        } else if (ValidationUtils.isEmpty(password)) {
            mView.showPasswordError();
            return false;
        } else if (!password.equals(passwordRepeated)) {
            mView.showMatchPasswordsError();
            return false;
        }
        return true;
    }

    /**
     * Any exception from the analytics call is printed and dropped, so a failing log does not
     * interrupt sign-up.
     */
    private void createSuccessAnswerEvent() {
        try {
            Answers.getInstance().logSignUp(new SignUpEvent()
                    .putSuccess(true)
                    .putMethod("email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createErrorAnswerEvent() {
        try {
            Answers.getInstance().logSignUp(new SignUpEvent()
                    .putSuccess(false)
                    .putMethod("email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Signs a customer in with email and password, or with a token through mLoginFacebookUsecase, then
 * loads that customer before moving to the home screen. Both ways meet in login, which writes the
 * session id, token and email from the security reply, fetches the customer, and only then saves
 * the credentials to preferences. The token path first reads the franchise public info and may
 * stop at the Lopd dialog; accepting it calls doLogin, which reuses the token kept by
 * loginByFacebook.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.content.Context;
import android.text.Html;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetFranchisePublicInfoUsecase;
import com.ixberio.klikinapp.domain.customers.GetCustomerUsecase;
import com.ixberio.klikinapp.domain.security.LoginFacebookUsecase;
import com.ixberio.klikinapp.domain.security.LoginUsecase;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.mvp.views.LoginView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.CredentialsPreference;
import com.ixberio.klikinapp.utils.ValidationUtils;

import javax.inject.Inject;

import rx.Observable;

public class LoginPresenter extends BasePresenter {

    private final LoginUsecase mLoginUsecase;
    private final LoginFacebookUsecase mLoginFacebookUsecase;
    private final GetCustomerUsecase mGetCustomerUsecase;
    private final GetFranchisePublicInfoUsecase mGetFranchisePublicInfoUsecase;
    private final CredentialsPreference mCredentialsPreference;
    private LoginView mView;
    /**
     * Kept between loginByFacebook and doLogin, because the dialog step can sit between them;
     * doLogin uses whichever token was stored last.
     */
    private String mFacebookToken;

    @Inject
    public LoginPresenter(LoginUsecase loginUsecase,
                          LoginFacebookUsecase loginFacebookUsecase,
                          GetCustomerUsecase getCustomerUsecase,
                          GetFranchisePublicInfoUsecase getFranchisePublicInfoUsecase,
                          CredentialsPreference credentialsPreference) {
        mLoginUsecase = loginUsecase;
        mLoginFacebookUsecase = loginFacebookUsecase;
        mGetCustomerUsecase = getCustomerUsecase;
        mGetFranchisePublicInfoUsecase = getFranchisePublicInfoUsecase;
        mCredentialsPreference = credentialsPreference;
    }

    @Override
    public void attachView(View view) {
        mView = (LoginView) view;
    }

    public void loginByEmail(String email, String password) {
        // Both errors are cleared first so only the current attempt's error shows; email is
        // checked before password, so at most one error appears.
        mView.hideEmailError();
        mView.hidePasswordError();
        if (!ValidationUtils.isValidEmail(email)) {
            mView.showEmailError();
        } else if (ValidationUtils.isEmpty(password)) {
            mView.showPasswordError();
        } else {
            // The email goes along so login can put it in the session and in preferences.
            login(mLoginUsecase.executeByEmail(new EmailRegistrationDTO(email, password)), email);
        }
    }

    public void showFbConditionsDialog(Context context) {
        // The conditions string resource holds HTML, which Html.fromHtml turns into styled text
        // for the dialog.
        mView.showConditionsDialog(Html.fromHtml(context.getString(R.string.login_facebook_conditions)));
    }

    /** Where the franchise asks for double terms, they are shown first and accepting them calls doLogin. */
    public void loginByFacebook(String token) {
        mFacebookToken = token;
        // A failed info request does not block sign-in: the error handler falls through to doLogin
        // as if no dialog were needed.
        mSubscription = mGetFranchisePublicInfoUsecase.execute("580415f27da21f0d7d09cad8")
                .subscribe(info -> {
                    if (info.isDoubleLopd()) {
                        mView.showLopdDialog("580415f17da21f0d7d09ca06", info.getName());
                    } else {
                        doLogin();
                    }
                }, error -> doLogin());
    }

    public void doLogin() {
        // Passes null as the email, so after this kind of login the session and stored email are
        // null.
        login(mLoginFacebookUsecase.execute(mFacebookToken), null);
    }

    /** Fills the session as RegistrationPresenter does and loads the customer into it. */
    private void login(Observable<SecurityDTO> request, String email) {
        mView.showProgress();
        // flatMap chains the customer fetch onto the security reply, so one subscription covers
        // both requests and a failure in either ends in the same error dialog. The session id and
        // token are set before the customer request is built.
        mSubscription = request.flatMap(securityDTO -> {
            IxberioSession.getInstance().setId(securityDTO.getId());
            IxberioSession.getInstance().setToken(securityDTO.getToken());
            IxberioSession.getInstance().setEmail(email);
            return mGetCustomerUsecase.execute(securityDTO.getId());
        }).subscribe(customerDTO -> {
            // Stored only once the customer exists, so a restart never finds a session without one.
            mCredentialsPreference.setToken(IxberioSession.getInstance().getToken());
            mCredentialsPreference.setId(IxberioSession.getInstance().getId());
            mCredentialsPreference.setEmail(email);
            mView.hideProgress();
            mView.showHomeScreen();
        }, error -> {
            // If only the customer fetch failed, the session already holds the new id and token,
            // but nothing has been saved to preferences.
            mView.hideProgress();
            mView.showErrorDialog("");
        });
    }
}

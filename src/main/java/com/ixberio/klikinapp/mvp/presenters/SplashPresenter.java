/*
 * Routes the app at start-up from stored credentials. No stored token opens the login screen, and
 * a token without an id runs a token refresh first; a token with an id is copied into the shared
 * IxberioSession singleton. In both of the latter cases the flow ends in the commerce request,
 * whose result picks the home screen. attachView must be called before onCreate, because every
 * branch reports through mView.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.security.RefreshTokenUsecase;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.SplashView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import javax.inject.Inject;

import rx.Subscription;

public class SplashPresenter extends BasePresenter {

    private final RefreshTokenUsecase mRefreshTokenUsecase;
    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;

    private SplashView mView;

    private CredentialsPreference mCredentialsPreference;
    private Subscription mCommercesSubscription;

    @Inject
    public SplashPresenter(
            final CredentialsPreference credentialsPreference,
            final RefreshTokenUsecase refreshTokenUsecase,
            final GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase) {

        mCredentialsPreference = credentialsPreference;
        mRefreshTokenUsecase = refreshTokenUsecase;
        mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
    }

    /**
     * hideProgress runs as soon as getToken returns, which can be before either subscription has
     * delivered its result.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        getToken();
        mView.hideProgress();
    }

    @Override
    public void onPause(){
        super.onPause();

        // The null check covers a pause before getCommerces has subscribed; only this subscription
        // is cancelled here, not the refresh one.
        if(mCommercesSubscription!=null)
            mCommercesSubscription.unsubscribe();
    }

    @Override
    public void attachView(View view) {

        // The cast throws ClassCastException if the attached view does not implement SplashView.
        mView = (SplashView) view;
    }

    public void getToken(){

        // Both stored values are compared with equals, so neither getter may return null.
        if(mCredentialsPreference.getToken().equals("")){

            launchLoginScreen();
        } else {

            if(mCredentialsPreference.getId().equals("")){

                refreshToken();
            } else {

                IxberioSession.getInstance().setToken(mCredentialsPreference.getToken());
                IxberioSession.getInstance().setId(mCredentialsPreference.getId());

                getCommerces();

            }
        }
    }

    private void launchLoginScreen(){

        mView.showLoginScreen();
    }

    private void getCommerces(){

        // Fixed franchise id; a single commerce opens its own home screen
        mCommercesSubscription = mGetCommercesByFranchiseUsecase.execute("580415f27da21f0d7d09cad8", "")
                .subscribe(
                        commerceDTOs -> {

                            // Exactly one commerce opens its own screen by id; zero or several
                            // fall through to the general home screen.
                            if(commerceDTOs.size() == 1){

                                mView.showSingleHomeScreen(commerceDTOs.get(0).getId());
                            } else {

                                mView.showHomeScreen();
                            }

                        },
                        throwable -> {

                            // Any failure of the commerce request ends in the error dialog with an
                            // empty message; nothing is retried.
                            mView.showErrorDialog("");
                        }
                );
    }

    private void refreshToken(){

        // The stored token is placed in the session before the refresh request runs.
        IxberioSession.getInstance().setToken(mCredentialsPreference.getToken());
        mSubscription = mRefreshTokenUsecase.execute()
                .subscribe(
                        session -> {

                            // On success the new id and token are saved to preferences and the
                            // session, so the next start takes the direct branch in getToken.
                            mCredentialsPreference.setId(session.getId());
                            mCredentialsPreference.setToken(session.getToken());

                            IxberioSession.getInstance().setToken(session.getToken());
                            IxberioSession.getInstance().setId(session.getId());

                            getCommerces();
                        },
                        throwable -> {
                            // Any refresh failure sends the user back to the login screen.
                            launchLoginScreen();
                        }
                );
    }
}

/*
 * Launch screen that paints a blurred background and hands the routing to the presenter. Login is
 * started for a result and the splash stays open; when login returns OK, the presenter is asked
 * for the token again. The home list and single-commerce screens replace the splash, which
 * finishes.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Intent;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.mvp.presenters.SplashPresenter;
import com.ixberio.klikinapp.mvp.views.SplashView;
import com.ixberio.klikinapp.utils.IxberioBackground;

import javax.inject.Inject;

/**
 * Launcher: the presenter picks login, the home screen or the single commerce's screen.
 */
public class SplashActivity extends BaseActivity implements SplashView {

    @Inject
    SplashPresenter mPresenter;

    @Override
    void initInjector() {
        IxberioApplication app = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(app.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_splash);
        // The window background is the main blurred drawable from the IxberioBackground instance.
        getWindow().setBackgroundDrawable(IxberioBackground.getInstance().getMainBlurBackground(this));
    }

    @Override
    void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
    }

    @Override
    SplashPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showLoginScreen() {
        // The splash is not finished here, so onActivityResult below can receive the login outcome
        // under request code 1.
        startActivityForResult(LoginActivity.createIntent(this), 1);
    }

    @Override
    public void showHomeScreen() {
        startActivity(new Intent(this, CommercesListActivity.class));
        // finish removes the splash, so Back from the home screen does not return to it.
        finish();
    }

    @Override
    public void showSingleHomeScreen(String commerceId) {
        startActivity(CommerceDetailsActivity.newIntent(this, commerceId));
        // As with the home screen, the splash finishes so Back skips it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finished login has stored the credentials, so the start goes on from them.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.getToken();
        }
    }
}

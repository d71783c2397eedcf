/*
 * Login screen offering email/password login, Facebook login, password reminder and registration.
 * User input goes to the presenter, which reports back through the error, dialog and
 * showHomeScreen callbacks. showHomeScreen ends the screen with RESULT_OK. Facebook login starts
 * only after the conditions dialog is accepted: the dialog's positive button clicks the Facebook
 * login button, and that button's success callback passes the access token to the presenter. Every
 * activity result is routed through the Facebook CallbackManager.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.mvp.presenters.LoginPresenter;
import com.ixberio.klikinapp.mvp.views.LoginView;
import com.ixberio.klikinapp.utils.IxberioBackground;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginView {
    private final static String EXTRA_EMAIL = "reminder.email";

    @Inject
    LoginPresenter mPresenter;

    @Bind(R.id.facebook_button)
    LoginButton mLoginButton;

    @Bind(R.id.lopd_button)
    Button mLopdButton;

    @Bind(R.id.email_layout)
    TextInputLayout mEmailLayout;

    @Bind(R.id.password_layout)
    TextInputLayout mPasswordLayout;

    @Bind(R.id.email_edit_text)
    EditText mEmailEditText;

    @Bind(R.id.password_edit_text)
    EditText mPasswordEditText;

    @BindString(R.string.error_empty_field)
    String mEmptyField;

    @BindString(R.string.error_email_format)
    String mWrongEmailFormat;

    /**
     * Holds Facebook SDK callback state. initFacebookButton registers with this instance, and
     * onActivityResult feeds results into it.
     */
    private CallbackManager mCallbackManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created ahead of super.onCreate, so it already exists when initUi registers the Facebook
        // callback with it.
        mCallbackManager = CallbackManager.Factory.create();

        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(IxberioBackground.getInstance().getMainBlurBackground(this));
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Asks Facebook for the user's email in addition to the basic profile.
        mLoginButton.setReadPermissions("email");
        initFacebookButton();
    }

    private void initFacebookButton() {
        // Only a successful login reaches the presenter; cancel and error are ignored and leave
        // the screen as it was.
        mLoginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Only the raw token string is passed on; the presenter does the rest of the
                // login.
                mPresenter.loginByFacebook(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    @Override
    public LoginPresenter getPresenter() {
        return mPresenter;
    }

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
    void initPresenter() {
        mPresenter.onCreate();
        mPresenter.attachView(this);
    }

    @Override
    public void showEmailError() {
        // Error display is switched on before the message is set. The hide methods below only
        // switch it off again.
        mEmailLayout.setErrorEnabled(true);
        mEmailLayout.setError(mWrongEmailFormat);
    }

    @Override
    public void showPasswordError() {
        mPasswordLayout.setErrorEnabled(true);
        mPasswordLayout.setError(mEmptyField);
    }

    @Override
    public void hideEmailError() {
        mEmailLayout.setErrorEnabled(false);
    }

    @Override
    public void hidePasswordError() {
        mPasswordLayout.setErrorEnabled(false);
    }

    @OnClick(R.id.login_button)
    void onLoginButtonClicked() {
        // The raw field text is sent as typed, including empty values; checking it is left to the
        // presenter.
        mPresenter.loginByEmail(mEmailEditText.getText().toString(),
                mPasswordEditText.getText().toString());
    }

    @Override
    public void showHomeScreen() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    @OnClick(R.id.forgot_textview)
    public void showReminderScreen() {
        // Pre-fills the reminder screen with whatever is currently in the email field. The result
        // for code 41 reaches only the CallbackManager below.
        startActivityForResult(ReminderActivity.createIntent(this,
                mEmailEditText.getText().toString()), 41);
    }

    @Override
    @OnClick(R.id.new_account_button)
    public void showRegistrationScreen() {
        // Request code 4 is matched in onActivityResult, so a completed registration counts as a
        // login.
        startActivityForResult(RegistrationActivity.createIntent(this), 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is handed to the Facebook SDK first, because completing the Facebook login
        // depends on it. Results not meant for it pass through.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Only a successful registration closes this screen; other results keep the user here.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            showHomeScreen();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Back is swallowed, so the screen can only be left through a login or registration that ends
     * in showHomeScreen.
     */
    @Override
    public void onBackPressed() {}

    @OnClick(R.id.lopd_button)
    void showLopd() {
        mPresenter.showFbConditionsDialog(this);
    }

    @Override
    public void showConditionsDialog(final Spanned text) {
        // The negative button only dismisses the dialog. The positive one clicks the Facebook
        // button programmatically, so the Facebook flow starts only after the conditions are
        // accepted.
        final AlertDialog dlg = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_lopd)
                .setNegativeButton(R.string.delivery_cancel, null)
                .setPositiveButton(R.string.delivery_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLoginButton.performClick();
                    }
                })
                .create();

        // The message is set once the dialog is shown, when its custom view is in place.
        // LinkMovementMethod makes the links in the Spanned text tappable.
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TextView textView = (TextView) dlg.findViewById(R.id.dialog_text);
                textView.setText(text);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        dlg.show();
    }

    @Override
    public void showLopdDialog(final String franchiseId, final String franchiseName) {
        final AlertDialog dlg = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_lopd)
                .setNegativeButton(R.string.delivery_cancel, null)
                .setPositiveButton(R.string.delivery_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.doLogin();
                    }
                })
                .create();

        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TextView textView = (TextView) dlg.findViewById(R.id.dialog_text);
                textView.setText(Html.fromHtml(String.format(getString(R.string.registration_accept_double_terms_label),
                        franchiseName, franchiseId)));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        dlg.show();
    }
}

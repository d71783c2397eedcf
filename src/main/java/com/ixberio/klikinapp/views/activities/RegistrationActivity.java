/*
 * Collects an email, a password and the repeated password for a new account, and leaves validation
 * and the account call to RegistrationPresenter. The presenter sets the terms text, shows or hides
 * an error on each field and calls showConfirmationAccountScreen when it is done. That opens the
 * confirmation screen with request code 4, and a RESULT_OK from there finishes this screen with
 * RESULT_OK in turn. The create button follows the terms check box.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.mvp.presenters.RegistrationPresenter;
import com.ixberio.klikinapp.mvp.views.RegistrationView;

import javax.inject.Inject;

public class RegistrationActivity extends BaseActivity implements RegistrationView {

    @Inject
    RegistrationPresenter mPresenter;

    @Bind(R.id.email_layout)
    TextInputLayout mEmailLayout;

    @Bind(R.id.password_layout)
    TextInputLayout mPasswordLayout;

    @Bind(R.id.repeat_password_layout)
    TextInputLayout mRepeatPasswordLayout;

    @Bind(R.id.email_edit_text)
    EditText mEmailEditText;

    @Bind(R.id.password_edit_text)
    EditText mPasswordEditText;

    @Bind(R.id.repeat_password_edit_text)
    EditText mRepeatPasswordEditText;

    @Bind(R.id.terms_check_box)
    CheckBox mTermsCheckBox;

    @Bind(R.id.create_account_button)
    Button mCreateButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
    }

    @Override
    void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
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
    RegistrationPresenter getPresenter() {
        return mPresenter;
    }

    /** Gets the franchise id and name, shown as in LoginActivity.showLopdDialog. */
    @Override
    public void setDoubleLopd(String franchiseId, String franchiseName) {
        // franchiseName is the first format argument and franchiseId the second. The formatted
        // string is parsed as HTML, so its markup shows as styled text.
        mTermsCheckBox.setText(Html.fromHtml(String.format(
                getString(R.string.registration_accept_double_terms_label), franchiseName, franchiseId)));
    }

    @Override
    public void setSingleLopd() {
        // Plain string resource, with no HTML parsing and no franchise values.
        mTermsCheckBox.setText(R.string.registration_accept_terms_label);
    }

    @OnClick(R.id.create_account_button)
    void onCreateAccountClicked() {
        // Sends the raw texts, untrimmed and possibly empty, with no check in this view.
        mPresenter.createAccount(mEmailEditText.getText().toString(),
                mPasswordEditText.getText().toString(), mRepeatPasswordEditText.getText().toString());
    }

    /**
     * Turns on the layout's error slot before setting the text from the string resource. The
     * matching hide methods turn the slot off again, which removes the error shown.
     */
    private void showError(TextInputLayout layout, int message) {
        layout.setErrorEnabled(true);
        layout.setError(getString(message));
    }

    @Override
    public void showEmailError() {
        showError(mEmailLayout, R.string.error_email_format);
    }

    @Override
    public void hideEmailError() {
        mEmailLayout.setErrorEnabled(false);
    }

    @Override
    public void showPasswordError() {
        showError(mPasswordLayout, R.string.error_empty_field);
    }

    @Override
    public void hidePasswordError() {
        mPasswordLayout.setErrorEnabled(false);
    }

    @Override
    public void showRepeatPasswordError() {
        showError(mRepeatPasswordLayout, R.string.error_empty_field);
    }

    @Override
    public void hideRepeatPasswordError() {
        mRepeatPasswordLayout.setErrorEnabled(false);
    }

    @Override
    public void showMatchPasswordsError() {
        // Shares mRepeatPasswordLayout with the empty-field error, so whichever is shown last
        // replaces the other, and either hide method clears both.
        showError(mRepeatPasswordLayout, R.string.error_passwords_match);
    }

    @Override
    public void hideMatchPasswordsError() {
        mRepeatPasswordLayout.setErrorEnabled(false);
    }

    @OnCheckedChanged(R.id.terms_check_box)
    @Override
    public void setButtonEnabled(boolean enabled) {
        // Runs with the check box state on every change, so after the first change the button is
        // enabled only while the terms are ticked; before that the layout's own setting holds.
        mCreateButton.setEnabled(enabled);
    }

    @Override
    public void showConfirmationAccountScreen() {
        // The email field's current text prefills the confirmation screen.
        startActivityForResult(RegistrationConfirmationActivity.createIntent(this,
                mEmailEditText.getText().toString()), 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4 with RESULT_OK closes this screen; any other result leaves the form
        // in place for another try.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

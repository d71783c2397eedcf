/*
 * Completes the customer profile after registration. The email arrives prefilled, the presenter
 * gets the gender spinner, and the birth date is picked in a dialog. A chosen date goes to the
 * presenter, and updateDate(String) is the only method here that writes text into the date view.
 * Pressing create sends the session id and the typed fields to the presenter, and showHomeScreen
 * closes with RESULT_OK.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.presenters.RegistrationConfirmationPresenter;
import com.ixberio.klikinapp.mvp.views.RegistrationConfirmationView;
import com.ixberio.klikinapp.views.fragments.dialogs.DatePickerDialog;

import java.util.Date;

import javax.inject.Inject;

public class RegistrationConfirmationActivity extends BaseActivity implements RegistrationConfirmationView,
        DatePickerDialog.DatePickedListener {
    private final static String EXTRA_EMAIL = "extras.email";
    private final static String DIALOG_DATE = "dialog.date";

    @Inject
    RegistrationConfirmationPresenter mPresenter;

    @Bind(R.id.name_edit_text)
    EditText mNameEditText;

    @Bind(R.id.last_name_edit_text)
    EditText mLastNameEditText;

    @Bind(R.id.email_edit_text)
    EditText mEmailEditText;

    @Bind(R.id.phone_edit_text)
    EditText mPhoneEditText;

    @Bind(R.id.marketing_check_box)
    CheckBox mMarketingCheckBox;

    @Bind(R.id.gender_spinner)
    Spinner mGenderSpinner;

    @Bind(R.id.birth_date_text_view)
    TextView mBirthDateTextView;

    public static Intent createIntent(Context context, String email) {
        Intent i = new Intent(context, RegistrationConfirmationActivity.class);
        i.putExtra(EXTRA_EMAIL, email);
        return i;
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_registration_confirmation);
        ButterKnife.bind(this);
        // A missing email extra leaves the field empty.
        mEmailEditText.setText(getIntent().getStringExtra(EXTRA_EMAIL));
    }

    @Override
    void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // The spinner is handed over after attachView and onCreate, with this activity as the
        // context.
        mPresenter.setSpinner(this, mGenderSpinner);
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
    RegistrationConfirmationPresenter getPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.birth_date_text_view)
    void showDatePicker() {
        // The picker opens on today's date and is added to the fragment manager under the
        // DIALOG_DATE tag.
        DatePickerDialog.newInstance(DatePickerDialog.PARENT_TYPE_ACTIVITY, new Date())
                .show(getSupportFragmentManager(), DIALOG_DATE);
    }

    @Override
    public void onDateSelected(Date date) {
        // The Date is not shown here; the text view changes only through updateDate(String).
        mPresenter.updateDate(date);
    }

    @Override
    public void updateDate(String date) {
        mBirthDateTextView.setText(date);
    }

    @OnClick(R.id.create_customer_button)
    void onCreateCustomerClicked() {
        // The customer is keyed by the id held in the IxberioSession singleton. Birth date and
        // gender are not passed in this call; the presenter got them earlier through
        // updateDate(Date) and setSpinner.
        mPresenter.createCustomer(IxberioSession.getInstance().getId(),
                mNameEditText.getText().toString(),
                mLastNameEditText.getText().toString(),
                mEmailEditText.getText().toString(),
                mPhoneEditText.getText().toString(),
                mMarketingCheckBox.isChecked());
    }

    /** RESULT_OK goes back through registration to login. */
    @Override
    public void showHomeScreen() {
        // setResult comes before finish() so RegistrationActivity, which started this screen with
        // request code 4, sees RESULT_OK and closes too.
        setResult(RESULT_OK);
        finish();
    }
}

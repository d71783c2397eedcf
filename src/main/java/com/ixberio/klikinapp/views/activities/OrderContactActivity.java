/*
 * Collects a customer's contact and delivery details for an order. The order, payment and order
 * config arrive as Gson JSON extras and are decoded and given to the presenter before its
 * onCreate. The presenter can then prefill the fields through the setters. Continue sends the
 * seven field texts to the presenter, which shows or hides an error on each field. It then starts
 * either the payment page or the success screen directly, both with request code 2. A RESULT_OK
 * from either makes this activity return RESULT_OK and close.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.presenters.OrderContactPresenter;
import com.ixberio.klikinapp.mvp.views.OrderContactView;

import javax.inject.Inject;

public class OrderContactActivity extends BaseActivity implements OrderContactView {
    /**
     * Each of these keys holds the Gson JSON of one of the three objects given to newIntent.
     */
    private static final String EXTRA_ORDER = "extras.order";
    private static final String EXTRA_PAYMENT = "extras.payment";
    private static final String EXTRA_CONFIG = "extras.config";

    /**
     * Injected in initInjector. initPresenter uses it for attachView, setExtras and onCreate.
     */
    @Inject
    OrderContactPresenter mPresenter;

    /**
     * Set when ButterKnife.bind runs in initUi.
     */
    @Bind(R.id.name_edit_text) EditText mNameEditText;
    @Bind(R.id.email_edit_text) EditText mEmailEditText;
    @Bind(R.id.phone_edit_text) EditText mPhoneEditText;
    @Bind(R.id.address_edit_text) EditText mAddressEditText;
    @Bind(R.id.city_edit_text) EditText mCityEditText;
    @Bind(R.id.zip_edit_text) EditText mZipEditText;
    @Bind(R.id.comments_edit_text) EditText mCommentsEditText;

    /**
     * Name, phone, address and city share the empty-field text. Email and zip each have their own
     * format message.
     */
    @BindString(R.string.error_empty_field) String mEmptyField;
    @BindString(R.string.error_email_format) String mWrongEmailFormat;
    @BindString(R.string.error_zip) String mWrongZip;

    /**
     * Each object is serialized with its own Gson instance. Gson writes a null argument as the
     * JSON null, which reads back as null in initPresenter.
     */
    public static Intent newIntent(Context context, OrderDTO order, PaymentDTO payment, OrderConfigDTO config) {
        Intent i = new Intent(context, OrderContactActivity.class);
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        i.putExtra(EXTRA_PAYMENT, new Gson().toJson(payment));
        i.putExtra(EXTRA_CONFIG, new Gson().toJson(config));
        return i;
    }

    @Override OrderContactPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_order_contact);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.contact_continue_button) void onContinueClicked() {
        // The argument order must match updateContact's parameters: name, email, phone, address,
        // city, zip, comments.
        mPresenter.updateContact(text(mNameEditText), text(mEmailEditText), text(mPhoneEditText),
                text(mAddressEditText), text(mCityEditText), text(mZipEditText), text(mCommentsEditText));
    }

    @Override void initPresenter() {
        Gson gson = new Gson();
        Intent i = getIntent();
        mPresenter.attachView(this);
        // The extras are set before onCreate so they are already in place when onCreate runs.
        mPresenter.setExtras(gson.fromJson(i.getStringExtra(EXTRA_ORDER), OrderDTO.class),
                gson.fromJson(i.getStringExtra(EXTRA_PAYMENT), PaymentDTO.class),
                gson.fromJson(i.getStringExtra(EXTRA_CONFIG), OrderConfigDTO.class));
        mPresenter.onCreate();
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    /**
     * Returns the field's current text, which is the empty string when the field is blank.
     */
    private static String text(EditText field) {
        return field.getText().toString();
    }

    /**
     * These setters are called by the presenter to prefill the form.
     */
    @Override public void setName(String name) { mNameEditText.setText(name); }
    @Override public void setEmail(String email) { mEmailEditText.setText(email); }
    @Override public void setPhone(String phone) { mPhoneEditText.setText(phone); }
    @Override public void setAddress(String address) { mAddressEditText.setText(address); }
    @Override public void setCity(String city) { mCityEditText.setText(city); }
    @Override public void setZip(String zip) { mZipEditText.setText(zip); }

    /**
     * Each show and hide pair sets or clears the error on one field. Comments has no error pair.
     */
    @Override public void showNameError() { mNameEditText.setError(mEmptyField); }
    @Override public void hideNameError() { mNameEditText.setError(null); }
    @Override public void showEmailError() { mEmailEditText.setError(mWrongEmailFormat); }
    @Override public void hideEmailError() { mEmailEditText.setError(null); }
    @Override public void showPhoneError() { mPhoneEditText.setError(mEmptyField); }
    @Override public void hidePhoneError() { mPhoneEditText.setError(null); }
    @Override public void showAddressError() { mAddressEditText.setError(mEmptyField); }
    @Override public void hideAddressError() { mAddressEditText.setError(null); }
    @Override public void showCityError() { mCityEditText.setError(mEmptyField); }
    @Override public void hideCityError() { mCityEditText.setError(null); }
    @Override public void showZipError() { mZipEditText.setError(mWrongZip); }
    @Override public void hideZipError() { mZipEditText.setError(null); }

    @Override public void showPaymentScreen(String paymentId, String url, OrderDTO order) {
        // The payment page gets the url together with a ready-made intent for the success screen.
        // Both payment paths use request code 2.
        startActivityForResult(PaymentPageActivity.newIntent(this, url,
                PaymentSuccessActivity.newIntent(this, paymentId, order)), 2);
    }

    @Override public void showPaymentConfirmation(String paymentId, OrderDTO order) {
        // Skips the payment page and goes straight to the success screen with the same request
        // code.
        startActivityForResult(PaymentSuccessActivity.newIntent(this, paymentId, order), 2);
    }

    // A RESULT_OK from the payment screens ends the order flow.
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. Any result other than RESULT_OK leaves this screen open
        // for another try.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

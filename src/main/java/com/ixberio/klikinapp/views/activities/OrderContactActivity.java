package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
    private static final String EXTRA_ORDER = "extras.order";
    private static final String EXTRA_PAYMENT = "extras.payment";
    private static final String EXTRA_CONFIG = "extras.config";
    // The fields in order: name, email, phone, address, city, zip and comments.
    private static final int[] HINTS = {R.string.name_hint, R.string.login_email, R.string.contact_phone,
            R.string.contact_address, R.string.contact_city, R.string.zip_hint, R.string.comments_title};

    @Inject
    OrderContactPresenter mPresenter;

    private final EditText[] mFields = new EditText[HINTS.length];

    public static Intent newIntent(Context context, OrderDTO order, PaymentDTO payment, OrderConfigDTO config) {
        Intent i = new Intent(context, OrderContactActivity.class);
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        i.putExtra(EXTRA_PAYMENT, new Gson().toJson(payment));
        i.putExtra(EXTRA_CONFIG, new Gson().toJson(config));
        return i;
    }

    @Override OrderContactPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < HINTS.length; i++) {
            mFields[i] = new EditText(this);
            mFields[i].setHint(HINTS[i]);
            form.addView(mFields[i]);
        }
        Button next = new Button(this);
        next.setText(R.string.delivery_continue);
        next.setOnClickListener(v -> mPresenter.updateContact(text(0), text(1), text(2), text(3), text(4),
                text(5), text(6)));
        form.addView(next);
        setContentView(form);
    }

    @Override void initPresenter() {
        Gson gson = new Gson();
        Intent i = getIntent();
        mPresenter.attachView(this);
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

    private String text(int field) {
        return mFields[field].getText().toString();
    }

    private void error(int field, int messageId) {
        mFields[field].setError(getString(messageId));
    }

    @Override public void setName(String name) { mFields[0].setText(name); }
    @Override public void setEmail(String email) { mFields[1].setText(email); }
    @Override public void setPhone(String phone) { mFields[2].setText(phone); }
    @Override public void setAddress(String address) { mFields[3].setText(address); }
    @Override public void setCity(String city) { mFields[4].setText(city); }
    @Override public void setZip(String zip) { mFields[5].setText(zip); }

    @Override public void showNameError() { error(0, R.string.error_empty_field); }
    @Override public void hideNameError() { mFields[0].setError(null); }
    @Override public void showEmailError() { error(1, R.string.error_email_format); }
    @Override public void hideEmailError() { mFields[1].setError(null); }
    @Override public void showPhoneError() { error(2, R.string.error_empty_field); }
    @Override public void hidePhoneError() { mFields[2].setError(null); }
    @Override public void showAddressError() { error(3, R.string.error_empty_field); }
    @Override public void hideAddressError() { mFields[3].setError(null); }
    @Override public void showCityError() { error(4, R.string.error_empty_field); }
    @Override public void hideCityError() { mFields[4].setError(null); }
    @Override public void showZipError() { error(5, R.string.error_zip); }
    @Override public void hideZipError() { mFields[5].setError(null); }

    @Override public void showPaymentScreen(String paymentId, String url, OrderDTO order) {
        startActivityForResult(PaymentPageActivity.newIntent(this, url,
                PaymentSuccessActivity.newIntent(this, paymentId, order)), 2);
    }

    @Override public void showPaymentConfirmation(String paymentId, OrderDTO order) {
        startActivityForResult(PaymentSuccessActivity.newIntent(this, paymentId, order), 2);
    }

    // A RESULT_OK from the payment screens ends the order flow.
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Shows a single pay button for a payment passed in as Gson JSON and hands the payment to
 * PaymentOptionsPresenter. initUi decodes the payment and builds the button, initPresenter passes
 * the payment on, and a press calls the presenter's pay(). The presenter answers through
 * showPaymentConfirmation, which opens the success screen, and a RESULT_OK from there closes this
 * screen with RESULT_OK.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.constants.Currency;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.presenters.PaymentOptionsPresenter;
import com.ixberio.klikinapp.mvp.views.PaymentOptionsView;

import javax.inject.Inject;

// One button pays the bill. Bill and scanner pay alike, so fromScanner is not kept.
public class PaymentOptionsActivity extends BaseActivity implements PaymentOptionsView {
    private static final String EXTRA_PAYMENT = "extras.payment";

    @Inject
    PaymentOptionsPresenter mPresenter;

    private PaymentDTO mPayment;

    public static Intent newIntent(Context context, PaymentDTO payment, boolean fromScanner) {
        Intent i = new Intent(context, PaymentOptionsActivity.class);
        i.putExtra(EXTRA_PAYMENT, new Gson().toJson(payment));
        return i;
    }

    @Override PaymentOptionsPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        // mPayment is read here, not in initPresenter, and setPayment depends on it; if
        // initPresenter ran before initUi it would pass null.
        mPayment = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PAYMENT), PaymentDTO.class);
        Button pay = new Button(this);
        // The amount is scaled by 0.01f before formatting, so a stored 1250 is shown as 12.5 in
        // the set_price format, next to the currency's locale value.
        pay.setText(getString(R.string.payment_pay, String.format(getString(R.string.set_price),
                mPayment.getAmount() * 0.01f, new Currency(mPayment.getCurrency()).getLocaleValue(this))));
        // The button goes straight to the presenter, with no check or confirmation in this view.
        pay.setOnClickListener(v -> mPresenter.pay());
        setContentView(pay);
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        mPresenter.setPayment(mPayment);
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @Override public void showPaymentConfirmation(String paymentId) {
        // Request code 2; onActivityResult does not check it.
        startActivityForResult(PaymentSuccessActivity.newIntent(this, paymentId), 2);
    }

    // RESULT_OK from the success screen closes this one with RESULT_OK.
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Lets the user choose how to pay for the payment passed in the intent: enter the bill through
 * BillDialog, or scan a code. The payment JSON is parsed in initPresenter, and user actions go to
 * the presenter. The presenter then moves the flow on by calling showQrScreen or
 * showPaymentOptionsScreen. Both child screens are started with request code 2, and RESULT_OK from
 * either closes this screen with RESULT_OK. The cancel button returns RESULT_CANCELED.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.presenters.PaymentTypePresenter;
import com.ixberio.klikinapp.mvp.views.PaymentTypeView;
import com.ixberio.klikinapp.utils.IxberioBackground;
import com.ixberio.klikinapp.views.fragments.dialogs.BillDialog;

import javax.inject.Inject;

public class PaymentTypeActivity extends BaseActivity implements PaymentTypeView,
        BillDialog.BillInputListener {
    /**
     * The fragment tag under which the bill dialog is shown.
     */
    private static final String DIALOG_BILL = "dialog.bill";
    private static final String EXTRA_PAYMENT = "extras.payment";

    @Inject
    PaymentTypePresenter mPresenter;

    public static Intent newIntent(Context context, PaymentDTO payment) {
        Intent i = new Intent(context, PaymentTypeActivity.class);
        i.putExtra(EXTRA_PAYMENT, new Gson().toJson(payment));
        return i;
    }

    @Override PaymentTypePresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_payment_type);
        getWindow().setBackgroundDrawable(IxberioBackground.getInstance()
                .getMainBlurBackground(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        PaymentDTO payment = new Gson()
                .fromJson(getIntent().getStringExtra(EXTRA_PAYMENT), PaymentDTO.class);
        mPresenter.setPayment(payment);
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    /**
     * Runs on a click of bill_layout and can also be called by the presenter through the view
     * interface. The dialog's amount and reference come back in onBillInput.
     */
    @OnClick(R.id.bill_layout) @Override public void showPriceDialog() {
        FragmentManager fm = getSupportFragmentManager();
        BillDialog.newInstance(BillDialog.PARENT_TYPE_ACTIVITY).show(fm, DIALOG_BILL);
    }

    @OnClick(R.id.qr_layout) void showQr() {
        // The code path goes through the presenter, which supplies the payment to showQrScreen.
        mPresenter.showQrReader();
    }

    @Override public void showQrScreen(PaymentDTO payment) {
        startActivityForResult(PaymentScannerActivity.newIntent(this, payment),
                2);
    }

    @OnClick(R.id.cancel_button) void cancelFlow() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Expects an action bar; getSupportActionBar is used without a null check.
     */
    @Override public void setToolbar(String title, String subtitle) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subtitle);
    }

    @Override public void showProgress() {
    }

    @Override public void hideProgress() {
    }

    /**
     * The price and reference from the dialog are handed to the presenter unchanged.
     */
    @Override public void onBillInput(float price, String reference) {
        mPresenter.updateBill(price, reference);
    }

    @Override public void showPaymentOptionsScreen(PaymentDTO payment) {
        startActivityForResult(PaymentOptionsActivity.newIntent(this, payment, false),
                2);
    }

    /**
     * Both the scanner and the options screen use code 2, so success from either one finishes this
     * screen. Any other result keeps it open.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK &&
                requestCode == 2) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Payment step of the cart checkout. newIntent packs the order, payment and order config as Gson
 * JSON. initPresenter unpacks them into CartPaymentPresenter, which then fills the subtotal,
 * delivery fees, tip, kliks and total through the CartPaymentView callbacks. Taps on the method
 * row and pay button go back to the presenter, and the payment method dialog returns the chosen
 * label. Depending on the presenter's call, this screen opens the contact form, a payment page
 * built with a success-screen intent, or the success screen directly, each with request code 2.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.constants.Currency;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.presenters.CartPaymentPresenter;
import com.ixberio.klikinapp.mvp.views.CartPaymentView;
import com.ixberio.klikinapp.views.custom.NumberPicker;

import java.util.Arrays;

import javax.inject.Inject;

public class CartPaymentActivity extends BaseActivity implements CartPaymentView {
    private static final String EXTRA_ORDER = "extras.order";
    private static final String EXTRA_PAYMENT = "extras.payment";
    private static final String EXTRA_CONFIG = "extras.config";

    @Inject
    CartPaymentPresenter mPresenter;

    @Bind(R.id.method) TextView mMethod;
    @Bind(R.id.subtotal) TextView mSubtotal;
    @Bind(R.id.delivery_fees) TextView mDelivery;
    @Bind(R.id.tip_layout) View mTipLayout;
    @Bind(R.id.tip) TextView mTip;
    @Bind(R.id.tip_picker) NumberPicker mTipPicker;
    @Bind(R.id.kliks_layout) View mKliksLayout;
    @Bind(R.id.kliks) TextView mKliks;
    @Bind(R.id.kliks_bar) SeekBar mKliksBar;
    @Bind(R.id.kliks_used) TextView mKliksUsed;
    @Bind(R.id.kliks_price) TextView mKliksPrice;
    @Bind(R.id.total) TextView mTotal;
    @Bind(R.id.pay_button) View mPayButton;

    public static Intent newIntent(Context context, OrderDTO order, PaymentDTO payment, OrderConfigDTO config) {
        Intent i = new Intent(context, CartPaymentActivity.class);
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        i.putExtra(EXTRA_PAYMENT, new Gson().toJson(payment));
        i.putExtra(EXTRA_CONFIG, new Gson().toJson(config));
        return i;
    }

    @Override CartPaymentPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_cart_payment);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.method) void onMethodClicked() { mPresenter.getPaymentMethodOptions(); }

    @OnClick(R.id.pay_button) void onPayClicked() { mPresenter.endOrder(); }

    @Override void initPresenter() {
        Gson gson = new Gson();
        Intent i = getIntent();
        // The config goes in before attachView and onCreate, so the presenter holds it from the
        // start.
        mPresenter.setOrderConfig(gson.fromJson(i.getStringExtra(EXTRA_CONFIG), OrderConfigDTO.class));
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // The order first: what setPayment loads reads its payment method.
        mPresenter.setOrder(gson.fromJson(i.getStringExtra(EXTRA_ORDER), OrderDTO.class));
        mPresenter.setPayment(gson.fromJson(i.getStringExtra(EXTRA_PAYMENT), PaymentDTO.class));
        // The presenter gets the tip picker and kliks seek bar widgets themselves, rather than
        // values read from them.
        mPresenter.setTipPicker(mTipPicker);
        mPresenter.getPoints(mKliksBar);
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    private String price(int labelId, float price, String currency) {
        // Amounts are in hundredths: price(R.string.payment_total, 2350, currency) formats 23.5
        // via set_price with the currency's locale value, then places that text in the
        // payment_total label.
        return getString(labelId, String.format(getString(R.string.set_price), price * 0.01f,
                new Currency(currency).getLocaleValue(this)));
    }

    @Override public void setPaymentMethod(String method) { mMethod.setText(method); }

    @Override public void setDeliveryFees(float fees, String currency) {
        mDelivery.setText(price(R.string.cart_delivery_price, fees, currency));
    }

    /**
     * No callback here makes the delivery row visible again; only the tip and kliks rows have show
     * methods.
     */
    @Override public void hideDeliveryFees() { mDelivery.setVisibility(View.GONE); }

    @Override public void showTipLayout() { mTipLayout.setVisibility(View.VISIBLE); }

    @Override public void hideTipLayout() { mTipLayout.setVisibility(View.GONE); }

    @Override public void updateSubtotal(float subtotal, String currency) {
        mSubtotal.setText(price(R.string.cart_subtotal, subtotal, currency));
    }

    @Override public void updateKliksUsed(int used) { mKliksUsed.setText(getString(R.string.details_kliks, used)); }

    @Override public void updateKliksPrice(float rest, String currency) {
        mKliksPrice.setText(price(R.string.payment_kliks_discount, rest, currency));
    }

    @Override public void updateTotal(float total, String currency) {
        mTotal.setText(price(R.string.payment_total, total, currency));
    }

    @Override public void updateTipPrice(float tip, String currency) {
        mTip.setText(price(R.string.payment_tip, tip, currency));
    }

    @Override public void showKliks(int kliks) {
        mKliksLayout.setVisibility(View.VISIBLE);
        mKliks.setText(getString(R.string.payment_kliks_available, kliks));
    }

    @Override public void hideKliks() { mKliksLayout.setVisibility(View.GONE); }

    @Override public void showPaymentMethodOptions(String[] methods, String selected) {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(methods, Arrays.asList(methods).indexOf(selected), (dialog, which) -> {
                    dialog.dismiss();
                    // The presenter receives the chosen label itself, not its index, after the
                    // dialog closes.
                    mPresenter.updatePaymentMethod(methods[which]);
                })
                .show();
    }

    @Override public void enablePayButton(boolean enabled) { mPayButton.setEnabled(enabled); }

    @Override public void showPaymentContactScreen(OrderDTO order, PaymentDTO payment, OrderConfigDTO orderConfig) {
        startActivityForResult(OrderContactActivity.newIntent(this, order, payment, orderConfig), 2);
    }

    @Override public void showPaymentScreen(String paymentId, String url, OrderDTO order) {
        // The success screen intent is built here and passed to PaymentPageActivity.newIntent
        // along with the URL.
        startActivityForResult(PaymentPageActivity.newIntent(this, url,
                PaymentSuccessActivity.newIntent(this, paymentId, order)), 2);
    }

    @Override public void showPaymentConfirmation(String paymentId, OrderDTO order) {
        startActivityForResult(PaymentSuccessActivity.newIntent(this, paymentId, order), 2);
    }

    // A RESULT_OK from any screen opened here ends the order flow.
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, and any result code other than RESULT_OK leaves this
        // screen open.
        if (resultCode == RESULT_OK) {
            // CartDetailsActivity opened this screen with code 1, so this RESULT_OK makes it close
            // too.
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Confirms a finished payment on the booking success layout and shows any points it earned. The
 * payment arrives as a raw String, and an order may come as Gson JSON. initPresenter hands the
 * order to the presenter and asks it for points keyed by the payment string. The presenter then
 * fills the screen through showKliks or hideKliks, showDeliveryDuration, setTitle and
 * setNotPaidMessage. Leaving by the button or by back always reports RESULT_OK to the caller.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.mvp.presenters.PaymentSuccessPresenter;
import com.ixberio.klikinapp.mvp.views.PaymentSuccessView;
import com.ixberio.klikinapp.utils.IxberioBackground;

import javax.inject.Inject;

public class PaymentSuccessActivity extends BaseActivity implements PaymentSuccessView {
    private static final String EXTRA_PAYMENT = "extra.payment";
    private static final String EXTRA_ORDER = "extra.order";

    @Inject
    PaymentSuccessPresenter mPresenter;

    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.delivery_time_text_view) TextView mDeliveryTimeTextView;
    @Bind(R.id.success_booking_kliks_text_view) TextView mKliksTextView;
    @Bind(R.id.message) TextView mMessage;

    /**
     * The payment string is stored as given, and only the order is turned into JSON.
     */
    public static Intent newIntent(Context context, String payment, OrderDTO order) {
        Intent i = new Intent(context, PaymentSuccessActivity.class);
        i.putExtra(EXTRA_PAYMENT, payment);
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        return i;
    }

    /**
     * No order extra is written, so initPresenter reads null for it and setOrder receives null
     * from Gson.
     */
    public static Intent newIntent(Context context, String payment) {
        Intent i = new Intent(context, PaymentSuccessActivity.class);
        i.putExtra(EXTRA_PAYMENT, payment);
        return i;
    }

    @Override PaymentSuccessPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_booking_success);
        getWindow().setBackgroundDrawable(IxberioBackground.getInstance()
                .getMainBlurBackground(this));
        ButterKnife.bind(this);
        mTitle.setText(R.string.payment_success);
        // The message and the kliks text stay hidden until the presenter calls showKliks or
        // setNotPaidMessage.
        mMessage.setVisibility(View.INVISIBLE);
        mKliksTextView.setVisibility(View.INVISIBLE);
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        OrderDTO order = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ORDER), OrderDTO.class);
        mPresenter.setOrder(order);
        // The points lookup is keyed by the raw payment string exactly as it was passed to
        // newIntent.
        mPresenter.getPoints(getIntent().getStringExtra(EXTRA_PAYMENT));
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @OnClick(R.id.payment_success_button) void close() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Back goes through close(), so it also reports RESULT_OK, and the caller sees success however
     * the screen is left.
     */
    @Override public void onBackPressed() {
        close();
    }

    @Override public void showProgress() {
    }

    @Override public void hideProgress() {
    }

    @Override public void hideKliks() {
        mKliksTextView.setVisibility(View.INVISIBLE);
        mMessage.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the kliks count formatted into the details_kliks string and reveals mMessage. The text
     * of mMessage is not changed here; it keeps whatever it already holds.
     */
    @Override public void showKliks(int kliks) {
        mKliksTextView.setVisibility(View.VISIBLE);
        mKliksTextView.setText(String.format(getString(R.string.details_kliks), kliks));
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override public void showDeliveryDuration(int messageId, int duration, int durationUnitId) {
        mDeliveryTimeTextView.setVisibility(View.VISIBLE);
        // The messageId format receives the duration and then the text of durationUnitId, in that
        // order. Html.fromHtml lets the resource carry markup.
        mDeliveryTimeTextView.setText(Html.fromHtml(String.format(getString(messageId), duration,
                getString(durationUnitId))));
    }

    @Override public void setTitle(int titleId) {
        mTitle.setText(titleId);
        try {
            // A missing action bar throws, and the error is printed and ignored, so the in-layout
            // title set above still shows.
            getSupportActionBar().setTitle(getString(titleId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares mMessage with showKliks and hideKliks. A later hideKliks call hides this not-paid
     * text too.
     */
    @Override public void setNotPaidMessage() {
        mMessage.setVisibility(View.VISIBLE);
        mMessage.setText(R.string.order_not_paid_message);
    }
}

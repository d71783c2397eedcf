/*
 * Confirmation screen for a placed order, drawn over the blurred main background. The order (as
 * JSON) and the earned kliks arrive as intent extras and are passed to the presenter. The
 * presenter then fills the title, subtitle, optional message, kliks line and delivery time through
 * the view methods. Closing returns RESULT_OK.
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
import com.ixberio.klikinapp.mvp.presenters.OrderConfirmationPresenter;
import com.ixberio.klikinapp.mvp.views.OrderConfirmationView;
import com.ixberio.klikinapp.utils.IxberioBackground;

import javax.inject.Inject;

public class OrderConfirmationActivity extends BaseActivity implements OrderConfirmationView {

    private final static String EXTRA_ORDER = "extras.order";
    private final static String EXTRA_KLIKS = "extras.kliks";

    @Inject
    OrderConfirmationPresenter mPresenter;

    @Bind(R.id.confirmation_title_text_view)
    TextView mTitleTextView;

    @Bind(R.id.confirmation_subtitle_text_view)
    TextView mSubtitleTextView;

    @Bind(R.id.confirmation_message_text_view)
    TextView mMessageTextView;

    @Bind(R.id.confirmation_kliks)
    TextView mKliksTextView;

    @Bind(R.id.delivery_time_text_view)
    TextView mDeliveryTimeTextView;

    /**
     * kliks is stored as a plain int extra, while the order is stored as Gson JSON.
     */
    public static Intent newIntent(Context context, OrderDTO order, int kliks) {
        Intent i = new Intent(context, OrderConfirmationActivity.class);
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        i.putExtra(EXTRA_KLIKS, kliks);
        return i;
    }

    @Override
    void initUi() {
        // The window background is set before the content, so the blur shows behind the layout.
        getWindow().setBackgroundDrawable(IxberioBackground.getInstance().getMainBlurBackground(this));
        setContentView(R.layout.activity_order_confirmation);
        ButterKnife.bind(this);
    }

    @Override
    void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();

        // A missing kliks extra reads as 0.
        mPresenter.setKliks(getIntent().getIntExtra(EXTRA_KLIKS, 0));
        // The context is passed along with the parsed order.
        mPresenter.setOrder(this, new Gson().fromJson(getIntent().getStringExtra(EXTRA_ORDER), OrderDTO.class));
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
    OrderConfirmationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setToolbar(String name, String address) {
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setSubtitle(address);
    }

    @Override
    public void setTitle(String value) {
        mTitleTextView.setText(value);
    }

    @Override
    public void setSubtitle(String value) {
        mSubtitleTextView.setText(value);
    }

    @Override
    public void setMessage(String value) {
        // setMessage and hideMessage toggle between visible and GONE, so the layout collapses when
        // there is no message.
        mMessageTextView.setVisibility(View.VISIBLE);
        mMessageTextView.setText(value);
    }

    @Override
    public void hideMessage() {
        mMessageTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideKliks() {
        mKliksTextView.setVisibility(View.GONE);
    }

    @Override
    public void setKliks(int kliks) {
        mKliksTextView.setVisibility(View.VISIBLE);
        // The kliks line is made visible each time it is set, which undoes an earlier hideKliks.
        mKliksTextView.setText(String.format(getString(R.string.booking_success_points),
                kliks));
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @OnClick(R.id.confirmation_close_button)
    @Override
    public void endProcess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showDeliveryDuration(int time, int unit) {
        mDeliveryTimeTextView.setVisibility(View.VISIBLE);
        mDeliveryTimeTextView.setText(Html.fromHtml(String.format(
                getString(R.string.average_delivery_time), time, getString(unit))));
    }
}

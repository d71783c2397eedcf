/*
 * Cart screen of the order flow. createIntent stores the order and its config as Gson JSON extras.
 * initUi reads the config back for price formatting, and initPresenter passes the order and config
 * to CartDetailsPresenter, which then drives the screen through the CartDetailsView callbacks.
 * User actions flow back the other way: the change-type and continue buttons, each product's
 * remove button and the pickup dialog all call presenter methods. Next screens are opened for a
 * result. onActivityResult routes an order type answer to the presenter, while other successes
 * close this screen.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.ixberio.klikinapp.model.entities.CartProductDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.SlotTimeValueDTO;
import com.ixberio.klikinapp.mvp.presenters.CartDetailsPresenter;
import com.ixberio.klikinapp.mvp.views.CartDetailsView;

import java.util.List;

import javax.inject.Inject;

// RESULT_OK once the order is placed, so the new order screen closes too.
public class CartDetailsActivity extends BaseActivity implements CartDetailsView {
    private static final String EXTRA_ORDER = "extras.order";
    private static final String EXTRA_CONFIG = "extras.config";

    @Inject
    CartDetailsPresenter mPresenter;

    @Bind(R.id.cart_products_layout) LinearLayout mProductsLayout;
    @Bind(R.id.cart_subtotal_text_view) TextView mSubtotalTextView;
    @Bind(R.id.cart_order_type_text_view) TextView mOrderTypeTextView;
    @Bind(R.id.delivery_price_text_view) TextView mDeliveryPriceTextView;
    @Bind(R.id.delivery_time_text_view) TextView mDeliveryTimeTextView;

    /**
     * Set in initUi and read by updateSubtotal and showDeliveryInfoScreen. BaseActivity runs
     * initUi before initPresenter, so the config is ready before setOrder passes it to the
     * presenter.
     */
    private OrderConfigDTO mConfig;

    public static Intent createIntent(Context context, OrderDTO order, OrderConfigDTO config) {
        Intent i = new Intent(context, CartDetailsActivity.class);
        // Gson turns the DTOs into strings, so the opened screen works on copies and its changes
        // never reach the caller's objects.
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        i.putExtra(EXTRA_CONFIG, new Gson().toJson(config));
        return i;
    }

    @Override CartDetailsPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_cart_details);
        ButterKnife.bind(this);
        mConfig = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CONFIG), OrderConfigDTO.class);
    }

    @Override void initPresenter() {
        // The view is attached before onCreate and setOrder, so any callbacks made from them have
        // a target.
        mPresenter.attachView(this);
        mPresenter.onCreate();
        mPresenter.setOrder(new Gson().fromJson(getIntent().getStringExtra(EXTRA_ORDER), OrderDTO.class), mConfig);
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    private String price(float price, String currency) {
        // Prices are in hundredths: 1250 becomes 12.5, formatted by set_price together with the
        // value from Currency.getLocaleValue.
        return String.format(getString(R.string.set_price), price * 0.01f,
                new Currency(currency).getLocaleValue(this));
    }

    @Override public void showOrderType(String orderType) {
        // Any type other than DELIVERY or TAKE_AWAY, null included, shows the on-site label.
        mOrderTypeTextView.setText("DELIVERY".equals(orderType) ? R.string.order_delivery
                : "TAKE_AWAY".equals(orderType) ? R.string.order_take_away : R.string.order_on_site);
        // Both delivery rows are hidden on every type change; showDeliveryPrice and
        // showDeliveryDuration make them visible again.
        mDeliveryPriceTextView.setVisibility(View.GONE);
        mDeliveryTimeTextView.setVisibility(View.GONE);
    }

    @Override public void updateSubtotal(float subtotal) {
        mSubtotalTextView.setText(getString(R.string.cart_subtotal, price(subtotal, mConfig.getCurrency())));
    }

    @Override public void showMinimumPriceDialog(int minimumPrice, String currency) {
        showErrorDialog(getString(R.string.order_minimum_delivery, price(minimumPrice, currency)));
    }

    @Override public void showChoosenProducts(List<CartProductDTO> cartProducts) {
        // Rows are rebuilt from scratch on each call, so the list shows exactly the products last
        // passed in.
        mProductsLayout.removeAllViews();
        for (CartProductDTO cartProduct : cartProducts) {
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(cartProduct.getQuantity() + " x " + cartProduct.getProduct().getName());
            // Width 0 with weight 1 gives the name whatever space the remove button leaves; -2 is
            // WRAP_CONTENT for the height.
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
            Button remove = new Button(this);
            remove.setText(R.string.cart_remove);
            // Each button captures its own cartProduct and hands that same object back to the
            // presenter.
            remove.setOnClickListener(v -> mPresenter.removeProduct(cartProduct));
            row.addView(remove);
            mProductsLayout.addView(row);
        }
    }

    @OnClick(R.id.cart_change_type_button) void changeOrderType() { mPresenter.changeOrderType(); }

    @OnClick(R.id.cart_continue_button) void checkout() { mPresenter.checkout(); }

    @Override public void showOrderConfirmationScreen(OrderDTO order, int kliks) {
        // Code 1 marks screens whose RESULT_OK simply closes this one as well.
        startActivityForResult(OrderConfirmationActivity.newIntent(this, order, kliks), 1);
    }

    @Override public void showPaymentOptions(OrderDTO order, PaymentDTO payment, OrderConfigDTO orderConfig) {
        startActivityForResult(CartPaymentActivity.newIntent(this, order, payment, orderConfig), 1);
    }

    @Override public void showTypeSelectionScreen(CommerceRequestDTO commerce, OrderConfigDTO orderConfig) {
        // Code 2 is the only request whose result is read back as an order type.
        startActivityForResult(OrderTypeActivity.newIntent(this, commerce, orderConfig, true), 2);
    }

    /**
     * Going back to the products means finishing this screen without setting a result.
     */
    @Override public void showProductsScreen() { finish(); }

    @Override public void showDeliveryInfoScreen(OrderDTO order, PaymentDTO payment) {
        startActivityForResult(OrderContactActivity.newIntent(this, order, payment, mConfig), 1);
    }

    @Override public void showDeliveryPrice(int price, String currency) {
        mDeliveryPriceTextView.setVisibility(View.VISIBLE);
        mDeliveryPriceTextView.setText(getString(R.string.cart_delivery_price, price(price, currency)));
    }

    @Override public void showDeliveryDuration(int estimatedMin, int estimatedMax) {
        mDeliveryTimeTextView.setVisibility(View.VISIBLE);
        mDeliveryTimeTextView.setText(getString(R.string.cart_delivery_duration, estimatedMin, estimatedMax));
    }

    @Override public void showPickupDialog(List<SlotTimeValueDTO> slots) {
        // Each slot's time text becomes a list item, and the tapped index picks the matching slot
        // from the same list.
        String[] times = new String[slots.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = slots.get(i).getTime();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.pickup_title)
                .setItems(times, (dialog, which) -> mPresenter.setPickupTime(slots.get(which)))
                .show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Type, name and table come back as extras of the returned intent, which must be
            // non-null here.
            mPresenter.setOrderType(data.getStringExtra(OrderTypeActivity.EXTRA_TYPE),
                    data.getStringExtra(OrderTypeActivity.EXTRA_NAME), data.getStringExtra(OrderTypeActivity.EXTRA_TABLE));
        } else if (resultCode == RESULT_OK) {
            // RESULT_OK from a code 1 screen passes RESULT_OK up and closes this screen; cancelled
            // results leave it open.
            setResult(RESULT_OK);
            finish();
        }
    }
}

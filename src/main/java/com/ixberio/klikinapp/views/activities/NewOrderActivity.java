/*
 * Hosts the ordering flow for one commerce. The order and its config arrive as JSON extras and are
 * parsed in initUi. They seed an OrderCategoriesFragment and are passed to the presenter in
 * initPresenter, so initUi must run first. The presenter then drives the cart bar (counter, price,
 * details button) and pushes further fragments through addFragment. Back and Up pop fragments
 * until only one remains, then close the activity. A successful cart checkout returns RESULT_OK to
 * this activity's caller.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.ixberio.klikinapp.mvp.presenters.NewOrderPresenter;
import com.ixberio.klikinapp.mvp.views.NewOrderView;
import com.ixberio.klikinapp.views.fragments.OrderCategoriesFragment;

import javax.inject.Inject;

public class NewOrderActivity extends BaseActivity implements NewOrderView {

    private final static String EXTRA_ORDER = "extras.order";
    private final static String EXTRA_CONFIG = "extras.config";

    @Inject
    NewOrderPresenter mPresenter;

    @Bind(R.id.cart_counter_text_view)
    TextView mCounterTextView;

    @Bind(R.id.cart_price_text_view)
    TextView mPriceTextView;

    @Bind(R.id.cart_button)
    Button mButton;

    private OrderDTO mOrder;
    private OrderConfigDTO mConfig;

    /**
     * Both objects are turned into JSON with Gson so they can travel as string extras, and initUi
     * parses them back.
     */
    public static Intent createIntent(Context context, OrderDTO order, OrderConfigDTO config) {
        Intent i = new Intent(context, NewOrderActivity.class);
        i.putExtra(EXTRA_ORDER, new Gson().toJson(order));
        i.putExtra(EXTRA_CONFIG, new Gson().toJson(config));
        return i;
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_new_order);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These fields must be set here, because initPresenter hands them to the presenter
        // afterwards.
        mOrder = new Gson().fromJson(getIntent().getStringExtra(EXTRA_ORDER), OrderDTO.class);
        mConfig = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CONFIG), OrderConfigDTO.class);

        OrderCategoriesFragment fragment = OrderCategoriesFragment.newInstance(mOrder.getCommerceId(),
                mOrder.getDelivery(), mConfig);

        // Commit is asynchronous, so the fragment is not attached yet when this returns.
        addFragment(fragment);

        ButterKnife.bind(this);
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
    public NewOrderPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    void initPresenter() {
        mPresenter.onCreate();
        mPresenter.attachView(this);
        // The presenter gets the same instances that the first fragment received.
        mPresenter.setOrder(mOrder);
        mPresenter.setConfig(mConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments are added on top of each other in the container, with no back stack entry.
        // removeLastFragment does the popping instead of the system.
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void removeLastFragment() {
        // With more than one fragment (and the second slot not null), the fragment currently in
        // the container is removed. For example, categories plus one pushed fragment gives size 2,
        // and the pushed one is removed. With only the first fragment left, the activity finishes.
        int size = getSupportFragmentManager().getFragments().size();
        if (size > 1 && getSupportFragmentManager().getFragments().get(1) != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            fragmentTransaction.commit();
        } else {
            finish();
        }
    }

    @Override
    public void setToolbar(String name, String address) {
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setSubtitle(address);
    }

    @Override
    public void updateCounter(int count) {
        // A count of zero or less hides the badge instead of showing "0".
        if (count > 0) {
            mCounterTextView.setVisibility(View.VISIBLE);
            mCounterTextView.setText(String.valueOf(count));
        } else {
            mCounterTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updatePrice(float price, String currency) {
        // The price is in hundredths, so 1250 is shown as 12.5 with the localized currency.
        mPriceTextView.setText(String.format(getString(R.string.set_price), price * 0.01f,
                new Currency(currency).getLocaleValue(this)));
    }

    @Override
    public void showOrderDetails(OrderConfigDTO config, OrderDTO order) {
        // Request code 1 is checked in onActivityResult to detect a completed order.
        startActivityForResult(CartDetailsActivity.createIntent(this, order, config), 1);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onBackPressed() {
        removeLastFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            removeLastFragment();
        }

        // Every menu item is reported as handled, including ones that do nothing here.
        return true;
    }

    @Override
    public void showDetailsButton() {
        mButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDetailsButton() {
        mButton.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cart_button)
    void showCart() {
        mPresenter.showCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A completed cart closes this screen too and passes RESULT_OK up to whoever started the
        // order.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

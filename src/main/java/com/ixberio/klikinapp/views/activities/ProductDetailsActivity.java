/*
 * Shows one product for ordering, with its name, description, base price, option groups, extras,
 * comments, quantity and total. The product JSON and the currency come from the intent. The
 * presenter receives the product and the quantity picker, and it writes back to the screen through
 * the view methods. Option spinners, ExtrasSelectionDialog and CommentsDialog report the user's
 * choices to the presenter, which returns updated texts and prices. addProduct ends the screen
 * with RESULT_OK, while cancel, back and any menu item end it with RESULT_CANCELED.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.ixberio.klikinapp.model.entities.ExtraDTO;
import com.ixberio.klikinapp.model.entities.OptionGroupDTO;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.mvp.presenters.ProductDetailsPresenter;
import com.ixberio.klikinapp.mvp.views.ProductDetailsView;
import com.ixberio.klikinapp.views.adapters.OptionArrayAdapter;
import com.ixberio.klikinapp.views.custom.NumberPicker;
import com.ixberio.klikinapp.views.fragments.dialogs.CommentsDialog;
import com.ixberio.klikinapp.views.fragments.dialogs.ExtrasSelectionDialog;

import java.util.List;

import javax.inject.Inject;

public class ProductDetailsActivity extends BaseActivity implements ProductDetailsView,
        ExtrasSelectionDialog.ExtrasSelectionListener, CommentsDialog.InputCommentListener {
    private static final String EXTRA_PRODUCT = "extra.product";
    private static final String EXTRA_CURRENCY = "extra.currency";

    @Inject
    ProductDetailsPresenter mPresenter;

    @Bind(R.id.product_details_name) TextView mNameTextView;
    @Bind(R.id.product_details_description) TextView mDescriptionTextView;
    @Bind(R.id.product_details_price) TextView mBasePriceTextView;
    @Bind(R.id.product_details_extras_message) TextView mExtrasTextView;
    @Bind(R.id.product_details_comments_message) TextView mCommentsTextView;
    @Bind(R.id.product_details_total_price) TextView mTotalPriceTextView;

    @Bind(R.id.options_layout) LinearLayout mOptionsLayout;
    @Bind(R.id.quantity_picker) NumberPicker mPicker;
    @Bind(R.id.extras_layout) View mExtrasLayout;

    /**
     * The currency string read from the intent in initUi. Both price setters use it to build the
     * currency label.
     */
    private String mCurrency;

    /**
     * The product is stored as Gson JSON and the currency as a plain string, under the two keys
     * above.
     */
    public static Intent createIntent(Context context, ProductDTO product, String currency) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra(EXTRA_PRODUCT, new Gson().toJson(product));
        intent.putExtra(EXTRA_CURRENCY, currency);
        return intent;
    }

    @Override ProductDetailsPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_product_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        mCurrency = getIntent().getStringExtra(EXTRA_CURRENCY);
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        ProductDTO product = new Gson()
                .fromJson(getIntent().getStringExtra(EXTRA_PRODUCT), ProductDTO.class);
        mPresenter.setReferenceProduct(product);
        // The presenter is handed the picker view itself rather than a quantity value.
        mPresenter.setPicker(mPicker);
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    /**
     * Every menu item, not only home, cancels the flow.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        cancelFlow();
        return true;
    }

    @Override public void onBackPressed() {
        cancelFlow();
    }

    private void cancelFlow() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override public void setProductName(String name) {
        mNameTextView.setText(name);
    }

    @Override public void setProductDescription(String description) {
        mDescriptionTextView.setText(description);
    }

    /**
     * The price is scaled by 0.01 before formatting, so a value of 1250 is passed to set_price as
     * 12.5, together with the locale's currency text.
     */
    @Override public void setProductBasePrice(float price) {
        mBasePriceTextView.setText(String.format(getString(R.string.set_price), price * 0.01f,
                new Currency(mCurrency).getLocaleValue(this)));
    }

    @Override public void updateProductExtras(String extras) {
        mExtrasTextView.setText(extras);
    }

    @Override public void updateProductComments(String comments) {
        mCommentsTextView.setText(comments);
    }

    /**
     * The total uses the same 0.01 scale and currency text as the base price.
     */
    @Override public void updateTotalPrice(float price) {
        mTotalPriceTextView.setText(String.format(getString(R.string.set_price), price * 0.01f,
                new Currency(mCurrency).getLocaleValue(this)));
    }


    @Override public void updateOptionList(final List<OptionGroupDTO> options) {
        // One spinner per option group, added to mOptionsLayout
        mOptionsLayout.removeAllViewsInLayout();

        for (OptionGroupDTO group : options) {
            addOptionGroup(group);
        }
    }

    private void addOptionGroup(final OptionGroupDTO group) {
        Spinner spinner = new Spinner(this);
        OptionArrayAdapter adapter = new OptionArrayAdapter(this,
                R.layout.adapter_spinner_option, group.getOptions(), group.getName());
        spinner.setAdapter(adapter);
        // A Spinner reports its initial selection once it is laid out, so the presenter receives
        // the first option of each group without any user action.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same group.getOptions() list that was given to the
                // adapter.
                mPresenter.setOption(group, group.getOptions().get(position));
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mOptionsLayout.addView(spinner);
    }

    /**
     * Reached when the presenter finishes addProduct after onAddClick. RESULT_OK carries no data,
     * so the caller learns only that the product was added.
     */
    @Override public void addProduct() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.product_details_cancel_button) @Override public void cancelProductOrder() {
        cancelFlow();
    }

    @OnClick(R.id.product_details_add_button) public void onAddClick() {
        mPresenter.addProduct();
    }

    @Override public void showProgress() {
    }

    @Override public void hideProgress() {
    }

    @Override public void showExtrasDialog(List<ExtraDTO> extras) {
        FragmentManager fm = getSupportFragmentManager();
        // Shown without a tag; the chosen extras come back through onExtrasSelected.
        ExtrasSelectionDialog.newInstance(ExtrasSelectionDialog.PARENT_TYPE_ACTIVITY, extras)
                .show(fm, null);
    }

    @OnClick(R.id.comments_layout) @Override public void showCommentsDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // The entered text comes back through onInputComment.
        CommentsDialog.newInstance(CommentsDialog.PARENT_TYPE_ACTIVITY).show(fm, null);
    }

    @OnClick(R.id.extras_layout) void showAvailableExtras() {
        mPresenter.showAvailableExtras();
    }

    @Override public void onExtrasSelected(List<ExtraDTO> extras) {
        // The activity is passed along as a Context together with the chosen extras.
        mPresenter.setSelectedExtras(this, extras);
    }

    @Override public void onInputComment(String comment) {
        mPresenter.setComments(this, comment);
    }

    @Override public void hideExtras() {
        // GONE removes the extras row from the layout entirely, rather than leaving blank space.
        mExtrasLayout.setVisibility(View.GONE);
    }

    @Override public void showExtras() {
        mExtrasLayout.setVisibility(View.VISIBLE);
    }
}

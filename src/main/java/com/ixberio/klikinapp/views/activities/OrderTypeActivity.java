/*
 * Lets the user pick delivery, take-away or on-site for an order, and OrderTypePresenter decides
 * what follows. The commerce and config arrive as Gson JSON extras and reach the presenter after
 * attachView and onCreate. The presenter then toggles the buttons, sets the toolbar and asks for a
 * zip, a table or a name through the dialog methods. Input goes back through checkZip or
 * continueFlow. The presenter ends the screen with returnResult, cancelFlow or startOrderFlow, and
 * the RESULT_OK of startOrderFlow also closes this screen.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.mvp.presenters.OrderTypePresenter;
import com.ixberio.klikinapp.mvp.views.OrderTypeView;
import com.ixberio.klikinapp.views.fragments.dialogs.NameInputDialog;

import javax.inject.Inject;

import rx.functions.Action1;

public class OrderTypeActivity extends BaseActivity implements OrderTypeView,
        NameInputDialog.NameValueListener {
    private static final String EXTRA_COMMERCE = "extras.commerce";
    private static final String EXTRA_CONFIG = "extras.config";
    private static final String EXTRA_CHANGE_MODE = "extras.change_mode";
    /**
     * Public result keys that the caller reads from the Intent set in returnResult.
     */
    public static final String EXTRA_TYPE = "extras.type";
    public static final String EXTRA_NAME = "extras.name";
    public static final String EXTRA_TABLE = "extras.table";

    @Inject
    OrderTypePresenter mPresenter;

    @Bind(R.id.delivery_button) Button mDeliveryButton;
    @Bind(R.id.take_away_button) Button mTakeAwayButton;
    @Bind(R.id.on_site_button) Button mOnSiteButton;

    /**
     * Both DTOs travel as JSON strings and Gson rebuilds them in initPresenter, so the presenter
     * gets new objects, not the caller's instances.
     */
    public static Intent newIntent(Context context, CommerceRequestDTO commerce, OrderConfigDTO config,
                                   boolean changeMode) {
        Intent i = new Intent(context, OrderTypeActivity.class);
        i.putExtra(EXTRA_COMMERCE, new Gson().toJson(commerce));
        i.putExtra(EXTRA_CONFIG, new Gson().toJson(config));
        i.putExtra(EXTRA_CHANGE_MODE, changeMode);
        return i;
    }

    @Override OrderTypePresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        setContentView(R.layout.activity_order_type);
        ButterKnife.bind(this);
    }

    /**
     * attachView comes first so the presenter can call back into this view, and
     * setCurrentCommerceAndConfig runs last, after onCreate; a missing change-mode extra reads as
     * false.
     */
    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        mPresenter.setCurrentCommerceAndConfig(
                new Gson().fromJson(getIntent().getStringExtra(EXTRA_COMMERCE), CommerceRequestDTO.class),
                new Gson().fromJson(getIntent().getStringExtra(EXTRA_CONFIG), OrderConfigDTO.class),
                getIntent().getBooleanExtra(EXTRA_CHANGE_MODE, false));
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @Override public void setToolbar(String name, String city) {
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setSubtitle(city);
    }

    @Override public void showTakeAwayButton() { mTakeAwayButton.setVisibility(View.VISIBLE); }

    @Override public void hideTakeAwayButton() { mTakeAwayButton.setVisibility(View.GONE); }

    @Override public void showDeliveryButton() { mDeliveryButton.setVisibility(View.VISIBLE); }

    @Override public void hideDeliveryButton() { mDeliveryButton.setVisibility(View.GONE); }

    @Override public void showOnSiteButton() { mOnSiteButton.setVisibility(View.VISIBLE); }

    @Override public void hideOnSiteButton() { mOnSiteButton.setVisibility(View.GONE); }

    @OnClick(R.id.delivery_button) void startDeliveryFlow() { mPresenter.startDeliveryFlow(); }

    @OnClick(R.id.take_away_button) void startTakeAwayFlow() { mPresenter.startTakeAwayFlow(); }

    @OnClick(R.id.on_site_button) void startOnSiteFlow() { mPresenter.startOnSiteFlow(); }

    @Override public void showTableDialog() {
        // A table entry continues the flow with an empty name, so typing 12 calls continueFlow("",
        // "12").
        showInputDialog(R.string.table_hint, table -> mPresenter.continueFlow("", table));
    }

    @Override public void showNameDialog() {
        // The name comes back through onInputName below, this activity's NameValueListener
        // callback.
        NameInputDialog.newInstance(NameInputDialog.PARENT_TYPE_ACTIVITY).show(getSupportFragmentManager(), null);
    }

    @Override public void showZipDialog() {
        showInputDialog(R.string.zip_hint, zip -> mPresenter.checkZip(this, zip));
    }

    /**
     * Builds a one-off dialog around a single EditText. The text is read when the positive button
     * is pressed and is passed to action as is, possibly empty. The negative button has no
     * listener and only dismisses, so the presenter hears nothing on cancel.
     */
    private void showInputDialog(int hintId, Action1<String> action) {
        EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint(hintId);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.delivery_continue, (d, w) -> action.call(input.getText().toString()))
                .setNegativeButton(R.string.delivery_cancel, null)
                .show();
    }

    @Override public void onInputName(String name) {
        // A name continues the flow with an empty table, the mirror of showTableDialog.
        mPresenter.continueFlow(name, "");
    }

    @Override public void returnResult(String orderType, String name, String table) {
        // setResult comes before finish() so the caller receives these three extras with
        // RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_TYPE, orderType).putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_TABLE, table));
        finish();
    }

    @Override public void startOrderFlow(OrderDTO order, OrderConfigDTO orderConfig) {
        // Request code 1; onActivityResult does not check it, so any RESULT_OK result closes this
        // screen.
        startActivityForResult(NewOrderActivity.createIntent(this, order, orderConfig), 1);
    }

    @Override public void cancelFlow() {
        // Finishes without setResult, so the caller sees RESULT_CANCELED.
        finish();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A finished order closes this screen too, and the caller refreshes on RESULT_OK.
        if (resultCode == RESULT_OK) {
            // This result carries no extras, unlike the result set in returnResult.
            setResult(RESULT_OK);
            finish();
        }
    }
}

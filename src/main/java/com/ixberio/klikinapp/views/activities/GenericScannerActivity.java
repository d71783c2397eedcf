/*
 * Full-screen QR scanner whose decoded text goes to the presenter, which decides what happens
 * next. Camera permission is requested when missing, and a refusal closes the screen. The camera
 * runs only between onResume and onPause. The presenter calls back through the view methods to
 * pause or resume the preview, ask for a name, show confirmation or choice dialogs, or open
 * another screen. Every screen opened through open() finishes this activity, so Back from that
 * screen skips the scanner. The single-mode flag from the intent is handed to the presenter.
 */
package com.ixberio.klikinapp.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

import com.google.zxing.Result;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.constants.Currency;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.mvp.presenters.GenericScannerPresenter;
import com.ixberio.klikinapp.mvp.views.GenericScannerView;
import com.ixberio.klikinapp.views.fragments.dialogs.NameInputDialog;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scans any QR code; the presenter decides where it leads. Opening another screen closes this one.
 */
public class GenericScannerActivity extends BaseActivity implements GenericScannerView,
        NameInputDialog.NameValueListener, ZXingScannerView.ResultHandler {
    /**
     * Boolean extra read in initPresenter. It defaults to false when absent.
     */
    private static final String EXTRA_SINGLE_MODE = "extras.single_mode";
    private static final String DIALOG_NAME = "dialog.name";

    @Inject
    GenericScannerPresenter mPresenter;

    /**
     * Created in initUi. onResume, onPause and the preview callbacks all assume it exists.
     */
    private ZXingScannerView mScannerView;

    public static Intent newIntent(Context context, boolean singleMode) {
        Intent i = new Intent(context, GenericScannerActivity.class);
        i.putExtra(EXTRA_SINGLE_MODE, singleMode);
        return i;
    }

    @Override GenericScannerPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 0. onRequestPermissionsResult does not look at the code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
        // The scanner view is created whether or not permission is held yet. The camera itself is
        // started only in onResume.
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which is what an interrupted request gives, is treated the same
        // as a denial.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The handler is registered again on every resume, just before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override protected void onPause() {
        super.onPause();
        // Stopping the camera here releases it while the screen is not in front.
        mScannerView.stopCamera();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the scanner. Returning true marks every item as handled, not only Up.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // Called after onCreate, so anything onCreate does runs before the mode is known.
        mPresenter.setSingleMode(getIntent().getBooleanExtra(EXTRA_SINGLE_MODE, false));
    }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @Override public void handleResult(Result result) {
        // Null results are dropped. Otherwise the result's string form goes to the presenter.
        if (result != null) {
            mPresenter.handleResult(result.toString());
        }
    }

    @Override public void pauseScanner() {
        // Stops only the preview. resumeScanner restarts it and registers this activity as the
        // handler again.
        mScannerView.stopCameraPreview();
    }

    @Override public void resumeScanner() {
        mScannerView.resumeCameraPreview(this);
    }

    @Override public void showNameDialog() {
        // The name comes back through onInputName.
        NameInputDialog.newInstance(NameInputDialog.PARENT_TYPE_ACTIVITY)
                .show(getSupportFragmentManager(), DIALOG_NAME);
    }

    @Override public void onInputName(String name) {
        // The entered name is passed unchanged to the presenter's order flow.
        mPresenter.startOrderFlow(name);
    }

    @Override public void showAgeErrorDialog() {
        showErrorDialog(R.string.age_restriction);
    }

    @Override public void showRegistrationPromotionDialog(String address, float totalPrice, String totalPriceTxt, int totalPoints) {
        // The format arguments are, in order: the points, the numeric price, and the currency
        // built from the price text and shown in the device locale. The address becomes the dialog
        // title.
        showDoneDialog(address, getString(R.string.scanner_registration_promotion, totalPoints, totalPrice,
                new Currency(totalPriceTxt).getLocaleValue(this)));
    }

    @Override public void showPointsConfirmationDialog(int points) {
        // No title, only the points message. OK closes the scanner, as with every done dialog.
        showDoneDialog(null, getString(R.string.booking_success_points, points));
    }

    /**
     * Only the OK button finishes the activity. Dismissing the dialog any other way leaves the
     * scanner open.
     */
    private void showDoneDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    @Override public void showOptionsDialog(String address, float totalPrice, String totalPriceTxt) {
        // Neither button closes this screen. The presenter's pay() or earnPoints() decides what
        // follows.
        new AlertDialog.Builder(this)
                .setTitle(address)
                .setMessage(getString(R.string.set_price, totalPrice, new Currency(totalPriceTxt).getLocaleValue(this)))
                .setPositiveButton(R.string.details_pay, (dialog, which) -> mPresenter.pay())
                .setNegativeButton(R.string.scanner_earn, (dialog, which) -> mPresenter.earnPoints())
                .show();
    }

    @Override public void showSingleCommerceDetailsScreen(CommerceDTO commerce) {
        open(SimpleCommerceDetailsActivity.newIntent(this, commerce));
    }

    @Override public void showCommerceDetailsScreen(CommerceDTO commerce) {
        open(CommerceDetailsActivity.newIntent(this, commerce));
    }

    @Override public void startOrderFlow(OrderDTO order, OrderConfigDTO orderConfig) {
        open(NewOrderActivity.createIntent(this, order, orderConfig));
    }

    @Override public void showPaymentScreen(PaymentDTO payment) {
        // true is passed as the third argument of PaymentOptionsActivity.newIntent.
        open(PaymentOptionsActivity.newIntent(this, payment, true));
    }

    @Override public void showRewardDetailsScreen(CommerceDTO commerce, BalanceDTO rewards, PromotionDTO reward) {
        // A reward carries the user's balance, while a plain promotion passes null in its place.
        open(PromotionDetailsActivity.createIntent(this, reward, rewards, getLogoUrl(commerce)));
    }

    @Override public void showPromotionDetailsScreen(CommerceDTO commerce, PromotionDTO promotion) {
        open(PromotionDetailsActivity.createIntent(this, promotion, null, getLogoUrl(commerce)));
    }

    /**
     * Returns null when the commerce has no logo, instead of throwing.
     */
    private static String getLogoUrl(CommerceDTO commerce) {
        return commerce.getLogo() != null ? commerce.getLogo().getUrl() : null;
    }

    /**
     * Finishing right after starting removes the scanner from the back stack.
     */
    private void open(Intent intent) {
        startActivity(intent);
        finish();
    }
}

/*
 * Shows a full-screen camera scanner that reads a code to continue paying for the payment passed
 * in the intent. The payment travels as Gson JSON and is parsed in initPresenter for the
 * presenter. Each decoded result goes to the presenter, which either calls resumeScanner to scan
 * again or showPaymentScreen. The options screen is started with request code 2, and RESULT_OK
 * from it is passed on to this screen's caller before it finishes. The camera runs only between
 * onResume and onPause, and both depend on mScannerView already being created in initUi.
 */
package com.ixberio.klikinapp.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.presenters.PaymentScannerPresenter;
import com.ixberio.klikinapp.mvp.views.PaymentScannerView;

import javax.inject.Inject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PaymentScannerActivity extends BaseActivity implements PaymentScannerView,
        ZXingScannerView.ResultHandler {
    private static final String PAYMENT_EXTRA = "extras.payment";
    private static final String TAG = "PaymentScannerActivity";

    @Inject
    PaymentScannerPresenter mPresenter;

    private PaymentDTO mPayment;
    private ZXingScannerView mScannerView;

    /**
     * The payment is turned into a JSON String extra under PAYMENT_EXTRA, and initPresenter parses
     * it back with the same key.
     */
    public static Intent newIntent(Context context, PaymentDTO payment) {
        Intent i = new Intent(context, PaymentScannerActivity.class);
        i.putExtra(PAYMENT_EXTRA, new Gson().toJson(payment));
        return i;
    }

    @Override PaymentScannerPresenter getPresenter() { return mPresenter; }

    @Override void initUi() {
        // Asks only when the permission is not yet granted. onRequestPermissionsResult ignores the
        // request code 0 and looks only at the first grant result.
        requestPermission(Manifest.permission.CAMERA, 0);
        // The scanner view is the whole content of the screen, so no layout resource is inflated.
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Any exception from the check or the request is printed and swallowed, so initUi still builds
     * the scanner.
     */
    private void requestPermission(String permissionType, int requestCode) {
        try {
            int permissionStatus = ContextCompat.checkSelfPermission(this, permissionType);

            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permissionType}, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull final int[] grantResults) {
        // Without the camera permission the scanner is useless, so close the screen
        try {
            // An empty grant array, which the platform reports when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The handler is registered again on each resume, before the camera starts, so results
        // keep arriving after a pause and resume.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override protected void onPause() {
        super.onPause();
        // The camera is released here; onResume starts it again.
        mScannerView.stopCamera();
    }

    /**
     * Only the home (up) button closes the screen, but every item is reported as handled by
     * returning true.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();

        // If the extra is absent, getStringExtra gives null, Gson's fromJson returns null, and the
        // presenter receives a null payment.
        PaymentDTO payment = new Gson().fromJson(getIntent().getStringExtra(PAYMENT_EXTRA), PaymentDTO.class);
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
     * The Result is passed to the presenter in its string form. A null result is dropped, and the
     * preview is not resumed here; that waits for the presenter to call resumeScanner.
     */
    @Override public void handleResult(Result result) {
        if (result != null) {
            mPresenter.handleResult(result.toString());
        }
    }

    /**
     * Code 2 matches showPaymentScreen. Only a successful result closes this screen with
     * RESULT_OK; a cancel leaves the scanner open, and onResume restarts the camera.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 &&
                resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override public void resumeScanner() {
        // Restarts the preview after a result, with this activity again as the handler for the
        // next decode.
        mScannerView.resumeCameraPreview(this);
    }

    @Override public void showPaymentScreen(PaymentDTO payment) {
        // The third argument is true here, while PaymentTypeActivity passes false for the same
        // screen.
        startActivityForResult(PaymentOptionsActivity.newIntent(this, payment, true),
                2);
    }

}

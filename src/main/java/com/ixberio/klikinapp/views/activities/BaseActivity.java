/*
 * Base for screens that act as MVP views. onCreate runs injection, layout and presenter setup in
 * that order, and onResume and onPause are forwarded to the presenter. It also supplies the shared
 * View callbacks: one progress dialog at a time, and error dialogs built from text or a string id.
 */
package com.ixberio.klikinapp.views.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.mvp.presenters.BasePresenter;
import com.ixberio.klikinapp.mvp.views.View;

public abstract class BaseActivity extends AppCompatActivity implements View {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first so the presenter exists, and initUi binds the views before
        // initPresenter lets the presenter call back into them.
        initInjector();
        initUi();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    abstract void initInjector();

    abstract void initUi();

    abstract void initPresenter();

    abstract BasePresenter getPresenter();

    @Override
    public void showProgress() {
        // A dialog is created only when none is showing, so repeated showProgress calls don't
        // stack dialogs.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing before the first showProgress; a dismissed dialog stays referenced until
        // the next showProgress replaces it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        showErrorDialog(this, message);
    }

    @Override
    public void showErrorDialog(int messageId) {
        showErrorDialog(this, getString(messageId));
    }

    /**
     * Shared with BaseFragment. A null or empty message shows the default error.
     */
    public static void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message == null || message.isEmpty()
                        ? context.getString(R.string.error_default) : message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

/*
 * Shows one commerce's details by placing a CommerceDetailsFragment in the window's content area.
 * The activity is started either with a whole commerce as JSON or with only its id, and it passes
 * both extras on to the fragment. When a screen started from the fragment returns RESULT_OK for
 * fragment request 1 or 2, a survey dialog opens under the action bar's title. A submitted score
 * goes to the survey presenter with the commerce id, which is recovered from whichever extra was
 * given. Only the id-started variant shows the scan menu item.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.SurveyPresenter;
import com.ixberio.klikinapp.views.fragments.CommerceDetailsFragment;
import com.ixberio.klikinapp.views.fragments.dialogs.SurveyDialog;

import javax.inject.Inject;

/**
 * Hosts CommerceDetailsFragment; a completed order (request 1) or payment (2) asks for a survey.
 */
public class CommerceDetailsActivity extends BaseActivity implements SurveyDialog.SubmitSurveyListener {

    /**
     * Holds the Gson JSON of a full CommerceDTO, while EXTRA_COMMERCE_ID holds only an id.
     * commerceId() and onCreateOptionsMenu tell the two ways of starting apart by which extra is
     * present.
     */
    private static final String EXTRA_COMMERCE = "extras.commerce";
    private static final String EXTRA_COMMERCE_ID = "extras.commerceId";
    /**
     * Fragment-manager tag under which the survey dialog is shown.
     */
    private static final String DIALOG_SURVEY = "dialog.survey";

    /**
     * Filled by the Dagger component in initInjector and null until it has run.
     */
    @Inject
    SurveyPresenter mPresenter;

    /**
     * Serializes the commerce to a JSON string so it travels as a plain String extra. With this
     * start the fragment gets the id extra as null.
     */
    public static Intent newIntent(Context context, CommerceDTO commerce) {
        Intent i = new Intent(context, CommerceDetailsActivity.class);
        i.putExtra(EXTRA_COMMERCE, new Gson().toJson(commerce));
        return i;
    }

    /** The single-commerce start: loaded by id, with the scanner in the menu. */
    public static Intent newIntent(Context context, String commerceId) {
        Intent i = new Intent(context, CommerceDetailsActivity.class);
        i.putExtra(EXTRA_COMMERCE_ID, commerceId);
        return i;
    }

    @Override SurveyPresenter getPresenter() { return mPresenter; }

    @Override void initInjector() {
        // Requires the application class to be IxberioApplication, otherwise the cast throws
        // ClassCastException.
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @Override void initUi() {
        // After the activity is recreated, the fragment manager restores the fragment it already
        // had in the content container, so the check keeps a second copy from being stacked on
        // top.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            // Hands over both extras. With either newIntent, exactly one of them is non-null and
            // the other is null.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    CommerceDetailsFragment.newInstance(getIntent().getStringExtra(EXTRA_COMMERCE),
                            getIntent().getStringExtra(EXTRA_COMMERCE_ID))).commit();
        }
    }

    @Override void initPresenter() {
        // The view is attached before onCreate so the presenter has a view from its first step.
        mPresenter.attachView(this);
        mPresenter.onCreate();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only for the id start. Returning true still shows the (then empty)
        // options menu.
        if (getIntent().hasExtra(EXTRA_COMMERCE_ID)) {
            getMenuInflater().inflate(R.menu.menu_commerce_single, menu);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scan) {
            // true selects the scanner's single mode, as opposed to the false passed from the home
            // list.
            startActivity(GenericScannerActivity.newIntent(this, true));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the support library route the result to the fragment that asked for
        // it, before the survey check below.
        super.onActivityResult(requestCode, resultCode, data);
        // The low 16 bits are the fragment's request code; the title is the commerce's name.
        int fragmentRequest = requestCode & 0xffff;
        // Cancelled results and any other request code open no dialog.
        if (resultCode == RESULT_OK && (fragmentRequest == 1 || fragmentRequest == 2)) {
            // String.valueOf turns a null title into the text "null" rather than passing null on.
            SurveyDialog.newInstance(SurveyDialog.PARENT_TYPE_ACTIVITY,
                    String.valueOf(getSupportActionBar().getTitle()))
                    .show(getSupportFragmentManager(), DIALOG_SURVEY);
        }
    }

    @Override public void onSubmit(int score, String comments) {
        // Called by SurveyDialog when a score is submitted. The id is read again from the intent
        // on every call rather than cached.
        mPresenter.sendSurvey(commerceId(), score, comments);
    }

    @Override public void onSkip() {
        // A skipped survey is not sent; the dialog closes itself.
    }

    /**
     * Prefers the full commerce: it parses that JSON with Gson and takes getId(). Otherwise it
     * falls back to the id extra, and returns null when neither extra is set.
     */
    private String commerceId() {
        String commerce = getIntent().getStringExtra(EXTRA_COMMERCE);
        return commerce != null ? new Gson().fromJson(commerce, CommerceDTO.class).getId()
                : getIntent().getStringExtra(EXTRA_COMMERCE_ID);
    }
}

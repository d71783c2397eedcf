/*
 * Screen that explains how kliks are earned at one commerce. The commerce id travels in the launch
 * intent and is handed to the presenter, which answers through the view callbacks. Those callbacks
 * set the klik rate text, the check-in policy type and content (either a single value or a list of
 * time slots), toggle the progress view, or hide the whole policy block. initPresenter uses the
 * injected presenter and the bound views, so initInjector and initUi must already have run.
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

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.constants.CheckinType;
import com.ixberio.klikinapp.model.constants.Currency;
import com.ixberio.klikinapp.model.entities.CheckinSlotDTO;
import com.ixberio.klikinapp.mvp.presenters.HowToGetKliksPresenter;
import com.ixberio.klikinapp.mvp.views.HowToGetKliksView;

import java.util.List;

import javax.inject.Inject;

public class HowToGetKliksActivity extends BaseActivity implements HowToGetKliksView {

    private static final String EXTRA_COMMERCE = "extras.commerceId";

    @Inject
    HowToGetKliksPresenter mPresenter;

    @Bind(R.id.title)
    TextView mTextView;

    @Bind(R.id.progress_view)
    View mProgressView;

    @Bind(R.id.policy_layout)
    View mPoliciyLayout;

    @Bind(R.id.policy_type)
    TextView mPolicyType;

    @Bind(R.id.policy_content)
    TextView mPolicyContent;

    /**
     * The id is read back under the same key in initPresenter.
     */
    public static Intent newIntent(Context context, String commerceId) {
        Intent i = new Intent(context, HowToGetKliksActivity.class);
        i.putExtra(EXTRA_COMMERCE, commerceId);
        return i;
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_how_to_get_kliks);
        ButterKnife.bind(this);
    }

    @Override
    void initPresenter() {
        // The view is attached before the config request is made, so the presenter already has a
        // view to deliver its results to.
        mPresenter.attachView(this);
        mPresenter.onCreate();

        // This is null when the activity was started without newIntent, and the null is passed on
        // to the presenter unchanged.
        String id = getIntent().getStringExtra(EXTRA_COMMERCE);
        mPresenter.getPointsConfig(id);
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
    HowToGetKliksPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setKliks(int kliks, String currency) {
        mTextView.setVisibility(View.VISIBLE);
        // The resource string takes the klik count and the localized currency name, and
        // Html.fromHtml renders any markup it contains.
        mTextView.setText(Html.fromHtml(String.format(getString(R.string.promotions_change),
                kliks, new Currency(currency).getLocaleValue(this))));
    }

    @OnClick(R.id.close_button)
    void onCloseButtonClicked() {
        finish();
    }

    @Override
    public void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the view's space in the layout, so the content does not shift when
        // progress ends.
        mProgressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setCheckinType(String type) {
        mPolicyType.setText(Html.fromHtml(String.format(getString(R.string.checkin_type),
                new CheckinType(type).getLocaleValue(this))));
    }

    @Override
    public void setSimpleCheckinContent(int points) {
        mPolicyContent.setText(Html.fromHtml(String.format(getString(R.string.checkin_kliks), points)));
    }

    @Override
    public void setSlotContent(int points, List<CheckinSlotDTO> slots) {
        // Builds one line per slot, then the rate for times outside every slot. For example, two
        // slots produce two range lines followed by the outside line. An empty list leaves only
        // the outside line. String concatenation keeps only the text of each Spanned.
        String result = "";
        for (CheckinSlotDTO slot : slots) {
            result += Html.fromHtml(String.format(getString(R.string.checkin_inside_range_kliks),
                    slot.getStart(), slot.getEnd(), slot.getPoints())) + "\n";
        }

        result += Html.fromHtml(String.format(getString(R.string.checkin_outside_range_kliks), points));
        mPolicyContent.setText(result);
    }

    @Override
    public void hideCheckinLayout() {
        // GONE removes the policy block from layout entirely, unlike the INVISIBLE used for
        // progress.
        mPoliciyLayout.setVisibility(View.GONE);
    }
}

/*
 * Shows one commerce's details screen and serves as the view for CommerceDetailsPresenter. Its
 * show, hide and set methods change views, and taps on buttons, the favourite menu item and
 * dialogs are forwarded to mPresenter. initPresenter attaches the view, builds the commerce from
 * the fragment arguments and hands it to the presenter together with a map fragment. Flows that
 * leave the screen start activities for a result, and any successful result asks the presenter for
 * points again. The commerce kept here decides button labels and icons, while the link buttons
 * read the presenter's commerce at tap time.
 */
package com.ixberio.klikinapp.views.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerFragmentsComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.BookingConfigDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.ImagesDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.mvp.presenters.CommerceDetailsPresenter;
import com.ixberio.klikinapp.mvp.views.CommerceDetailsView;
import com.ixberio.klikinapp.utils.ValidationUtils;
import com.ixberio.klikinapp.views.activities.CommerceDetailsActivity;
import com.ixberio.klikinapp.views.activities.NewBookingActivity;
import com.ixberio.klikinapp.views.activities.OrderTypeActivity;
import com.ixberio.klikinapp.views.activities.PaymentTypeActivity;
import com.ixberio.klikinapp.views.activities.PromotionDetailsActivity;
import com.ixberio.klikinapp.views.activities.PromotionsListActivity;
import com.ixberio.klikinapp.views.activities.RewardsListActivity;
import com.ixberio.klikinapp.views.activities.ServicesActivity;
import com.ixberio.klikinapp.views.adapters.FeaturesListAdapter;
import com.ixberio.klikinapp.views.fragments.dialogs.DatePickerDialog;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Also implements DatePickedListener so the birth date picker can return its date through
 * onDateSelected.
 */
public class CommerceDetailsFragment extends BaseFragment implements
        CommerceDetailsView, DatePickerDialog.DatePickedListener {

    /**
     * Holds a commerce serialized as JSON. When it is null or empty, COMMERCE_ID_ARG alone
     * identifies the commerce.
     */
    public static final String COMMERCE_ARG = "commerce.args";
    public static final String COMMERCE_ID_ARG = "commerce_id.args";

    /**
     * Set in initInjector. Every click handler and the favourite item go through it, so injection
     * must happen before any of them runs.
     */
    @Inject CommerceDetailsPresenter mPresenter;
    @Bind(R.id.header_image_view)   ImageView mHeaderImageView;
    @Bind(R.id.header_slider_layout)   SliderLayout mSliderLayout;
    @Bind(R.id.kliks_text_view)        TextView    mKliksTextView;
    @Bind(R.id.rewards_button)         Button mRewardsButton;
    @Bind(R.id.promotions_button)      Button mPromotionsButton;
    @Bind(R.id.details_name)           TextView mCommerceNameTextView;
    @Bind(R.id.details_description)    TextView mCommerceDescriptionTextView;
    @Bind(R.id.details_phone)          TextView mPhoneTextView;
    @Bind(R.id.details_time_table)     TextView mTimeTableTextView;
    @Bind(R.id.book_button)            Button mBookButton;
    @Bind(R.id.order_button)           Button mOrderButton;
    @Bind(R.id.pay_button)             Button mPayButton;
    @Bind(R.id.progress_view)          View   mProgressView;
    @Bind(R.id.contentCheckinPromotion)   View mContentCheckinPromotion;
    @Bind(R.id.buttonGetCheckinPromotion) Button mButtonGetCheckinPromotion;
    @Bind(R.id.imageViewCheckinPromotion) ImageView mImageViewCheckinPromotion;
    @Bind(R.id.textViewCheckinPromotion)  TextView mTextViewCheckinPromotion;
    @Bind(R.id.mail_button)       ImageButton mMailButton;
    @Bind(R.id.web_button)        ImageButton mWebButton;
    @Bind(R.id.facebook_button)   ImageButton mFacebookButton;
    @Bind(R.id.twitter_button)    ImageButton mTwitterButton;
    @Bind(R.id.tripadvisor_button) ImageButton mTripadvisorButton;
    @Bind(R.id.instagram_button)   ImageButton mInstagramButton;
    @Bind(R.id.features_recycler_view) RecyclerView mFeaturesRecyclerView;

    /**
     * Left-hand icons: the calendar for booking, and the hand for ordering in the FOOD category.
     */
    @BindDrawable(R.drawable.ic_booking_calendar)  Drawable mCalendarDrawable;
    @BindDrawable(R.drawable.ic_order)             Drawable mHandDrawable;

    /**
     * Created by the first showFeatures call and reused for later ones.
     */
    private FeaturesListAdapter mAdapter;
    /**
     * The favourite menu item; it is null until onCreateOptionsMenu runs.
     */
    private MenuItem mMenuItem;
    /**
     * The last promotion given to setCheckinPromotion, sent to the presenter on the check-in tap.
     */
    private PromotionDTO mCheckinPromotion;

    /**
     * Built once in initPresenter and kept afterwards. showBookingButton and showOrderButton read
     * its category.
     */
    private CommerceDTO mCommerce;

    /**
     * Either argument may be null. For example, newInstance(null, "42") makes initPresenter build
     * a commerce that holds only the id "42".
     */
    public static CommerceDetailsFragment newInstance(String commerce, String commerceId) {
        Bundle args = new Bundle();
        args.putString(COMMERCE_ARG, commerce);
        args.putString(COMMERCE_ID_ARG, commerceId);
        CommerceDetailsFragment fragment = new CommerceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override int getFragmentLayout() {
        return R.layout.fragment_commerce_details;
    }

    @Override void initInjector() {
        // Needs an attached activity whose application is the app's own application class;
        // otherwise the cast throws.
        IxberioApplication app = (IxberioApplication) getActivity().getApplication();
        DaggerFragmentsComponent.builder()
                .activityModule(new ActivityModule(getActivity()))
                .appComponent(app.getAppComponent())
                .build()
                .inject(this);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's options menu callbacks are not called, and the favourite
        // item is never shown.
        setHasOptionsMenu(true);
    }

    @Override void initPresenter() {
        // The view is attached before the presenter's onCreate, so any view call made during that
        // setup reaches this fragment.
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // The null check keeps a commerce built earlier, so a later run of initPresenter on the
        // same instance does not parse the arguments again.
        if (mCommerce == null) {
            // A null or empty JSON string takes the id path instead, e.g. "" leads to the else
            // branch.
            if (getArguments().getString(COMMERCE_ARG) != null &&
                    !getArguments().getString(COMMERCE_ARG).equals("")) {
                String commerceStr = getArguments().getString(COMMERCE_ARG);
                // Gson fills a new CommerceDTO from the JSON; fields absent from the JSON are not
                // set by Gson.
                mCommerce = new Gson().fromJson(commerceStr, CommerceDTO.class);
            } else {
                // Fallback commerce whose only value set here is the id, which may itself be null.
                mCommerce = new CommerceDTO();
                mCommerce.setId(getArguments().getString(COMMERCE_ID_ARG));
            }
        }
        // The map fragment is created first, so the presenter already holds it when it receives
        // the commerce.
        initMap();
        mPresenter.setCurrentCommerce(mCommerce);
    }

    private void initMap() {
        // Lite mode draws a static map image instead of an interactive map.
        GoogleMapOptions options = new GoogleMapOptions().liteMode(true);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);
        FragmentTransaction fragmentTransaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        // The map goes into the activity's fragment manager, in the R.id.map container, not into
        // this fragment's child manager. commit only schedules the transaction, so the map
        // fragment has no view yet when the presenter receives it.
        fragmentTransaction.add(R.id.map, mapFragment);
        fragmentTransaction.commit();
        mPresenter.initMap(mapFragment);
    }

    @Override CommerceDetailsPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Casts the host to CommerceDetailsActivity, so any other host throws ClassCastException. The
     * title is the name and the subtitle is the address.
     */
    @Override public void setToolbar(String name, String address) {
        ((CommerceDetailsActivity) getActivity()).getSupportActionBar().setTitle(name);
        ((CommerceDetailsActivity) getActivity()).getSupportActionBar().setSubtitle(address);
    }

    /**
     * Picks the header by photo count. A null or empty list shows the bundled background, exactly
     * one photo loads into the image view, and two or more fill the slider. For example, three
     * photos add three slides and hide the image view.
     */
    @Override public void setHeaderImage(CommerceDTO commerce) {
        if (commerce.getPhotos() != null && commerce.getPhotos().size() > 0) {
            if (commerce.getPhotos().size() == 1) {
                mSliderLayout.setVisibility(View.GONE);
                mHeaderImageView.setVisibility(View.VISIBLE);
                // The background also serves as the placeholder while loading and as the image
                // shown if the load fails.
                Picasso.with(getActivity())
                        .load(commerce.getPhotos().get(0).getThumbnails().getLarge())
                        .error(R.drawable.booking_background)
                        .placeholder(R.drawable.booking_background)
                        .into(mHeaderImageView);
            } else {
                mSliderLayout.setVisibility(View.VISIBLE);
                mHeaderImageView.setVisibility(View.GONE);
                // One slide is appended per photo, each using its large thumbnail scaled with
                // center crop.
                for (ImagesDTO photo : commerce.getPhotos()) {
                    DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                    sliderView.image(photo.getThumbnails().getLarge());
                    sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    mSliderLayout.addSlider(sliderView);
                }
                // Sets the slider's automatic cycle to 5000 ms.
                mSliderLayout.setDuration(5000);
            }
        } else {
            mSliderLayout.setVisibility(View.GONE);
            mHeaderImageView.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(R.drawable.booking_background)
                    .into(mHeaderImageView);
        }
    }

    /**
     * The category decides text and icon. BEAUTY gets its own label plus the calendar icon, FOOD
     * keeps the layout's label and gets the calendar icon, and any other category only becomes
     * visible. The check reads this fragment's mCommerce, not the presenter's.
     */
    @Override public void showBookingButton() {
        mBookButton.setVisibility(View.VISIBLE);
        if (mCommerce.getCategory().equals("BEAUTY")) {
            mBookButton.setText(getString(R.string.booking_new_book_beauty));
            mBookButton.setCompoundDrawablesWithIntrinsicBounds(mCalendarDrawable, null, null, null);
        }
        if (mCommerce.getCategory().equals("FOOD")) {
            mBookButton.setCompoundDrawablesWithIntrinsicBounds(mCalendarDrawable, null, null, null);
        }
    }

    @Override public void hideBookingButton() {
        mBookButton.setVisibility(View.GONE);
    }

    /**
     * FOOD gets the hand icon and the order label. Every other category gets the buy label and no
     * icon change.
     */
    @Override public void showOrderButton() {
        mOrderButton.setVisibility(View.VISIBLE);
        if (mCommerce.getCategory().equals("FOOD")) {
            mOrderButton.setCompoundDrawablesWithIntrinsicBounds(mHandDrawable, null, null, null);
            mOrderButton.setText(R.string.details_order);
        } else {
            mOrderButton.setText(R.string.details_buy);
        }
    }

    @Override public void hideOrderButton() {
        mOrderButton.setVisibility(View.GONE);
    }

    @Override public void showPayButton() {
        mPayButton.setVisibility(View.VISIBLE);
    }

    @Override public void hidePayButton() {
        mPayButton.setVisibility(View.GONE);
    }

    /**
     * Forwards the tap; which booking screen opens depends on what the presenter calls back,
     * showBookingScreen or showServicesScreen.
     */
    @OnClick(R.id.book_button) void onBookingClicked() {
        mPresenter.startBookingFlow();
    }

    /**
     * Booking uses request code 0, services 6, order 1 and pay 2.
     */
    @Override public void showBookingScreen(CommerceDTO commerce, BookingConfigDTO bookingConfig) {
        startActivityForResult(NewBookingActivity.newIntent(getActivity(),
                commerce, bookingConfig), 0);
    }

    @Override public void showServicesScreen(CommerceDTO commerce, BookingConfigDTO bookingConfig) {
        startActivityForResult(ServicesActivity.newIntent(getActivity(),
                commerce, bookingConfig), 6);
    }

    @OnClick(R.id.order_button) void startOrderFlow() {
        mPresenter.startOrderFlow();
    }

    @OnClick(R.id.pay_button) void startPaymentFlow() {
        mPresenter.startPaymentFlow();
    }

    @Override public void showOrderScreen(CommerceRequestDTO commerce, OrderConfigDTO config) {
        startActivityForResult(OrderTypeActivity.newIntent(getActivity(), commerce, config, false), 1);
    }

    @Override public void showPayScreen(PaymentDTO payment) {
        startActivityForResult(PaymentTypeActivity.newIntent(getActivity(), payment), 2);
    }

    /**
     * label is a format string filled with the count, so kliks 3 becomes String.format(label, 3).
     * Zero or a negative count hides the view instead. The rewards and promotions counters below
     * follow the same rule but hide their buttons.
     */
    @Override public void setKliksCounter(int kliks) {
        String label = getString(R.string.details_kliks);
        if (kliks > 0) {
            mKliksTextView.setVisibility(View.VISIBLE);
            mKliksTextView.setText(String.format(label, kliks));
        } else {
            mKliksTextView.setVisibility(View.GONE);
        }
    }

    @Override public void setRewardsCounter(int rewards) {
        String label = getString(R.string.details_rewards);
        if (rewards > 0) {
            mRewardsButton.setVisibility(View.VISIBLE);
            mRewardsButton.setText(String.format(label, rewards));
        } else {
            mRewardsButton.setVisibility(View.GONE);
        }
    }

    @Override public void setPromotionsCounter(int promotions) {
        String label = getString(R.string.details_promotions);
        if (promotions > 0) {
            mPromotionsButton.setVisibility(View.VISIBLE);
            mPromotionsButton.setText(String.format(label, promotions));
        } else {
            mPromotionsButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rewards_button) void onRewardsClick() {
        mPresenter.viewRewards();
    }

    @OnClick(R.id.promotions_button) void onPromotionsClick() {
        mPresenter.viewPromotions();
    }

    /**
     * Rewards, promotions and the promotion details screen all launch with request code 3.
     */
    @Override public void showRewardsScreen(List<PromotionDTO> rewards, BalanceDTO balance,
                                            String commerceId, String currency, String logoUrl) {
        startActivityForResult(RewardsListActivity.createIntent(getActivity(), rewards, balance,
                commerceId, currency, logoUrl), 3);
    }

    @Override public void showPromotionsScreen(List<PromotionDTO> promotions,
                                               String commerceId, String currency, String logoUrl) {
        startActivityForResult(PromotionsListActivity.createIntent(getActivity(),
                promotions, commerceId, logoUrl), 3);
    }

    @Override public void showBasicInfo(String info, String shortDescription) {
        mCommerceNameTextView.setText(info);
        mCommerceDescriptionTextView.setText(shortDescription);
    }

    @Override public void showPhone(String phone) {
        mPhoneTextView.setVisibility(View.VISIBLE);
        mPhoneTextView.setText(phone);
        // Linkify.ALL makes the phone number tappable. It also turns any web address, email
        // address or map address in the text into a link.
        Linkify.addLinks(mPhoneTextView, Linkify.ALL);
    }

    @Override public void hidePhone() {
        mPhoneTextView.setVisibility(View.GONE);
    }

    @Override public void showOpeningHours(String times) {
        mTimeTableTextView.setVisibility(View.VISIBLE);
        mTimeTableTextView.setText(times);
    }

    @Override public void hideOpeningHours() {
        mTimeTableTextView.setVisibility(View.GONE);
    }

    /**
     * The request code is ignored, so a RESULT_OK from any screen launched here leads to the same
     * getPoints call. Cancelled or other results change nothing.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.getPoints();
        }
    }

    /**
     * The single button only dismisses the dialog; it runs no callback.
     */
    @Override public void showUnavailableDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.no_order_time)
                .setPositiveButton(R.string.delivery_continue, null)
                .create()
                .show();
    }

    /**
     * The positive button opens the birth date picker straight away.
     */
    @Override public void showAlertBirthDateDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.birth_date_required)
                .setPositiveButton(R.string.delivery_continue,
                        (dialog, which) -> showBirthDateDialog())
                .create()
                .show();
    }

    @Override public void showAgeRestrictionDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.age_restriction)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    /**
     * The picker starts at today's date. Target request code 5 links the dialog to this fragment,
     * whose onDateSelected passes the chosen date to the presenter.
     */
    @Override public void showBirthDateDialog() {
        FragmentManager fm = getFragmentManager();
        DatePickerDialog dialog =
                DatePickerDialog.newInstance(DatePickerDialog.PARENT_TYPE_FRAGMENT, new Date());
        dialog.setTargetFragment(this, 5);
        dialog.show(fm, "");
    }

    @Override public void onDateSelected(Date date) {
        mPresenter.updateBirthDate(date);
    }

    @Override public void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress() {
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * The favourite item is kept so setFavIcon can change its icon later; a commerce already shown
     * sets it now.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fav, menu);
        mMenuItem = menu.findItem(R.id.action_fav);
        if (mPresenter.getCommerce() != null) {
            setFavIcon(mPresenter.getCommerce().isFavorite());
        }
    }

    /**
     * Only the favourite item is handled, by calling mPresenter.setFavorite. The method returns
     * false in every case, so the selection is reported as not consumed.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_fav:
                mPresenter.setFavorite();
                break;
        }
        return false;
    }

    /**
     * mMenuItem stays null until onCreateOptionsMenu runs, which sets the icon itself. The catch
     * turns earlier calls, and any other failure here, into no-ops.
     */
    @Override public void setFavIcon(boolean active) {
        try {
            if (active) {
                mMenuItem.setIcon(R.drawable.ic_action_fav);
            } else {
                mMenuItem.setIcon(R.drawable.ic_action_fav_outline);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The promotion is stored for the check-in button click. A promotion without photos hides the
     * image view, one with photos shows it.
     */
    @Override
    public void setCheckinPromotion(PromotionDTO promotion) {
        mCheckinPromotion = promotion;
        mTextViewCheckinPromotion.setText(promotion.getTitle());
        if (promotion.getPhotos() != null && !promotion.getPhotos().isEmpty()) {
            mImageViewCheckinPromotion.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(promotion.getFirstPhoto().getUrl()).into(mImageViewCheckinPromotion);
        } else {
            mImageViewCheckinPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * The animated path fades from alpha 0 to 1 over 1000 ms while moving down by the view's own
     * height. Before layout getHeight is 0, so then only the fade shows. The listener that an
     * animated hide left on the animator is cleared, so it cannot set GONE when this ends.
     */
    @Override
    public void showCheckinPromotion(boolean animated) {
        if (animated) {
            mContentCheckinPromotion.setVisibility(View.VISIBLE);
            mContentCheckinPromotion.setAlpha(0);
            mContentCheckinPromotion.animate().setDuration(1000).setListener(null)
                    .translationY(mContentCheckinPromotion.getHeight()).alpha(1);
        } else {
            mContentCheckinPromotion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCheckinPromotion(boolean animated) {
        // Reverses the show: over 1000 ms the view moves back to translation 0 while fading to
        // alpha 0, and the listener sets it GONE when the animation ends. That listener stays on
        // the view's animator until showCheckinPromotion clears it. The non-animated path only
        // sets GONE and leaves alpha and translation as they were.
        if (animated) {
            mContentCheckinPromotion.animate().setDuration(1000)
                    .translationY(0).alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mContentCheckinPromotion.setVisibility(View.GONE);
                        }
                    });
        } else {
            mContentCheckinPromotion.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the promotion stored by setCheckinPromotion, which is null if that method never ran.
     */
    @OnClick(R.id.buttonGetCheckinPromotion) public void onCheckinClicked() {
        mPresenter.onCheckinClicked(mCheckinPromotion);
    }

    @Override public void showPromotionScreen(CommerceDTO commerce, PromotionDTO checkinPromotion) {
        // Passes null as the second argument. The logo URL is passed only if the commerce has a
        // logo, otherwise null. This screen also uses request code 3.
        startActivityForResult(PromotionDetailsActivity.createIntent(getActivity(), checkinPromotion, null,
                commerce.getLogo() != null ? commerce.getLogo().getUrl() : null), 3);
    }

    /**
     * These show and hide pairs only toggle visibility; the click handlers still check the link
     * before opening it.
     */
    @Override public void showWeb() {
        mWebButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideWeb() {
        mWebButton.setVisibility(View.GONE);
    }

    @Override public void showTwitter() {
        mTwitterButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideTwitter() {
        mTwitterButton.setVisibility(View.GONE);
    }

    @Override public void showFacebook() {
        mFacebookButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideFacebook() {
        mFacebookButton.setVisibility(View.GONE);
    }

    @Override public void showEmail() {
        mMailButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideEmail() {
        mMailButton.setVisibility(View.GONE);
    }

    @Override public void showInstagram() {
        mInstagramButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideInstagram() {
        mInstagramButton.setVisibility(View.GONE);
    }

    @Override public void showTripadvisor() {
        mTripadvisorButton.setVisibility(View.VISIBLE);
    }

    @Override public void hideTripadvisor() {
        mTripadvisorButton.setVisibility(View.GONE);
    }

    /**
     * The first call builds the adapter and a three-column grid. Later calls put the new list into
     * the same adapter and redraw every item with notifyDataSetChanged.
     */
    @Override public void showFeatures(List<String> features) {
        if (mAdapter == null) {
            mAdapter = new FeaturesListAdapter(getActivity(), features);
            mFeaturesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mFeaturesRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setFeatures(features);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The link is read from the presenter's commerce at tap time. A null or empty link makes the
     * tap do nothing; otherwise checkUrl opens it. The four social buttons below follow the same
     * rule.
     */
    @OnClick(R.id.web_button) void showWebSite() {
        String url = mPresenter.getCommerce().getContact().getWeb();
        if (url != null && !url.equals("")) checkUrl(url);
    }

    @OnClick(R.id.facebook_button) void showFacebookSite() {
        String url = mPresenter.getCommerce().getSocial().getFacebook();
        if (url != null && !url.equals("")) checkUrl(url);
    }

    @OnClick(R.id.twitter_button) void showTwitterSite() {
        String url = mPresenter.getCommerce().getSocial().getTwitter();
        if (url != null && !url.equals("")) checkUrl(url);
    }

    /**
     * The mail intent is sent only when ValidationUtils.isValidEmail accepts the address;
     * otherwise the tap does nothing.
     */
    @OnClick(R.id.mail_button) void sendEmail() {
        String url = mPresenter.getCommerce().getContact().getEmail();
        if (ValidationUtils.isValidEmail(url)) sendEmailIntent(url);
    }

    @OnClick(R.id.tripadvisor_button) void showTripadvisorPage() {
        String url = mPresenter.getCommerce().getSocial().getTripadvisor();
        if (url != null && !url.equals("")) checkUrl(url);
    }

    @OnClick(R.id.instagram_button) void showInstagramPage() {
        String url = mPresenter.getCommerce().getSocial().getInstagram();
        if (url != null && !url.equals("")) checkUrl(url);
    }

    private void checkUrl(String url) {
        String link;
        if (!url.startsWith("http://") && !url.startsWith("https://")) link = "http://" + url;
        else link = url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // startActivity throws ActivityNotFoundException when no installed app can handle the view
        // intent.
        startActivity(browserIntent);
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle email. EXTRA_EMAIL takes an
     * array of recipients, here the single address, and no subject or body is set.
     */
    private void sendEmailIntent(String email) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ email });
        startActivity(intent);
    }
}

/*
 * Binds the commerce details layout to a CommerceDetailsFragment. bind looks up each view by id in
 * source, casts it to the type of its field and stores it on the target. It also routes taps on
 * nine buttons to handler methods and loads two drawables from the source's resources. unbind
 * clears the view fields again. The fragment needs bind to have run before it uses any view field,
 * and after unbind those fields are null until bind runs again.
 */
package com.ixberio.klikinapp.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.ixberio.klikinapp.R;

/**
 * The bound on T lets this binder serve any subclass of the fragment, because every field and
 * handler it touches is declared on CommerceDetailsFragment.
 */
public class CommerceDetailsFragment$$ViewBinder<T extends CommerceDetailsFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * finder knows how to search source for views and how to reach its Context. Every lookup here is
   * required: an id missing from the layout stops binding with an exception whose message comes
   * from the description string. A view of the wrong class fails in castView in the same way, so a
   * layout change that breaks a field shows up at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_image_view, "field 'mHeaderImageView'");
    target.mHeaderImageView = finder.castView(view, R.id.header_image_view, "field 'mHeaderImageView'");
    view = finder.findRequiredView(source, R.id.header_slider_layout, "field 'mSliderLayout'");
    target.mSliderLayout = finder.castView(view, R.id.header_slider_layout, "field 'mSliderLayout'");
    view = finder.findRequiredView(source, R.id.kliks_text_view, "field 'mKliksTextView'");
    target.mKliksTextView = finder.castView(view, R.id.kliks_text_view, "field 'mKliksTextView'");
    // When a view both fills a field and takes a click handler, the description names both, so a
    // missing view reports the field and the method together.
    view = finder.findRequiredView(source, R.id.rewards_button, "field 'mRewardsButton' and method 'onRewardsClick'");
    target.mRewardsButton = finder.castView(view, R.id.rewards_button, "field 'mRewardsButton'");
    // The listener calls doClick only for clicks that are not debounced, so a quick double tap
    // starts a flow once. Every button below is wired with the same pattern, each calling its own
    // fragment method with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRewardsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.promotions_button, "field 'mPromotionsButton' and method 'onPromotionsClick'");
    target.mPromotionsButton = finder.castView(view, R.id.promotions_button, "field 'mPromotionsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPromotionsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.details_name, "field 'mCommerceNameTextView'");
    target.mCommerceNameTextView = finder.castView(view, R.id.details_name, "field 'mCommerceNameTextView'");
    view = finder.findRequiredView(source, R.id.details_description, "field 'mCommerceDescriptionTextView'");
    target.mCommerceDescriptionTextView = finder.castView(view, R.id.details_description, "field 'mCommerceDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.details_phone, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.details_phone, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.details_time_table, "field 'mTimeTableTextView'");
    target.mTimeTableTextView = finder.castView(view, R.id.details_time_table, "field 'mTimeTableTextView'");
    view = finder.findRequiredView(source, R.id.book_button, "field 'mBookButton' and method 'onBookingClicked'");
    target.mBookButton = finder.castView(view, R.id.book_button, "field 'mBookButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBookingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.order_button, "field 'mOrderButton' and method 'startOrderFlow'");
    target.mOrderButton = finder.castView(view, R.id.order_button, "field 'mOrderButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startOrderFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_button, "field 'mPayButton' and method 'startPaymentFlow'");
    target.mPayButton = finder.castView(view, R.id.pay_button, "field 'mPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startPaymentFlow();
      }
    });
    // The progress view and the check-in container are stored without castView because their
    // fields are plain View, so any view class in the layout is accepted.
    view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.contentCheckinPromotion, "field 'mContentCheckinPromotion'");
    target.mContentCheckinPromotion = view;
    // The check-in tap calls onCheckinClicked, which passes the fragment's stored promotion to the
    // presenter.
    view = finder.findRequiredView(source, R.id.buttonGetCheckinPromotion, "field 'mButtonGetCheckinPromotion' and method 'onCheckinClicked'");
    target.mButtonGetCheckinPromotion = finder.castView(view, R.id.buttonGetCheckinPromotion, "field 'mButtonGetCheckinPromotion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckinClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.imageViewCheckinPromotion, "field 'mImageViewCheckinPromotion'");
    target.mImageViewCheckinPromotion = finder.castView(view, R.id.imageViewCheckinPromotion, "field 'mImageViewCheckinPromotion'");
    view = finder.findRequiredView(source, R.id.textViewCheckinPromotion, "field 'mTextViewCheckinPromotion'");
    target.mTextViewCheckinPromotion = finder.castView(view, R.id.textViewCheckinPromotion, "field 'mTextViewCheckinPromotion'");
    view = finder.findRequiredView(source, R.id.mail_button, "field 'mMailButton' and method 'sendEmail'");
    target.mMailButton = finder.castView(view, R.id.mail_button, "field 'mMailButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendEmail();
      }
    });
    view = finder.findRequiredView(source, R.id.web_button, "field 'mWebButton' and method 'showWebSite'");
    target.mWebButton = finder.castView(view, R.id.web_button, "field 'mWebButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showWebSite();
      }
    });
    view = finder.findRequiredView(source, R.id.facebook_button, "field 'mFacebookButton' and method 'showFacebookSite'");
    target.mFacebookButton = finder.castView(view, R.id.facebook_button, "field 'mFacebookButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showFacebookSite();
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_button, "field 'mTwitterButton' and method 'showTwitterSite'");
    target.mTwitterButton = finder.castView(view, R.id.twitter_button, "field 'mTwitterButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTwitterSite();
      }
    });
    view = finder.findRequiredView(source, R.id.tripadvisor_button, "field 'mTripadvisorButton' and method 'showTripadvisorPage'");
    target.mTripadvisorButton = finder.castView(view, R.id.tripadvisor_button, "field 'mTripadvisorButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTripadvisorPage();
      }
    });
    view = finder.findRequiredView(source, R.id.instagram_button, "field 'mInstagramButton' and method 'showInstagramPage'");
    target.mInstagramButton = finder.castView(view, R.id.instagram_button, "field 'mInstagramButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInstagramPage();
      }
    });
    // Only the features list's view is bound here; the fragment gives it a layout manager and an
    // adapter later, in showFeatures.
    view = finder.findRequiredView(source, R.id.features_recycler_view, "field 'mFeaturesRecyclerView'");
    target.mFeaturesRecyclerView = finder.castView(view, R.id.features_recycler_view, "field 'mFeaturesRecyclerView'");
    // Both drawables are loaded from the Context reached through source, once per bind. The
    // fragment uses them as left-hand icons on the book and order buttons.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mCalendarDrawable = res.getDrawable(R.drawable.ic_booking_calendar);
    target.mHandDrawable = res.getDrawable(R.drawable.ic_order);
  }

  /**
   * Only the view fields are cleared; the two drawables stay set. After this, any fragment method
   * that touches a view field throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mHeaderImageView = null;
    target.mSliderLayout = null;
    target.mKliksTextView = null;
    target.mRewardsButton = null;
    target.mPromotionsButton = null;
    target.mCommerceNameTextView = null;
    target.mCommerceDescriptionTextView = null;
    target.mPhoneTextView = null;
    target.mTimeTableTextView = null;
    target.mBookButton = null;
    target.mOrderButton = null;
    target.mPayButton = null;
    target.mProgressView = null;
    target.mContentCheckinPromotion = null;
    target.mButtonGetCheckinPromotion = null;
    target.mImageViewCheckinPromotion = null;
    target.mTextViewCheckinPromotion = null;
    target.mMailButton = null;
    target.mWebButton = null;
    target.mFacebookButton = null;
    target.mTwitterButton = null;
    target.mTripadvisorButton = null;
    target.mInstagramButton = null;
    target.mFeaturesRecyclerView = null;
  }
}

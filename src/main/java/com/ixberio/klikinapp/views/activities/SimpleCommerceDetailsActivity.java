/*
 * Shows one commerce, passed as a JSON extra, on the commerce details layout. initUi wires the six
 * contact and social buttons to openLink. initPresenter decodes the commerce into mCommerce and
 * gives it to the presenter, which then calls the show and hide methods to fill the toolbar,
 * header image, texts and button visibility. openLink reads mCommerce, so it relies on
 * initPresenter having run before any tap.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.SocialDTO;
import com.ixberio.klikinapp.mvp.presenters.SimpleCommerceDetailsPresenter;
import com.ixberio.klikinapp.mvp.views.SimpleCommerceDetailsView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * A commerce's info only, on the details layout whose other sections stay hidden.
 */
public class SimpleCommerceDetailsActivity extends BaseActivity implements SimpleCommerceDetailsView {

    /**
     * Key shared by newIntent and initPresenter; its value is the commerce serialized by Gson.
     */
    private static final String EXTRA_COMMERCE = "extras.commerce";

    @Inject
    SimpleCommerceDetailsPresenter mPresenter;

    /**
     * Set in initPresenter from the intent; openLink reads its contact and social data.
     */
    private CommerceDTO mCommerce;

    public static Intent newIntent(Context context, CommerceDTO commerce) {
        Intent i = new Intent(context, SimpleCommerceDetailsActivity.class);
        i.putExtra(EXTRA_COMMERCE, new Gson().toJson(commerce));
        return i;
    }

    @Override SimpleCommerceDetailsPresenter getPresenter() { return mPresenter; }

    @Override void initInjector() {
        IxberioApplication application = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(application.getAppComponent())
                .build().inject(this);
    }

    @Override void initUi() {
        setContentView(R.layout.fragment_commerce_details);
        // One method reference serves all six buttons; openLink tells them apart by view id.
        for (int id : new int[]{R.id.mail_button, R.id.web_button, R.id.facebook_button,
                R.id.twitter_button, R.id.tripadvisor_button, R.id.instagram_button}) {
            findViewById(id).setOnClickListener(this::openLink);
        }
    }

    @Override void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // Decoded after attachView and onCreate, so the presenter gets the commerce only once it
        // is set up.
        mCommerce = new Gson().fromJson(getIntent().getStringExtra(EXTRA_COMMERCE), CommerceDTO.class);
        mPresenter.showInfo(mCommerce);
    }

    @Override public void setToolbar(String name, String city) {
        getSupportActionBar().setTitle(name);
        getSupportActionBar().setSubtitle(city);
    }

    @Override public void setHeaderImage(CommerceDTO commerce) {
        ImageView header = findViewById(R.id.header_image_view);
        // The first photo's large thumbnail is used, with the background drawable shown while it
        // loads; a null or empty photo list falls back to that drawable alone.
        if (commerce.getPhotos() != null && !commerce.getPhotos().isEmpty()) {
            Picasso.with(this).load(commerce.getPhotos().get(0).getThumbnails().getLarge())
                    .placeholder(R.drawable.booking_background).into(header);
        } else {
            header.setImageResource(R.drawable.booking_background);
        }
    }

    @Override public void showBasicInfo(String name, String description) {
        show(R.id.details_name, name);
        show(R.id.details_description, description);
    }

    @Override public void showOpeningHours(String hours) {
        show(R.id.details_time_table, hours);
    }

    @Override public void hideOpeningHours() {
        setShown(R.id.details_time_table, false);
    }

    @Override public void showPhone(String phone) {
        // show returns the view so the phone text can be turned into a tappable dial link.
        Linkify.addLinks(show(R.id.details_phone, phone), Linkify.PHONE_NUMBERS);
    }

    @Override public void hidePhone() { setShown(R.id.details_phone, false); }
    @Override public void showEmail() { setShown(R.id.mail_button, true); }
    @Override public void hideEmail() { setShown(R.id.mail_button, false); }
    @Override public void showWeb() { setShown(R.id.web_button, true); }
    @Override public void hideWeb() { setShown(R.id.web_button, false); }
    @Override public void showFacebook() { setShown(R.id.facebook_button, true); }
    @Override public void hideFacebook() { setShown(R.id.facebook_button, false); }
    @Override public void showInstagram() { setShown(R.id.instagram_button, true); }
    @Override public void hideInstagram() { setShown(R.id.instagram_button, false); }
    @Override public void showTwitter() { setShown(R.id.twitter_button, true); }
    @Override public void hideTwitter() { setShown(R.id.twitter_button, false); }
    @Override public void showTripadvisor() { setShown(R.id.tripadvisor_button, true); }
    @Override public void hideTripadvisor() { setShown(R.id.tripadvisor_button, false); }

    /**
     * Makes the text view visible before filling it, which undoes an earlier hide, and returns it
     * for further styling.
     */
    private TextView show(int id, String text) {
        TextView view = findViewById(id);
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        return view;
    }

    private void setShown(int id, boolean shown) {
        // GONE rather than INVISIBLE, so a hidden row or button takes no space.
        findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void openLink(View button) {
        int id = button.getId();
        SocialDTO social = mCommerce.getSocial();
        // Picks the address by button id; any id not listed here, tripadvisor included, ends at
        // the tripadvisor address.
        String url = id == R.id.web_button ? mCommerce.getContact().getWeb()
                : id == R.id.facebook_button ? social.getFacebook()
                : id == R.id.twitter_button ? social.getTwitter()
                : id == R.id.instagram_button ? social.getInstagram() : social.getTripadvisor();
        startActivity(id == R.id.mail_button ? new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{mCommerce.getContact().getEmail()})
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url.matches("https?://.*") ? url : "http://" + url)));
    }
}

/*
 * Fills a commerce info view from one CommerceDTO. attachView stores the view, cast to
 * SimpleCommerceDetailsView, and must run before showInfo. showInfo always sets the toolbar,
 * header image and basic texts. It then passes each optional item (opening hours, phone, email,
 * web and four social links) through toggle, so exactly one of that item's show or hide view
 * methods runs per call.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.ContactDTO;
import com.ixberio.klikinapp.model.entities.SocialDTO;
import com.ixberio.klikinapp.mvp.views.SimpleCommerceDetailsView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.SlotsUtils;
import com.ixberio.klikinapp.utils.ValidationUtils;

import javax.inject.Inject;

/**
 * A commerce's info: name, images, hours, contact and social links, each shown only when set.
 * CommerceDetailsPresenter shows the same info on the details screen.
 */
public class SimpleCommerceDetailsPresenter extends BasePresenter {

    private SimpleCommerceDetailsView mInfoView;

    @Inject
    public SimpleCommerceDetailsPresenter() {
    }

    @Override
    public void attachView(View view) {
        // Throws ClassCastException if the attached view does not implement
        // SimpleCommerceDetailsView.
        mInfoView = (SimpleCommerceDetailsView) view;
    }

    public void showInfo(CommerceDTO commerce) {
        // The address, contact and social objects are dereferenced without null checks; only the
        // opening hours list and the string fields are tested.
        mInfoView.setToolbar(commerce.getName(), commerce.getAddress().getCity());
        mInfoView.setHeaderImage(commerce);
        mInfoView.showBasicInfo(commerce.getName(), commerce.getShortDescription());
        // An empty hours list is treated like null and hides the row, so getAvailabeHours is never
        // given an empty list.
        toggle(commerce.getOpeningHours() != null && !commerce.getOpeningHours().isEmpty(),
                () -> mInfoView.showOpeningHours(SlotsUtils.getAvailabeHours(commerce.getOpeningHours())),
                mInfoView::hideOpeningHours);
        ContactDTO contact = commerce.getContact();
        SocialDTO social = commerce.getSocial();
        toggle(isSet(contact.getPhone()), () -> mInfoView.showPhone(contact.getPhone()), mInfoView::hidePhone);
        // Email uses the pattern check instead of isSet, so a non-empty but malformed address is
        // hidden too. Like the web and social ones, showEmail takes no argument, unlike showPhone.
        toggle(ValidationUtils.isValidEmail(contact.getEmail()), mInfoView::showEmail, mInfoView::hideEmail);
        toggle(isSet(contact.getWeb()), mInfoView::showWeb, mInfoView::hideWeb);
        toggle(isSet(social.getFacebook()), mInfoView::showFacebook, mInfoView::hideFacebook);
        toggle(isSet(social.getInstagram()), mInfoView::showInstagram, mInfoView::hideInstagram);
        toggle(isSet(social.getTwitter()), mInfoView::showTwitter, mInfoView::hideTwitter);
        toggle(isSet(social.getTripadvisor()), mInfoView::showTripadvisor, mInfoView::hideTripadvisor);
    }

    static void toggle(boolean shown, Runnable show, Runnable hide) {
        if (shown) {
            show.run();
        } else {
            hide.run();
        }
    }

    /**
     * Null and whitespace-only values both count as unset, since isEmpty trims first.
     */
    private static boolean isSet(String value) {
        return !ValidationUtils.isEmpty(value);
    }
}

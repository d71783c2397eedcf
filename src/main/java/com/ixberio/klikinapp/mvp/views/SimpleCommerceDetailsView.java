/*
 * Defines the commerce details subset: toolbar, header image, basic info, opening hours, phone,
 * email, and show or hide pairs for each web and social link. Implementers also serve
 * CommerceDetailsView, which declares these same members again.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

public interface SimpleCommerceDetailsView extends View {

    void setToolbar(String name, String city);
    void setHeaderImage(CommerceDTO commerce);

    /**
     * Opening hours are shown or hidden separately from the basic schedule.
     */
    void showBasicInfo(String address, String schedule);
    void hideOpeningHours();
    void showOpeningHours(String formattedOpeningHours);

    void showPhone(String phone);
    void hidePhone();
    /**
     * Email, web and social links are shown without a value argument, unlike showPhone.
     */
    void showEmail();
    void hideEmail();

    void showWeb();
    void hideWeb();
    void showFacebook();
    void hideFacebook();
    void showInstagram();
    void hideInstagram();
    void showTwitter();
    void hideTwitter();
    void showTripadvisor();
    void hideTripadvisor();

}

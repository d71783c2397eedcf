/*
 * Extends the simple commerce view with favourites, counters, promotions, the pay, order and
 * booking buttons, and navigation to their screens. Every member of SimpleCommerceDetailsView is
 * declared again here with the same signature, so one implementation serves both. Changing a
 * signature in only one interface would instead add an overload that implementers must also
 * provide.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.BookingConfigDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;

import java.util.List;

public interface CommerceDetailsView extends SimpleCommerceDetailsView {

    void setToolbar(String name, String city);
    void setHeaderImage(CommerceDTO commerce);

    void setFavIcon(boolean isFav);

    void showBasicInfo(String address, String schedule);
    void hideOpeningHours();
    void showOpeningHours(String formattedOpeningHours);

    void showPhone(String phone);
    void hidePhone();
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

    void showFeatures(List<String> featureNames);

    /**
     * The three counters take plain ints; formatting is left to the view.
     */
    void setKliksCounter(int kliksCount);
    void setPromotionsCounter(int promotionsCount);
    void setRewardsCounter(int rewardsCount);

    /**
     * Both the show and the hide call carry the onlyDay flag, so the view can tell which variant
     * of the check-in promotion is meant.
     */
    void showCheckinPromotion(boolean onlyDay);
    void hideCheckinPromotion(boolean onlyDay);
    void setCheckinPromotion(PromotionDTO promotion);

    void showPayButton();
    void hidePayButton();
    void showPayScreen(PaymentDTO payment);
    void showOrderButton();
    void hideOrderButton();
    void showOrderScreen(CommerceRequestDTO commerceRequestDTO, OrderConfigDTO orderConfigDTO);
    void showBookingButton();
    void hideBookingButton();
    void showServicesScreen(CommerceDTO commerce, BookingConfigDTO data);

    void showAgeRestrictionDialog();

    /**
     * The rewards screen receives both the promotions list and the balance, along with the name,
     * city and header image for its own header.
     */
    void showRewardsScreen(List<PromotionDTO> promotions, BalanceDTO balance, String name, String city, String headerImage);
    void showPromotionsScreen(List<PromotionDTO> promotions, String id, String name, String headerImage);
    void showPromotionScreen(CommerceDTO commerce, PromotionDTO promotion);

    void showBirthDateDialog();

    void showUnavailableDialog();

    void showAlertBirthDateDialog();

    /**
     * Takes the same commerce and BookingConfigDTO pair as showServicesScreen, so the caller picks
     * which screen opens.
     */
    void showBookingScreen(CommerceDTO commerce, BookingConfigDTO config);
}

/*
 * Drives the commerce details screen: setCurrentCommerce either shows the commerce it is given or
 * first fetches the full one. showCommerce then fills the view, places a map marker and asks for
 * the customer's balance at that commerce. The shown commerce and its balance stay in mCommerce
 * and mBalance, which the later actions (rewards, promotions, favourite, pay, order and book
 * flows) read, so those actions expect showCommerce to have run. Every request here goes through
 * call, which shows progress, keeps the subscription in one CompositeSubscription that is cleared
 * on pause, and turns any failure into an error dialog.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixberio.klikinapp.domain.bookings.GetBookingConfigUsecase;
import com.ixberio.klikinapp.domain.commerces.GetCommerceUsecase;
import com.ixberio.klikinapp.domain.commerces.ToggleFavoriteUsecase;
import com.ixberio.klikinapp.domain.customers.EditCustomerUsecase;
import com.ixberio.klikinapp.domain.orders.GetOrderConfigUsecase;
import com.ixberio.klikinapp.domain.points.GetBalanceUseCase;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.mvp.views.CommerceDetailsView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.SlotsUtils;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The details screen: the shared info, then the customer's kliks, favourite, promotions, rewards
 * and the pay, order and book flows the commerce offers.
 */
public class CommerceDetailsPresenter extends SimpleCommerceDetailsPresenter {

    private final GetCommerceUsecase mGetCommerceUsecase;
    private final GetBalanceUseCase mGetBalanceUseCase;
    private final ToggleFavoriteUsecase mToggleFavoriteUsecase;
    private final GetOrderConfigUsecase mGetOrderConfigUsecase;
    private final GetBookingConfigUsecase mGetBookingConfigUsecase;
    private final EditCustomerUsecase mEditCustomerUsecase;
    /**
     * Holds every request started through call, so onPause can drop them all at once; clear,
     * unlike unsubscribe, leaves the composite open for requests added after the pause.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private CommerceDetailsView mView;
    private SupportMapFragment mMapFragment;
    /**
     * Null until showCommerce runs; most public methods dereference it.
     */
    private CommerceDTO mCommerce;
    /**
     * Set by the latest getPoints reply and null until one arrives; viewRewards passes it on as it
     * stands.
     */
    private BalanceDTO mBalance;

    @Inject
    public CommerceDetailsPresenter(GetCommerceUsecase getCommerceUsecase,
                                    GetBalanceUseCase getBalanceUseCase,
                                    ToggleFavoriteUsecase toggleFavoriteUsecase,
                                    GetOrderConfigUsecase getOrderConfigUsecase,
                                    GetBookingConfigUsecase getBookingConfigUsecase,
                                    EditCustomerUsecase editCustomerUsecase) {
        mGetCommerceUsecase = getCommerceUsecase;
        mGetBalanceUseCase = getBalanceUseCase;
        mToggleFavoriteUsecase = toggleFavoriteUsecase;
        mGetOrderConfigUsecase = getOrderConfigUsecase;
        mGetBookingConfigUsecase = getBookingConfigUsecase;
        mEditCustomerUsecase = editCustomerUsecase;
    }

    @Override
    public void attachView(View view) {
        // The cast ties this presenter to a CommerceDetailsView; a view of any other type fails
        // here with a ClassCastException.
        mView = (CommerceDetailsView) view;
        super.attachView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending requests so their callbacks do not reach the view while paused; a
        // request cut off this way shows neither its result nor an error.
        mSubscriptions.clear();
    }

    public void initMap(SupportMapFragment mapFragment) {
        // Must be set before showCommerce runs for a commerce with a location, because that step
        // asks this fragment for its map.
        mMapFragment = mapFragment;
    }

    /**
     * A commerce handed over without its contact (only its id, or a search result) is loaded first.
     */
    public void setCurrentCommerce(CommerceDTO commerce) {
        // A contact is taken as the sign of a fully loaded commerce, which is shown at once with
        // no request.
        if (commerce.getContact() != null) {
            showCommerce(commerce);
            return;
        }
        // Otherwise the commerce is fetched by id for the current session customer, and the loaded
        // copy, not the one passed in, becomes the shown commerce.
        call(mGetCommerceUsecase.execute(commerce.getId(), customerId()), loaded -> {
            // The view labels its buttons from the category of the commerce it handed over.
            commerce.setCategory(loaded.getCategory());
            showCommerce(loaded);
        });
    }

    private void showCommerce(CommerceDTO commerce) {
        // Stored first so that getPoints, called at the end, and all later actions read this
        // commerce.
        mCommerce = commerce;
        showInfo(commerce);
        mView.setFavIcon(commerce.isFavorite());
        mView.showFeatures(commerce.getFeatures());
        // Both counters call size, so the promotions and rewards lists must be non-null here.
        mView.setPromotionsCounter(commerce.getPromotions().size());
        mView.setRewardsCounter(commerce.getRewards().size());
        // Only the first promotion marked as check-in is featured; with promotions [A, B
        // (check-in), C (check-in)] the view gets B.
        Optional<PromotionDTO> checkin = Stream.of(commerce.getPromotions())
                .filter(PromotionDTO::isCheckin).findFirst();
        if (checkin.isPresent()) {
            mView.setCheckinPromotion(checkin.get());
            mView.showCheckinPromotion(true);
        } else {
            mView.hideCheckinPromotion(false);
        }
        // Each config flag goes to toggle together with the view's show and hide methods for the
        // pay, order and book buttons.
        toggle(commerce.getConfig().isPayments(), mView::showPayButton, mView::hidePayButton);
        toggle(commerce.getConfig().isOrders(), mView::showOrderButton, mView::hideOrderButton);
        toggle(commerce.getConfig().isBookings(), mView::showBookingButton, mView::hideBookingButton);
        // Without a location the map fragment is not touched.
        if (commerce.getLocation() != null) {
            LatLng position = new LatLng(commerce.getLocation().getLatitude(),
                    commerce.getLocation().getLongitude());
            // getMapAsync hands over the map in a later callback, once it is ready, so the marker
            // and the camera move at zoom level 15 run there.
            mMapFragment.getMapAsync(map -> {
                map.addMarker(new MarkerOptions().position(position).title(commerce.getName()));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
            });
        }
        // The balance is requested last because it reads the mCommerce set above.
        getPoints();
    }

    public CommerceDTO getCommerce() {
        return mCommerce;
    }

    public void getPoints() {
        // The reply replaces mBalance and updates the kliks counter for this commerce.
        call(mGetBalanceUseCase.executeByCommerce(mCommerce.getId(), customerId()), balance -> {
            mBalance = balance;
            mView.setKliksCounter(balance.getPoints());
        });
    }

    public void setFavorite() {
        // The reply is the updated commerce and replaces mCommerce whole, so the icon follows the
        // favourite flag the server returns rather than a local flip.
        call(mToggleFavoriteUsecase.execute(mCommerce.getId(), customerId()), commerce -> {
            mCommerce = commerce;
            mView.setFavIcon(commerce.isFavorite());
        });
    }

    public void viewRewards() {
        mView.showRewardsScreen(mCommerce.getRewards(), mBalance, mCommerce.getId(),
                mCommerce.getConfig().getCurrency(), logoUrl());
    }

    public void viewPromotions() {
        mView.showPromotionsScreen(mCommerce.getPromotions(), mCommerce.getId(),
                mCommerce.getConfig().getCurrency(), logoUrl());
    }

    public void onCheckinClicked(PromotionDTO promotion) {
        mView.showPromotionScreen(mCommerce, promotion);
    }

    public void startBookingFlow() {
        // The booking config decides the first screen: a non-empty services list opens the
        // services screen, while a null or empty one goes straight to the booking screen.
        call(mGetBookingConfigUsecase.execute(mCommerce.getId()), config -> {
            if (config.getServices() != null && !config.getServices().isEmpty()) {
                mView.showServicesScreen(mCommerce, config);
            } else {
                mView.showBookingScreen(mCommerce, config);
            }
        });
    }

    public void startOrderFlow() {
        call(mGetOrderConfigUsecase.execute(mCommerce.getId()), config -> {
            CustomerDTO customer = IxberioSession.getInstance().getCustomer();
            int minAge = mCommerce.getMinLegalAge();
            // Checks run in order and the first match wins: a commerce with a minimum age needs a
            // birth date, then the age must reach that minimum, then ordering must be active with
            // now inside one of its slots. For example, minAge 18 with age 17 shows the age
            // restriction dialog even if ordering is open.
            if (minAge > 0 && customer.getBirthDate() == null) {
                mView.showAlertBirthDateDialog();
            } else if (customer.getAge() < minAge) {
                mView.showAgeRestrictionDialog();
            } else if (!config.isActive()
                    || !SlotsUtils.isInsideSlot(new Date(), config.getSlots(), config.getTimezone())) {
                mView.showUnavailableDialog();
            } else {
                mView.showOrderScreen(new CommerceRequestDTO(mCommerce), config);
            }
        });
    }

    /**
     * Saves the birth date the order flow asked for, then goes on with it.
     */
    public void updateBirthDate(Date date) {
        CustomerDTO customer = IxberioSession.getInstance().getCustomer();
        customer.setBirthDate(date);
        // On success the saved customer replaces the session one and startOrderFlow reruns its
        // checks, now with a birth date; on failure the order flow is not resumed.
        call(mEditCustomerUsecase.execute(customer), saved -> {
            IxberioSession.getInstance().setCustomer(saved);
            startOrderFlow();
        });
    }

    public void startPaymentFlow() {
        // Builds a new payment from the shown commerce, dated now and in its currency; the amount
        // is left for the payment type or scanner screen to set.
        PaymentDTO payment = new PaymentDTO();
        payment.setCommerceId(mCommerce.getId());
        payment.setCommerce(new CommerceRequestDTO(mCommerce));
        payment.setDate(new Date());
        payment.setCurrency(mCommerce.getConfig().getCurrency());
        mView.showPayScreen(payment);
    }

    /**
     * Shared path for every request: progress shows at the start and hides on either outcome, and
     * the subscription joins mSubscriptions so onPause can cancel it. The success action runs
     * after progress is hidden, so it may start another call with its own progress, as
     * updateBirthDate does.
     */
    private <T> void call(Observable<T> request, Action1<T> onLoaded) {
        mView.showProgress();
        mSubscriptions.add(request.subscribe(result -> {
            mView.hideProgress();
            onLoaded.call(result);
        }, throwable -> {
            mView.hideProgress();
            mView.showErrorDialog("");
        }));
    }

    private String logoUrl() {
        // A commerce without a logo hands null to the rewards and promotions screens.
        return mCommerce.getLogo() != null ? mCommerce.getLogo().getUrl() : null;
    }

    private static String customerId() {
        // Read from the session on each call, so it follows whichever customer the session holds
        // at that moment.
        return IxberioSession.getInstance().getCustomer().getId();
    }
}

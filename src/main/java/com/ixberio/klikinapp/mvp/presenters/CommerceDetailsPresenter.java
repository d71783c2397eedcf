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
import com.ixberio.klikinapp.model.entities.CommerceConfigDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.LocationDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.mvp.views.CommerceDetailsView;
import com.ixberio.klikinapp.mvp.views.SimpleCommerceDetailsView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.SlotsUtils;

import java.lang.reflect.Proxy;
import java.util.Date;

import javax.inject.Inject;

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
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private CommerceDetailsView mView;
    private SupportMapFragment mMapFragment;
    private CommerceDTO mCommerce;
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
        mView = (CommerceDetailsView) view;
        // CommerceDetailsView declares the same info methods: the info part calls them by signature.
        super.attachView((View) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                new Class[]{SimpleCommerceDetailsView.class}, (proxy, method, args) -> view.getClass()
                        .getMethod(method.getName(), method.getParameterTypes()).invoke(view, args)));
    }

    @Override
    public void onPause() {
        super.onPause();
        mSubscriptions.clear();
    }

    public void initMap(SupportMapFragment mapFragment) {
        mMapFragment = mapFragment;
    }

    /**
     * A commerce carrying only its id is loaded first.
     */
    public void setCurrentCommerce(CommerceDTO commerce) {
        if (commerce.getName() != null) {
            showCommerce(commerce);
            return;
        }
        mView.showProgress();
        mSubscriptions.add(mGetCommerceUsecase.execute(commerce.getId(), customerId()).subscribe(loaded -> {
            mView.hideProgress();
            // The view labels its buttons from the category of the commerce it handed over.
            commerce.setCategory(loaded.getCategory());
            showCommerce(loaded);
        }, this::onError));
    }

    private void showCommerce(CommerceDTO commerce) {
        mCommerce = commerce;
        showInfo(commerce);
        mView.showFeatures(commerce.getFeatures());
        mView.setPromotionsCounter(commerce.getPromotions().size());
        mView.setRewardsCounter(commerce.getRewards().size());
        Optional<PromotionDTO> checkin = Stream.of(commerce.getPromotions())
                .filter(PromotionDTO::isCheckin).findFirst();
        if (checkin.isPresent()) {
            mView.setCheckinPromotion(checkin.get());
            mView.showCheckinPromotion(true);
        } else {
            mView.hideCheckinPromotion(false);
        }
        CommerceConfigDTO config = commerce.getConfig();
        toggle(config.isPayments(), mView::showPayButton, mView::hidePayButton);
        toggle(config.isOrders(), mView::showOrderButton, mView::hideOrderButton);
        toggle(config.isBookings(), mView::showBookingButton, mView::hideBookingButton);
        LocationDTO location = commerce.getLocation();
        if (location != null) {
            mMapFragment.getMapAsync(map -> {
                LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                map.addMarker(new MarkerOptions().position(position).title(commerce.getName()));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
            });
        }
        getPoints();
    }

    public CommerceDTO getCommerce() {
        return mCommerce;
    }

    public void getPoints() {
        mSubscriptions.add(mGetBalanceUseCase.executeByCommerce(mCommerce.getId(), customerId())
                .subscribe(balance -> {
                    mBalance = balance;
                    mView.setKliksCounter(balance.getPoints());
                    // Set here, once the screen's menu exists: earlier calls are lost.
                    mView.setFavIcon(mCommerce.isFavorite());
                }, this::onError));
    }

    public void setFavorite() {
        mSubscriptions.add(mToggleFavoriteUsecase.execute(mCommerce.getId(), customerId())
                .subscribe(commerce -> {
                    mCommerce = commerce;
                    mView.setFavIcon(commerce.isFavorite());
                }, this::onError));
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
        mView.showProgress();
        mSubscriptions.add(mGetBookingConfigUsecase.execute(mCommerce.getId()).subscribe(config -> {
            mView.hideProgress();
            if (config.getServices() != null && !config.getServices().isEmpty()) {
                mView.showServicesScreen(mCommerce, config);
            } else {
                mView.showBookingScreen(mCommerce, config);
            }
        }, this::onError));
    }

    public void startOrderFlow() {
        mView.showProgress();
        mSubscriptions.add(mGetOrderConfigUsecase.execute(mCommerce.getId())
                .subscribe(this::onOrderConfigLoaded, this::onError));
    }

    private void onOrderConfigLoaded(OrderConfigDTO config) {
        mView.hideProgress();
        CustomerDTO customer = IxberioSession.getInstance().getCustomer();
        int minAge = mCommerce.getMinLegalAge();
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
    }

    /**
     * Saves the birth date asked for by the order flow, then goes on with it.
     */
    public void updateBirthDate(Date date) {
        CustomerDTO customer = IxberioSession.getInstance().getCustomer();
        customer.setBirthDate(date);
        mView.showProgress();
        mSubscriptions.add(mEditCustomerUsecase.execute(customer).subscribe(saved -> {
            IxberioSession.getInstance().setCustomer(saved);
            startOrderFlow();
        }, this::onError));
    }

    public void startPaymentFlow() {
        PaymentDTO payment = new PaymentDTO();
        payment.setCommerceId(mCommerce.getId());
        payment.setCommerce(new CommerceRequestDTO(mCommerce));
        payment.setDate(new Date());
        payment.setCurrency(mCommerce.getConfig().getCurrency());
        mView.showPayScreen(payment);
    }

    private String logoUrl() {
        return mCommerce.getLogo() != null ? mCommerce.getLogo().getUrl() : null;
    }

    private static String customerId() {
        return IxberioSession.getInstance().getCustomer().getId();
    }

    private void onError(Throwable throwable) {
        mView.hideProgress();
        mView.showErrorDialog("");
    }
}

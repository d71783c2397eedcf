/*
 * Loads the points config of one commerce and fills the screen with the value of a klik. It then
 * either hides the check-in part or shows it as a plain amount or together with its slots.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.points.GetPointsConfigUsecase;
import com.ixberio.klikinapp.model.entities.PointsConfigDTO;
import com.ixberio.klikinapp.mvp.views.HowToGetKliksView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

/**
 * How many kliks make one currency unit, and what a check-in earns, from the points config.
 */
public class HowToGetKliksPresenter extends BasePresenter {

    private final GetPointsConfigUsecase mGetPointsConfigUsecase;

    private HowToGetKliksView mView;

    @Inject
    public HowToGetKliksPresenter(GetPointsConfigUsecase getPointsConfigUsecase) {
        mGetPointsConfigUsecase = getPointsConfigUsecase;
    }

    @Override
    public void attachView(View view) {
        mView = (HowToGetKliksView) view;
    }

    public void getPointsConfig(String commerceId) {
        mView.showProgress();
        mSubscription = mGetPointsConfigUsecase.execute(commerceId)
                .subscribe(this::onConfigLoaded, throwable -> {
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }

    private void onConfigLoaded(PointsConfigDTO config) {
        // The value passed to setKliks below is 10000 / pointsToCurrency rounded, so 50 gives 200
        // and 30 gives 333.
        mView.hideProgress();
        // As in the cart, a klik is worth pointsToCurrency / 100 hundredths of the currency.
        mView.setKliks(Math.round(10000 / config.getPointsToCurrency()), config.getCurrency());
        // With no check-in type the check-in layout is hidden and the rest is skipped.
        if (config.getCheckinType() == null) {
            mView.hideCheckinLayout();
            return;
        }
        mView.setCheckinType(config.getCheckinType());
        // Null or empty slots give the plain check-in content; otherwise the check-in points are
        // shown together with the slots.
        if (config.getCheckinSlots() == null || config.getCheckinSlots().isEmpty()) {
            mView.setSimpleCheckinContent(config.getCheckinPoints());
        } else {
            mView.setSlotContent(config.getCheckinPoints(), config.getCheckinSlots());
        }
    }
}

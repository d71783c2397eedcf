/*
 * Sends a promotion redemption request built by the caller and emits the PromotionDTO the API
 * answers with, running on io and delivering on the main thread.
 */
package com.ixberio.klikinapp.domain.promotions;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.model.entities.PromotionRequestDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class RedeemPromotionUsecase extends Usecase {

    @Inject
    public RedeemPromotionUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<PromotionDTO> execute(PromotionRequestDTO request) {
        return schedule(mApi.redeemPromotion(request));
    }
}

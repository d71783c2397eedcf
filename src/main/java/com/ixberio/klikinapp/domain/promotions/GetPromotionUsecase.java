/*
 * Fetches a single promotion by id from the API and emits it, with io subscription and main-thread
 * observation.
 */
package com.ixberio.klikinapp.domain.promotions;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetPromotionUsecase extends Usecase {

    @Inject
    public GetPromotionUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<PromotionDTO> execute(String promotionId) {
        return schedule(mApi.getPromotion(promotionId));
    }
}

/*
 * Sends the toggle-favorite request for a commerce and customer and emits the CommerceDTO the API
 * returns, subscribed on io and observed on the main thread.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class ToggleFavoriteUsecase extends Usecase {

    @Inject
    public ToggleFavoriteUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<CommerceDTO> execute(String commerceId, String customerId) {
        return schedule(mApi.toggleFavorite(commerceId, customerId));
    }
}

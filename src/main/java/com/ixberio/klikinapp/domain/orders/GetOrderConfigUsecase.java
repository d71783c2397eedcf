/*
 * Fetches the ordering configuration of a commerce from the API and emits it, with the call on io
 * and delivery on the main thread.
 */
package com.ixberio.klikinapp.domain.orders;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetOrderConfigUsecase extends Usecase {

    @Inject
    public GetOrderConfigUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<OrderConfigDTO> execute(String commerceId) {
        return schedule(mApi.getOrderConfig(commerceId));
    }
}

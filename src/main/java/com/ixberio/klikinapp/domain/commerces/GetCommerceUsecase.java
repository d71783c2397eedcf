/*
 * Loads one commerce by id for a given customer from the API, with the request run on the io
 * scheduler and its result observed on the main thread.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetCommerceUsecase extends Usecase {

    @Inject
    public GetCommerceUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<CommerceDTO> execute(String commerceId, String customerId) {
        return schedule(mApi.getCommerce(commerceId, customerId));
    }
}

/*
 * Fetches a commerce's payment configuration from the API and emits it, subscribing on io and
 * delivering on the main thread.
 */
package com.ixberio.klikinapp.domain.payments;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PaymentConfigDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetPaymentConfigUsecase extends Usecase {

    @Inject
    public GetPaymentConfigUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<PaymentConfigDTO> execute(String commerceId) {
        return schedule(mApi.getPaymentConfig(commerceId));
    }
}

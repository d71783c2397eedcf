/*
 * Fetches a customer's points balance at one commerce, with the request on io and the BalanceDTO
 * delivered on the main thread.
 */
package com.ixberio.klikinapp.domain.points;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetBalanceUseCase extends Usecase {

    @Inject
    public GetBalanceUseCase(IxberioApi api) {
        super(api);
    }

    public Observable<BalanceDTO> executeByCommerce(String commerceId, String customerId) {
        return schedule(mApi.getBalance(commerceId, customerId));
    }
}

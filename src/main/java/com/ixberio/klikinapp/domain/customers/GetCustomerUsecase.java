package com.ixberio.klikinapp.domain.customers;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetCustomerUsecase extends Usecase {

    @Inject
    public GetCustomerUsecase(IxberioApi api) {
        super(api);
    }

    /**
     * The user's customer, also stored in the session; a user without one fails with a 404.
     */
    public Observable<CustomerDTO> execute(String userId) {
        return schedule(mApi.getCustomer(userId).doOnNext(IxberioSession.getInstance()::setCustomer));
    }
}

/*
 * Posts a new customer to the API and emits the CustomerDTO that comes back, running the call on
 * io and the result on the main thread.
 */
package com.ixberio.klikinapp.domain.customers;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class CreateCustomerUsecase extends Usecase {

    @Inject
    public CreateCustomerUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<CustomerDTO> execute(CustomerDTO customer) {
        return schedule(mApi.createCustomer(customer));
    }
}

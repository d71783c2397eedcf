/*
 * Updates a customer through the API, using the DTO's own id as the identifier argument, so the
 * DTO passed in must already carry an id.
 */
package com.ixberio.klikinapp.domain.customers;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class EditCustomerUsecase extends Usecase {

    @Inject
    public EditCustomerUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<CustomerDTO> execute(CustomerDTO customer) {
        return schedule(mApi.editCustomer(customer.getId(), customer));
    }
}

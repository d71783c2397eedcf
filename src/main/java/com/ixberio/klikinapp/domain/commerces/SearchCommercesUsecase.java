/*
 * Searches commerces by a text query, a customer and a set of field names, and emits the results
 * one at a time.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class SearchCommercesUsecase extends Usecase {

    @Inject
    public SearchCommercesUsecase(IxberioApi api) {
        super(api);
    }

    /**
     * Emits each commerce found, one by one.
     */
    public Observable<CommerceDTO> executeByQuery(String query, String customerId, String[] fields) {
        // flatMap(Observable::from) splits the response list into separate emissions, so an empty
        // result completes without emitting anything.
        return schedule(mApi.searchCommerces(query, customerId, fields).flatMap(Observable::from));
    }
}

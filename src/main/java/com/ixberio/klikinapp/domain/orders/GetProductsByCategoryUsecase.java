/*
 * Loads the products of one category as a single list emission, running the API call on io and
 * observing it on the main thread.
 */
package com.ixberio.klikinapp.domain.orders;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetProductsByCategoryUsecase extends Usecase {

    @Inject
    public GetProductsByCategoryUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<List<ProductDTO>> execute(String categoryId) {
        return schedule(mApi.getProducts(categoryId));
    }
}

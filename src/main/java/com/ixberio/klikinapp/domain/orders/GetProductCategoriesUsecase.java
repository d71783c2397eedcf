/*
 * Loads a commerce's product categories. The whole list comes as one emission, subscribed on io
 * and delivered on the main thread.
 */
package com.ixberio.klikinapp.domain.orders;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.ProductCategoryDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetProductCategoriesUsecase extends Usecase {

    @Inject
    public GetProductCategoriesUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<List<ProductCategoryDTO>> executeByCommerce(String commerceId) {
        return schedule(mApi.getProductCategories(commerceId));
    }
}

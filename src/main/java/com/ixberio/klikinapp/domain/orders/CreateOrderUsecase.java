/*
 * Submits an order to the API. Nothing is sent until the returned Observable is subscribed, and
 * results arrive on the main thread.
 */
package com.ixberio.klikinapp.domain.orders;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class CreateOrderUsecase extends Usecase {

    @Inject
    public CreateOrderUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<OrderDTO> execute(OrderDTO order) {
        return schedule(mApi.createOrder(order));
    }
}

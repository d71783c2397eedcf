/*
 * Reads one payment by id from the API. The call is made on io and the result is observed on the
 * main thread.
 */
package com.ixberio.klikinapp.domain.payments;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetPaymentUsecase extends Usecase {

    @Inject
    public GetPaymentUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<PaymentDTO> execute(String paymentId) {
        return schedule(mApi.getPayment(paymentId));
    }
}

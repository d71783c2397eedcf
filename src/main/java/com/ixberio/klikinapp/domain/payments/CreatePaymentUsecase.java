/*
 * Creates a payment through the API and emits the PaymentDTO it returns. The request runs on io
 * and the result arrives on the main thread.
 */
package com.ixberio.klikinapp.domain.payments;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class CreatePaymentUsecase extends Usecase {

    @Inject
    public CreatePaymentUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<PaymentDTO> execute(PaymentDTO payment) {
        return schedule(mApi.createPayment(payment));
    }
}

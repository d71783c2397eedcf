/*
 * Posts a points transaction to the API and emits the transaction it returns. The request is not
 * sent until the returned Observable is subscribed.
 */
package com.ixberio.klikinapp.domain.points;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PointsTransactionDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class CreateTransactionUseCase extends Usecase {

    @Inject
    public CreateTransactionUseCase(IxberioApi api) {
        super(api);
    }

    public Observable<PointsTransactionDTO> execute(PointsTransactionDTO transaction) {
        return schedule(mApi.createTransaction(transaction));
    }
}

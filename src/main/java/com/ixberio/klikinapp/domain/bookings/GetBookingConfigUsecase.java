/*
 * Fetches a commerce's booking configuration from the API, subscribing on the io scheduler and
 * delivering the result on the Android main thread through the inherited schedule helper.
 */
package com.ixberio.klikinapp.domain.bookings;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.BookingConfigDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetBookingConfigUsecase extends Usecase {

    @Inject
    public GetBookingConfigUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<BookingConfigDTO> execute(String commerceId) {
        return schedule(mApi.getBookingConfig(commerceId));
    }
}

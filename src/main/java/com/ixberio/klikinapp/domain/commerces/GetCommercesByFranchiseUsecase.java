/*
 * Lists a franchise's commerces for a customer, either without coordinates or with a map position
 * whose latitude and longitude go into the same API call. Both paths run on io and deliver on the
 * main thread.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetCommercesByFranchiseUsecase extends Usecase {

    @Inject
    public GetCommercesByFranchiseUsecase(IxberioApi api) {
        super(api);
    }

    /**
     * A start with stored credentials has no customer in the session yet: it is loaded first.
     */
    public Observable<List<CommerceDTO>> execute(String franchiseId, String customerId) {
        IxberioSession session = IxberioSession.getInstance();
        // Observable.just(null) emits one item so that the flatMap below still runs when the
        // session already holds a customer. Otherwise the customer fetched by the session id is
        // stored in the session before the commerces request.
        Observable<?> customer = session.getCustomer() != null ? Observable.just(null)
                : mApi.getCustomer(session.getId()).doOnNext(session::setCustomer);
        // If the customer request fails, the commerces request is never made and the error reaches
        // the subscriber.
        return schedule(customer.flatMap(loaded -> mApi.getCommerces(franchiseId, customerId, null, null)));
    }

    public Observable<List<CommerceDTO>> executeWithLocation(String franchiseId, String customerId,
                                                             LatLng location) {
        // location must be non-null, and unlike execute this path does not load the session's
        // customer first.
        return schedule(mApi.getCommerces(franchiseId, customerId, location.latitude,
                location.longitude));
    }
}

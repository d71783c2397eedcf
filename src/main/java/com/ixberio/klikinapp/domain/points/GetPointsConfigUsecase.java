/*
 * Loads the points configuration of a commerce from the API, subscribing on io and emitting the
 * result on the main thread.
 */
package com.ixberio.klikinapp.domain.points;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.PointsConfigDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetPointsConfigUsecase extends Usecase {

    @Inject
    public GetPointsConfigUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<PointsConfigDTO> execute(String commerceId) {
        return schedule(mApi.getPointsConfig(commerceId));
    }
}

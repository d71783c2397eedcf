/*
 * Requests the public information of a franchise by id and emits the API's response, with io
 * subscription and main-thread delivery.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.FranchisePublicInfoDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class GetFranchisePublicInfoUsecase extends Usecase {

    @Inject
    public GetFranchisePublicInfoUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<FranchisePublicInfoDTO> execute(String franchiseId) {
        return schedule(mApi.getFranchisePublicInfo(franchiseId));
    }
}

/*
 * Requests a token refresh with no argument; the credentials sent are whatever token the AppModule
 * interceptor adds from the session.
 */
package com.ixberio.klikinapp.domain.security;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class RefreshTokenUsecase extends Usecase {

    @Inject
    public RefreshTokenUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<SecurityDTO> execute() {
        return schedule(mApi.refreshToken());
    }
}

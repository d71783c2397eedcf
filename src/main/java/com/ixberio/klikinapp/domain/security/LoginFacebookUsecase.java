/*
 * Logs in with a Facebook token by wrapping it in a LoginFacebookDTO and emitting the SecurityDTO
 * the API returns, on io then the main thread.
 */
package com.ixberio.klikinapp.domain.security;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.LoginFacebookDTO;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class LoginFacebookUsecase extends Usecase {

    @Inject
    public LoginFacebookUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<SecurityDTO> execute(String facebookToken) {
        return schedule(mApi.loginByFacebook(new LoginFacebookDTO(facebookToken)));
    }
}

/*
 * Logs in by email using the caller's EmailRegistrationDTO and emits the resulting SecurityDTO,
 * with the call on io and delivery on the main thread.
 */
package com.ixberio.klikinapp.domain.security;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class LoginUsecase extends Usecase {

    @Inject
    public LoginUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<SecurityDTO> executeByEmail(EmailRegistrationDTO login) {
        return schedule(mApi.login(login));
    }
}

/*
 * Registers by email, posting an EmailRegistrationDTO and emitting the SecurityDTO returned, with
 * the request on io and the result on the main thread.
 */
package com.ixberio.klikinapp.domain.security;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class RegistrationUsecase extends Usecase {

    @Inject
    public RegistrationUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<SecurityDTO> executeByEmail(EmailRegistrationDTO registration) {
        return schedule(mApi.register(registration));
    }
}

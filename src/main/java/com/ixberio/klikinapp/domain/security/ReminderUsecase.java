package com.ixberio.klikinapp.domain.security;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.ReminderDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class ReminderUsecase extends Usecase {

    @Inject
    public ReminderUsecase(IxberioApi api) {
        super(api);
    }

    /**
     * Emits once when the server knows the email; an unknown email fails with a 404.
     */
    public Observable<Void> execute(String email) {
        return schedule(mApi.remindPassword(new ReminderDTO(email)));
    }
}

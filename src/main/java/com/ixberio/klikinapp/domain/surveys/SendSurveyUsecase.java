/*
 * Sends a survey to the API and emits the SurveyDTO it returns, subscribing on io and observing on
 * the main thread.
 */
package com.ixberio.klikinapp.domain.surveys;

import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.SurveyDTO;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Inject;

import rx.Observable;

public class SendSurveyUsecase extends Usecase {

    @Inject
    public SendSurveyUsecase(IxberioApi api) {
        super(api);
    }

    public Observable<SurveyDTO> execute(SurveyDTO survey) {
        return schedule(mApi.sendSurvey(survey));
    }
}

/*
 * sendSurvey shows progress and builds a SurveyDTO from the commerce id, score and comments, plus
 * the id of the customer in the current IxberioSession. It runs the send use case and hides
 * progress on success or failure. attachView must run before sendSurvey, which calls the stored
 * view before subscribing.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.surveys.SendSurveyUsecase;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.SurveyDTO;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

/**
 * Sends the customer's survey about a commerce.
 */
public class SurveyPresenter extends BasePresenter {

    private final SendSurveyUsecase mSendSurveyUsecase;

    private View mView;

    @Inject
    public SurveyPresenter(SendSurveyUsecase sendSurveyUsecase) {
        mSendSurveyUsecase = sendSurveyUsecase;
    }

    @Override
    public void attachView(View view) {
        mView = view;
    }

    public void sendSurvey(String commerceId, int score, String comments) {
        mView.showProgress();
        mSubscription = mSendSurveyUsecase.execute(new SurveyDTO(commerceId,
                IxberioSession.getInstance().getCustomer().getId(), score, comments))
                .subscribe(survey -> mView.hideProgress(), throwable -> {
                    mView.hideProgress();
                    // An empty message makes BaseActivity's dialog fall back to its default error
                    // text.
                    mView.showErrorDialog("");
                });
    }
}

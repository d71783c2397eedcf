package com.ixberio.klikinapp.domain;

import com.ixberio.klikinapp.model.rest.IxberioApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Use cases call the API on the io scheduler and deliver the result on the main thread.
 */
public abstract class Usecase {

    protected final IxberioApi mApi;

    protected Usecase(IxberioApi api) {
        mApi = api;
    }

    protected <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}

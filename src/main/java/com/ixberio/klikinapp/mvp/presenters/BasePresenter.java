/*
 * Base for presenters: the lifecycle hooks do nothing by default, except onPause, which cancels
 * the one Subscription that subclasses store in mSubscription.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.mvp.views.View;

import rx.Subscription;

public abstract class BasePresenter {

    /**
     * Holds a single subscription; storing a new one replaces the reference without cancelling the
     * old one.
     */
    protected Subscription mSubscription;

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public abstract void attachView(View view);
}

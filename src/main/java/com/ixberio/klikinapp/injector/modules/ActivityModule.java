/*
 * Dagger module that hands the activity given to its constructor to the component as the Activity
 * binding, one per component instance.
 */
package com.ixberio.klikinapp.injector.modules;

import android.app.Activity;

import com.ixberio.klikinapp.injector.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return mActivity;
    }
}

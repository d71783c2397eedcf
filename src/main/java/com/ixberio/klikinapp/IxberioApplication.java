/*
 * Sets up the application: on creation it stores itself in a static field for code that has no
 * Context, then builds the app-wide Dagger component from an AppModule wrapping this instance.
 */
package com.ixberio.klikinapp;

import android.app.Application;
import android.content.Context;

import com.ixberio.klikinapp.injector.components.AppComponent;
import com.ixberio.klikinapp.injector.components.DaggerAppComponent;
import com.ixberio.klikinapp.injector.modules.AppModule;

public class IxberioApplication extends Application {

    private static Context mContext;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate has run, getContext returns null.
        mContext = this;
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static Context getContext() {
        return mContext;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}

/*
 * Root singleton component built from AppModule. Its provision methods are the only bindings that
 * dependent components such as ActivitiesComponent and FragmentsComponent can see.
 */
package com.ixberio.klikinapp.injector.components;

import android.content.Context;

import com.ixberio.klikinapp.injector.modules.AppModule;
import com.ixberio.klikinapp.model.rest.IxberioApi;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Context context();

    CredentialsPreference credentialsPreference();

    IxberioApi ixberioApi();
}

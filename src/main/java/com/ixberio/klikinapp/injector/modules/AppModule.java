/*
 * Provides the app-wide singletons: the application as Context, an OkHttp client, a Retrofit
 * instance built on that client, and the IxberioApi implementation Retrofit generates. Context and
 * OkHttpClient feed Retrofit, which feeds the API, and Singleton keeps one of each per
 * AppComponent.
 */
package com.ixberio.klikinapp.injector.modules;

import android.content.Context;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.rest.IxberioApi;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    private final IxberioApplication mApplication;

    public AppModule(IxberioApplication application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    /**
     * Every request carries the session token, once there is one, in the Authorization header.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on every request rather than when the client is built, so
                    // a login or refresh that updates the session applies to later calls.
                    String token = IxberioSession.getInstance().getToken();
                    // A null or empty token leaves the request unchanged, so calls made before
                    // login go out without the header.
                    if (token != null && !token.isEmpty()) {
                        // header replaces any Authorization value already on the request, and the
                        // token is sent as stored, with no scheme prefix added.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    /**
     * The server is the api_url setting; the system property api.url, when set, takes its place.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(Context context, OkHttpClient client) {
        // The RxJava call adapter lets IxberioApi methods return the Observables that the use
        // cases schedule.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", context.getString(R.string.api_url)))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    IxberioApi provideIxberioApi(Retrofit retrofit) {
        return retrofit.create(IxberioApi.class);
    }
}

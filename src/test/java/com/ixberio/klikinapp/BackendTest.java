package com.ixberio.klikinapp;

import android.content.Context;
import android.os.Looper;

import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the backend replacement on a free port of this machine, loaded with the
 * data the test gives, with requests and results on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend mBackend;

    /** The backend's data as JSON text. */
    protected abstract String data();

    @Before
    public void startBackend() throws Exception {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        mBackend = Backend.start(0, data());
        System.setProperty("api.url", mBackend.url());
    }

    @After
    public void stopBackend() {
        // Runs what the test left posted, such as ButterKnife re-enabling clicks after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        mBackend.stop();
        IxberioSession.getInstance().setCustomer(null);
        IxberioSession.getInstance().setToken(null);
        RxJavaHooks.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores credentials as a past login would have. */
    protected static void storeCredentials(String token, String id) {
        CredentialsPreference preference = new CredentialsPreference(context());
        preference.setToken(token);
        preference.setId(id);
    }
}

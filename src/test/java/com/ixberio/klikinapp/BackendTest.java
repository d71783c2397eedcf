package com.ixberio.klikinapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.utils.CredentialsPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against the backend replacement on a free port of this machine, loaded with the
 * data the test gives, with requests and results on the calling thread; the screen helpers that
 * the tests share stand here.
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
        idle();
        mBackend.stop();
        IxberioSession.getInstance().setCustomer(null);
        IxberioSession.getInstance().setToken(null);
        RxJavaHooks.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Puts the customer, as JSON, in the session as a login would have. */
    protected static void login(String customer) {
        IxberioSession.getInstance().setCustomer(new Gson().fromJson(customer, CustomerDTO.class));
    }

    /** Stores credentials as a past login would have. */
    protected static void storeCredentials(String token, String id) {
        CredentialsPreference preference = new CredentialsPreference(context());
        preference.setToken(token);
        preference.setId(id);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen as the system would, and runs what it posted. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen that the activity started, taken from its queue. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog. */
    protected static String message() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    /** Presses the positive button of the latest dialog. */
    protected static void accept() {
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }
}

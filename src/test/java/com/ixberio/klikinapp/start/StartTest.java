/*
 * Robolectric tests of where the splash screen goes, run against the backend seeded by data().
 * Each test stores credentials (or none), starts the splash with the package's launcher intent,
 * and then reads the next started activity or checks the dialog when none starts.
 */
package com.ixberio.klikinapp.start;

import android.app.Activity;
import android.content.Intent;

import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.utils.CredentialsPreference;
import com.ixberio.klikinapp.views.activities.CommerceDetailsActivity;
import com.ixberio.klikinapp.views.activities.CommercesListActivity;
import com.ixberio.klikinapp.views.activities.LoginActivity;
import com.ixberio.klikinapp.views.activities.SplashActivity;

import org.junit.Test;

import backend.Backend;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher picks login, a token refresh, the home screen or the only commerce.
 */
public class StartTest extends BackendTest {

    @Override
    protected String data() {
        // Single quotes become double quotes to give valid JSON: session t1 belongs to user u1,
        // customer c1 belongs to u1, and m1 is the franchise's only commerce.
        return ("{'users':[{'id':'u1','email':'a@b.es'}],'sessions':[{'token':'t1','userId':'u1'}],"
                + "'customers':[{'id':'c1','userId':'u1','name':'Ana'}],'commerces':[{'id':'m1','franchiseId':'580415f27da21f0d7d09cad8'}]}")
                .replace('\'', '"');
    }

    private SplashActivity mSplash;

    /**
     * The intent comes from the package manager, so the splash is started the same way the home
     * screen would start it.
     */
    private String launch() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        mSplash = start(SplashActivity.class, launcher);
        return next();
    }

    private String next() {
        // Peeking leaves the intent recorded, so it can be read again; null means nothing was
        // started, which the failure test expects.
        Intent next = shadowOf(mSplash).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutTokenTheLoginOpensAndAFinishedLoginGoesOnToTheOnlyCommerce() {
        assertEquals(LoginActivity.class.getName(), launch());

        // Credentials go in before the login result is delivered, so they are already present when
        // the splash handles it.
        storeCredentials("t1", "u1");
        shadowOf(mSplash).receiveResult(next(mSplash), Activity.RESULT_OK, null);
        assertEquals(CommerceDetailsActivity.class.getName(), next());
        assertTrue(next(mSplash).getExtras().toString().contains("m1"));
    }

    @Test
    public void tokenWithoutIdIsRefreshedAndSeveralCommercesOpenHome() {
        // A second commerce in the same franchise; insert gives it a generated id, and with two
        // commerces the test can expect the list rather than the details screen.
        mBackend.insert("commerces", Backend.json("franchiseId", "580415f27da21f0d7d09cad8"));
        storeCredentials("t1", "");

        assertEquals(CommercesListActivity.class.getName(), launch());
        CredentialsPreference preference = new CredentialsPreference(context());
        assertEquals("u1", preference.getId());
        assertTrue(!preference.getToken().equals("t1"));
        assertEquals("c1", IxberioSession.getInstance().getCustomer().getId());
    }

    @Test
    public void aFailureShowsTheErrorDialog() {
        // No customer in data() has userId nobody.
        storeCredentials("t1", "nobody");

        assertEquals(null, launch());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

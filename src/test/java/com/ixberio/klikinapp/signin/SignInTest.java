/*
 * Drives login, the password reminder, registration and the customer profile screen under
 * Robolectric against the backend seeded by data(). The seed holds two franchises, user u1 with
 * customer c1, and user u2, whose last login was at franchise f2. Tests fill fields with fill(),
 * which writes email, password and repeated password in that order, and click a button. They then
 * check field errors through errors(), terms dialogs through acceptTerms(), the activity result,
 * the stored CredentialsPreference, and the IxberioSession singleton.
 */
package com.ixberio.klikinapp.signin;

import android.app.*;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.*;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.utils.CredentialsPreference;
import com.ixberio.klikinapp.views.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Logins, password reminder, registration and profile. */
public class SignInTest extends BackendTest {
    private static final String FRANCHISE = "580415f27da21f0d7d09cad8";
    /**
     * fill() writes values into these fields by position, so a call with one value sets only the
     * email.
     */
    private static final int[] FIELDS = {R.id.email_edit_text, R.id.password_edit_text, R.id.repeat_password_edit_text};

    @Override protected String data() {
        return "{franchises:[{id:'" + FRANCHISE + "',name:'Sol'},{id:'f2',name:'Luna'}],"
                + "users:[{id:'u1',email:'ana@x.com',password:'pw'},{id:'u2',email:'leo@x.com',lastLoginFranchiseId:'f2'}],"
                + "customers:[{id:'c1',userId:'u1'}]}";
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Types the email, password and repeated password given, then clicks the button. */
    private static void fill(Activity a, int button, String... values) {
        for (int i = 0; i < values.length; i++) {
            type(a, FIELDS[i], values[i]);
        }
        click(a, button);
    }

    /** The email, password and repeated password errors, for the fields the screen has. */
    private static String errors(Activity a) {
        String s = "";
        for (int id : new int[]{R.id.email_layout, R.id.password_layout, R.id.repeat_password_layout}) {
            TextInputLayout l = a.findViewById(id);
            // A screen without the layout adds nothing. A layout without an error adds "null|", so
            // the string shows the state of each field.
            s += l == null ? "" : l.getError() + "|";
        }
        return s;
    }

    /** Accepts the terms dialog shown, and tells what it said. */
    private static String acceptTerms() {
        // Reads the dialog text before accepting it, since accepting closes the dialog.
        String s = text(dialog().getWindow().getDecorView(), R.id.dialog_text);
        accept();
        return s;
    }

    @Test public void emailLoginStoresSessionAndEndsOk() {
        LoginActivity a = start(LoginActivity.class, null);
        fill(a, R.id.login_button, "ana@x.com", "pw");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        CredentialsPreference p = new CredentialsPreference(context());
        // A successful login stores the user id and email in the preferences and loads the user's
        // customer into the session.
        assertEquals("u1 ana@x.com c1", p.getId() + " " + p.getEmail() + " " + IxberioSession.getInstance().getCustomer().getId());
        assertEquals(IxberioSession.getInstance().getToken(), p.getToken());
    }

    @Test public void loginChecksEmailPasswordCredentials() {
        LoginActivity a = start(LoginActivity.class, null);
        // While the email is malformed, the empty password shows no error of its own.
        fill(a, R.id.login_button, "ana@", "");
        assertEquals(a.getString(R.string.error_email_format) + "|null|", errors(a));
        // A password made only of spaces counts as empty.
        fill(a, R.id.login_button, "ana@x.com", " ");
        assertEquals("null|" + a.getString(R.string.error_empty_field) + "|", errors(a));
        // A password that does not match gives the default error, and the screen stays open.
        fill(a, R.id.login_button, "ana@x.com", "bad");
        assertEquals(a.getString(R.string.error_default), message());
        assertFalse(a.isFinishing());
    }

    @Test public void facebookLoginAsksDoubleTermsFirst() {
        // doubleLopd on the franchise makes a Facebook login show two terms dialogs in turn.
        mBackend.find("franchises", "id", FRANCHISE).addProperty("doubleLopd", true);
        // A current access token that the backend does not know yet lets the Facebook path create
        // a new user.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-new"));
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.lopd_button);
        assertTrue(acceptTerms().contains("Facebook gives us"));
        // The second dialog names the franchise Sol.
        assertTrue(acceptTerms().contains("Sol"));
        AccessToken.setCurrentAccessToken(null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String customer = IxberioSession.getInstance().getCustomer().getId();
        // The customer made for the Facebook user points back to the user id stored in the
        // preferences.
        assertEquals(new CredentialsPreference(context()).getId(),
                mBackend.find("customers", "id", customer).get("userId").getAsString());
    }

    @Test public void reminderSendsToTypedEmail() {
        LoginActivity login = start(LoginActivity.class, null);
        // Only the email is typed, and tapping the forgot link passes it on to the reminder
        // screen.
        fill(login, R.id.forgot_textview, "ana@x.com");
        Intent i = next(login);
        ReminderActivity a = start(ReminderActivity.class, i);
        assertEquals("ana@x.com", text(a, R.id.email_edit_text));
        click(a, R.id.reminder_button);
        assertEquals(a.getString(R.string.reminder_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The same intent is reused, and the typed email replaces the prefilled one with an
        // address the backend does not know.
        a = start(ReminderActivity.class, i);
        fill(a, R.id.reminder_button, "no@x.com");
        assertEquals(a.getString(R.string.error_default), message());
        assertFalse(a.isFinishing());
    }

    @Test public void registrationOpensProfileThenLoginEnds() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.new_account_button);
        // Registration is started for a result, so the login screen can finish once it returns OK.
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegistrationActivity a = start(RegistrationActivity.class, started.intent);
        assertEquals(a.getString(R.string.registration_accept_terms_label), text(a, R.id.terms_check_box));
        // The create button stays disabled until the terms box is ticked.
        assertFalse(a.findViewById(R.id.create_account_button).isEnabled());
        click(a, R.id.terms_check_box);
        fill(a, R.id.create_account_button, "new@x.com", "pw", "pw");
        Intent profile = next(a);
        assertEquals(RegistrationConfirmationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(IxberioSession.getInstance().getId(), new CredentialsPreference(context()).getId());
        // When the profile screen returns OK, registration ends OK, and then login does the same.
        shadowOf(a).receiveResult(profile, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing() && shadowOf(login).getResultCode() == Activity.RESULT_OK);
    }

    @Test public void profileCreatesCustomer() {
        // The profile screen creates the customer for the user id already in the session.
        IxberioSession.getInstance().setId("u9");
        RegistrationConfirmationActivity a = start(RegistrationConfirmationActivity.class,
                RegistrationConfirmationActivity.createIntent(context(), "eva@x.com"));
        type(a, R.id.name_edit_text, "Eva");
        type(a, R.id.last_name_edit_text, "Gil");
        type(a, R.id.phone_edit_text, "600");
        ((Spinner) a.findViewById(R.id.gender_spinner)).setSelection(1);
        click(a, R.id.marketing_check_box);
        click(a, R.id.birth_date_text_view);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January, shown as 15/01/2000.
        d.updateDate(2000, 0, 15);
        click(d.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("15/01/2000", text(a, R.id.birth_date_text_view));
        click(a, R.id.create_customer_button);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject c = mBackend.find("customers", "userId", "u9");
        // Each "field=value" pair is checked against the stored customer, with the pair itself as
        // the assertion message.
        for (String f : "name=Eva lastName=Gil email=eva@x.com phone=600 gender=FEMALE marketingEnabled=true".split(" ")) {
            assertEquals(f, f.split("=")[0] + "=" + c.get(f.split("=")[0]).getAsString());
        }
        assertTrue(c.has("birthDate"));
        assertEquals(c.get("id").getAsString(), IxberioSession.getInstance().getCustomer().getId());
    }

    @Test public void registrationPausedBeforeTheFranchiseAnswersAsksAgain() {
        mBackend.find("franchises", "id", FRANCHISE).addProperty("doubleLopd", true);
        // A TestScheduler holds all IO work until triggerActions, so the franchise lookup answers
        // only after the pause and resume.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<RegistrationActivity> c = Robolectric.buildActivity(RegistrationActivity.class).setup();
        c.pause().resume();
        io.triggerActions();
        // The terms label must still get the franchise name, followed by an identifier in
        // parentheses, once the delayed answer arrives.
        assertTrue(text(c.get(), R.id.terms_check_box).contains("Sol (580415f17da21f0d7d09ca06)"));
    }

    @Test public void registrationTermsFieldsAndErrors() {
        mBackend.find("franchises", "id", FRANCHISE).addProperty("doubleLopd", true);
        RegistrationActivity a = start(RegistrationActivity.class, null);
        assertTrue(text(a, R.id.terms_check_box).contains("Sol (580415f17da21f0d7d09ca06)"));
        click(a, R.id.terms_check_box);
        // Only the first bad field gets an error. The malformed email hides the empty password and
        // the mismatch.
        fill(a, R.id.create_account_button, "new@", "", "x");
        assertEquals(a.getString(R.string.error_email_format) + "|null|null|", errors(a));
        fill(a, R.id.create_account_button, "new@x.com", "", "x");
        assertEquals("null|" + a.getString(R.string.error_empty_field) + "|null|", errors(a));
        fill(a, R.id.create_account_button, "new@x.com", "pw", "pv");
        assertEquals("null|null|" + a.getString(R.string.error_passwords_match) + "|", errors(a));
        // An email that is already registered is refused.
        fill(a, R.id.create_account_button, "ana@x.com", "pw", "pw");
        assertEquals(a.getString(R.string.error_same_email), message());
        // User u2 last logged in at franchise f2, so the message names Luna.
        fill(a, R.id.create_account_button, "leo@x.com", "pw", "pw");
        assertEquals(a.getString(R.string.error_same_email_use_your_account, "Luna"), message());
        // A server error, not a 412: the users held break the lookup.
        mBackend.list("users").add("broken");
        fill(a, R.id.create_account_button, "new@x.com", "pw", "pw");
        assertEquals(a.getString(R.string.error_default), message());
        // After the error, no next screen is started.
        assertNull(next(a));
    }
}

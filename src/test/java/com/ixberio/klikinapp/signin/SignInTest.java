package com.ixberio.klikinapp.signin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.utils.CredentialsPreference;
import com.ixberio.klikinapp.views.activities.LoginActivity;
import com.ixberio.klikinapp.views.activities.RegistrationActivity;
import com.ixberio.klikinapp.views.activities.RegistrationConfirmationActivity;
import com.ixberio.klikinapp.views.activities.ReminderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends BackendTest {
    private static final String FRANCHISE = "580415f27da21f0d7d09cad8";

    @Override
    protected String data() {
        return "{franchises:[{id:'" + FRANCHISE + "',name:'Sol',doubleLopd:false},{id:'f2',name:'Luna'}],"
                + "users:[{id:'u1',email:'ana@x.com',password:'pw'},{id:'u2',email:'leo@x.com',lastLoginFranchiseId:'f2'}],"
                + "customers:[{id:'c1',userId:'u1'}]}";
    }

    @Test
    public void emailLoginStoresSessionAndEndsOk() {
        LoginActivity a = start(LoginActivity.class, null);
        login(a, "ana@x.com", "pw");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        CredentialsPreference p = new CredentialsPreference(context());
        assertEquals("u1", p.getId());
        assertEquals("ana@x.com", p.getEmail());
        assertEquals(IxberioSession.getInstance().getToken(), p.getToken());
        assertEquals("c1", IxberioSession.getInstance().getCustomer().getId());
    }

    @Test
    public void loginChecksEmailThenPasswordThenCredentials() {
        LoginActivity a = start(LoginActivity.class, null);
        login(a, "ana@", "");
        assertEquals(a.getString(R.string.error_email_format), error(a, R.id.email_layout));
        assertNull(error(a, R.id.password_layout));
        login(a, "ana@x.com", " ");
        assertNull(error(a, R.id.email_layout));
        assertEquals(a.getString(R.string.error_empty_field), error(a, R.id.password_layout));
        login(a, "ana@x.com", "bad");
        assertEquals(a.getString(R.string.error_default), message());
        assertFalse(a.isFinishing());
    }

    @Test
    public void facebookLoginAsksDoubleTermsFirst() {
        mBackend.find("franchises", "id", FRANCHISE).addProperty("doubleLopd", true);
        AccessToken.setCurrentAccessToken(new AccessToken("fb-new"));
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.lopd_button);
        assertTrue(accept().contains("Facebook gives us"));
        assertTrue(accept().contains("Sol"));
        AccessToken.setCurrentAccessToken(null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String customer = IxberioSession.getInstance().getCustomer().getId();
        assertEquals(new CredentialsPreference(context()).getId(),
                mBackend.find("customers", "id", customer).get("userId").getAsString());
    }

    @Test
    public void reminderSendsToTypedEmail() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.email_edit_text, "ana@x.com");
        click(login, R.id.forgot_textview);
        Intent i = shadowOf(login).getNextStartedActivity();
        ReminderActivity a = start(ReminderActivity.class, i);
        assertEquals("ana@x.com", text(a, R.id.email_edit_text));
        click(a, R.id.reminder_button);
        assertEquals(a.getString(R.string.reminder_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = start(ReminderActivity.class, i);
        type(a, R.id.email_edit_text, "no@x.com");
        click(a, R.id.reminder_button);
        assertEquals(a.getString(R.string.error_default), message());
        assertFalse(a.isFinishing());
    }

    @Test
    public void registrationOpensProfileAndEndsLoginOk() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.new_account_button);
        IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        RegistrationActivity a = start(RegistrationActivity.class, started.intent);
        assertEquals(a.getString(R.string.registration_accept_terms_label), text(a, R.id.terms_check_box));
        assertFalse(a.findViewById(R.id.create_account_button).isEnabled());
        register(a, "new@x.com", "pw", "pw");
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(RegistrationConfirmationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(IxberioSession.getInstance().getId(), new CredentialsPreference(context()).getId());
        shadowOf(a).receiveResult(profile, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void profileCreatesCustomer() {
        IxberioSession.getInstance().setId("u9");
        RegistrationConfirmationActivity a = start(RegistrationConfirmationActivity.class,
                RegistrationConfirmationActivity.createIntent(context(), "eva@x.com"));
        type(a, R.id.name_edit_text, "Eva");
        type(a, R.id.last_name_edit_text, "Gil");
        type(a, R.id.phone_edit_text, "600");
        ((Spinner) a.findViewById(R.id.gender_spinner)).setSelection(1);
        click(a, R.id.marketing_check_box);
        click(a, R.id.birth_date_text_view);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2000, 0, 15);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/01/2000", text(a, R.id.birth_date_text_view));
        click(a, R.id.create_customer_button);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject c = mBackend.find("customers", "userId", "u9");
        for (String f : "name=Eva lastName=Gil email=eva@x.com phone=600 gender=FEMALE marketingEnabled=true".split(" ")) {
            assertEquals(f, f.split("=")[0] + "=" + c.get(f.split("=")[0]).getAsString());
        }
        assertTrue(c.has("birthDate"));
        assertEquals(c.get("id").getAsString(), IxberioSession.getInstance().getCustomer().getId());
    }

    @Test
    public void registrationTermsFieldsAnd412() {
        mBackend.find("franchises", "id", FRANCHISE).addProperty("doubleLopd", true);
        RegistrationActivity a = start(RegistrationActivity.class, null);
        assertTrue(text(a, R.id.terms_check_box).contains("Sol (580415f17da21f0d7d09ca06)"));
        register(a, "new@", "", "x");
        assertEquals(a.getString(R.string.error_email_format), error(a, R.id.email_layout));
        assertNull(error(a, R.id.password_layout));
        register(a, "new@x.com", "", "x");
        assertEquals(a.getString(R.string.error_empty_field), error(a, R.id.password_layout));
        assertNull(error(a, R.id.repeat_password_layout));
        register(a, "new@x.com", "pw", "pv");
        assertNull(error(a, R.id.password_layout));
        assertEquals(a.getString(R.string.error_passwords_match), error(a, R.id.repeat_password_layout));
        register(a, "ana@x.com", "pw", "pw");
        assertEquals(a.getString(R.string.error_same_email), message());
        register(a, "leo@x.com", "pw", "pw");
        assertEquals(a.getString(R.string.error_same_email_use_your_account, "Luna"), message());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private static void login(LoginActivity a, String email, String password) {
        type(a, R.id.email_edit_text, email);
        type(a, R.id.password_edit_text, password);
        click(a, R.id.login_button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void register(RegistrationActivity a, String email, String password, String repeat) {
        ((CheckBox) a.findViewById(R.id.terms_check_box)).setChecked(true);
        type(a, R.id.email_edit_text, email);
        type(a, R.id.password_edit_text, password);
        type(a, R.id.repeat_password_edit_text, repeat);
        click(a, R.id.create_account_button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog's text; then accepts it. */
    private static String accept() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String s = ((TextView) d.findViewById(R.id.dialog_text)).getText().toString();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    private static String message() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}

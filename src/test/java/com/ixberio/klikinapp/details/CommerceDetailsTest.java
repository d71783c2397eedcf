/*
 * Drives the commerce details screens against a backend loaded from a JSON resource, with customer
 * c1 logged in before each test. Each test opens the details for m1 by id, or for a given
 * commerce, then presses views or menu items. It then checks shown text, which views are visible,
 * the next started screen, dialogs and what the backend stored. Later screens are started by hand
 * from the intent the previous one queued, and a payment result is fed back to reach the survey.
 */
package com.ixberio.klikinapp.details;

import android.app.*;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.google.gson.*;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.views.activities.*;

import org.junit.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import backend.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Commerce details, rewards, booking entry, order rules and the survey. */
public class CommerceDetailsTest extends BackendTest {
    /**
     * Views that the full commerce m1 shows and a commerce with empty data hides.
     */
    private static final int[] OFFERS = {R.id.kliks_text_view, R.id.rewards_button, R.id.promotions_button,
            R.id.contentCheckinPromotion, R.id.details_phone, R.id.details_time_table, R.id.mail_button,
            R.id.web_button, R.id.facebook_button, R.id.pay_button, R.id.order_button, R.id.book_button};
    private CommerceDetailsActivity mActivity;

    @Override protected String data() {
        // The \A delimiter makes the whole resource one token, so next returns the file as a
        // single string.
        return new Scanner(getClass().getResourceAsStream("/data/details.json")).useDelimiter("\\A").next();
    }

    @Before public void login() {
        login("{id:'c1'}");
    }

    private void open(CommerceDTO commerce) {
        // A null commerce opens by the id m1 alone, so the screen has to load it; otherwise the
        // object is passed whole.
        mActivity = start(CommerceDetailsActivity.class, commerce == null ? CommerceDetailsActivity.newIntent(context(), "m1")
                : CommerceDetailsActivity.newIntent(context(), commerce));
    }

    /**
     * Returns the screen started by the click, or null when it started none.
     */
    private static Intent tap(Activity activity, int id) {
        click(activity, id);
        return next(activity);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static View content(Activity activity) {
        // The first child of the content frame is the activity's own root view.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Menu menu() {
        return ((Toolbar) mActivity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test public void idOnlyStartLoadsAndShowsWhatItHas() {
        open(null);
        // Title, kliks, reward count and check-in text are joined with spaces, so one assertion
        // covers all four.
        assertEquals("Bistro 120 kliks Rewards (1) Check in", mActivity.getSupportActionBar().getTitle() + " "
                + text(mActivity, R.id.kliks_text_view) + " " + text(mActivity, R.id.rewards_button) + " "
                + text(mActivity, R.id.textViewCheckinPromotion));
        for (int id : OFFERS) assertTrue(shown(mActivity, id));
        for (int id : new int[]{R.id.twitter_button, R.id.instagram_button, R.id.tripadvisor_button}) {
            assertFalse(shown(mActivity, id));
        }
        assertTrue(menu().findItem(R.id.action_scan).isVisible());
    }

    @Test public void noDataOrKliksShowsNoneOfIt() {
        open(new Gson().fromJson("{id:'m2',name:'Shop',category:'OTHER',address:{},config:{},contact:{email:'nope'},"
                + "social:{},features:[],promotions:[],rewards:[]}", CommerceDTO.class));
        // Even with an email value set, every offer view is expected to be hidden.
        for (int id : OFFERS) assertFalse(shown(mActivity, id));
        assertNull(menu().findItem(R.id.action_scan));
    }

    @Test public void simpleScreenShowsInfoAndOpensLinks() {
        CommerceDTO commerce = new Gson().fromJson("{name:'Bistro',address:{},contact:{phone:'91'},social:{twitter:'t.es'}}",
                CommerceDTO.class);
        Activity simple = start(SimpleCommerceDetailsActivity.class, SimpleCommerceDetailsActivity.newIntent(context(), commerce));
        assertEquals("Bistro", text(simple, R.id.details_name));
        assertTrue(shown(simple, R.id.details_phone) && !shown(simple, R.id.web_button));
        assertEquals("http://t.es", tap(simple, R.id.twitter_button).getDataString());
    }

    private int star() {
        // Compares the resource the favourite icon was built from, so the filled and outline
        // states can be told apart.
        return shadowOf(menu().findItem(R.id.action_fav).getIcon()).getCreatedFromResId();
    }

    @Test public void favouriteOpensFilledAndTheStarTogglesIt() {
        mBackend.insert("favorites", Backend.json("commerceId", "m1", "customerId", "c1"));
        open(null);
        assertEquals(R.drawable.ic_action_fav, star());
        menu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals(R.drawable.ic_action_fav_outline, star());
        menu().performIdentifierAction(R.id.action_fav, 0);
        // Two toggles end where the test began, with a single favourites row.
        assertEquals(1, mBackend.list("favorites").size());
    }

    @Test public void unknownBirthDateIsAskedThenOrderGoesOn() {
        open(null);
        click(mActivity, R.id.order_button);
        assertEquals(mActivity.getString(R.string.birth_date_required), message());
        accept();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so this picks 1 January 2000.
        picker.updateDate(2000, 0, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button posted before the stored customer is checked.
        idle();
        assertTrue(mBackend.find("customers", "id", "c1").has("birthDate"));
        assertTrue(started(next(mActivity)).endsWith("OrderTypeActivity"));
    }

    @Test public void tooYoungOrOutsideSlotsNoOrder() {
        // A birth date of now fails the age check, so no screen starts. The epoch date then passes
        // it, and an empty slots list blocks the order instead.
        IxberioSession.getInstance().getCustomer().setBirthDate(new Date());
        open(null);
        assertNull(tap(mActivity, R.id.order_button));
        assertEquals(mActivity.getString(R.string.age_restriction), message());
        IxberioSession.getInstance().getCustomer().setBirthDate(new Date(0));
        mBackend.find("orderConfigs", "commerceId", "m1").add("slots", new JsonArray());
        assertNull(tap(mActivity, R.id.order_button));
        assertEquals(mActivity.getString(R.string.no_order_time), message());
    }

    @Test public void payAndBookOpenTheirScreens() {
        open(null);
        Intent pay = tap(mActivity, R.id.pay_button);
        // The pay screen receives the commerce id inside its JSON extras.
        assertTrue(started(pay).endsWith("PaymentTypeActivity") && pay.getExtras().toString().contains("\"commerceId\":\"m1\""));
        ServicesActivity services = start(ServicesActivity.class, tap(mActivity, R.id.book_button));
        assertEquals("Bistro Choose a service:\nHaircut", services.getTitle() + " " + ((TextView) content(services)).getText());
        // Without services, the book button skips the list and opens a new booking directly.
        mBackend.find("bookingConfigs", "commerceId", "m1").remove("services");
        assertTrue(started(tap(mActivity, R.id.book_button)).endsWith("NewBookingActivity"));
    }

    @Test public void rewardsLeadToARewardAndHowToGetKliks() {
        open(null);
        RewardsListActivity rewards = start(RewardsListActivity.class, tap(mActivity, R.id.rewards_button));
        assertEquals("120 kliks", rewards.getSupportActionBar().getSubtitle());
        ListView list = (ListView) content(rewards);
        // Row 0 is a reward; row 1, clicked through its own view, leads to how to get kliks.
        list.performItemClick(null, 0, 0);
        PromotionDetailsActivity reward = start(PromotionDetailsActivity.class, next(rewards));
        assertEquals("Free drink 50 kliks\nYou have 120 kliks", text(reward, R.id.promotion_title) + " "
                + text(reward, R.id.promotion_kliks));
        list.getAdapter().getView(1, null, list).performClick();
        HowToGetKliksActivity howTo = start(HowToGetKliksActivity.class, next(rewards));
        assertEquals("200 kliks are worth 1 €", text(howTo, R.id.title));
        assertEquals("From 12:00 to 16:00: 30 kliks\nOther hours: 20 kliks", text(howTo, R.id.policy_content));
    }

    private AlertDialog finishPayment() {
        open(null);
        // The pay intent is answered with RESULT_OK as if the payment had finished, and idle lets
        // the survey show.
        shadowOf(mActivity).receiveResult(tap(mActivity, R.id.pay_button), Activity.RESULT_OK, null);
        idle();
        return dialog();
    }

    @Test public void finishedPaymentAsksTheSurvey() {
        AlertDialog survey = finishPayment();
        assertEquals("How was Bistro?", text(survey.getWindow().getDecorView(), R.id.survey_title_text_view));
        survey.findViewById(R.id.high_button).performClick();
        ((EditText) survey.findViewById(R.id.survey_comments_edit_text)).setText("Nice");
        accept();
        JsonObject sent = mBackend.find("surveys", "commerceId", "m1");
        // The high button scores 100.
        assertEquals("c1 100 Nice", sent.get("customerId").getAsString() + " " + sent.get("score") + " "
                + sent.get("comments").getAsString());
        assertFalse(survey.isShowing());
    }

    @Test public void skipOrNoScoreSendsNothing() {
        click(finishPayment().getButton(AlertDialog.BUTTON_NEGATIVE));
        AlertDialog survey = finishPayment();
        // Back does not close the survey, but accepting it without a score does, and no survey is
        // stored.
        survey.onBackPressed();
        assertTrue(survey.isShowing());
        accept();
        assertFalse(survey.isShowing());
        assertEquals(0, mBackend.list("surveys").size());
    }
}

package com.ixberio.klikinapp.details;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 10 and 19: details, rewards, booking entry, order rules and the survey. */
public class CommerceDetailsTest extends BackendTest {
    private static final int[] OFFERS = {R.id.kliks_text_view, R.id.rewards_button, R.id.promotions_button,
            R.id.contentCheckinPromotion, R.id.details_phone, R.id.details_time_table, R.id.mail_button,
            R.id.web_button, R.id.facebook_button, R.id.pay_button, R.id.order_button, R.id.book_button};
    private CommerceDetailsActivity mActivity;

    @Override protected String data() {
        return new Scanner(getClass().getResourceAsStream("/data/details.json")).useDelimiter("\\A").next();
    }

    @Before public void login() {
        IxberioSession.getInstance().setCustomer(new Gson().fromJson("{id:'c1'}", CustomerDTO.class));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void open(CommerceDTO commerce) {
        mActivity = open(CommerceDetailsActivity.class, commerce == null ? CommerceDetailsActivity.newIntent(context(), "m1")
                : CommerceDetailsActivity.newIntent(context(), commerce));
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((Dialog) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Menu menu() {
        return ((Toolbar) mActivity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private static String message() {
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test public void idOnlyStartLoadsAndShowsWhatItHas() {
        open(null);
        assertEquals("Bistro 120 kliks Rewards (1) Check in", mActivity.getSupportActionBar().getTitle() + " "
                + text(mActivity, R.id.kliks_text_view) + " " + text(mActivity, R.id.rewards_button) + " "
                + text(mActivity, R.id.textViewCheckinPromotion));
        for (int id : OFFERS) assertTrue(shown(mActivity, id));
        for (int id : new int[]{R.id.twitter_button, R.id.instagram_button, R.id.tripadvisor_button}) {
            assertFalse(shown(mActivity, id));
        }
        TextView map = (TextView) ((ViewGroup) mActivity.findViewById(R.id.map)).getChildAt(0);
        assertTrue(map.getText().toString().startsWith("Bistro\n40.5, -3.7"));
        assertTrue(menu().findItem(R.id.action_scan).isVisible());
    }

    @Test public void noDataOrKliksShowsNoneOfIt() {
        open(new Gson().fromJson("{id:'m2',name:'Shop',category:'OTHER',address:{},config:{},contact:{email:'nope'},"
                + "social:{},features:[],promotions:[],rewards:[]}", CommerceDTO.class));
        for (int id : OFFERS) assertFalse(shown(mActivity, id));
        assertNull(menu().findItem(R.id.action_scan));
    }

    @Test public void simpleScreenShowsInfoAndOpensLinks() {
        CommerceDTO commerce = new Gson().fromJson("{name:'Bistro',address:{},contact:{phone:'91'},social:{twitter:'t.es'}}",
                CommerceDTO.class);
        Activity simple = open(SimpleCommerceDetailsActivity.class, SimpleCommerceDetailsActivity.newIntent(context(), commerce));
        assertEquals("Bistro", text(simple, R.id.details_name));
        assertTrue(shown(simple, R.id.details_phone) && !shown(simple, R.id.web_button));
        assertEquals("http://t.es", click(simple, R.id.twitter_button).getDataString());
    }

    @Test public void starTogglesTheFavourite() {
        open(null);
        menu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals(1, mBackend.list("favorites").size());
        assertEquals(R.drawable.ic_action_fav, shadowOf(menu().findItem(R.id.action_fav).getIcon()).getCreatedFromResId());
        menu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals(0, mBackend.list("favorites").size());
    }

    @Test public void unknownBirthDateIsAskedThenOrderGoesOn() {
        open(null);
        click(mActivity, R.id.order_button);
        assertEquals(mActivity.getString(R.string.birth_date_required), message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, 0, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(mBackend.find("customers", "id", "c1").has("birthDate"));
        assertTrue(started(shadowOf(mActivity).getNextStartedActivity()).endsWith("OrderTypeActivity"));
    }

    @Test public void tooYoungOrOutsideSlotsNoOrder() {
        IxberioSession.getInstance().getCustomer().setBirthDate(new Date());
        open(null);
        assertNull(click(mActivity, R.id.order_button));
        assertEquals(mActivity.getString(R.string.age_restriction), message());
        IxberioSession.getInstance().getCustomer().setBirthDate(new Date(0));
        mBackend.find("orderConfigs", "commerceId", "m1").add("slots", new JsonArray());
        assertNull(click(mActivity, R.id.order_button));
        assertEquals(mActivity.getString(R.string.no_order_time), message());
    }

    @Test public void payAndBookOpenTheirScreens() {
        open(null);
        Intent pay = click(mActivity, R.id.pay_button);
        assertTrue(started(pay).endsWith("PaymentTypeActivity") && pay.getExtras().toString().contains("\"commerceId\":\"m1\""));
        ServicesActivity services = open(ServicesActivity.class, click(mActivity, R.id.book_button));
        assertEquals("Bistro Choose a service:\nHaircut", services.getTitle() + " " + ((TextView) content(services)).getText());
        mBackend.find("bookingConfigs", "commerceId", "m1").remove("services");
        assertTrue(started(click(mActivity, R.id.book_button)).endsWith("NewBookingActivity"));
    }

    @Test public void rewardsLeadToARewardAndHowToGetKliks() {
        open(null);
        RewardsListActivity rewards = open(RewardsListActivity.class, click(mActivity, R.id.rewards_button));
        assertEquals("120 kliks", rewards.getSupportActionBar().getSubtitle());
        ListView list = (ListView) content(rewards);
        list.performItemClick(null, 0, 0);
        PromotionDetailsActivity reward = open(PromotionDetailsActivity.class, shadowOf(rewards).getNextStartedActivity());
        assertEquals("Free drink 50 kliks\nYou have 120 kliks", text(reward, R.id.promotion_title) + " "
                + text(reward, R.id.promotion_kliks));
        list.getAdapter().getView(1, null, list).performClick();
        HowToGetKliksActivity howTo = open(HowToGetKliksActivity.class, shadowOf(rewards).getNextStartedActivity());
        assertEquals("200 kliks are worth 1 €", text(howTo, R.id.title));
        assertTrue(text(howTo, R.id.policy_content).matches("From 12:00 to 16:00: 30 kliks\\s*Other hours: 20 kliks"));
    }

    private AlertDialog finishPayment() {
        open(null);
        shadowOf(mActivity).receiveResult(click(mActivity, R.id.pay_button), Activity.RESULT_OK, null);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test public void finishedPaymentAsksTheSurvey() {
        AlertDialog survey = finishPayment();
        assertEquals("How was Bistro?", text(survey, R.id.survey_title_text_view));
        survey.findViewById(R.id.high_button).performClick();
        ((EditText) survey.findViewById(R.id.survey_comments_edit_text)).setText("Nice");
        press(survey, AlertDialog.BUTTON_POSITIVE);
        JsonObject sent = mBackend.find("surveys", "commerceId", "m1");
        assertEquals("c1 100 Nice", sent.get("customerId").getAsString() + " " + sent.get("score") + " "
                + sent.get("comments").getAsString());
        assertFalse(survey.isShowing());
    }

    @Test public void skipOrNoScoreSendsNothing() {
        press(finishPayment(), AlertDialog.BUTTON_NEGATIVE);
        AlertDialog survey = finishPayment();
        press(survey, AlertDialog.BUTTON_POSITIVE);
        assertFalse(survey.isShowing());
        assertEquals(0, mBackend.list("surveys").size());
    }
}

package com.ixberio.klikinapp.details;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.views.activities.CommerceDetailsActivity;
import com.ixberio.klikinapp.views.activities.HowToGetKliksActivity;
import com.ixberio.klikinapp.views.activities.NewBookingActivity;
import com.ixberio.klikinapp.views.activities.OrderTypeActivity;
import com.ixberio.klikinapp.views.activities.PaymentTypeActivity;
import com.ixberio.klikinapp.views.activities.PromotionDetailsActivity;
import com.ixberio.klikinapp.views.activities.RewardsListActivity;
import com.ixberio.klikinapp.views.activities.ServicesActivity;
import com.ixberio.klikinapp.views.activities.SimpleCommerceDetailsActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 10, 19: a commerce's details, rewards, bookings, order rules, and the survey. */
public class CommerceDetailsTest extends BackendTest {

    private static final int[] OFFERS = {R.id.kliks_text_view, R.id.rewards_button, R.id.promotions_button,
            R.id.contentCheckinPromotion, R.id.details_phone, R.id.details_time_table, R.id.mail_button,
            R.id.web_button, R.id.facebook_button, R.id.pay_button, R.id.order_button, R.id.book_button};
    private static final int[] UNSET = {R.id.twitter_button, R.id.instagram_button, R.id.tripadvisor_button};

    private CommerceDetailsActivity mActivity;

    @Override
    protected String data() {
        return new Scanner(getClass().getResourceAsStream("/data/details.json")).useDelimiter("\\A").next();
    }

    @Before
    public void login() {
        IxberioSession.getInstance().setCustomer(new Gson().fromJson("{'id':'c1'}", CustomerDTO.class));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void openSingle() {
        mActivity = open(CommerceDetailsActivity.class, CommerceDetailsActivity.newIntent(context(), "m1"));
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((android.app.Dialog) parent).findViewById(id);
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

    @Test
    public void singleStartLoadsTheCommerceAndShowsWhatItHas() {
        openSingle();
        assertEquals("Bistro", mActivity.getSupportActionBar().getTitle());
        assertEquals("120 kliks", text(mActivity, R.id.kliks_text_view));
        assertEquals("Rewards (1)", text(mActivity, R.id.rewards_button));
        assertEquals("Check in", text(mActivity, R.id.textViewCheckinPromotion));
        for (int id : OFFERS) assertTrue(shown(mActivity, id));
        for (int id : UNSET) assertFalse(shown(mActivity, id));
        TextView map = (TextView) ((ViewGroup) mActivity.findViewById(R.id.map)).getChildAt(0);
        assertTrue(map.getText().toString().startsWith("Bistro\n40.5, -3.7"));
        assertTrue(menu().findItem(R.id.action_scan).isVisible());
    }

    @Test
    public void aCommerceWithoutDataOrKliksShowsNoneOfIt() {
        CommerceDTO commerce = new Gson().fromJson("{'id':'m2','name':'Shop','category':'OTHER','address':{},"
                + "'config':{},'contact':{'email':'nope'},'social':{},'features':[],'promotions':[],'rewards':[]}",
                CommerceDTO.class);
        mActivity = open(CommerceDetailsActivity.class, CommerceDetailsActivity.newIntent(context(), commerce));
        for (int id : OFFERS) assertFalse(shown(mActivity, id));
        assertNull(menu().findItem(R.id.action_scan));
    }

    @Test
    public void theScannersSimpleScreenShowsTheSameInfoAndOpensItsLinks() {
        CommerceDTO commerce = new Gson().fromJson("{'name':'Bistro','address':{},'contact':{'phone':'91'},"
                + "'social':{'twitter':'t.es'}}", CommerceDTO.class);
        Activity simple = open(SimpleCommerceDetailsActivity.class, SimpleCommerceDetailsActivity.newIntent(context(), commerce));
        assertEquals("Bistro", text(simple, R.id.details_name));
        assertTrue(shown(simple, R.id.details_phone));
        assertFalse(shown(simple, R.id.web_button));
        assertEquals("http://t.es", click(simple, R.id.twitter_button).getDataString());
    }

    @Test
    public void theStarTogglesTheFavouriteOnTheServer() {
        openSingle();
        menu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals(1, mBackend.list("favorites").size());
        assertEquals(R.drawable.ic_action_fav, shadowOf(menu()
                .findItem(R.id.action_fav).getIcon()).getCreatedFromResId());
        menu().performIdentifierAction(R.id.action_fav, 0);
        assertEquals(0, mBackend.list("favorites").size());
    }

    @Test
    public void anUnknownBirthDateIsAskedSavedAndTheOrderGoesOn() {
        openSingle();
        click(mActivity, R.id.order_button);
        assertEquals(mActivity.getString(R.string.birth_date_required), message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2000, 0, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(mBackend.find("customers", "id", "c1").has("birthDate"));
        assertEquals(OrderTypeActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooYoungOrOutsideTheSlotsNoOrderOpens() {
        IxberioSession.getInstance().getCustomer().setBirthDate(new Date());
        openSingle();
        assertNull(click(mActivity, R.id.order_button));
        assertEquals(mActivity.getString(R.string.age_restriction), message());
        IxberioSession.getInstance().getCustomer().setBirthDate(new Date(0));
        mBackend.find("orderConfigs", "commerceId", "m1").add("slots", new JsonArray());
        assertNull(click(mActivity, R.id.order_button));
        assertEquals(mActivity.getString(R.string.no_order_time), message());
    }

    @Test
    public void payAndBookOpenTheirScreensWithTheCommerce() {
        openSingle();
        Intent pay = click(mActivity, R.id.pay_button);
        assertEquals(PaymentTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getExtras().toString().contains("\"commerceId\":\"m1\""));
        ServicesActivity services = open(ServicesActivity.class, click(mActivity, R.id.book_button));
        assertEquals("Bistro", services.getTitle());
        assertEquals("Choose a service:\nHaircut", ((TextView) content(services)).getText().toString());
        mBackend.find("bookingConfigs", "commerceId", "m1").remove("services");
        assertEquals(NewBookingActivity.class.getName(),
                click(mActivity, R.id.book_button).getComponent().getClassName());
    }

    @Test
    public void rewardsShowTheKliksAndLeadToARewardAndHowToGetKliks() {
        openSingle();
        RewardsListActivity rewards = open(RewardsListActivity.class, click(mActivity, R.id.rewards_button));
        assertEquals("120 kliks", rewards.getSupportActionBar().getSubtitle());
        ListView list = (ListView) content(rewards);
        list.performItemClick(null, 0, 0);
        PromotionDetailsActivity reward = open(PromotionDetailsActivity.class, shadowOf(rewards).getNextStartedActivity());
        assertEquals("Free drink", text(reward, R.id.promotion_title));
        assertEquals("50 kliks\nYou have 120 kliks", text(reward, R.id.promotion_kliks));
        list.getAdapter().getView(1, null, list).performClick();
        HowToGetKliksActivity howTo = open(HowToGetKliksActivity.class, shadowOf(rewards).getNextStartedActivity());
        assertEquals("100 kliks are worth 1 €", text(howTo, R.id.title));
        assertTrue(text(howTo, R.id.policy_content).matches("From 12:00 to 16:00: 30 kliks\\s*Other hours: 20 kliks"));
    }

    private AlertDialog finishPayment() {
        openSingle();
        shadowOf(mActivity).receiveResult(click(mActivity, R.id.pay_button), Activity.RESULT_OK, null);
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFinishedPaymentAsksForTheSurveyAndSendsIt() {
        AlertDialog survey = finishPayment();
        assertEquals("How was Bistro?", text(survey, R.id.survey_title_text_view));
        survey.findViewById(R.id.high_button).performClick();
        ((EditText) survey.findViewById(R.id.survey_comments_edit_text)).setText("Nice");
        survey.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        JsonObject sent = mBackend.find("surveys", "commerceId", "m1");
        assertEquals("c1 100 Nice", sent.get("customerId").getAsString() + " " + sent.get("score") + " "
                + sent.get("comments").getAsString());
        assertFalse(survey.isShowing());
    }

    @Test
    public void skippingOrSubmittingWithoutAScoreSendsNothing() {
        finishPayment().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog survey = finishPayment();
        survey.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(survey.isShowing());
        assertEquals(0, mBackend.list("surveys").size());
    }
}

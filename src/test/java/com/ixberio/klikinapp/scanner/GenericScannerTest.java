package com.ixberio.klikinapp.scanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.views.activities.CommercesListActivity;
import com.ixberio.klikinapp.views.activities.GenericScannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: a scanned code leads where the backend's answer says. */
public class GenericScannerTest extends BackendTest {

    @Override
    protected String data() {
        String slots = "";
        for (int day = 1; day <= 7; day++) {
            slots += ",{'day':" + day + ",'start':'00:00','end':'24:00'}";
        }
        String config = "'active':true,'timezone':'UTC','slots':[" + slots.substring(1) + "]}";
        return ("{'commerces':[{'id':'m1','franchiseId':'580415f27da21f0d7d09cad8','name':'Bistro',"
                + "'address':{'street':'S','city':'C'},'config':{'currency':'EUR'}},{'id':'m2','minLegalAge':18}],"
                + "'pointsConfigs':[{'commerceId':'m1','pointsPerCurrency':10}],"
                + "'orderConfigs':[{'commerceId':'m1'," + config + ",{'commerceId':'m2'," + config + "],"
                + "'promotions':[{'id':'p1','commerceId':'m1','type':'PROMOTION','points':5},"
                + "{'id':'r1','commerceId':'m1','type':'REWARD','points':-5},"
                + "{'id':'p2','commerceId':'m1','type':'REGISTER','points':30,'cashback':2}],'qrcodes':["
                + qr("P", "m1','amount':1250,'points':true") + qr("B", "m1','amount':1234,'payments':true,'points':true")
                + qr("Y", "m1','amount':1234,'payments':true") + qr("N", "m1'") + qr("U", "m1','used':true")
                + qr("Q", "m2','amount':100,'points':true") + meta("C", "m1", "COMMERCE") + meta("PR", "m1", "PROMOTION','id':'p1")
                + meta("RW", "m1", "REWARD','id':'R1") + meta("RG", "m1", "PROMOTION_REGISTER','id':'p2")
                + meta("O", "m1", "ORDER','tableNumber':'7") + meta("OA", "m2", "ORDER") + meta("X", "m1", "OTHER") + "]}")
                .replace(",]", "]");
    }

    private static String qr(String code, String fields) {
        return "{'code':'" + code + "','commerceId':'" + fields + "},";
    }

    private static String meta(String code, String commerce, String type) {
        return qr(code, commerce + "','meta':{'type':'" + type + "'}");
    }

    @Before
    public void login() {
        IxberioSession.getInstance().setCustomer(new Gson().fromJson("{'id':'c1','name':'Ana'}", CustomerDTO.class));
    }

    private static Activity scan(String code, boolean single) {
        return scan(code, GenericScannerActivity.newIntent(context(), single));
    }

    private static Activity scan(String code, Intent intent) {
        GenericScannerActivity activity = Robolectric.buildActivity(GenericScannerActivity.class, intent).setup().get();
        activity.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getShortClassName() + next.getExtras();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointsCodeFromHomeEarnsItsKliks() {
        Activity home = Robolectric.buildActivity(CommercesListActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.action_home_scan);
        scan("P", shadowOf(home).getNextStartedActivity());
        assertEquals(context().getString(R.string.booking_success_points, 125), message());
        assertEquals(125, mBackend.find("balances", "customerId", "c1").get("points").getAsInt());
    }

    @Test
    public void commerceCodeOpensTheDetailsOfItsMode() {
        assertTrue(opened(scan("C", false)).startsWith(".views.activities.CommerceDetailsActivity"));
        assertTrue(opened(scan("C", true)).startsWith(".views.activities.SimpleCommerceDetailsActivity"));
    }

    @Test
    public void promotionAndRewardCodesOpenTheirDetails() {
        String promotion = opened(scan("PR", false));
        assertTrue(promotion.startsWith(".views.activities.PromotionDetailsActivity") && promotion.contains("p1"));
        assertTrue(opened(scan("RW", false)).contains("r1"));
    }

    @Test
    public void registrationCodeRedeemsItsPromotion() {
        scan("RG", false);
        assertEquals("You got 30 kliks and 2.00 €", message());
        assertEquals(1, mBackend.list("redemptions").size());
    }

    @Test
    public void orderCodeAsksTheNameOrRefusesTheAge() {
        Activity scanner = scan("O", false);
        click(DialogInterface.BUTTON_POSITIVE);
        String order = opened(scanner);
        assertTrue(order.startsWith(".views.activities.NewOrderActivity") && order.contains("Ana"));
        scan("OA", false);
        assertEquals(context().getString(R.string.age_restriction), message());
    }

    @Test
    public void paymentAndPointsFlagsOfferPayOrEarn() {
        Activity scanner = scan("B", false);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(opened(scanner).contains("1234"));
        assertTrue(opened(scan("Y", false)).startsWith(".views.activities.PaymentOptionsActivity"));
    }

    @Test
    public void unknownCodesShowTheQrError() {
        for (String code : new String[]{"N", "X", "nothing"}) {
            scan(code, false);
            assertEquals(code, context().getString(R.string.error_qr), message());
        }
    }

    @Test
    public void usedCodesShowTheirErrors() {
        scan("U", false);
        assertEquals(context().getString(R.string.error_qr_used), message());
        scan("Q", false);
        assertEquals(context().getString(R.string.qr_points_error), message());
    }
}

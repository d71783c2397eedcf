/*
 * Checks that scanning a code with GenericScannerActivity leads where the backend's record for
 * that code says. That can be earning kliks, opening a commerce, promotion, reward or new order,
 * offering payment, or one of several errors. data() builds one QR record per test code with the
 * helpers qr and meta, and scan feeds a code to the activity and lets queued work finish. The
 * result is read from the next started activity, through opened, or from the message shown.
 */
package com.ixberio.klikinapp.scanner;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.*;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.views.activities.*;

import org.junit.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A scanned code leads where the server's answer says. */
public class GenericScannerTest extends BackendTest {

    @Override protected String data() {
        String slots = "";
        // All-day slots for days 1 to 7, so the order code for m1 is always within opening hours.
        for (int d = 1; d < 8; d++) slots += ",{day:" + d + ",start:'00:00',end:'24:00'}";
        // Each qr and meta entry ends with a comma. The final replace removes the one left before
        // the closing bracket.
        return ("{commerces:[{id:'m1',name:'Bistro',address:{},config:{currency:'EUR'}},{id:'m2',minLegalAge:18}],"
                + "pointsConfigs:[{commerceId:'m1',pointsPerCurrency:10}],orderConfigs:[{commerceId:'m1',active:true,"
                + "timezone:'UTC',slots:[" + slots.substring(1) + "]},{commerceId:'m2',active:true}],"
                + "promotions:[{id:'p1',commerceId:'m1',type:'PROMOTION'},{id:'r1',commerceId:'m1',type:'REWARD'},"
                + "{id:'p2',commerceId:'m1',points:30,cashback:2}],qrcodes:[" + qr("P", "m1',amount:1250,points:true")
                + qr("B:T5", "m1',amount:1234,payments:true,points:true") + qr("Y", "m1',payments:true") + qr("N", "m1'")
                + qr("U", "m1',used:true") + qr("M", "m9',points:true") + qr("Q", "m2',amount:100,points:true")
                + meta("C", "m1", "COMMERCE")
                + meta("PR", "m1", "PROMOTION',id:'p1") + meta("RW", "m1", "REWARD',id:'R1")
                + meta("RG", "m1", "PROMOTION_REGISTER',id:'p2") + meta("O", "m1", "ORDER',tableNumber:'7")
                + meta("OA", "m2", "ORDER") + meta("X", "m1", "OTHER") + "]}").replace(",]", "]");
    }

    /**
     * The fields argument begins with the commerce id and closes its quote itself, so it can go on
     * with more fields. For example, "m1',used:true" gives {code:'U',commerceId:'m1',used:true},.
     */
    private static String qr(String code, String fields) {
        return "{code:'" + code + "',commerceId:'" + fields + "},";
    }

    /**
     * The type argument may close its own quote to add fields to meta, as "ORDER',tableNumber:'7"
     * does.
     */
    private static String meta(String code, String commerce, String type) {
        return qr(code, commerce + "',meta:{type:'" + type + "'}");
    }

    @Before public void login() {
        login("{id:'c1',name:'Ana'}");
    }

    private static GenericScannerActivity scan(String code) {
        return scan(code, GenericScannerActivity.newIntent(context(), false));
    }

    /**
     * idle() lets the lookup started by handleResult finish before the test reads the outcome.
     */
    private static GenericScannerActivity scan(String code, Intent intent) {
        GenericScannerActivity activity = start(GenericScannerActivity.class, intent);
        activity.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        idle();
        return activity;
    }

    /**
     * Gives the simple class name of the next started activity followed by its extras as text, so
     * tests can match either part.
     */
    private static String opened(Activity activity) {
        Intent next = next(activity);
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + next.getExtras();
    }

    @Test public void pointsCodeFromHomeEarnsItsKliks() {
        Activity home = start(CommercesListActivity.class, null);
        shadowOf(home).clickMenuItem(R.id.action_home_scan);
        scan("P", next(home));
        // 12.50 € at 10 kliks per euro gives 125 kliks.
        assertEquals(context().getString(R.string.booking_success_points, 125), message());
    }

    @Test public void commerceCodeOpensTheDetailsOfItsMode() {
        assertTrue(opened(scan("C")).startsWith("CommerceDetailsActivity"));
        // The same commerce code opens an activity whose name starts with "Simple" when the
        // scanner is started with true.
        assertTrue(opened(scan("C", GenericScannerActivity.newIntent(context(), true))).startsWith("Simple"));
    }

    @Test public void promotionAndRewardCodesOpenThem() {
        String promotion = opened(scan("PR"));
        assertTrue(promotion.startsWith("PromotionDetailsActivity") && promotion.contains("p1"));
        assertTrue(opened(scan("RW")).contains("r1"));
    }

    @Test public void registrationCodeRedeemsItsPromotion() {
        scan("RG");
        // The registration code redeems promotion p2, which has 30 points and 2 of cashback.
        assertEquals("You got 30 kliks and 2.00 €", message());
    }

    @Test public void orderCodeAsksTheNameOrRefusesTheAge() {
        Activity scanner = scan("O");
        // The order code for m1 shows a dialog first. Accepting it opens a new order that carries
        // the customer name.
        accept();
        String order = opened(scanner);
        assertTrue(order.startsWith("NewOrderActivity") && order.contains("Ana"));
        // Commerce m2 has a minimum legal age of 18, and the logged-in customer has no birth date,
        // so the order is refused.
        scan("OA");
        assertEquals(context().getString(R.string.age_restriction), message());
    }

    @Test public void paymentAndPointsFlagsOfferPayOrEarn() {
        GenericScannerActivity scanner = scan("B:T5");
        // A code that allows both paying and earning asks first. Accepting it leads to payment
        // with the code's amount and the reference after "B:".
        accept();
        String first = opened(scanner);
        assertTrue(first.contains("1234") && first.contains("T5"));
        // The next code has no reference: the one before is not carried over.
        scanner.handleResult(new Result("Y", null, null, BarcodeFormat.QR_CODE));
        idle();
        String payment = opened(scanner);
        assertTrue(payment, payment.startsWith("PaymentOptionsActivity") && !payment.contains("T5"));
    }

    @Test public void badCodesShowTheirErrors() {
        // Each code pairs with the error at the same index. N has no flags, X has an unknown meta
        // type, "nothing" is not stored, U is used, Q is a points code for m2, which has no points
        // config, and M names commerce m9, which is not stored.
        String[] codes = {"N", "X", "nothing", "U", "Q", "M"};
        int[] errors = {R.string.error_qr, R.string.error_qr, R.string.error_qr, R.string.error_qr_used,
                R.string.qr_points_error, R.string.no_commerce};
        for (int i = 0; i < codes.length; i++) {
            scan(codes[i]);
            // The code is the assertion message, so a failure shows which code broke.
            assertEquals(codes[i], context().getString(errors[i]), message());
        }
    }
}

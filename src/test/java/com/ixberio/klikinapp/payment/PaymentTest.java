/*
 * Drives the payment screens under Robolectric against the backend seeded by data(), logged in as
 * customer c1 before every test. It covers paying in the app from the cart (kliks and tip), asking
 * for contact details, the result and confirmation screens, paying a typed bill, and paying a
 * scanned QR code. Amounts are in hundredths of the currency, so 1050 is 10.50 €. The tests check
 * what the screens show, and check the orders and payments the backend records through
 * mBackend.list.
 */
package com.ixberio.klikinapp.payment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import com.google.gson.*;
import com.google.zxing.Result;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.views.activities.*;

import org.junit.*;

import billing.Billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Cart payment, contact, payment page and results, bill and QR payment. */
public class PaymentTest extends BackendTest {
    private static final Gson G = new Gson();
    private static final String COMMERCE = "commerceId:'m1',commerce:{id:'m1',name:'Bistro',address:{}}";
    /**
     * Used both as the stored order config and as the config passed to the cart screen. It sets
     * 2.50 € delivery, a 20 to 40 minute estimate, in-app payment, and cash as the only other
     * payment method.
     */
    private static final String CONFIG = "{commerceId:'m1',currency:'EUR',deliveryPrice:250,estimatedMin:20,estimatedMax:40,"
            + "appPaymentAvailable:true,allowedPaymentMethods:['CASH']}";

    @Override protected String data() {
        // Kliks may pay up to 50% of a payment, and 50 currency hundredths are worth 100 kliks, as
        // the kliks test shows. Customer c1 holds 5000 kliks. A payment earns 10 kliks per
        // currency unit. QR:T2 is payable for 23.40 € and QR:T1 is already used.
        return "{orderConfigs:[" + CONFIG + "],paymentConfigs:[{commerceId:'m1',acceptTip:true,maxPercentWithKliks:50}],"
                + "pointsConfigs:[{commerceId:'m1',pointsToCurrency:50,pointsPerCurrency:10}],commerces:[{id:'m1'}],"
                + "balances:[{commerceId:'m1',customerId:'c1',points:5000}],qrcodes:[{code:'QR:T2',commerceId:'m1',"
                + "amount:2340,payments:true},{code:'QR:T1',commerceId:'m1',used:true}]}";
    }

    @Before public void login() {
        login("{id:'c1',name:'Ana',lastName:'Gil',email:'a@b.es',phone:'6',"
                + "address:[{street:'Sol 1',city:'Madrid',zip:'28001'}]}");
    }

    /**
     * Returns the payment the backend recorded last. It expects at least one recorded payment.
     */
    private JsonObject lastPayment() {
        JsonArray payments = mBackend.list("payments");
        return payments.get(payments.size() - 1).getAsJsonObject();
    }

    private static OrderDTO order(String type, String method) {
        return G.fromJson("{" + COMMERCE + ",delivery:'" + type + "',paymentMethod:'" + method + "'}", OrderDTO.class);
    }

    private static PaymentDTO payment(int amount) {
        return G.fromJson("{" + COMMERCE + ",currency:'EUR',amount:" + amount + "}", PaymentDTO.class);
    }

    /**
     * Opens the cart payment screen for an order with no payment method chosen yet, using the
     * shared CONFIG.
     */
    private static CartPaymentActivity cart(String type, int amount) {
        return start(CartPaymentActivity.class, CartPaymentActivity.newIntent(context(), order(type, null),
                payment(amount), G.fromJson(CONFIG, OrderConfigDTO.class)));
    }

    @Test public void appPaymentCapsKliksRoundsAndShowsResult() {
        CartPaymentActivity a = cart("TAKE_AWAY", 1050);
        SeekBar kliks = a.findViewById(R.id.kliks_bar);
        // 50% of 10.50 € at 0.50 € per 100 kliks is 1050 kliks, which leave 5.25 €.
        assertEquals(1050, kliks.getMax());
        // Spending the full 1050 kliks halves the 10.50 €.
        kliks.setProgress(1050);
        assertEquals("Total: 5.25 €", text(a, R.id.total));
        kliks.setProgress(1);
        click(a, R.id.pay_button);
        JsonObject p = lastPayment();
        // 1 klik takes 0.5 hundredths off: 1049.5 is sent as 1050.
        assertEquals("1 1050 1", p.get("kliks") + " " + p.get("amount") + " " + mBackend.list("orders").size());

        // Leaving the payment page with back gives a result intent. Until the payment is marked
        // paid, that result shows the not-paid message.
        Activity page = start(PaymentPageActivity.class, next(a));
        page.onBackPressed();
        Intent result = next(page);
        assertEquals(context().getString(R.string.order_not_paid_message),
                text(start(PaymentSuccessActivity.class, result), R.id.message));
        Billing.setPaid(p.get("id").getAsString());
        // 10.50 € earns 10.50 × 10 = 105 kliks.
        assertEquals("105 kliks", text(start(PaymentSuccessActivity.class, result), R.id.success_booking_kliks_text_view));
    }

    @Test public void failedOrderLetsThePayButtonTryAgain() {
        CartPaymentActivity a = cart("ON_SITE", 1000);
        // With the backend stopped, creating the order fails.
        mBackend.stop();
        click(a, R.id.pay_button);
        assertEquals(context().getString(R.string.error_default), message());
        assertTrue(a.findViewById(R.id.pay_button).isEnabled());
    }

    @Test public void tipOnlyForAppDeliveryAsksContactFirst() {
        CartPaymentActivity a = cart("DELIVERY", 1000);
        ((ViewGroup) a.findViewById(R.id.tip_picker)).getChildAt(2).performClick();
        assertEquals("Total: 12.60 €", text(a, R.id.total));
        click(a, R.id.method);
        // Picks the first listed method, cash here. Tip and kliks only apply to in-app payment, so
        // both sections hide and the total falls back to 12.50 €.
        dialog().getListView().performItemClick(null, 0, 0);
        assertFalse(a.findViewById(R.id.tip_layout).isShown() || a.findViewById(R.id.kliks_layout).isShown());
        assertEquals("Total: 12.50 €", text(a, R.id.total));
        click(a, R.id.pay_button);
        assertEquals(OrderContactActivity.class.getName(), next(a).getComponent().getClassName());
        // Paying in cash for a delivery first opens the contact screen. No order is created yet,
        // and the pay button stays enabled.
        assertEquals(0, mBackend.list("orders").size());
        assertTrue(a.findViewById(R.id.pay_button).isEnabled());
    }

    @Test public void deliveryWithoutPaymentStepAsksContactValidatedThenDurationShows() {
        CartDetailsActivity cart = start(CartDetailsActivity.class, CartDetailsActivity.createIntent(context(), G.fromJson(
                "{" + COMMERCE + ",delivery:'DELIVERY',products:[{id:'p1',price:1000}]}", OrderDTO.class),
                G.fromJson("{commerceId:'m1',currency:'EUR',deliveryPrice:150}", OrderConfigDTO.class)));
        click(cart, R.id.cart_continue_button);
        Activity a = start(OrderContactActivity.class, next(cart));
        EditText zip = a.findViewById(R.id.zip_edit_text);
        // The contact form is prefilled from the logged-in customer.
        assertEquals("Ana Gil", text(a, R.id.name_edit_text));
        // A three-digit zip gets a field error and sends no order.
        zip.setText("280");
        click(a, R.id.contact_continue_button);
        assertNotNull(zip.getError());
        assertEquals(0, mBackend.list("orders").size());
        zip.setText("28002");
        click(a, R.id.contact_continue_button);
        assertEquals("28002", mBackend.list("orders").get(0).getAsJsonObject().getAsJsonObject("customer")
                .getAsJsonObject("address").get("zip").getAsString());
        // The payment is the 10.00 € product plus 1.50 € delivery. Its customerId is quoted
        // because it is a JSON string.
        assertEquals("1150 \"c1\"", lastPayment().get("amount") + " " + lastPayment().get("customerId"));
        // 30 minutes is the mean of the 20 and 40 minute estimates in the stored order config.
        assertEquals("Average delivery time: 30 minutes", text(start(PaymentSuccessActivity.class, next(a)),
                R.id.delivery_time_text_view));
    }

    @Test public void confirmationFollowsTheOrderType() {
        Activity a = start(OrderConfirmationActivity.class, OrderConfirmationActivity.newIntent(context(),
                order("DELIVERY", "APP"), 5));
        assertEquals("Delivery You earned 5 kliks Average delivery time: 30 minutes", text(a, R.id.confirmation_subtitle_text_view)
                + " " + text(a, R.id.confirmation_kliks) + " " + text(a, R.id.delivery_time_text_view));
        // An order type the screen does not handle makes the confirmation finish at once.
        assertTrue(start(OrderConfirmationActivity.class, OrderConfirmationActivity.newIntent(context(),
                order("OTHER", "APP"), 0)).isFinishing());
    }

    @Test public void billAmountInHundredthsEarnsKliks() {
        PaymentTypeActivity t = start(PaymentTypeActivity.class, PaymentTypeActivity.newIntent(context(), payment(0)));
        assertEquals("Bistro", t.getSupportActionBar().getTitle());
        click(t, R.id.bill_layout);
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.bill_amount_edit_text)).setText("12,34");
        ((EditText) d.findViewById(R.id.bill_reference_edit_text)).setText("T9");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity o = start(PaymentOptionsActivity.class, next(t));
        // The first view in the content of the payment options screen is expected to be the pay
        // button.
        Button pay = (Button) ((ViewGroup) o.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Pay 12.34 €", pay.getText().toString());
        pay.performClick();
        assertEquals("T9 1234", lastPayment().get("ticketReference").getAsString() + " " + lastPayment().get("amount"));
        // 12.34 € × 10 is 123.4 kliks, shown as 123.
        assertEquals("123 kliks", text(start(PaymentSuccessActivity.class, next(o)), R.id.success_booking_kliks_text_view));
    }

    @Test public void scannedCodeIsCheckedFirst() {
        PaymentScannerActivity s = start(PaymentScannerActivity.class, PaymentScannerActivity.newIntent(context(), payment(0)));
        // The three codes cover the cases in turn: unknown, already used, and valid.
        s.handleResult(new Result("QR:T0", null, null, null));
        assertEquals(context().getString(R.string.error_qr), message());
        s.handleResult(new Result("QR:T1", null, null, null));
        assertEquals(context().getString(R.string.error_qr_used), message());
        s.handleResult(new Result("QR:T2", null, null, null));
        String json = next(s).getStringExtra("extras.payment");
        // The ticket reference is the part of the code after "QR:", and the amount comes from the
        // stored QR record.
        assertTrue(json, json.contains("\"qrCode\":\"QR:T2\",\"ticketReference\":\"T2\"") && json.contains("\"amount\":2340"));
    }
}

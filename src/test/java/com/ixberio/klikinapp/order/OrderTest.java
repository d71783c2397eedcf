/*
 * Drives the ordering screens under Robolectric against the backend seeded by data(): choosing the
 * order type, adding products to the cart and reviewing the cart. Each test builds an
 * OrderConfigDTO through config(), starts an activity with it, clicks views and then checks either
 * the texts shown or the intent started next. ORDER ends right after the delivery key, so each
 * test appends its own type and closes the object or adds products first. The JSON uses single
 * quotes and unquoted keys, which Gson's fromJson accepts.
 */
package com.ixberio.klikinapp.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.model.events.ProductRemovedFromCartEvent;
import com.ixberio.klikinapp.views.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import de.greenrobot.event.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Order type, products and cart. */
public class OrderTest extends BackendTest {
    /**
     * One shared Gson instance turns the JSON strings written in these tests into DTOs.
     */
    private static final Gson G = new Gson();
    private static final String ORDER = "{commerceId:'m1',commerce:{id:'m1',name:'Bistro',address:{}},delivery:";
    private int mRemoved;

    /**
     * Seeds one category of commerce m1 with a single product priced 950 hundredths, which is 9.50
     * €.
     */
    @Override protected String data() {
        return "{categories:[{id:'k1',commerceId:'m1',name:'Burgers'}],"
                + "products:[{id:'p1',categoryId:'k1',name:'Burger',price:950,optionGroups:[],extras:[]}]}";
    }

    /** Open all week, in a timezone where it is now about noon. */
    private static OrderConfigDTO config(String more) {
        // Builds seven all-day slots, days 1 to 7. Each slot starts with a comma, and substring(1)
        // drops the leading one.
        String slots = "";
        for (int d = 1; d < 8; d++) slots += ",{day:" + d + ",start:'00:00',end:'24:00'}";
        // The offset makes the local hour about 12 whatever the UTC hour is. At 15 UTC it is 12 -
        // 15 = -3, giving "GMT-03:00" and a local time of 12. At 0 UTC it gives "GMT+12:00".
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The extra fields in more come after slots. A test that passes its own slots, such as
        // slots:[], therefore replaces the full week with its own list.
        return G.fromJson("{currency:'EUR',timezone:'" + String.format("GMT%+03d:00", 12 - hour)
                + "',slots:[" + slots.substring(1) + "]," + more + "}", OrderConfigDTO.class);
    }

    /**
     * Starts the order type screen for the commerce named Bistro. The last argument is false.
     */
    private static OrderTypeActivity type(String config) {
        return start(OrderTypeActivity.class, OrderTypeActivity.newIntent(context(),
                G.fromJson("{name:'Bistro',address:{}}", CommerceRequestDTO.class), config(config), false));
    }

    /**
     * Types into the edit field of the dialog that is open, then accepts the dialog.
     */
    private static void enter(String text) {
        ((EditText) dialog().findViewById(android.R.id.edit)).setText(text);
        accept();
    }

    @Test public void onSiteWithTableOpensNewOrder() {
        // Take away is not enabled here, so its button must be hidden while delivery and on-site
        // stay available.
        OrderTypeActivity a = type("deliveryEnabled:true,onSiteEnabled:true,tableNumberAvailable:true");
        assertEquals(View.GONE, a.findViewById(R.id.take_away_button).getVisibility());
        click(a, R.id.on_site_button);
        // The table number typed must end up in the order that is passed to the next screen as
        // "extras.order".
        enter("7");
        assertTrue(next(a).getStringExtra("extras.order").contains("\"delivery\":\"ON_SITE\",\"tableNumber\":\"7\""));
    }

    private static boolean zipAccepted(String zips, String zip) {
        // The zip codes are a JSON array of exact codes, or of prefixes that end in '*'.
        OrderTypeActivity a = type("deliveryEnabled:true,zipCodes:" + zips);
        click(a, R.id.delivery_button);
        enter(zip);
        // An accepted zip starts the next screen. A refused one leaves next(a) null.
        return next(a) != null;
    }

    @Test public void zipMatchesExactlyAnyOrByPrefix() {
        assertTrue(zipAccepted("['28001','29*']", "28001"));
        assertTrue(zipAccepted("['28001','29*']", "29013"));
        // "28002" neither equals "28001" nor starts with "29", so it is refused. The lone '*' in
        // the next case accepts any code, even "1".
        assertFalse(zipAccepted("['28001','29*']", "28002"));
        assertTrue(zipAccepted("['*']", "1"));
    }

    @Test public void outsideHoursOnlyTakeAwayGoesOn() {
        login("{name:'Ana',lastName:'Diaz'}");
        // The empty slots list means the shop is never open. Delivery then asks for no zip, and
        // only take away goes on, after a dialog is accepted.
        OrderTypeActivity a = type("slots:[],deliveryEnabled:true,takeAwayEnabled:true");
        click(a, R.id.delivery_button);
        assertNull(dialog().findViewById(android.R.id.edit));
        click(a, R.id.take_away_button);
        accept();
        // The customer name is made by joining the logged-in first and last names with a space.
        assertTrue(next(a).getStringExtra("extras.order").contains("\"Ana Diaz\"},\"delivery\":\"TAKE_AWAY\""));
    }

    /**
     * Gets the first row of the recycler view inside child i of the fragment container. The tests
     * click child 0 and then child 1 in turn.
     */
    private static View first(Activity a, int i) {
        View f = ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildAt(i);
        return ((RecyclerView) f.findViewById(R.id.list_recycler_view)).getChildAt(0);
    }

    @Test public void chosenProductsReachCounterPriceAndCart() {
        ActivityController<NewOrderActivity> c = Robolectric.buildActivity(NewOrderActivity.class, NewOrderActivity
                .createIntent(context(), G.fromJson(ORDER + "'TAKE_AWAY'}", OrderDTO.class), config("active:true"))).setup();
        NewOrderActivity a = c.get();
        // Clicking the first row in the first fragment and then the first row in the second one
        // opens the details of the only product.
        click(first(a, 0));
        click(first(a, 1));
        // The order screen is paused before the details screen runs and resumed afterwards, so the
        // cart change is picked up on resume.
        c.pause();
        ProductDetailsActivity d = start(ProductDetailsActivity.class, next(a));
        // The third child of the quantity picker sets the quantity to 2, so the price is 2 × 9.50
        // € = 19.00 €.
        click(((ViewGroup) d.findViewById(R.id.quantity_picker)).getChildAt(2));
        click(d, R.id.product_details_add_button);
        c.resume();
        idle();
        assertEquals("2 19.00 € 2", text(a, R.id.cart_counter_text_view) + " " + text(a, R.id.cart_price_text_view)
                + " " + text(a, R.id.product_chosen));
        click(a, R.id.cart_button);
        assertEquals(CartDetailsActivity.class.getName(), next(a).getComponent().getClassName());
        // Destroying the activity must unregister its presenter from the default EventBus.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(a.getPresenter()));
    }

    /**
     * Counts the removal events posted while this test is registered on the bus.
     */
    @Subscribe public void onEvent(ProductRemovedFromCartEvent e) {
        mRemoved++;
    }

    @Test public void cartTotalsRemovalTypeChangeAndMinimum() {
        // Two identical plain burgers, one burger with extras and a product p2. The subtotal is
        // 950 + 950 + (950 + 150 + 50) + 300 = 3350, which is 33.50 €. The rows come out as 3.
        String b = "{id:'p1',price:950}";
        CartDetailsActivity a = start(CartDetailsActivity.class, CartDetailsActivity.createIntent(
                context(), G.fromJson(ORDER + "'DELIVERY',products:[" + b + "," + b + ",{id:'p1',price:950,extras:['x'],"
                        + "extrasPrices:150,optionsPrices:50},{id:'p2',price:300}]}", OrderDTO.class),
                config("deliveryPrice:250,minAmountDelivery:3200,appPaymentAvailable:true")));
        ViewGroup rows = a.findViewById(R.id.cart_products_layout);
        assertEquals("3 Subtotal: 33.50 € Delivery: 2.50 €", rows.getChildCount() + " "
                + text(a, R.id.cart_subtotal_text_view) + " " + text(a, R.id.delivery_price_text_view));
        // 33.50 € reaches the 32.00 € delivery minimum, so continuing opens the payment screen.
        click(a, R.id.cart_continue_button);
        assertEquals(CartPaymentActivity.class.getName(), next(a).getComponent().getClassName());

        // The test registers only around the click, so mRemoved counts just this one removal.
        EventBus.getDefault().register(this);
        // Removes row 2, the 3.00 € product, leaving 30.50 €. That is below the 32.00 € minimum,
        // so continuing must start nothing.
        click(((ViewGroup) rows.getChildAt(2)).getChildAt(1));
        EventBus.getDefault().unregister(this);
        assertEquals("1 Subtotal: 30.50 €", mRemoved + " " + text(a, R.id.cart_subtotal_text_view));
        click(a, R.id.cart_continue_button);
        assertNull(next(a));

        click(a, R.id.cart_change_type_button);
        // Feeds back the order type screen's result with TAKE_AWAY, as if the user had picked it
        // there.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra(OrderTypeActivity.EXTRA_TYPE, "TAKE_AWAY"));
        assertEquals(View.GONE, a.findViewById(R.id.delivery_price_text_view).getVisibility());
        click(a, R.id.cart_continue_button);
        // Take away now shows a list dialog. Picking its first item puts a pickupTime into the
        // order passed on.
        dialog().getListView().performItemClick(null, 0, 0);
        assertTrue(next(a).getStringExtra("extras.order").contains("pickupTime"));
    }
}

/*
 * Checks the home list of commerces against a backend holding m1 and m2 of group F, m3 of group G
 * and m4 with no group. The names shown in the list are read as one comma-joined string. The tests
 * cover ordering by distance, tapping into details, and search with clearing, closing and no
 * match.
 */
package com.ixberio.klikinapp.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.*;
import android.support.v7.widget.*;
import android.widget.TextView;

import com.google.gson.*;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.views.activities.*;

import org.junit.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen lists, searches and opens the franchise's commerces. */
public class CommercesListTest extends BackendTest {
    /**
     * Group id shared by m1, m2 and the later m5; only these appear in the list.
     */
    private static final String F = "580415f27da21f0d7d09cad8";
    private CommercesListActivity mActivity;

    @Override protected String data() {
        return "{commerces:[" + c("m1", F, "Bistro", 40.41) + "," + c("m2", F, "Beauty", 40.45) + ","
                + c("m3", "G", "Bistro Two", 0) + ",{id:'m4',name:'Cafe'}]}";
    }

    private static String c(String id, String group, String name, double lat) {
        // Franchise and white-label group take the same value, and the phone is 9 followed by the
        // id, so m1 gets 9m1.
        return "{id:'" + id + "',franchiseId:'" + group + "',whiteLabelGroupId:'" + group + "',name:'" + name
                + "',address:{},location:{latitude:" + lat + ",longitude:0},contact:{phone:'9" + id + "'},config:{},social:{},features:[]}";
    }

    @Before public void login() {
        login("{id:'c1'}");
    }

    private RecyclerView list() {
        return mActivity.findViewById(R.id.commerces_list);
    }

    private String open() {
        mActivity = start(CommercesListActivity.class, null);
        return names();
    }

    private String names() {
        idle();
        String names = "";
        // Reads the rows the RecyclerView holds as children, each name followed by a comma, e.g.
        // Bistro,Beauty,.
        for (int i = 0; i < list().getChildCount(); i++) {
            names += ((TextView) list().getChildAt(i).findViewById(R.id.commerce_name)).getText() + ",";
        }
        return names;
    }

    private SearchView search() {
        Toolbar bar = mActivity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return (SearchView) bar.getMenu().findItem(R.id.action_home_search).getActionView();
    }

    @Test public void nearestFirstAndTapOpensDetails() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.46);
        shadowOf((LocationManager) context().getSystemService(Application.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // From latitude 40.46, Beauty at 40.45 is 0.01 away and Bistro at 40.41 is 0.05 away, so
        // Beauty comes first; m3 and m4 are left out.
        assertEquals("Beauty,Bistro,", open());
        list().getChildAt(0).performClick();
        Intent next = next(mActivity);
        assertEquals(CommerceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("m2"));
    }

    @Test public void searchKeepsTheGroupOpensWholeClearOrCloseListAllErrorShows() {
        assertEquals("Bistro,Beauty,", open());
        // The lower-case query still finds Bistro, while Bistro Two in group G stays out.
        search().setQuery("bistro", true);
        assertEquals("Bistro,", names());
        list().getChildAt(0).performClick();
        CommerceDetailsActivity details = start(CommerceDetailsActivity.class, next(mActivity));
        assertEquals("Bistro 9m1", details.getSupportActionBar().getTitle() + " " + text(details, R.id.details_phone));
        search().setQuery("", false);
        assertEquals("Bistro,Beauty,", names());
        mBackend.insert("commerces", new JsonParser().parse(c("m5", F, "Bar", 1)).getAsJsonObject());
        // Closing the search reloads from the backend, so the inserted Bar now shows.
        search().setIconified(true);
        assertEquals("Bistro,Beauty,Bar,", names());
        // The only Cafe is m4, which is outside the group, so nothing matches and the no-commerces
        // message shows.
        search().setQuery("cafe", true);
        assertEquals(context().getString(R.string.no_commerces), message());
    }
}

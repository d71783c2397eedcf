package com.ixberio.klikinapp.order;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Spinner;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixberio.klikinapp.BackendTest;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.model.events.ProductAddedToCartEvent;
import com.ixberio.klikinapp.views.activities.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.robolectric.Shadows.shadowOf;

public class TmpDetailsTest extends BackendTest {
    @Override protected String data() { return "{}"; }
    java.util.List<Object> ev = new java.util.ArrayList<>();
    @Subscribe public void onEvent(ProductAddedToCartEvent e) { ev.add(new Gson().toJson(e.getProductRequestDTO())); }

    @Test public void t() {
        ProductDTO p = new Gson().fromJson("{id:'e1',name:'Classic',price:950,optionGroups:[{name:'Cooking',options:[{id:'o1',name:'Medium',price:0},{id:'o2',name:'Well',price:50}]}],extras:[{id:'x1',name:'Bacon',price:150},{id:'x2',name:'Egg',price:100}]}", ProductDTO.class);
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class, ProductDetailsActivity.createIntent(context(), p, "EUR")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG total " + ((TextView) a.findViewById(R.id.product_details_total_price)).getText());
        Spinner s = (Spinner) ((LinearLayout) a.findViewById(R.id.options_layout)).getChildAt(0);
        s.setSelection(1); shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG total after option " + ((TextView) a.findViewById(R.id.product_details_total_price)).getText());
        a.findViewById(R.id.extras_layout).performClick(); shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(d.getListView().getChildAt(0), 0, 0); shadowOf(Looper.getMainLooper()).idle();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG extras " + ((TextView) a.findViewById(R.id.product_details_extras_message)).getText() + " total " + ((TextView) a.findViewById(R.id.product_details_total_price)).getText());
        a.findViewById(R.id.comments_layout).performClick(); shadowOf(Looper.getMainLooper()).idle();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comments_edit_text)).setText("no onion");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG comments " + ((TextView) a.findViewById(R.id.product_details_comments_message)).getText());
        EventBus.getDefault().register(this);
        a.findViewById(R.id.product_details_add_button).performClick(); shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        System.out.println("DBG events " + ev + " finishing " + a.isFinishing());
    }
}

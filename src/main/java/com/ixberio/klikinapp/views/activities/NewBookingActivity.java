/*
 * Shows a booking screen whose title is the commerce's name and whose only view is a text of the
 * booking hours from its config. newIntent turns both objects into Gson JSON strings stored as
 * extras, and onCreate parses them back under the same keys, so callers should build the intent
 * through newIntent.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.BookingConfigDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.utils.SlotsUtils;

/**
 * Entry of a booking at a commerce: its name and the booking hours of its config.
 */
public class NewBookingActivity extends AppCompatActivity {

    private static final String EXTRA_COMMERCE = "extras.commerce";
    private static final String EXTRA_CONFIG = "extras.config";

    public static Intent newIntent(Context context, CommerceDTO commerce, BookingConfigDTO config) {
        Gson gson = new Gson();
        return new Intent(context, NewBookingActivity.class)
                .putExtra(EXTRA_COMMERCE, gson.toJson(commerce))
                .putExtra(EXTRA_CONFIG, gson.toJson(config));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        setTitle(gson.fromJson(getIntent().getStringExtra(EXTRA_COMMERCE), CommerceDTO.class).getName());
        TextView text = new TextView(this);
        text.setText(content(gson.fromJson(getIntent().getStringExtra(EXTRA_CONFIG), BookingConfigDTO.class)));
        setContentView(text);
    }

    String content(BookingConfigDTO config) {
        // The slots reach SlotsUtils as Gson left them, so a config JSON without a slots field
        // passes null; the result fills the format argument of the booking_hours string.
        return getString(R.string.booking_hours, SlotsUtils.getAvailabeHours(config.getSlots()));
    }
}

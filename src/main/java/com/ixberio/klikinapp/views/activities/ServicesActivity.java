/*
 * Booking entry that reuses NewBookingActivity's intent and flow, retargeted to this class. As its
 * content it supplies the commerce's services joined one per line into the booking_services text;
 * for example, services Cut and Colour appear as "Cut" and "Colour" on two lines.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.BookingConfigDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;

/**
 * Entry of a booking that starts by choosing one of the commerce's services.
 */
public class ServicesActivity extends NewBookingActivity {

    public static Intent newIntent(Context context, CommerceDTO commerce, BookingConfigDTO config) {
        return NewBookingActivity.newIntent(context, commerce, config).setClass(context, ServicesActivity.class);
    }

    @Override String content(BookingConfigDTO config) {
        return getString(R.string.booking_services, TextUtils.join("\n", config.getServices()));
    }
}

package com.ixberio.klikinapp.model.constants;

import android.content.Context;

import java.util.Locale;

public class CheckinType {

    private final String mValue;

    public CheckinType(String value) {
        mValue = value;
    }

    /**
     * The string named checkin_type_ plus the lower-case value, or the value itself if none.
     */
    public String getLocaleValue(Context context) {
        int id = context.getResources().getIdentifier("checkin_type_" + mValue.toLowerCase(Locale.ROOT),
                "string", context.getPackageName());
        return id != 0 ? context.getString(id) : mValue;
    }
}

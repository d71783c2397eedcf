/*
 * Turns a gender value into display text. Exactly "MALE" and "FEMALE" map to string resources, and
 * since the match is case-sensitive, any other value is returned as it is.
 */
package com.ixberio.klikinapp.model.constants;

import android.content.Context;

import com.ixberio.klikinapp.R;

public class Gender {

    private final String mValue;

    public Gender(String value) {
        mValue = value;
    }

    public String getLocaleValue(Context context) {
        switch (mValue) {
            case "MALE":
                return context.getString(R.string.gender_male);
            case "FEMALE":
                return context.getString(R.string.gender_female);
            default:
                return mValue;
        }
    }
}

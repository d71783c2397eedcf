/*
 * Turns a currency code into display text. Only exactly "EUR" and "USD" map to string resources,
 * and since the match is case-sensitive, "eur" or any other code comes back unchanged.
 */
package com.ixberio.klikinapp.model.constants;

import android.content.Context;

import com.ixberio.klikinapp.R;

public class Currency {

    private final String mValue;

    public Currency(String value) {
        mValue = value;
    }

    public String getLocaleValue(Context context) {
        switch (mValue) {
            case "EUR":
                return context.getString(R.string.currency_eur);
            case "USD":
                return context.getString(R.string.currency_usd);
            default:
                return mValue;
        }
    }
}

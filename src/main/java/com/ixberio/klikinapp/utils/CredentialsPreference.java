/*
 * Reads and writes three string entries, token, id and email, in the private SharedPreferences
 * file named credentials, with one getter and setter per key. Setters use apply, so the disk write
 * happens in the background while the new value is visible to getters at once.
 */
package com.ixberio.klikinapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * Stored session credentials; each getter returns "" when nothing is stored.
 */
public class CredentialsPreference {

    private static final String PREFERENCES_NAME = "credentials";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID = "id";
    private static final String KEY_EMAIL = "email";

    private final SharedPreferences mPreferences;

    @Inject
    public CredentialsPreference(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return mPreferences.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        // Passing null removes the key, after which getToken falls back to its default again; the
        // same holds for the other two setters.
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getId() {
        return mPreferences.getString(KEY_ID, "");
    }

    public void setId(String id) {
        mPreferences.edit().putString(KEY_ID, id).apply();
    }

    public String getEmail() {
        return mPreferences.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        mPreferences.edit().putString(KEY_EMAIL, email).apply();
    }
}

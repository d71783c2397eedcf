/*
 * Static input checks: email against the platform EMAIL_ADDRESS pattern, blank after trimming, and
 * a zip of exactly five digits. Null fails both validity checks and counts as empty.
 */
package com.ixberio.klikinapp.utils;

import android.util.Patterns;

public class ValidationUtils {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isValidZip(String zip) {
        return zip != null && zip.matches("\\d{5}");
    }
}

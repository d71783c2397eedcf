/*
 * An eagerly created singleton whose one method turns the background_main color resource into a
 * new ColorDrawable on each call.
 */
package com.ixberio.klikinapp.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixberio.klikinapp.R;

public class IxberioBackground {

    /**
     * Created when the class is loaded, so getInstance needs no locking.
     */
    private static final IxberioBackground mInstance = new IxberioBackground();

    public static IxberioBackground getInstance() {
        return mInstance;
    }

    public Drawable getMainBlurBackground(Context context) {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.background_main));
    }
}

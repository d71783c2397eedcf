/*
 * Horizontal widget built in code from a minus button, a value text and a plus button. Each button
 * moves the value by one through setValue, which rejects anything under the minimum and otherwise
 * updates the text and tells the listener the new and old values.
 */
package com.ixberio.klikinapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minus button, value, plus button. The value never goes below the minimum value.
 */
public class NumberPicker extends LinearLayout {

    private final TextView mValueTextView;
    private int mMinValue;
    /**
     * Starts at 0, as does the minimum, until setMinValue raises them.
     */
    private int mValue;
    private OnValueChangedListener mListener;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(v -> setValue(mValue - 1));

        mValueTextView = new TextView(context);
        mValueTextView.setGravity(Gravity.CENTER);
        mValueTextView.setText(String.valueOf(mValue));

        Button plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(v -> setValue(mValue + 1));

        addView(minusButton);
        addView(mValueTextView);
        addView(plusButton);
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        // Raising the minimum above the value lifts the value to it without calling the listener;
        // lowering the minimum leaves the value alone.
        if (mValue < minValue) {
            mValue = minValue;
            mValueTextView.setText(String.valueOf(mValue));
        }
    }

    /**
     * Hides the value, for callers that show their own figure for it.
     */
    public void setOnlyButtonsMode(boolean onlyButtons) {
        mValueTextView.setVisibility(onlyButtons ? GONE : VISIBLE);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }

    private void setValue(int value) {
        // For example, with minimum 1 and value 1, minus asks for 0, which returns here, so
        // neither the text nor the listener changes. There is no upper bound.
        if (value < mMinValue) {
            return;
        }
        int oldValue = mValue;
        mValue = value;
        mValueTextView.setText(String.valueOf(mValue));
        if (mListener != null) {
            mListener.onValueChange(mValue, oldValue);
        }
    }

    public interface OnValueChangedListener {

        void onValueChange(int newVal, int oldVal);
    }
}

/*
 * Wires ProductDetailsActivity's views and click handlers. bind looks up each required view by id
 * in source, casts it to its field's type and stores it on the target. It also attaches debouncing
 * click listeners that call the activity's methods. unbind clears only the stored fields, and the
 * listeners stay attached to their views. Each description string names the field or method it
 * serves, so a missing view points to the right member.
 */
package com.ixberio.klikinapp.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixberio.klikinapp.R;

/**
 * The bound type may be ProductDetailsActivity or any subclass of it, since fields and methods are
 * reached through T.
 */
public class ProductDetailsActivity$$ViewBinder<T extends com.ixberio.klikinapp.views.activities.ProductDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent from source, so a
        // layout without the view stops binding here.
        view = finder.findRequiredView(source, R.id.product_details_name, "field 'mNameTextView'");
        // castView converts the found view to the field's type; here that is a TextView.
        target.mNameTextView = finder.castView(view, R.id.product_details_name, "field 'mNameTextView'");
        view = finder.findRequiredView(source, R.id.product_details_description, "field 'mDescriptionTextView'");
        target.mDescriptionTextView = finder.castView(view, R
                .id.product_details_description, "field 'mDescriptionTextView'");
        view = finder.findRequiredView(source, R.id.product_details_price, "field 'mBasePriceTextView'");
        target.mBasePriceTextView = finder.castView(view, R.id.product_details_price, "field 'mBasePriceTextView'");
        view = finder.findRequiredView(source, R.id.product_details_extras_message, "field 'mExtrasTextView'");
        target.mExtrasTextView = finder.castView(view, R.id.product_details_extras_message, "field 'mExtrasTextView'");
        view = finder.findRequiredView(source, R.id.product_details_comments_message, "field 'mCommentsTextView'");
        target.mCommentsTextView = finder.castView(view, R
                .id.product_details_comments_message, "field 'mCommentsTextView'");
        view = finder.findRequiredView(source, R.id.product_details_total_price, "field 'mTotalPriceTextView'");
        target.mTotalPriceTextView = finder.castView(view, R.id.product_details_total_price, "field 'mTotalPriceTextView'");
        view = finder.findRequiredView(source, R.id.options_layout, "field 'mOptionsLayout'");
        target.mOptionsLayout = finder.castView(view, R.id.options_layout, "field 'mOptionsLayout'");
        view = finder.findRequiredView(source, R.id.quantity_picker, "field 'mPicker'");
        target.mPicker = finder.castView(view, R.id.quantity_picker, "field 'mPicker'");
        // The extras row is both stored in a field and made clickable, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.extras_layout, "field 'mExtrasLayout' and method 'showAvailableExtras'");
        // Stored as a plain View, so no cast is needed.
        target.mExtrasLayout = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so
        // one tap does not call showAvailableExtras twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showAvailableExtras();
            }
        });
        // Only a click listener is attached here and no field is set, so unbind has nothing to
        // clear for this view.
        view = finder.findRequiredView(source, R.id.product_details_cancel_button, "method 'cancelProductOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancelProductOrder();
            }
        });
        view = finder.findRequiredView(source, R.id.product_details_add_button, "method 'onAddClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAddClick();
            }
        });
        view = finder.findRequiredView(source, R.id.comments_layout, "method 'showCommentsDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showCommentsDialog();
            }
        });
    }

    /**
     * Only fields are nulled; the click listeners set in bind still reference the target.
     */
    @Override public void unbind(T target) {
        target.mNameTextView = null;
        target.mDescriptionTextView = null;
        target.mBasePriceTextView = null;
        target.mExtrasTextView = null;
        target.mCommentsTextView = null;
        target.mTotalPriceTextView = null;
        target.mOptionsLayout = null;
        target.mPicker = null;
        target.mExtrasLayout = null;
    }
}

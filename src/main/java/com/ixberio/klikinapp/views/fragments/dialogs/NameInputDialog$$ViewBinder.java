/*
 * Binds NameInputDialog's two view fields to the name layout and the edit text found in the given
 * source, and sets both to null on unbind. Each lookup carries the field description for its error
 * message, and castView gives the view the field's type.
 */
package com.ixberio.klikinapp.views.fragments.dialogs;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixberio.klikinapp.R;

public class NameInputDialog$$ViewBinder<T extends com.ixberio.klikinapp.views.fragments.dialogs.NameInputDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_layout, "field 'mNameInputLayout'");
        target.mNameInputLayout = finder.<TextInputLayout>castView(view, R.id.name_layout, "field 'mNameInputLayout'");
        view = finder.findRequiredView(source, R.id.name_edit_text, "field 'mNameEditText'");
        target.mNameEditText = finder.<EditText>castView(view, R.id.name_edit_text, "field 'mNameEditText'");
    }

    @Override public void unbind(T target) {
        target.mNameInputLayout = null;
        target.mNameEditText = null;
    }
}

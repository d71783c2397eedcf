/*
 * Callbacks a commerce list screen implements: replacing or clearing its list, and opening one
 * commerce.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.List;

public interface CommercesListView extends View {

    void setCommerces(List<CommerceDTO> commerces);
    void clearList();
    void showCommerce(CommerceDTO commerce);
}

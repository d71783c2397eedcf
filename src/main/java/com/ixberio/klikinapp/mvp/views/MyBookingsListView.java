/*
 * Defines a bookings list screen with list and empty-message states plus the cancel-related
 * dialogs.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.BookingDTO;

import java.util.List;

public interface MyBookingsListView extends View {

    void updateList(List<BookingDTO> bookings);
    void showCancelInfoDialog();
    void showConfirmationDialog(BookingDTO booking);
    /**
     * Takes a flag, although hideNoItemsMessage also exists.
     */
    void showNoItemsMessage(boolean show);
    void showList();
    void hideList();
    void hideNoItemsMessage();

}

/*
 * Defines what a screen explaining how to earn kliks must accept: the kliks text, and check-in
 * content either as a simple count or as a list of slots.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CheckinSlotDTO;

import java.util.List;

public interface HowToGetKliksView extends View {

    /**
     * The colour is passed as an int alongside the text.
     */
    void setKliks(int color, String kliks);
    void hideCheckinLayout();
    void setSimpleCheckinContent(int checkins);
    void setCheckinType(String type);
    void setSlotContent(int color, List<CheckinSlotDTO> checkinSlots);
}

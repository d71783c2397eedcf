package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class PointsConfigDTO {

    private float pointsToCurrency;
    private String currency;
    /** Null when check-ins earn nothing; the slots, when any, override checkinPoints in their hours. */
    private String checkinType;
    private int checkinPoints;
    private List<CheckinSlotDTO> checkinSlots;

    public float getPointsToCurrency() {
        return pointsToCurrency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCheckinType() {
        return checkinType;
    }

    public int getCheckinPoints() {
        return checkinPoints;
    }

    public List<CheckinSlotDTO> getCheckinSlots() {
        return checkinSlots;
    }
}

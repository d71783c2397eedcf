package com.ixberio.klikinapp.model.entities;

/**
 * Opening slot: day is a Calendar.DAY_OF_WEEK, start and end are "HH:mm".
 */
public class SlotDTO {

    private int day;
    private String start;
    private String end;

    public int getDay() {
        return day;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}

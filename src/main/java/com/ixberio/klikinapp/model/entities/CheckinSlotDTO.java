/*
 * Read-only check-in window whose start and end stay unparsed strings; points is 0 when absent.
 */
package com.ixberio.klikinapp.model.entities;

public class CheckinSlotDTO {

    private String start;
    private String end;
    private int points;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public int getPoints() {
        return points;
    }
}

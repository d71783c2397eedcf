/*
 * Helpers for weekly opening slots. Each slot's day is a Calendar DAY_OF_WEEK value, and its start
 * and end are hours:minutes strings. isInsideSlot checks one moment against a slot list, and
 * getAvailabeHours renders the list as text. Both read slot days the same way.
 */
package com.ixberio.klikinapp.utils;

import com.ixberio.klikinapp.model.entities.SlotDTO;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SlotsUtils {

    /**
     * True when now, read in the given timezone, falls on a slot's day between its start
     * (included) and its end (excluded).
     */
    public static boolean isInsideSlot(Date now, List<SlotDTO> slots, String timezone) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTime(now);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: 14:30 gives 14*60+30 = 870, which is compared against each slot's bounds after
        // toMinutes converts them.
        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (SlotDTO slot : slots) {
            // With a slot of 09:00 to 13:00 (540 to 780), 870 fails the end test while 12:59 (779)
            // matches. An end of 00:00 converts to 0, so such a slot matches no minute.
            if (slot.getDay() == day && minutes >= toMinutes(slot.getStart())
                    && minutes < toMinutes(slot.getEnd())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: "Monday 09:00 - 13:00, Monday 20:00 - 23:00", with day names in the default locale.
     */
    public static String getAvailabeHours(List<SlotDTO> slots) {
        // The weekdays array is indexed by the same Calendar day constants; a slot day above 7
        // throws ArrayIndexOutOfBoundsException.
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        String result = "";
        for (SlotDTO slot : slots) {
            if (!result.isEmpty()) {
                result += ", ";
            }
            result += weekdays[slot.getDay()] + " " + slot.getStart() + " - " + slot.getEnd();
        }
        return result;
    }

    private static int toMinutes(String time) {
        String[] parts = time.split(":");
        // "09:30" gives 9*60+30 = 570. A string without a colon throws
        // ArrayIndexOutOfBoundsException, and non-digit parts throw NumberFormatException.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}

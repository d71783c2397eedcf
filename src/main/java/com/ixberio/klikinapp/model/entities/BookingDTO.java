/*
 * Booking type with no fields; Gson would write it as an empty JSON object.
 */
package com.ixberio.klikinapp.model.entities;

public class BookingDTO {
}

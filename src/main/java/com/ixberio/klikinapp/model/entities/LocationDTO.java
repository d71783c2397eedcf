/*
 * Read-only pair of latitude and longitude, stored as doubles.
 */
package com.ixberio.klikinapp.model.entities;

public class LocationDTO {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

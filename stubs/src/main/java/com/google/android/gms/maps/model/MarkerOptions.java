// Stand-in for Google Maps' MarkerOptions: a map renderer's marker, kept by nothing.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }
}

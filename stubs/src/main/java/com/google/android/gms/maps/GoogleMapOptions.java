// Stand-in for Google Maps' GoogleMapOptions: the stand-in map is always a static text view.
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    public GoogleMapOptions liteMode(boolean enabled) {
        return this;
    }
}

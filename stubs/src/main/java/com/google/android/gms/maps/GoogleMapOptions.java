// Stand-in for Google Maps' GoogleMapOptions: the stand-in map shows nothing in any mode.
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    public GoogleMapOptions liteMode(boolean enabled) {
        return this;
    }
}

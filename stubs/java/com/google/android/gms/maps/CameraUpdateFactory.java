// Stand-in for Google Maps (com.google.android.gms.maps), a renderer that needs Google Play services,
// written for this project from FindHospitalActivity's calls; it is not the library's code.
// CameraUpdateFactory: makes camera moves; needs no initialising.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}

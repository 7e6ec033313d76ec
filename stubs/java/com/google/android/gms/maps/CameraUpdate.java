// Stand-in for Google Maps (com.google.android.gms.maps), a renderer that needs Google Play services,
// written for this project from FindHospitalActivity's calls; it is not the library's code.
// CameraUpdate: where to move the camera, a point and a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

// Stand-in for Google Maps (com.google.android.gms.maps), a renderer that needs Google Play services,
// written for this project from FindHospitalActivity's calls; it is not the library's code.
// OnMapReadyCallback: told once the fragment's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

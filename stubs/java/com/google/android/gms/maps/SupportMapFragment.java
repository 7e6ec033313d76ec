// Stand-in for Google Maps (com.google.android.gms.maps), a renderer that needs Google Play services,
// written for this project from FindHospitalActivity's calls; it is not the library's code.
// SupportMapFragment: a blank area in the layout that owns one GoogleMap and hands it to
// getMapAsync's callback on the main thread, as a ready map is handed over.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}

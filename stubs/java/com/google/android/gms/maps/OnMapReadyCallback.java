/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: receives
 * the GoogleMap from MapView.getMapAsync or SupportMapFragment.getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: a camera
 * change made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera. It works out the new camera
 * from the current one and the map view's size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        return change.apply(current, width, height, density);
    }
}

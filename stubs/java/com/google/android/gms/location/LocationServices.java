/*
 * Stand-in for LocationServices of play-services-location (left off the class path: its fused provider needs
 * Google Play services on the device, and under Robolectric getLastLocation fails with ApiException 17). Hands
 * out a FusedLocationProviderClient that answers from the Android LocationManager.
 */
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}

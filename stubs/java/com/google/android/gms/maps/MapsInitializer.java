/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: there is
 * nothing to load here, so initialization always succeeds.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Returns 0 (ConnectionResult.SUCCESS). */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}

/*
 * Stand-in for FusedLocationProviderClient of play-services-location (left off the class path: its fused provider
 * needs Google Play services on the device, and under Robolectric getLastLocation fails with ApiException 17).
 * getLastLocation answers from the Android LocationManager's last known location (on Robolectric, the shadow
 * device's): the GPS provider's, else the network provider's, else the fused provider's, else the passive
 * provider's, else null. The Task is play-services-tasks' and is complete when returned; without location
 * permission it fails with the SecurityException, as the fused client's Task does.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.FUSED_PROVIDER,
            LocationManager.PASSIVE_PROVIDER,
    };

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return Tasks.forResult(location);
                }
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}

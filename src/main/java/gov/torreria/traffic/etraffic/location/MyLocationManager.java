package gov.torreria.traffic.etraffic.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.callbacks.LocationCallback;

/**
 * Receives location updates from the system LocationManager for every enabled provider, keeps the
 * newest fix and hands each update on to the one registered LocationCallback. AppController holds
 * the single instance; the static helpers work without it. Callers request the location
 * permissions; without them no update arrives and the last location is null.
 */
public class MyLocationManager implements LocationListener {
    private static final String TAG = "MyLocationManager";

    // At most one update a second per provider, and only after a move of at least one meter.
    private static final long MIN_UPDATE_TIME = 1000;
    private static final float MIN_UPDATE_DISTANCE = 1f;

    // The newest fix delivered to any instance; outlives removeUpdate() so getLastLocation() keeps it.
    private static Location lastLocation;

    private final LocationManager locationManager;
    private LocationCallback locationCallback;

    /**
     * Creates the manager and starts the updates at once.
     */
    public MyLocationManager() {
        locationManager = getSystemLocationManager();
        getProvidersAndUpdate();
    }

    private static LocationManager getSystemLocationManager() {
        return (LocationManager) AppController.getInstance().getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Request updates from each enabled provider. A listener already registered for a provider is
     * replaced, so calling this again does not double the updates.
     */
    public void getProvidersAndUpdate() {
        if (locationManager == null) return;

        for (String provider : locationManager.getProviders(true)) {
            // The passive provider only repeats the fixes of the others.
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            try {
                locationManager.requestLocationUpdates(provider, MIN_UPDATE_TIME,
                        MIN_UPDATE_DISTANCE, this, Looper.getMainLooper());
            } catch (SecurityException e) {
                Log.w(TAG, "No location permission for " + provider, e);
            }
        }
    }

    /**
     * Stop all updates of this manager.
     */
    public void removeUpdate() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Set the listener of the location updates, or null to stop handing them on.
     */
    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * Get the newest known location: the one kept from the updates, or the newest last known
     * location of the system providers, whichever is later.
     *
     * @return      A Location instance, or null if none is known
     */
    public static Location getLastLocation() {
        Location best = lastLocation;
        LocationManager manager = getSystemLocationManager();

        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    Log.w(TAG, "No location permission for " + provider, e);
                    continue;
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best;
    }

    /**
     * Check if the GPS provider is turned off
     *
     * @return      true If GPS is disabled, otherwise false
     */
    public static boolean isGpsDisabled() {
        LocationManager manager = getSystemLocationManager();
        return manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (locationCallback != null) {
            locationCallback.onMyLocationChanged(location);
        }
    }

    // Below API 30 these three are abstract in LocationListener.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

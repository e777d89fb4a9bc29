/*
 * Listener that is handed a Location whenever the position is reported as changed.
 */
package gov.torreria.traffic.etraffic.callbacks;

import android.location.Location;

public interface LocationCallback {
    void onMyLocationChanged(Location location);
}

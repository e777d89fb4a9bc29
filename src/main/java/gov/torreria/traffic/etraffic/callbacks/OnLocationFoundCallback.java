/*
 * Delivers a clicked map point together with its location name and address.
 */
package gov.torreria.traffic.etraffic.callbacks;

import com.google.android.gms.maps.model.LatLng;

public interface OnLocationFoundCallback {
    void onLocationFound(LatLng clickLatLng, String locationName, String address);
}

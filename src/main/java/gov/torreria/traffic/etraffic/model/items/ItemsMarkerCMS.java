/*
 * Map marker with an id, name, message text and position. Through MarkerPosition it exposes the
 * name and position, and getType always reports 5.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.model.MarkerPosition;

public class ItemsMarkerCMS implements MarkerPosition {
    public String ID;
    public String NAME;
    public String MESSAGE;
    public LatLng LAT_LNG;

    public ItemsMarkerCMS(String ID, String NAME, String MESSAGE, LatLng LAT_LNG) {
        this.ID = ID;
        this.NAME = NAME;
        this.MESSAGE = MESSAGE;
        this.LAT_LNG = LAT_LNG;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public LatLng getLatLng() {
        return LAT_LNG;
    }

    @Override
    public int getType() {
        // This code is the same for every instance, and ID and MESSAGE are not exposed through the
        // interface.
        return 5;
    }
}

/*
 * Holds one bus stop's ID, name and map position, set once by the constructor and read through
 * public fields.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

/**
 * An item, containing Bus stop information
 */
public class ItemsBusStop {

    public String STOP_ID;
    public String STOP_NAME;
    public LatLng LAT_LNG;

    public ItemsBusStop(String stopId, String stopName, LatLng latLng) {
        STOP_ID = stopId;
        STOP_NAME = stopName;
        LAT_LNG = latLng;
    }

}

/*
 * Map marker for a roadside parking point identified only by an int detail number. That number
 * also serves as its marker name, and its type is fixed at 8.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.model.MarkerPosition;

public class ItemsParkingRoad implements MarkerPosition {
    public int DETAIL_NO;
    public LatLng LAT_LNG;

    public ItemsParkingRoad(int DETAIL_NO, LatLng LAT_LNG) {
        this.DETAIL_NO = DETAIL_NO;
        this.LAT_LNG = LAT_LNG;
    }

    @Override
    public String getName() {
        // For example, DETAIL_NO 42 gives the name "42".
        return String.valueOf(DETAIL_NO);
    }

    @Override
    public LatLng getLatLng() {
        return LAT_LNG;
    }

    @Override
    public int getType() {
        return 8;
    }
}

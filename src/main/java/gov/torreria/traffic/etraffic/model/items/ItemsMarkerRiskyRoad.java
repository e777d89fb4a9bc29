/*
 * Map marker for a named road with a count and a color. It exposes the road name as its marker
 * name and always reports type 2.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.model.MarkerPosition;

public class ItemsMarkerRiskyRoad implements MarkerPosition {
    public String ROAD_NAME;
    public LatLng LAT_LNG;
    /**
     * Kept as a String, so any numeric use needs the caller to parse it.
     */
    public String TOTAL_COUNT;
    public String COLOR;

    public ItemsMarkerRiskyRoad(String roadName, LatLng latLng, String totalCount, String color) {
        this.ROAD_NAME = roadName;
        this.LAT_LNG = latLng;
        this.TOTAL_COUNT = totalCount;
        this.COLOR = color;
    }

    @Override
    public String getName() {
        return ROAD_NAME;
    }

    @Override
    public LatLng getLatLng() {
        return LAT_LNG;
    }

    @Override
    public int getType() {
        return 2;
    }
}

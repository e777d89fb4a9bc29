/*
 * Common contract for items drawn on the map: each gives a position, a display name and one of the
 * MARKER_TYPE codes, which MarkerRunner switches on to choose icon and text.
 */
package gov.torreria.traffic.etraffic.model;

import com.google.android.gms.maps.model.LatLng;

public interface MarkerPosition {
    int MARKER_TYPE_BIKE = 0;
    int MARKER_TYPE_CONSTRUCT = 1;
    int MARKER_TYPE_RISKY_ROAD = 2;
    int MARKER_TYPE_CCTV = 3;

    int MARKER_TYPE_RED_LIGHT = 4;
    int MARKER_TYPE_CMS = 5;
    int MARKER_TYPE_SPEED_CAMERA = 6;
    int MARKER_TYPE_PARKING_LOT = 7;
    int MARKER_TYPE_PARKING_ROAD = 8;
    int MARKER_TYPE_CHARGING_STATION = 9;
    int MARKER_TYPE_ELECTRIC_LOT = 10;


    LatLng getLatLng();

    int getType();

    String getName();
}

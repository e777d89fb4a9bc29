/*
 * Holds one charging station's details in public fields. It exposes the name, position and a fixed
 * type code through the MarkerPosition interface, so it can be handled like other positioned
 * items.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.model.MarkerPosition;

/**
 * An item, containing charging station information
 */
public class ItemsChargingStation implements MarkerPosition {

    public String ITEM_NO;
    public String NAME;
    public LatLng LAT_LNG;
    public String OPEN_RANGE;
    public String ADDRESS;
    public String MEMO;
    /**
     * STATION_COUNT and STATION_COUNT_RE are separate ints, and STATION_COUNT_INFO is free text.
     * None of them is checked against the others.
     */
    public int STATION_COUNT;
    public String EV_CHARGING_RATE;
    public int STATION_COUNT_RE;
    public String STATION_COUNT_INFO;

    public ItemsChargingStation(String itemNo, String name, LatLng latLng, String openRange,
                                String address, String memo, int stationCount,
                                String evChargingRate, int stationCountRE, String stationCountInfo) {
        ITEM_NO = itemNo;
        NAME = name;
        LAT_LNG = latLng;
        OPEN_RANGE = openRange;
        ADDRESS = address;
        MEMO = memo;
        STATION_COUNT = stationCount;
        EV_CHARGING_RATE = evChargingRate;
        STATION_COUNT_RE = stationCountRE;
        STATION_COUNT_INFO = stationCountInfo;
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
        // Returns the same 9 for every instance, whatever the field values are.
        return 9;
    }
}

/*
 * Holds one stop's row in a bus route's live view: stop sequence, ID, name and position, vehicle
 * plate, wheelchair flag, estimate, display text and a list of stop IDs. The constructor sets all
 * of these.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * An item, containing Bus real time information
 */
public class ItemsBusRealTime {

    /**
     * The constructor does not set this field, so it stays false until it is assigned directly.
     */
    public boolean HighLight = false;
    public int STOP_SEQUENCE;
    public String STOP_ID;
    public String STOP_NAME;
    public LatLng LAT_LNG;
    public String PLATE_NUMB;
    public boolean HAS_WHEEL_CHAIR;
    public int ESTIMATE_TIME;
    public String NEXT_BUS_TIME;
    /**
     * A raw ArrayList, so the compiler does not check its element type.
     */
    public ArrayList STOPID_LIST;

    public ItemsBusRealTime(int stopSequence, String stopId, String stopName, LatLng latLng,
                            String plateNumb, boolean hasWheelChair, int estimateTime,
                            String nextBusTime, ArrayList stopIdList) {
        STOP_SEQUENCE = stopSequence;
        STOP_ID = stopId;
        STOP_NAME = stopName;
        LAT_LNG = latLng;
        PLATE_NUMB = plateNumb;
        HAS_WHEEL_CHAIR = hasWheelChair;
        ESTIMATE_TIME = estimateTime;
        NEXT_BUS_TIME = nextBusTime;
        STOPID_LIST = stopIdList;
    }

}

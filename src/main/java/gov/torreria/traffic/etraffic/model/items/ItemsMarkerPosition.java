/*
 * Shared map-marker record for several kinds of places. Each kind has its own constructor that
 * fills only the fields it uses, and every other field stays null or 0. All constructors set ID,
 * NAME, LAT_LNG and the private marker type, which getType returns, so callers tell kinds apart by
 * that number rather than by which fields are filled.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.model.MarkerPosition;

public class ItemsMarkerPosition implements MarkerPosition{
    public String ID;
    public String NAME;
    public LatLng LAT_LNG;
    public String TYPE;
    public String CONSTRUCT_TYPE;
    public String COLOR; // 汽車
    public String MOTO_COLOR; // 機車
    public String EV_COLOR; // 充電站
    public String IBIKE_VERSION; // 微笑單車版本
    public int TOTALCAR;
    public int TOTALMOTO;
    public int TOTALEV;
    /**
     * Fixed at construction; no setter is declared, so a marker keeps the same type number after
     * it is created.
     */
    private int MARKER_TYPE;

    // Google Place (戳"?"的地點)
    public ItemsMarkerPosition(String ID, String NAME, LatLng LAT_LNG, int MARKER_TYPE) {
        this.ID = ID;
        this.NAME = NAME;
        this.LAT_LNG = LAT_LNG;
        this.MARKER_TYPE = MARKER_TYPE;
    }

    // 道路停車格 - 封鎖點
    public ItemsMarkerPosition(String ID, String NAME, LatLng LAT_LNG, String CONSTRUCT_TYPE, int MARKER_TYPE) {
        this.ID = ID;
        this.NAME = NAME;
        this.LAT_LNG = LAT_LNG;
        this.CONSTRUCT_TYPE = CONSTRUCT_TYPE;
        this.MARKER_TYPE = MARKER_TYPE;
    }

    // iBike
    public ItemsMarkerPosition(String ID, String NAME, LatLng LAT_LNG, int MARKER_TYPE, String IBIKE_VERSION, String COLOR) {
        this.ID = ID;
        this.NAME = NAME;
        this.LAT_LNG = LAT_LNG;
        this.MARKER_TYPE = MARKER_TYPE;
        this.IBIKE_VERSION = IBIKE_VERSION;
        this.COLOR = COLOR;
    }

    // 停車場
    public ItemsMarkerPosition(String ID, String NAME, LatLng LAT_LNG, int MARKER_TYPE, String COLOR, String MOTO_COLOR, String EV_COLOR, int TOTALCAR, int TOTALMOTO, int TOTALEV, String TYPE, String IBIKE_VERSION) {
        this.ID = ID;
        this.NAME = NAME;
        this.LAT_LNG = LAT_LNG;
        this.MARKER_TYPE = MARKER_TYPE;
        this.COLOR = COLOR;
        this.MOTO_COLOR = MOTO_COLOR;
        this.EV_COLOR = EV_COLOR;
        this.TOTALCAR = TOTALCAR;
        this.TOTALMOTO = TOTALMOTO;
        this.TOTALEV = TOTALEV;
        this.TYPE = TYPE;
        this.IBIKE_VERSION = IBIKE_VERSION;
    }


    @Override
    public int getType() {
        return MARKER_TYPE;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public LatLng getLatLng() {
        return LAT_LNG;
    }

}

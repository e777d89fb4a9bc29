/*
 * One leg of a route, with its distance, duration, instruction and path text kept as Strings and
 * its start and end points as LatLng.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

public class ItemsPathSteps {
    public String DISTANCE; // 距離
    public String DURATION; // 預估時間
    public String INSTRUCTIONS; // 方向指令
    public String GO_ON_PATH; // 方向路徑
    public String MANEUVER; // 精細指令
    public String POLY_LINE; // 路徑密圖
    public LatLng START_LAT_LNG; // 由此開始
    public LatLng END_LAT_LNG; // 到此結束

    /**
     * Six String parameters come first in a fixed order, and swapping two of them compiles
     * silently. Match the field order when calling.
     */
    public ItemsPathSteps(String DISTANCE, String DURATION, String INSTRUCTIONS, String GO_ON_PATH, String MANEUVER, String POLY_LINE, LatLng START_LAT_LNG, LatLng END_LAT_LNG) {
        this.DISTANCE = DISTANCE;
        this.DURATION = DURATION;
        this.INSTRUCTIONS = INSTRUCTIONS;
        this.GO_ON_PATH = GO_ON_PATH;
        this.MANEUVER = MANEUVER;
        this.POLY_LINE = POLY_LINE;
        this.START_LAT_LNG = START_LAT_LNG;
        this.END_LAT_LNG = END_LAT_LNG;
    }
}

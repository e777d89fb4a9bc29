/*
 * Route summary holding the overview path string, map bounds, distance and duration as ints, the
 * start and end points, and the list of steps.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class ItemsPathList {
    public String POLYLINE_OVERVIEW; // 精略路徑
    public LatLngBounds BOUNDS; // 邊界
    public int DISTANCE; // 里程
    public int DURATION; // 預估時間
    public LatLng START_LAT_LNG; // 起點位置
    public LatLng END_LAT_LNG; // 終點位置
    public List<ItemsPathSteps> PATH_STEPS; // 所有步驟

    public ItemsPathList(String POLYLINE_OVERVIEW, LatLngBounds BOUNDS, int DISTANCE, int DURATION, LatLng START_LAT_LNG, LatLng END_LAT_LNG, List<ItemsPathSteps> PATH_STEPS) {
        this.POLYLINE_OVERVIEW = POLYLINE_OVERVIEW;
        this.BOUNDS = BOUNDS;
        this.DISTANCE = DISTANCE;
        this.DURATION = DURATION;
        this.START_LAT_LNG = START_LAT_LNG;
        this.END_LAT_LNG = END_LAT_LNG;
        // The list reference is stored as given and not copied, so later changes to the caller's
        // list show up here, and a null list stays null.
        this.PATH_STEPS = PATH_STEPS;
    }
}

/*
 * Search hit holding a display name, address text and coordinates, all set once by the constructor
 * and read directly from the public fields.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

public class ItemsSearchResult {
    public String NAME; // 名字 (or 路名)
    public String ADDRESS; // 地址
    public LatLng LAT_LNG; // 位置座標

    public ItemsSearchResult(String NAME, String ADDRESS, LatLng LAT_LNG) {
        this.NAME = NAME;
        this.ADDRESS = ADDRESS;
        this.LAT_LNG = LAT_LNG;
    }
}

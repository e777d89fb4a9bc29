/*
 * Adapts one parking-space marker to the clustering library's ClusterItem. It stores the
 * coordinates, a prebuilt LatLng, the section and space IDs, a marker bitmap, a space type and an
 * icon resource ID. The cluster library gets position and labels through the interface getters,
 * and map code reads the bitmap, type and icon through the extra accessors.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.clusterlib.ClusterItem;

public class MapClusterItem implements ClusterItem {

    private final String mSectionId;//Section_ID : 路段編號
    private final String mPsId;//PS_ID : 車格編號
    private String mTitle;
    private final double mLat;
    private final double mLng;
    /**
     * Built once in the constructor from the same lat/lng as mLat and mLng, so getPosition returns
     * the same LatLng object on every call.
     */
    private LatLng mPosition;
    private BitmapDescriptor mBitmapDescriptor;
    private final int ps_type;
    private final int res_icon;

    public MapClusterItem(String title, double lat, double lng, String section_id, String ps_id , BitmapDescriptor bitmapDescriptor, int ps_type, int res_icon) {
        this.mTitle = title;
        this.mLat = lat;
        this.mLng = lng;
        this.mPosition = new LatLng(lat,lng);
        this.mSectionId = section_id;
        this.mPsId = ps_id;
        this.mBitmapDescriptor = bitmapDescriptor;
        this.ps_type = ps_type;
        this.res_icon = res_icon;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public double getLatitude() {
        return mLat;
    }

    @Override
    public double getLongitude() {
        return mLng;
    }

    @Override
    public String getTitle() {
        return mSectionId;
    }

    @Override
    public String getSnippet() {
        return mPsId;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public String getPsId() {
        return mPsId;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Returns the descriptor passed to the constructor, which may be null if the caller supplied
     * none.
     */
    public BitmapDescriptor getBitmapDescriptor(){return mBitmapDescriptor;}

    public int getps_type(){
        return ps_type;
    }

    /**
     * Returns the resource ID given at construction, next to the separate BitmapDescriptor;
     * neither is derived from the other.
     */
    public int res_icon(){
        return res_icon;
    }


    @Override
    public String toString() {
        return "MapClusterItem{" +
                "mPosition=" + mPosition +
                ", mSectionId='" + mSectionId + '\'' +
                ", mPsId='" + mPsId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mLat=" + mLat +
                ", mLng=" + mLng +
                ", mBitmapDescriptor=" + mBitmapDescriptor +
                ", ps_type=" + ps_type +
                '}';
    }
}

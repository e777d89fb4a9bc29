/*
 * Camera record whose fields are filled from JSON keys through Gson's SerializedName mapping, and
 * which is shown as a map marker named by its location text. getType returns whatever
 * setMarkerType last stored, or 0 if nothing set it.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import gov.torreria.traffic.etraffic.model.MarkerPosition;

import java.io.Serializable;

public class ItemsMarkerCamera extends Model implements Serializable, MarkerPosition{
    @SerializedName("ID")
    public Integer id;
    @SerializedName("Direction")
    public String direction;
    @SerializedName("Location")
    public String location;
    @SerializedName("SpeedLimit")
    public Integer speedLimit;
    @SerializedName("GPS_X")
    public Double gpsX;
    @SerializedName("GPS_Y")
    public Double gpsY;

    private int MARKER_TYPE;

    public void setMarkerType(int type){
        this.MARKER_TYPE = type;
    }

    @Override
    public int getType() {
        return MARKER_TYPE;
    }

    @Override
    public String getName() {
        return location;
    }

    @Override
    public LatLng getLatLng() {
        // gpsX becomes the latitude and gpsY the longitude, and a null in either throws
        // NullPointerException when it is unboxed.
        return new LatLng(gpsX, gpsY);
    }
}

/*
 * Parses a JSON array of roadside parking spaces into objects carrying section ID, space ID, type,
 * coordinates and status. All values except status stay as strings, and getPS_type converts the
 * type to an int each time it is read.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RoadsideGridInfo {

    /**
     * Gson fills these fields by matching JSON keys to field names exactly, so renaming a field
     * stops that key from being read.
     */
    private String Section_ID;
    private String PS_ID;
    private String PS_type;
    private String PS_Lat;
    private String PS_Lng;
    private int status;


    public static List<RoadsideGridInfo> arrayRoadsideGridInfoFromData(String str){

        Type listType = new TypeToken<ArrayList<RoadsideGridInfo>>(){}.getType();

        // The TypeToken keeps the element type at runtime so Gson builds RoadsideGridInfo objects.
        // Null or empty input returns null, not an empty list.
        return new Gson().fromJson(str, listType);
    }

    public String getSection_ID() {
        return Section_ID;
    }

    public void setSection_ID(String Section_ID) {
        this.Section_ID = Section_ID;
    }

    public String getPS_ID() {
        return PS_ID;
    }

    public void setPS_ID(String PS_ID) {
        this.PS_ID = PS_ID;
    }

    public int getPS_type() {
        // Parsed on every call: "2" gives 2, and a null or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(this.PS_type);
    }

    public void setPS_type(String PS_type) {
        this.PS_type = PS_type;
    }

    public String getPS_Lat() {
        return PS_Lat;
    }

    public void setPS_Lat(String PS_Lat) {
        this.PS_Lat = PS_Lat;
    }

    public String getPS_Lng() {
        return PS_Lng;
    }

    public void setPS_Lng(String PS_Lng) {
        this.PS_Lng = PS_Lng;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

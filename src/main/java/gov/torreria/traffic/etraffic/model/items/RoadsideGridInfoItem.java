/*
 * Holds the same roadside space fields as RoadsideGridInfo but with different accessor names. It
 * has no parser, and its type is stored as a string and returned as an int.
 */
package gov.torreria.traffic.etraffic.model.items;

public class RoadsideGridInfoItem {
    private String Section_ID;
    private String PS_ID;
    private String PS_type;
    private String PS_Lat;
    private String PS_Lng;
    private int status;

    public String getSectionID() {
        return Section_ID;
    }

    public void setSectionID(String Section_ID) {
        this.Section_ID = Section_ID;
    }

    public String getPsId() {
        return PS_ID;
    }

    public void setPsId(String PS_ID) {
        this.PS_ID = PS_ID;
    }

    public int getPsType() {
        // Throws NumberFormatException if the stored type is null or not a whole number. For
        // example, "1" returns 1.
        return Integer.parseInt(this.PS_type);
    }

    public void setPsType(String PS_type) {
        this.PS_type = PS_type;
    }

    public String getLat() {
        return PS_Lat;
    }

    public void setPsLat(String PS_Lat) {
        this.PS_Lat = PS_Lat;
    }

    public String getLng() {
        return PS_Lng;
    }

    public void setPsLng(String PS_Lng) {
        this.PS_Lng = PS_Lng;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

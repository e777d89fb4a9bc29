/*
 * Parses a JSON array of roadside parking section records: section name and ID, section
 * coordinates, space ID and type, rate and fee notes, status and update time. Every field but
 * status is kept and returned as a raw string, with getters that only pass values through.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RoadsideGridSectionInfo {

    /**
     * Field names are the JSON keys Gson matches, including their mixed casing, so they must stay
     * as written for parsing to fill them.
     */
    private String Rate_info;
    private String section;
    private String Section_ID;
    private String Section_lat;
    private String Section_lng;
    private String PS_ID;
    private String PS_type;
    private String PKFee_note;
    private int status;
    private String updatetime;

    /**
     * Uses a TypeToken so Gson knows the element type of the list. It returns null for null or
     * empty input, and throws Gson's syntax exception on malformed JSON.
     */
    public static List<RoadsideGridSectionInfo> getRoadsideInfoList(String JsonStr){

        Type type = new TypeToken<ArrayList<RoadsideGridSectionInfo>>(){}.getType();
        return new Gson().fromJson(JsonStr, type);
    }

    public String getRate_info() {
        return Rate_info;
    }

    public void setRate_info(String Rate_info) {
        this.Rate_info = Rate_info;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSectionID() {
        return Section_ID;
    }

    public void setSectionID(String Section_ID) {
        this.Section_ID = Section_ID;
    }

    public String getSectionLat() {
        return Section_lat;
    }

    public void setSectionLat(String Section_lat) {
        this.Section_lat = Section_lat;
    }

    public String getSectionLng() {
        return Section_lng;
    }

    public void setSectionLng(String Section_lng) {
        this.Section_lng = Section_lng;
    }

    public String getPSID() {
        return PS_ID;
    }

    public void setPSID(String PS_ID) {
        this.PS_ID = PS_ID;
    }

    /**
     * Unlike the other roadside classes, this returns the type as the raw string without parsing,
     * so a non-numeric value is passed through unchanged.
     */
    public String getPSType() {
        return PS_type;
    }

    public void setPSType(String PS_type) {
        this.PS_type = PS_type;
    }

    public String getPKFeeNote() {
        return PKFee_note;
    }

    public void setPKFeeNote(String PKFee_note) {
        this.PKFee_note = PKFee_note;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}

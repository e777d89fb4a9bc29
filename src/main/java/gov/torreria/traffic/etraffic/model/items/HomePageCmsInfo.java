/*
 * Models one home page notice with an ID, title, description, map position, radius and publish
 * window, and parses a JSON array of them with Gson. getCmsList is the entry point, and the
 * getters and setters only expose the fields Gson fills.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomePageCmsInfo {

    /**
     * Gson's default naming matches JSON keys to these field names exactly, so renaming a field
     * changes which key fills it.
     */
    private int Radius;

    private int id;
    private String Eventid;
    private String Title;
    private String Description;
    private double Lat;
    /**
     * Longitude, paired with Lat. The field name Long is also the JSON key Gson reads for it.
     */
    private double Long;
    private String PublicON;
    private String PublicOFF;
    private String Updatetime;

    /**
     * Builds the type ArrayList<HomePageCmsInfo> through an anonymous TypeToken subclass, because
     * a plain class literal cannot carry the generic argument. Gson returns null for null input
     * and throws JsonSyntaxException on malformed JSON.
     */
    public static List<HomePageCmsInfo> getCmsList(String json) {
        Type listType = new TypeToken<ArrayList<HomePageCmsInfo>>() {
        }.getType();
        return new Gson().fromJson(json, listType);
    }

    public int getRadius() {
        return Radius;
    }

    public void setRadius(int radius) {
        Radius = radius;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventid() {
        return Eventid;
    }

    public void setEventid(String eventid) {
        Eventid = eventid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLong() {
        return Long;
    }

    public void setLong(double aLong) {
        Long = aLong;
    }

    public String getPublicON() {
        return PublicON;
    }

    public void setPublicON(String publicON) {
        PublicON = publicON;
    }

    public String getPublicOFF() {
        return PublicOFF;
    }

    public void setPublicOFF(String publicOFF) {
        PublicOFF = publicOFF;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String updatetime) {
        Updatetime = updatetime;
    }

}

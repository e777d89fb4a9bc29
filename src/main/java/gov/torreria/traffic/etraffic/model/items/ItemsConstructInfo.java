/*
 * Holds one road construction notice as seven public strings filled by the constructor: title,
 * type, place, duration, unit, detail and update time. No parsing or checks happen here.
 */
package gov.torreria.traffic.etraffic.model.items;

/**
 * An item, containing road condition - construct information
 */
public class ItemsConstructInfo {

    public String TITLE;
    public String TYPE;
    public String PLACE;
    public String DURATION;
    public String UNIT;
    public String DETAIL;
    public String UPDATE_TIME;

    public ItemsConstructInfo(String title, String type, String place, String duration,
                         String unit, String detail, String updateTime) {
        TITLE = title;
        TYPE = type;
        PLACE = place;
        DURATION = duration;
        UNIT = unit;
        DETAIL = detail;
        UPDATE_TIME = updateTime;
    }

}

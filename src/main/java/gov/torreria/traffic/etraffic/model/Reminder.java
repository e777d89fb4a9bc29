/*
 * Common read-only view of a reminder: one of the four TYPE_ kinds, its time, ID, text, days and
 * on state.
 */
package gov.torreria.traffic.etraffic.model;

public interface Reminder {

    int TYPE_BIKE  = 0;
    int TYPE_PARKING  = 1;
    int TYPE_ROAD_PERFORMANCE  = 2;
    int TYPE_TRAVEL_TIME  = 3;

    long getTime();

    int getType();

    String getID();

    String getTitle();

    String getSnippet();

    String getRemindDays();

    boolean isOn();
}

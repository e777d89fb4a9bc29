/*
 * Reminder tied to a map position. It exposes its int id as a String, its tag as the title and its
 * coordinates as the snippet, with a fixed type of 2. All values are set only at construction.
 */
package gov.torreria.traffic.etraffic.model.items;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.model.Reminder;

import java.util.Locale;

public class ItemsRoadReminding implements Reminder {
    private int ID;
    private String TAG;
    public LatLng LAT_LNG;
    private String REMIND_DAYS;
    private long REMIND_TIME;
    private boolean IS_ON;

    public ItemsRoadReminding(int id, String tag, LatLng latLng, String remindDays, long remindTime, boolean isOn) {
        this.ID = id;
        this.TAG = tag;
        this.LAT_LNG = latLng;
        this.REMIND_DAYS = remindDays;
        this.REMIND_TIME = remindTime;
        this.IS_ON = isOn;
    }

    @Override
    public String getID() {
        return String.valueOf(ID);
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    @Override
    public String getSnippet() {
        // Uses six decimal places and the device locale. Latitude 25.033 and longitude 121.5654
        // give "25.033000,121.565400" in an English locale, while a locale that writes decimal
        // commas also puts commas inside each number. A null LAT_LNG throws NullPointerException.
        return String.format(Locale.getDefault(), "%1$f,%2$f", LAT_LNG.latitude, LAT_LNG.longitude);
    }

    @Override
    public String getRemindDays() {
        return REMIND_DAYS;
    }

    @Override
    public long getTime() {
        return REMIND_TIME;
    }

    @Override
    public boolean isOn() {
        return IS_ON;
    }

    @Override
    public int getType() {
        return 2;
    }
}

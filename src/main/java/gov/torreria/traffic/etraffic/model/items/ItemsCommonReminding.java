/*
 * Implements Reminder with one general reminder record: a type code, ID, title, snippet, days, a
 * time and an on flag. All values come from the constructor, and the getters only return them.
 */
package gov.torreria.traffic.etraffic.model.items;

import gov.torreria.traffic.etraffic.model.Reminder;

/**
 * An item, containing reminding content (common input)
 */
public class ItemsCommonReminding implements Reminder {

    /**
     * The type code is stored as given, so one class can serve several reminder kinds, such as
     * parking and bike in ItemsCloudRetrieve.
     */
    private int TYPE;
    private String ID;
    private String TITLE;
    private String SNIPPET;
    private String REMIND_DAYS;
    private long REMIND_TIME;
    private boolean IS_ON;

    public ItemsCommonReminding(int type, String id, String title, String snippet,
                                String remindDays, long remindTime, boolean isOn) {
        TYPE = type;
        ID = id;
        TITLE = title;
        SNIPPET = snippet;
        REMIND_DAYS = remindDays;
        REMIND_TIME = remindTime;
        IS_ON = isOn;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }

    @Override
    public String getSnippet() {
        return SNIPPET;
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

}

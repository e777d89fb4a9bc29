/*
 * Stores one bus reminder setting: route and stop IDs with their names, a direction, minutes,
 * days, a start and end time window, and an on/off flag. The constructor fills every field, and
 * setReminderOn is the only setter, changing just the flag.
 */
package gov.torreria.traffic.etraffic.model.items;

/**
 * An item, containing Bus reminding content
 */
public class ItemsBusReminding {

    public String ROUTE_ID;
    public String ROUTE_NAME;
    public String STOP_ID;
    public String STOP_NAME;
    /**
     * An int here, while ItemsBusRoute keeps its direction as a String.
     */
    public int GO_OR_BACK;
    public int REMIND_MINUTES;
    public String REMIND_DAYS;
    public long REMIND_DURATION_START;
    public long REMIND_DURATION_END;
    public boolean IS_REMINDER_ON;

    public ItemsBusReminding(String routeId, String routeName, String stopId, String stopName,
                             int goOrBack, int remindMinutes, String remindDays,
                             long remindDurationStart, long remindDurationEnd, boolean isReminderOn) {
        ROUTE_ID = routeId;
        ROUTE_NAME = routeName;
        STOP_ID = stopId;
        STOP_NAME = stopName;
        GO_OR_BACK = goOrBack;
        REMIND_MINUTES = remindMinutes;
        REMIND_DAYS = remindDays;
        REMIND_DURATION_START = remindDurationStart;
        REMIND_DURATION_END = remindDurationEnd;
        IS_REMINDER_ON = isReminderOn;
    }

    public void setReminderOn(boolean isOn) {
        IS_REMINDER_ON = isOn;
    }

}

/*
 * Receives bus reminder card events: a card tap, the last card going away, and a reminder being
 * switched off or on.
 */
package gov.torreria.traffic.etraffic.callbacks;

import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;

public interface BusRemindCardCallback {
    void onCardClick(String stopKey, String direction, String bus, String language, int pos);

    void onAllCardsGone();

    void onReminderOff(boolean isBackgroundRunning, String stopKey);

    void onReminderOn(boolean isBackgroundRunning, ItemsBusReminding data);
}

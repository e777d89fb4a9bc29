/*
 * Receives reminder card events: a card tap, the last card gone, and a reminder switched off by id
 * or on with its data.
 */
package gov.torreria.traffic.etraffic.callbacks;

import gov.torreria.traffic.etraffic.model.Reminder;

public interface RemindCardCallback {
    void onCardClick(Reminder data);

    void onAllCardsGone();

    void onReminderOff(String id);

    void onReminderOn(Reminder data);
}

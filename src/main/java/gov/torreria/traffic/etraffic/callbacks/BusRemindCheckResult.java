/*
 * Reports the outcome of a bus reminder check, either its full result or an error message.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface BusRemindCheckResult {
    void onCheckFinished(boolean isBackgroundRunning, String stopKey, String direction, String bus, int binArea, boolean hasReminder, boolean isReminderChecked);

    void somethingWrongHappened(String errorMsg);
}

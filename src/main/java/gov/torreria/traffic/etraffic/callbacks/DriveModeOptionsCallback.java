/*
 * Listener with a single back action; implementers decide what it does.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface DriveModeOptionsCallback {
    void onBackClick();
}

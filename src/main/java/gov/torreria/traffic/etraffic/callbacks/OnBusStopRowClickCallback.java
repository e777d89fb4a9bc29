/*
 * Listener for a bus stop row click, given its code, direction and position.
 */
package gov.torreria.traffic.etraffic.callbacks;

public interface OnBusStopRowClickCallback {
    void onStopRowClick(String captainCode, String direction, int pos);
}

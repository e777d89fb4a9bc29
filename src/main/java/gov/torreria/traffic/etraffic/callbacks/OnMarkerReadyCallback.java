/*
 * Receives map markers one at a time, a map of marker counts keyed by string, and a final
 * completion signal.
 */
package gov.torreria.traffic.etraffic.callbacks;

import gov.torreria.traffic.etraffic.model.MarkerParams;

import java.util.Map;

public interface OnMarkerReadyCallback {
    void sendMarkerToUI(MarkerParams markerParams);

    void onDone();

    void putAllMarkerToArrayMap(Map<String, Integer> markerCount);
}

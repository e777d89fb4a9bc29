/*
 * Listener for a row click, given start and end points, area, address and a query-mode flag.
 */
package gov.torreria.traffic.etraffic.callbacks;

import com.google.android.gms.maps.model.LatLng;

public interface OnRowClickCallback {
    void onRowClick(LatLng start, LatLng end, String area, String address, boolean isRoadInfoQueryMode);
}

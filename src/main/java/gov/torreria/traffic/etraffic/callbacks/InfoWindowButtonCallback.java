/*
 * Listener for map info window buttons: three handlers receive a point or result object, while the
 * other three take no arguments.
 */
package gov.torreria.traffic.etraffic.callbacks;

import com.google.android.gms.maps.model.LatLng;

public interface InfoWindowButtonCallback {
    void onAddRemindButtonClick(Object result);

    void onRoadRemindClick(LatLng markerPoint);

    void onCctvInfoClick();

    void onCloseButtonClick();

    void onNavigationClick(LatLng item);

    void onRoadMarkerRemoving();
}

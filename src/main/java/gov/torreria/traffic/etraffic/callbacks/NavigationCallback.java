/*
 * Listener handed the ParkingSpot whose navigation action was clicked.
 */
package gov.torreria.traffic.etraffic.callbacks;

import gov.torreria.traffic.etraffic.model.items.ParkingSpot;

public interface NavigationCallback {
    void onNavigationClick(ParkingSpot data);
}

/*
 * Listener that receives the HomeFavourite entry a user clicked.
 */
package gov.torreria.traffic.etraffic.callbacks;

import gov.torreria.traffic.etraffic.model.HomeFavourite;

public interface HomeFavouriteCallback {
    void onHomeFavouriteClick(HomeFavourite favourite);
}

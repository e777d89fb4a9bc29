/*
 * Listener that receives the MyFavourite entry a user clicked.
 */
package gov.torreria.traffic.etraffic.callbacks;

import gov.torreria.traffic.etraffic.model.MyFavourite;

public interface MyFavouriteCallback {
    void onFavouriteClick(MyFavourite myFavourite);
}

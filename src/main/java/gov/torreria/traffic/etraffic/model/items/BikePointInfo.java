/*
 * Holds a list of bike station readings and copies each reading's counts onto the matching saved
 * favourites. upDataDB opens a favourites transaction and looks up each station by its ID under
 * the "isBike" kind. It writes the empty and available counts as strings onto any match, then
 * commits.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.content.Context;

import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import java.util.List;

public class BikePointInfo {

    private List<ItemsBikePointInfo> ItemsBikePointInfo;

    public List<ItemsBikePointInfo> getBikePointInfoList() {
        return ItemsBikePointInfo;
    }

    public void setBikePointInfoList(List<ItemsBikePointInfo> bikePointInfoList) {
        ItemsBikePointInfo = bikePointInfoList;
    }

    public void upDataDB(Context context) {
        MyFavouriteManager.getInstance(context).beginMyFavouriteTransaction();
        for (ItemsBikePointInfo item : ItemsBikePointInfo) {
            String BikeId = item.getID();
            final MyFavourite myFavourite = MyFavouriteManager.getInstance(context).getMyFavouriteItem("isBike", BikeId);
            // Stations that are not saved as favourites come back null and are skipped.
            if (myFavourite != null) {
                myFavourite.setEmpCNT(String.valueOf(item.getEmpCNT()));
                myFavourite.setAvailableCNT(String.valueOf(item.getAvailableCNT()));
            }
        }
        MyFavouriteManager.getInstance(context).commitMyFavouriteTransaction();
    }

}

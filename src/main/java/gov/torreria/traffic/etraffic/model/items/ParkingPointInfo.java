/*
 * Wraps a list of parking-lot readings and pushes their live counts into the saved favourites.
 * upDataDB opens a MyFavouriteManager transaction and updates each favourite whose parking ID
 * matches an item, then commits. Items with no matching favourite are skipped.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.content.Context;

import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import java.util.List;

public class ParkingPointInfo {
    private List<ItemsParkingPointInfo> ItemsParkingPointInfo;

    public List<ItemsParkingPointInfo> getParkingPointInfoList() {
        return ItemsParkingPointInfo;
    }

    public void setParkingPointInfoList(List<ItemsParkingPointInfo> list) {
        this.ItemsParkingPointInfo = list;
    }

    /**
     * The list must be set before calling, because the loop iterates it directly. Begin and commit
     * wrap the whole loop, so all updates are committed together at the end.
     */
    public void upDataDB(Context context){
        MyFavouriteManager.getInstance(context).beginMyFavouriteTransaction();

        for(ItemsParkingPointInfo item : ItemsParkingPointInfo){
            String uuid = item.getID();
            // Favourites are looked up by the category key "isParking" plus the item's ID.
            MyFavourite myFavourite = MyFavouriteManager.getInstance(context).getMyFavouriteItem("isParking",uuid);
            if(myFavourite != null){
                myFavourite.setAvailableCarRGB(item.getAvailableCarRGB());
                myFavourite.setAvailableMotoRGB(item.getAvailableMotorRGB());
                myFavourite.setAvailableEVRGB(item.getAvailableEVRGB());

                // The placeholder "- -" is shown when availability is -1 or the lot has no such
                // spaces. For example, available 12 with total 40 gives "12", while available 5
                // with total 0 gives "- -".
                String totalCar = (item.getAvailableCar() == -1 || item.getTotalCar() == 0) ? "- -" : String.valueOf(item.getAvailableCar());
                String totalMoto = (item.getAvailableMotor() == -1 || item.getTotalMotor() == 0) ? "- -" : String.valueOf(item.getAvailableMotor());
                String totalEV = (item.getAvailableEV() == -1 || item.getTotalEV() == 0) ? "- -" : String.valueOf(item.getAvailableEV());

                myFavourite.setParkingCarSpace(totalCar);
                myFavourite.setParkingMotoSpace(totalMoto);
                myFavourite.setParkingEVSpace(totalEV);

                // Totals are stored as plain strings with no placeholder, so a total of 0 is
                // stored as "0".
                myFavourite.setParkingCarTotalSpace(String.valueOf(item.getTotalCar()));
                myFavourite.setParkingMotoTotalSpace(String.valueOf(item.getTotalMotor()));
                myFavourite.setParkingEVTotalSpace(String.valueOf(item.getTotalEV()));
            }
        }
        MyFavouriteManager.getInstance(context).commitMyFavouriteTransaction();

    }
}

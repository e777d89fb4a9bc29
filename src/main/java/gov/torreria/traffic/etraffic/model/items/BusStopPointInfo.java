/*
 * Holds a list of bus stop arrival readings and copies them onto matching saved bus-stop
 * favourites inside one favourites transaction. Each reading is matched by stop ID, route ID,
 * direction and stop sequence. A match receives the estimate, the plate number, the display text
 * from getNextBusTime(context), the stop sequence and the route ID.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.content.Context;

import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import java.util.List;

public class BusStopPointInfo {

    private List<ItemsBusStopPointInfo> ItemsBusStopPointInfo;

    public List<ItemsBusStopPointInfo> getItemsBusStopPointInfo() {
        return ItemsBusStopPointInfo;
    }

    public void setItemsBusStopPointInfo(List<ItemsBusStopPointInfo> itemsBusStopPointInfo) {
        ItemsBusStopPointInfo = itemsBusStopPointInfo;
    }

    public void upDataDB(Context context) {
        MyFavouriteManager.getInstance(context).beginMyFavouriteTransaction();
        for (ItemsBusStopPointInfo bsp : ItemsBusStopPointInfo) {
            // Each reading has its own try block, so an exception is logged and the loop moves on
            // to the next reading. The commit after the loop still runs.
            try {
                String StopId = bsp.getStopID();
                String RouteID = bsp.getRouteID();
                String getDirection = bsp.getDirection();
                // A reading with no direction cannot be matched, so it is skipped.
                if (getDirection == null) {
                    continue;
                }
                // Direction "0" maps to true, and any other value maps to false.
                boolean Direction = getDirection.equals("0");
                int StopSequence = bsp.getStopSequence();
                final MyFavourite myFavourite = MyFavouriteManager.getInstance(context).getMyFavouriteBusItem("isBusStop", StopId, RouteID, Direction, StopSequence);
                if (myFavourite != null) {
                    myFavourite.setEstimateTime(bsp.getEstimateTime());
                    myFavourite.setPlateNumb(bsp.getPlateNumb());
                    myFavourite.setNextBusTime(bsp.getNextBusTime(context));
                    myFavourite.setStopSequence(bsp.getStopSequence());
                    myFavourite.setRouteId(bsp.getRouteID());
                }
            } catch (Exception e) {
                KLog.d("exception:" + e.getMessage());
            }
        }
        MyFavouriteManager.getInstance(context).commitMyFavouriteTransaction();
    }
}

/*
 * Groups reminder lists of five kinds into one object: parking, bike, bus, travel time and road.
 * Parking and bike share ItemsCommonReminding, while bus, travel time and road each have their own
 * type.
 */
package gov.torreria.traffic.etraffic.model.items;

import java.util.List;

/**
 * A container, containing all reminder items
 */
public class ItemsCloudRetrieve {

    public List<ItemsCommonReminding> LIST_PARKING;
    public List<ItemsCommonReminding> LIST_BIKE;
    public List<ItemsBusReminding> LIST_BUS;
    public List<ItemsTravelTime> LIST_TRAVEL_TIME;
    public List<ItemsRoadReminding> LIST_ROAD;

    /**
     * Stores each list as passed, with no copy and no null check.
     */
    public ItemsCloudRetrieve(List<ItemsCommonReminding> parkingRemindingList,
                              List<ItemsCommonReminding> bikeRemindingList,
                              List<ItemsBusReminding> busRemindingList,
                              List<ItemsTravelTime> travelTimeRemindingList,
                              List<ItemsRoadReminding> roadRemindingList) {
        LIST_PARKING = parkingRemindingList;
        LIST_BIKE = bikeRemindingList;
        LIST_BUS = busRemindingList;
        LIST_TRAVEL_TIME = travelTimeRemindingList;
        LIST_ROAD = roadRemindingList;
    }

}

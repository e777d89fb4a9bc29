/*
 * Persists one saved favourite in Realm, whose kind (parking lot, bus stop, bike, CCTV or EV
 * parking) is set by the type key. Most accessors return fields unchanged, but a few derive
 * values. The three parking-space getters turn null into "0". getTypeName maps the type key to a
 * display label. getBusDestination and isGoFlag both derive from the isGo direction flag. The
 * no-arg constructor fills the parking strings and type with "" so the type switch and the parking
 * getters start from non-null values.
 */
package gov.torreria.traffic.etraffic.model;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;

import io.realm.RealmObject;

public class MyFavourite extends RealmObject {
    private String realId;
    /**
     * Parking counts and totals are kept as strings and are never parsed as numbers in this class.
     */
    private String routeId, name, parkingCarSpace, parkingCarTotalSpace,
            parkingMotoSpace, parkingMotoTotalSpace,parkingEVSpace,parkingEVTotalSpace,
            type, typeName, routeDescribe, NextBusTime, PlateNumb,routeName,
            departure, destination, availableCNT, empCNT, url;
    /**
     * Colour values are stored and returned exactly as given, with no format check here.
     */
    private String AvailableCarRGB,AvailableMotoRGB,AvailableEVRGB,evParkingName;
    /**
     * Both sort values start at 0 in the constructor, and only callers change them through the
     * setters.
     */
    private int EstimateTime,widgetSort,favouriteSort;
    /**
     * isGo chooses the endpoint in getBusDestination and the "0"/"1" value in isGoFlag.
     */
    private boolean widgetFlag, isGo;
    private int stopSequence;

    /**
     * Realm needs a public no-arg constructor. type starts as "", because a switch on a null
     * String throws NullPointerException in getTypeName.
     */
    public MyFavourite() {
        this.parkingCarSpace = "";
        this.parkingCarTotalSpace = "";
        this.parkingMotoSpace = "";
        this.parkingMotoTotalSpace = "";
        this.parkingEVSpace = "";
        this.parkingEVTotalSpace = "";
        this.type = "";
        this.widgetFlag = false;
        this.widgetSort=0;
        this.favouriteSort=0;
    }

    @Override
    public String toString() {
        return "MyFavourite{" +
                "realId='" + realId + '\'' +
                ", routeId='" + routeId + '\'' +
                ", name='" + name + '\'' +
                ", parkingCarSpace='" + parkingCarSpace + '\'' +
                ", parkingCarTotalSpace='" + parkingCarTotalSpace + '\'' +
                ", parkingMotoSpace='" + parkingMotoSpace + '\'' +
                ", parkingMotoTotalSpace='" + parkingMotoTotalSpace + '\'' +
                ", parkingEVSpace='" + parkingEVSpace + '\'' +
                ", parkingEVTotalSpace='" + parkingEVTotalSpace + '\'' +
                ", type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", routeDescribe='" + routeDescribe + '\'' +
                ", EstimateTime=" + EstimateTime +
                ", NextBusTime='" + NextBusTime + '\'' +
                ", PlateNumb='" + PlateNumb + '\'' +
                ", routeName='" + routeName + '\'' +
                ", departure='" + departure + '\'' +
                ", destination='" + destination + '\'' +
                ", availableCNT='" + availableCNT + '\'' +
                ", empCNT='" + empCNT + '\'' +
                ", url='" + url + '\'' +
                ", widgetFlag=" + widgetFlag +
                ", isGo=" + isGo +
                ", widgetSort=" + widgetSort +
                ", favouriteSort=" + favouriteSort +
                ", AvailableCarRGB='" + AvailableCarRGB + '\'' +
                ", AvailableMotoRGB='" + AvailableMotoRGB + '\'' +
                ", AvailableEVRGB='" + AvailableEVRGB + '\'' +
                ", evParkingName='" + evParkingName + '\'' +
                ", stopSequence=" + stopSequence +
                '}';
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getAvailableCNT() {
        return availableCNT;
    }

    public void setAvailableCNT(String availableCNT) {
        this.availableCNT = availableCNT;
    }

    public String getEmpCNT() {
        return empCNT;
    }

    public void setEmpCNT(String empCNT) {
        this.empCNT = empCNT;
    }



    public int getWidgetSort() {
        return widgetSort;
    }

    public void setWidgetSort(int widgetSort) {
        this.widgetSort = widgetSort;
    }

    public int getFavouriteSort() {
        return favouriteSort;
    }

    public void setFavouriteSort(int favouriteSort) {
        this.favouriteSort = favouriteSort;
    }



    /**
     * Only a null stored through the setter yields "0". A fresh object returns the constructor's
     * "" and an empty string stays "". For example, setParkingCarSpace(null) makes this return
     * "0", while setParkingCarSpace("") makes it return "".
     */
    public String getParkingCarSpace() {
        if (parkingCarSpace == null)
            return "0";
        return parkingCarSpace;
    }

    public void setParkingCarSpace(String parkingCarSpace) {
        this.parkingCarSpace = parkingCarSpace;
    }

    public String getParkingMotoSpace() {
        if (parkingMotoSpace == null)
            return "0";
        return parkingMotoSpace;
    }

    public void setParkingMotoSpace(String parkingMotoSpace) {
        this.parkingMotoSpace = parkingMotoSpace;
    }

    public String getParkingEVSpace() {
        if (parkingEVSpace == null)
            return "0";
        return parkingEVSpace;
    }

    public void setParkingEVSpace(String parkingEVSpace) {
        this.parkingEVSpace = parkingEVSpace;
    }

    /**
     * The total getters have no null fallback, unlike the space getters above, so they return null
     * if a caller stored null.
     */
    public String getParkingCarTotalSpace() {
        return parkingCarTotalSpace;
    }

    public void setParkingCarTotalSpace(String parkingCarTotalSpace) {
        this.parkingCarTotalSpace = parkingCarTotalSpace;
    }

    public String getParkingMotoTotalSpace() {
        return parkingMotoTotalSpace;
    }

    public void setParkingMotoTotalSpace(String parkingMotoTotalSpace) {
        this.parkingMotoTotalSpace = parkingMotoTotalSpace;
    }

    public String getParkingEVTotalSpace() {
        return parkingEVTotalSpace;
    }

    public void setParkingEVTotalSpace(String parkingEVTotalSpace) {
        this.parkingEVTotalSpace = parkingEVTotalSpace;
    }

    public String getAvailableCarRGB() {
        return AvailableCarRGB;
    }

    public void setAvailableCarRGB(String availableCarRGB) {
        AvailableCarRGB = availableCarRGB;
    }

    public String getAvailableMotoRGB() {
        return AvailableMotoRGB;
    }

    public void setAvailableMotoRGB(String availableMotoRGB) {
        AvailableMotoRGB = availableMotoRGB;
    }

    public String getAvailableEVRGB() {
        return AvailableEVRGB;
    }

    public void setAvailableEVRGB(String availableEVRGB) {
        AvailableEVRGB = availableEVRGB;
    }

    public boolean isGo() {
        return isGo;
    }

    /**
     * This is the reverse of isGo in string form: isGo true gives "0" and false gives "1".
     */
    public String isGoFlag() {
        return isGo ? "0" : "1";
    }

    public void setGo(boolean go) {
        isGo = go;
    }

    public String getRouteDescribe() {
        return routeDescribe;
    }

    public void setRouteDescribe(String routeDescribe) {
        this.routeDescribe = routeDescribe;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDestination() {
        return destination;
    }
    /**
     * When isGo is true this returns destination, and otherwise it returns departure, so the
     * result depends on the direction set by setGo.
     */
    public String getBusDestination(){
        return isGo?destination:departure;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRealId() {
        return realId;
    }

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The label is computed from type alone and never reads the stored typeName field. Three keys
     * read string resources through the AppController instance, and two keys return fixed
     * literals. Any other key is returned as is, so "isTrain" gives "isTrain". A null type throws
     * NullPointerException at the switch.
     */
    public String getTypeName() {
        switch (type) {
            case "isParking":
                return AppController.getInstance().getString(R.string.tab_parking_lot);
            case "isBusStop":
                return "公車站牌";
            case "isBike":
                return AppController.getInstance().getString(R.string.menu_bike);
            case "isCctv":
                return AppController.getInstance().getString(R.string.page_cctv_info);
            case "isEvParking":
                return "電動車停車場";
            default:return type;
        }
    }

    /**
     * The stored value only appears in toString, because getTypeName ignores it.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isWidgetFlag() {
        return widgetFlag;
    }

    public void setWidgetFlag(boolean widgetFlag) {
        this.widgetFlag = widgetFlag;
    }

    /**
     * This is a plain int with no unit conversion, and it is 0 until set.
     */
    public int getEstimateTime() {
        return EstimateTime;
    }

    public void setEstimateTime(int estimateTime) {
        EstimateTime = estimateTime;
    }

    public String getNextBusTime() {
        return NextBusTime;
    }

    public void setNextBusTime(String nextBusTime) {
        NextBusTime = nextBusTime;
    }

    public String getPlateNumb() {
        return PlateNumb;
    }

    public void setPlateNumb(String plateNumb) {
        PlateNumb = plateNumb;
    }

    /**
     * This value is 0 until set.
     */
    public void setStopSequence(int  stopSequence) {
        this.stopSequence = stopSequence;
    }

    public int getStopSequence() {
        return stopSequence;
    }

}

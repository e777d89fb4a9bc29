/*
 * Carries one grid row as a mutable bean: an empty constructor, then a setter per field, and
 * getters that return exactly what was set. Nothing is checked or derived, all values but the
 * direction flag stay text, and an unset field reads as null, or false for isGo.
 */
package gov.torreria.traffic.etraffic.AppWidget;

/**
 * One row of a widget grid, filled from a favourite by the widget services. Bikes use the counts,
 * bus stops the route and arrival fields, parking lots the space fields.
 */
public class WidgetInfo {

    private String realId;
    private String name;
    /**
     * Kind of favourite the row stands for; fields of the other kinds are left null unless set.
     */
    private String type;
    /**
     * Kept as text as received, so any formatting happens before setArrivalTime.
     */
    private String arrivalTime;
    private String departure;
    private String destination;
    /**
     * The route's ID and its shown name are held apart; a bus-stop tap passes them as separate
     * extras.
     */
    private String routeId;
    private String routeName;
    /**
     * Counts are strings, so no sum or comparison is done on them here.
     */
    private String availableCNT;
    private String empCNT;
    /**
     * Each vehicle kind has a space and total pair, set independently; nothing keeps space at or
     * under total.
     */
    private String carSpace;
    private String carTotal;
    private String motoSpace;
    private String motoTotal;
    private String EVSpace;
    private String EVTotal;
    /**
     * Defaults to false, so a row whose direction was never set reads as false.
     */
    private boolean isGo;

    public WidgetInfo() {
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

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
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

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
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

    public String getCarSpace() {
        return carSpace;
    }

    public void setCarSpace(String carSpace) {
        this.carSpace = carSpace;
    }

    public String getCarTotal() {
        return carTotal;
    }

    public void setCarTotal(String carTotal) {
        this.carTotal = carTotal;
    }

    public String getMotoSpace() {
        return motoSpace;
    }

    public void setMotoSpace(String motoSpace) {
        this.motoSpace = motoSpace;
    }

    public String getMotoTotal() {
        return motoTotal;
    }

    public void setMotoTotal(String motoTotal) {
        this.motoTotal = motoTotal;
    }

    public String getEVSpace() {
        return EVSpace;
    }

    public void setEVSpace(String EVSpace) {
        this.EVSpace = EVSpace;
    }

    public String getEVTotal() {
        return EVTotal;
    }

    public void setEVTotal(String EVTotal) {
        this.EVTotal = EVTotal;
    }

    public boolean isGo() {
        return isGo;
    }

    /**
     * setGo with isGo is the JavaBeans pair for a boolean property named go.
     */
    public void setGo(boolean go) {
        isGo = go;
    }
}

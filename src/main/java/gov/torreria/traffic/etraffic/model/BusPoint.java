/*
 * Holds one bus route stop: stop id, route id, direction and its position in the stop order, set
 * through the constructor or setters and read back through getters.
 */
package gov.torreria.traffic.etraffic.model;

public class BusPoint {
    String StopID;
    String RouteID;
    String Direction;
    int StopSequence;

    public BusPoint(String stopID, String routeID, String direction, int stopSequence) {
        StopID = stopID;
        RouteID = routeID;
        Direction = direction;
        StopSequence = stopSequence;
    }

    /**
     * Prints stop, route and direction only, leaving out StopSequence; equals is not overridden,
     * so two points with identical fields still compare unequal.
     */
    @Override
    public String toString() {
        return "BusPoint{" +
                "StopID='" + StopID + '\'' +
                ", RouteID='" + RouteID + '\'' +
                ", Direction='" + Direction + '\'' +
                '}';
    }

    public String getStopID() {
        return StopID;
    }

    public void setStopID(String stopID) {
        StopID = stopID;
    }

    public String getRouteID() {
        return RouteID;
    }

    public void setRouteID(String routeID) {
        RouteID = routeID;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public int getStopSequence() {
        return StopSequence;
    }

    public void setStopSequence(int stopSequence) {
        StopSequence = stopSequence;
    }
}

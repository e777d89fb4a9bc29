/*
 * Models one stop's arrival reading on a route: route, direction, stop, plate, next-bus text,
 * vehicle type, estimate and coordinates, with getters and setters. getNextBusTime(context) turns
 * the plate and estimate into the text the user sees. BusStopPointInfo.upDataDB copies that text
 * onto saved favourites.
 */
package gov.torreria.traffic.etraffic.model.items;

import android.content.Context;
import android.text.TextUtils;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.Utility;

public class ItemsBusStopPointInfo {

    private String RouteID;
    private String Direction;
    private int StopSequence;
    private String StopID;
    private String StopName;
    private String PlateNumb;
    private String NextBusTime;
    private String vType;
    private int EstimateTime;
    private double X;
    private double Y;
    private String SourceDateTime;

    public String getRouteID() {
        return RouteID;
    }

    public void setRouteID(String routeID) {
        RouteID = routeID;
    }

    public String getDirection() {
        return Direction;
    }

    /**
     * True only for direction "0". Null or any other value gives false, which matches how
     * BusStopPointInfo.upDataDB reads direction.
     */
    public boolean isGo() {
        return Direction != null && Direction.equals("0");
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

    public String getStopID() {
        return StopID;
    }

    public void setStopID(String stopID) {
        StopID = stopID;
    }

    public String getStopName() {
        return StopName;
    }

    public void setStopName(String stopName) {
        StopName = stopName;
    }

    public double getX() {
        return X;
    }

    public void setX(double x) {
        X = x;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }

    public String getPlateNumb() {
        return PlateNumb;
    }

    public void setPlateNumb(String plateNumb) {
        PlateNumb = plateNumb;
    }

    /**
     * The VType and vType getter/setter pairs both reach the same field.
     */
    public String getVType() {
        return vType;
    }

    public void setVType(String VType) {
        vType = VType;
    }

    public String getvType() {
        return vType;
    }

    public void setvType(String vType) {
        this.vType = vType;
    }

    public int getEstimateTime() {
        return EstimateTime;
    }

    public void setEstimateTime(int estimateTime) {
        EstimateTime = estimateTime;
    }

    public String getNextBusTime() {
        return NextBusTime;
    }

    /**
     * Picks the display text in two branches. With no plate, it uses the raw NextBusTime unless
     * the estimate is -180 or the text is empty. With a plate, the estimate's range picks the
     * wording.
     */
    public String getNextBusTime(Context context) {
        String nextBusTime = "";
        // String resources cannot be loaded without a context, so an empty string is returned.
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(PlateNumb)) {
            // next bus estimated time UNKNOWN
            nextBusTime = NextBusTime;
            // -180 selects the last-bus-gone text even when NextBusTime is set.
            if (EstimateTime == -180) {
                nextBusTime = context.getString(R.string.bus_last_has_been_gone);
            } else if (TextUtils.isEmpty(nextBusTime)) {
                nextBusTime = context.getString(R.string.no_data);
            }

        } else {
            // next bus estimated time known
            if (EstimateTime == 0) {
                nextBusTime = context.getString(R.string.bus_is_coming);
            } else if (EstimateTime > 0 && EstimateTime <= 180) {
                nextBusTime = context.getString(R.string.bus_coming_soon);
            } else if (EstimateTime > 180) {
                // Passes the estimate to Utility.getRoundMinutes and formats the result into the
                // bus_estimate_minutes resource.
                nextBusTime = context.getString(R.string.bus_estimate_minutes, Utility.getRoundMinutes(EstimateTime));
            } else {
                // A negative estimate with a plate falls back to the raw NextBusTime, which may be
                // null.
                nextBusTime = NextBusTime;
            }

        }

        return nextBusTime;
    }

    public void setNextBusTime(String nextBusTime) {
        NextBusTime = nextBusTime;
    }

    public String getSourceDateTime() {
        return SourceDateTime;
    }

    public void setSourceDateTime(String sourceDateTime) {
        SourceDateTime = sourceDateTime;
    }
}

/*
 * Turns JSON responses from the map routing and geocoding services and from the city traffic,
 * transit, parking and reminder feeds into the app's model items. Every method is static and
 * synchronous: it walks the JSONObject or JSONArray it is given, builds the items, and reports the
 * result through a caller-supplied callback. Parse errors are caught as JSONException and sent to
 * the callback's failure method, except parseCctvUrl, which returns a String directly. The
 * Google-style parsers first check the top-level "status" field with the private status helpers.
 * The directions, transit and bus-route parsers also replace the SoftReference caches held in
 * static fields of DataCallbacks, so other screens can read the latest result.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.util.Log;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.BusRemindCheckResult;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.MarkerPosition;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRealTime;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRemindService;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.model.items.ItemsBusStop;
import gov.torreria.traffic.etraffic.model.items.ItemsChargingStation;
import gov.torreria.traffic.etraffic.model.items.ItemsCloudRetrieve;
import gov.torreria.traffic.etraffic.model.items.ItemsCommonReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsConstructInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsFlights;
import gov.torreria.traffic.etraffic.model.items.ItemsHsrTrainInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerCMS;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerPosition;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerRiskyRoad;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingRoad;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingRoadInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingTicket;
import gov.torreria.traffic.etraffic.model.items.ItemsPathList;
import gov.torreria.traffic.etraffic.model.items.ItemsPathSteps;
import gov.torreria.traffic.etraffic.model.items.ItemsRoadReminding;
import gov.torreria.traffic.etraffic.model.items.ItemsSearchResult;
import gov.torreria.traffic.etraffic.model.items.ItemsTowing;
import gov.torreria.traffic.etraffic.model.items.ItemsTraTrainInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainArrivalTime;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainStation;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitList;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitSteps;
import gov.torreria.traffic.etraffic.model.items.ItemsTravelTime;
import gov.torreria.traffic.etraffic.model.items.TowQueryData;
import gov.torreria.traffic.etraffic.network.DataCallbacks;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parsing methods. Its only shared state lives in the DataCallbacks
 * static fields that some parsers overwrite.
 */
public class JsonParser {
    private static final String TAG = "JsonParser";

    /**
     * Failure half shared by the directions and transit result interfaces. It receives either a
     * JSONException message or the raw "status" text of a response that was not OK.
     */
    public interface JSONParseResult {
        void onParseFailed(String message);
    }

    /**
     * Result callback for parseDirectionsDataAndAddToList. It gets the fully built path list only
     * after the matching DataCallbacks cache slot has been replaced.
     */
    public interface DirectionsParseResult extends JSONParseResult {
        void onParseFinished(ItemsPathList item);
    }

    /**
     * Result callback for parseTransitDataAndAddToList. It gets the transit list after
     * DataCallbacks.item_directionTransitList has been replaced.
     */
    public interface TransitParseResult extends JSONParseResult {
        void onParseFinished(ItemsTransitList item);
    }

    /**
     * Returns true only when a "status" key exists and its text equals "OK", ignoring case. A
     * missing key, or a read that throws, yields false, so callers take their failure branch.
     */
    private static boolean isStatusOK(JSONObject jsonObject) {
        boolean isOK = false;

        try {
            if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("OK"))
                isOK = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isOK;
    }

    /**
     * True when "status" equals "ZERO_RESULTS" ignoring case, or contains the upper-case text
     * "ZERO" anywhere. For example, "zero_results" matches the first test and "NO_ZERO" matches
     * the second. A missing key gives false.
     */
    private static boolean isZeroResult(JSONObject jsonObject) {
        boolean isZeroResult = false;

        try {
            if (jsonObject.has("status")) {
                if (jsonObject.getString("status").equalsIgnoreCase("ZERO_RESULTS") ||
                        jsonObject.getString("status").contains("ZERO")) {
                    isZeroResult = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isZeroResult;
    }

    /**
     * Returns the raw "status" text for failure messages, or the fixed fallback text when the key
     * is absent or unreadable.
     */
    private static String getStatusResult(JSONObject jsonObject) {
        String result = "UnKnow Error";

        try {
            if (jsonObject.has("status"))
                result = jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds one search result per entry of "results", each with its formatted address and
     * location. A response that is not OK, or any missing key inside an entry, fails the whole
     * call, so there are no partial lists.
     */
    public static void parseGoogleGeocodeThenAddToList(JSONObject json, final OnDataGetCallBack<List<ItemsSearchResult>> callBack) {
        if (isStatusOK(json)) {
            try {
                // A missing "results" array throws here and goes to the catch block below. An
                // empty array yields an empty list that is still passed to onDataGet.
                JSONArray jsonArray_results = json.getJSONArray("results");
                List<ItemsSearchResult> list_results = new ArrayList<>(jsonArray_results.length());

                for (int i = 0; i < jsonArray_results.length(); i++) {
                    JSONObject jsonObject_result = jsonArray_results.getJSONObject(i);
                    JSONObject jsonObject_geometry = jsonObject_result.getJSONObject("geometry");
                    JSONObject jsonObject_location = jsonObject_geometry.getJSONObject("location");

                    String formatted_address = jsonObject_result.getString("formatted_address");

                    double lat = jsonObject_location.getDouble("lat");
                    double lng = jsonObject_location.getDouble("lng");

                    // formatted_address is passed as both the first and second constructor
                    // argument, so the item's title and address text are the same string.
                    list_results.add(new ItemsSearchResult(formatted_address, formatted_address, new LatLng(lat, lng)));
                }

                callBack.onDataGet(list_results);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onDataGetFailed(e.getMessage());
                // Only the parse-error path dismisses the shared dialog through DialogHelper and
                // logs. The success path and the status-error path leave any dialog to the caller.
                DialogHelper.dismissDialog();
                Log.e(TAG, "Geocode_ParseError: " + e.getMessage());
            }
        } else {
            // This branch reports the fixed text "Status Error", not the response's status value,
            // unlike the directions and transit parsers, which pass on getStatusResult.
            callBack.onDataGetFailed("Status Error");
        }
    }

    /**
     * Parses a routing response into an ItemsPathList with the overview polyline, bounds, total
     * distance and duration, endpoints and per-step details. It caches the result as walking or
     * driving depending on isWalking. Only the first route and its first leg are read; any further
     * routes or legs are ignored.
     */
    public static void parseDirectionsDataAndAddToList(JSONObject json, boolean isWalking, final DirectionsParseResult callBack) {
        if (isStatusOK(json)) {
            try {
                JSONArray jsonArray_routes = json.getJSONArray("routes");
                // An empty "routes" array makes getJSONObject(0) throw JSONException, which ends
                // up in onParseFailed with the exception message.
                JSONObject routes_obj = jsonArray_routes.getJSONObject(0);
                JSONObject bounds_obj = routes_obj.getJSONObject("bounds");
                JSONObject polyline_obj = routes_obj.getJSONObject("overview_polyline");

                String overviewPolyline = polyline_obj.getString("points");

                // Both corners of "bounds" must be present. The southwest values become the first
                // corner of LatLngBounds and the northeast values the second.
                double southwest_lat = bounds_obj.getJSONObject("southwest").getDouble("lat");
                double southwest_lng = bounds_obj.getJSONObject("southwest").getDouble("lng");

                double northeast_lat = bounds_obj.getJSONObject("northeast").getDouble("lat");
                double northeast_lng = bounds_obj.getJSONObject("northeast").getDouble("lng");

                LatLngBounds bounds = new LatLngBounds(new LatLng(southwest_lat, southwest_lng), new LatLng(northeast_lat, northeast_lng));

                JSONArray jsonArray_legs = routes_obj.getJSONArray("legs");
                JSONObject legs_obj = jsonArray_legs.getJSONObject(0);

                // Totals are read as the integer "value" fields, while the transit parser keeps
                // the human-readable "text" fields for the same keys.
                int totalDistance = legs_obj.getJSONObject("distance").getInt("value");
                int totalDuration = legs_obj.getJSONObject("duration").getInt("value");

                double start_latitude = legs_obj.getJSONObject("start_location").getDouble("lat");
                double start_longitude = legs_obj.getJSONObject("start_location").getDouble("lng");

                double end_latitude = legs_obj.getJSONObject("end_location").getDouble("lat");
                double end_longitude = legs_obj.getJSONObject("end_location").getDouble("lng");

                JSONArray jsonArray_steps = legs_obj.getJSONArray("steps");
                List<ItemsPathSteps> pathSteps = new ArrayList<>(jsonArray_steps.length());

                for (int i = 0; i < jsonArray_steps.length(); i++) {
                    JSONObject step_obj = jsonArray_steps.getJSONObject(i);

                    // Short distance comes from getDistanceString, which switches between a
                    // locally formatted string and the server's text depending on the size of the
                    // value.
                    String shortDistance = getDistanceString(step_obj.getJSONObject("distance"));
                    String shortDuration = step_obj.getJSONObject("duration").getString("text");

                    String htmlInstructions = step_obj.getString("html_instructions");
                    // Index 0 is the text before the first "<div" and index 1 is the rewritten
                    // remainder, or an empty string when there is none.
                    String[] instructionPath = getInstructionPath(htmlInstructions);

                    // "maneuver" is optional per step and becomes an empty string when absent.
                    // Every other step key is required, and a missing one fails the whole route.
                    String maneuver = step_obj.has("maneuver") ? step_obj.getString("maneuver") : "";
                    String step_overviewPolyline = step_obj.getJSONObject("polyline").getString("points");

                    double step_start_latitude = step_obj.getJSONObject("start_location").getDouble("lat");
                    double step_start_longitude = step_obj.getJSONObject("start_location").getDouble("lng");

                    double step_end_latitude = step_obj.getJSONObject("end_location").getDouble("lat");
                    double step_end_longitude = step_obj.getJSONObject("end_location").getDouble("lng");

                    pathSteps.add(new ItemsPathSteps(shortDistance, shortDuration, instructionPath[0], instructionPath[1], maneuver,
                            step_overviewPolyline, new LatLng(step_start_latitude, step_start_longitude),
                            new LatLng(step_end_latitude, step_end_longitude)));
                }

                // The list is built only after every step has parsed, so a bad step never yields a
                // partial route.
                ItemsPathList list = new ItemsPathList(overviewPolyline, bounds, totalDistance, totalDuration, new LatLng(start_latitude, start_longitude), new LatLng(end_latitude, end_longitude), pathSteps);

                // isWalking chooses which static cache slot receives the list. The old
                // SoftReference is cleared before being replaced, so nothing still holding it can
                // reach the previous list. The cache is written before onParseFinished, so code
                // run from the callback sees the new value.
                if (isWalking) {
                    if (DataCallbacks.item_directionWalkList != null)
                        DataCallbacks.item_directionWalkList.clear();
                    DataCallbacks.item_directionWalkList = new SoftReference<>(list);
                } else {
                    if (DataCallbacks.item_directionDriveList != null)
                        DataCallbacks.item_directionDriveList.clear();
                    DataCallbacks.item_directionDriveList = new SoftReference<>(list);
                }

                callBack.onParseFinished(list);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onParseFailed(e.getMessage());
            }
        } else {
            // A response that is not OK reports its own status text, for example "ZERO_RESULTS",
            // or the fallback text when "status" is missing.
            callBack.onParseFailed(getStatusResult(json));
        }
    }

    /**
     * Formats a step distance. With "value" 850, the result is the distance_meters resource filled
     * with 850. With 1200, the server's "text" is returned unchanged. A missing "value", or a
     * missing "text" when the value is 1000 or more, returns null after printing the stack trace.
     */
    private static String getDistanceString(JSONObject distance_obj) {
        try {
            int value = distance_obj.getInt("value");

            if (value < 1000) {
                return AppController.getInstance().getString(R.string.distance_meters, value);
            } else {
                return distance_obj.getString("text");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Splits instruction HTML at its first "<div". For "Turn left<div>Toll road</div>", the result
     * is "Turn left" and "<pre>Toll road</pre>". Input without "<div" is returned whole in the
     * first slot with an empty second slot.
     */
    private static String[] getInstructionPath(String htmlInstructions) {

        String path1;
        String path2 = "";

        if (htmlInstructions.contains("<div")) {
            int divSplitPoint = htmlInstructions.indexOf("<div");

            path1 = htmlInstructions.substring(0, divSplitPoint);
            // replace acts on every "div" in the tail, so both opening and closing tags, and any
            // other "div" text after the split point, become "pre".
            path2 = htmlInstructions.substring(divSplitPoint, htmlInstructions.length()).replace("div", "pre");

            Log.i(TAG, "Origin: " + path1 + " goOnPath: " + path2);
        } else {
            path1 = htmlInstructions;
        }

        return new String[]{path1, path2};
    }

    /**
     * Parses a transit routing response into an ItemsTransitList with the overview polyline,
     * optional fare, bounds, total distance and duration as text, and one ItemsTransitSteps per
     * step of the first leg of the first route. Every step of that leg must parse, or the whole
     * call fails.
     */
    public static void parseTransitDataAndAddToList(JSONObject json, final TransitParseResult callBack) {
        if (isStatusOK(json)) {
            try {
                JSONArray jsonArray_routes = json.getJSONArray("routes");
                JSONObject routes_obj = jsonArray_routes.getJSONObject(0);
                JSONObject polyline_obj = routes_obj.getJSONObject("overview_polyline");

                String overviewPolyline = polyline_obj.getString("points");

                // A route without "fare" gets an empty fare string. When "fare" is present, its
                // "text" is required.
                String fare = routes_obj.has("fare") ? routes_obj.getJSONObject("fare").getString("text") : "";

                JSONObject bounds_obj = routes_obj.getJSONObject("bounds");

                double southwest_lat = bounds_obj.getJSONObject("southwest").getDouble("lat");
                double southwest_lng = bounds_obj.getJSONObject("southwest").getDouble("lng");

                double northeast_lat = bounds_obj.getJSONObject("northeast").getDouble("lat");
                double northeast_lng = bounds_obj.getJSONObject("northeast").getDouble("lng");

                LatLngBounds bounds = new LatLngBounds(new LatLng(southwest_lat, southwest_lng), new LatLng(northeast_lat, northeast_lng));

                JSONArray jsonArray_legs = routes_obj.getJSONArray("legs");
                JSONObject legs_obj = jsonArray_legs.getJSONObject(0);

                // Unlike the directions parser, totals here are the display "text" strings, not
                // numeric values.
                String totalDistance = legs_obj.getJSONObject("distance").getString("text");
                String totalDuration = legs_obj.getJSONObject("duration").getString("text");

                JSONArray jsonArray_steps = legs_obj.getJSONArray("steps");
                List<ItemsTransitSteps> transitSteps = new ArrayList<>(jsonArray_steps.length());

                for (int i = 0; i < jsonArray_steps.length(); i++) {
                    JSONObject step_obj = jsonArray_steps.getJSONObject(i);

                    String step_distance = step_obj.getJSONObject("distance").getString("text");
                    // Step distance stays as text, while step duration is the integer "value".
                    // ItemsTransitSteps therefore receives mixed types.
                    int step_duration = step_obj.getJSONObject("duration").getInt("value");

                    String step_overviewPolyline = step_obj.getJSONObject("polyline").getString("points");

                    String step_htmlInstructions = step_obj.getString("html_instructions");

                    LatLng start_latlng = new LatLng(step_obj.getJSONObject("start_location").getDouble("lat"), step_obj.getJSONObject("start_location").getDouble("lng"));
                    LatLng end_latlng = new LatLng(step_obj.getJSONObject("end_location").getDouble("lat"), step_obj.getJSONObject("end_location").getDouble("lng"));

                    String travel_mode = step_obj.getString("travel_mode");

                    // Defaults used for steps that have no "transit_details". Such steps carry
                    // only the common fields, with empty strings and zeros for every transit
                    // field.
                    String departure_time = "";
                    String arrival_time = "";
                    String departure_stop = "";
                    String arrival_stop = "";
                    String headsign = "";
                    int headway = 0;
                    String line_color = "";
                    String line_shortName = "";
                    String iconUrl = "";
                    String vehicle_type = "";
                    int num_stops = 0;

                    if (step_obj.has("transit_details")) {
                        JSONObject transitDetails_obj = step_obj.getJSONObject("transit_details");

                        departure_time = transitDetails_obj.getJSONObject("departure_time").getString("text");
                        arrival_time = transitDetails_obj.getJSONObject("arrival_time").getString("text");
                        departure_stop = transitDetails_obj.getJSONObject("departure_stop").getString("name");
                        arrival_stop = transitDetails_obj.getJSONObject("arrival_stop").getString("name");
                        headsign = transitDetails_obj.getString("headsign");
                        // "headway" is optional and becomes 0 when absent. The departure and
                        // arrival times, stops and headsign just above are required once
                        // transit_details exists.
                        headway = transitDetails_obj.has("headway") ? transitDetails_obj.getInt("headway") : 0;

                        JSONObject line_obj = transitDetails_obj.getJSONObject("line");

                        // Line colour is optional and becomes an empty string. "short_name" is
                        // required, and a line without it fails the whole parse.
                        line_color = line_obj.has("color") ? line_obj.getString("color") : "";
                        line_shortName = line_obj.getString("short_name");

                        JSONObject vehicle_obj = line_obj.getJSONObject("vehicle");

                        // Prefers "local_icon" over "icon". Whichever is used gets "http:"
                        // prepended, and with neither the URL is an empty string.
                        iconUrl = vehicle_obj.has("local_icon") ? "http:" + vehicle_obj.getString("local_icon") :
                                vehicle_obj.has("icon") ? "http:" + vehicle_obj.getString("icon") :  "";
                        vehicle_type = vehicle_obj.getString("type");

                        // "num_stops" is required whenever transit details exist. A missing value
                        // throws and discards every step parsed so far.
                        num_stops = transitDetails_obj.getInt("num_stops");
                    }

                    transitSteps.add(new ItemsTransitSteps(step_distance, step_duration, step_overviewPolyline,
                            step_htmlInstructions, start_latlng, end_latlng, travel_mode,
                            departure_time, arrival_time, departure_stop, arrival_stop,
                            headsign, headway, line_color, line_shortName,
                            iconUrl, vehicle_type, num_stops));
                }

                ItemsTransitList list = new ItemsTransitList(overviewPolyline, bounds, totalDistance, totalDuration, fare, transitSteps);

                // Same cache pattern as the directions parser: clear the previous SoftReference,
                // store a new one, then call back.
                if (DataCallbacks.item_directionTransitList != null)
                    DataCallbacks.item_directionTransitList.clear();
                DataCallbacks.item_directionTransitList = new SoftReference<>(list);

                callBack.onParseFinished(list);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onParseFailed(e.getMessage());
            }
        } else {
            callBack.onParseFailed(getStatusResult(json));
        }
    }

    /**
     * Builds the bus route list from RouteID, RouteName, Departure and Destination, caches it in
     * DataCallbacks.list_busRoute and returns it. All four keys are required per entry.
     */
    public static void parseBusRouteDataThenAddToList(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsBusRoute>> callBack) {
        List<ItemsBusRoute> list_busRoute = new ArrayList<>(jsonArray.length());

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String routeID = jsonObject.getString("RouteID");
                String routeName = jsonObject.getString("RouteName");
                String departure = jsonObject.getString("Departure");
                String destination = jsonObject.getString("Destination");

                list_busRoute.add(new ItemsBusRoute(routeID, routeName, departure, destination));
            }

            // The cache is touched only after the loop has finished, so a parse failure leaves the
            // previously cached route list in place.
            if (DataCallbacks.list_busRoute != null)
                DataCallbacks.list_busRoute.clear();

            DataCallbacks.list_busRoute = new SoftReference<>(list_busRoute);
            callBack.onDataGet(list_busRoute);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Parses real-time bus data for the stops of a route into one ItemsBusRealTime per element of
     * "Stops". It records, in stop order, the first stop at which each distinct plate number
     * appears.
     */
    public static void parseBusRealTimeData(JSONObject json, final OnDataGetCallBack<List<ItemsBusRealTime>> callBack) {
        try {
            // A missing "Stops" key throws and is reported with the exception message. A present
            // but non-array value, such as JSON null or a string, is reported as "Value Empty!".
            if (json.get("Stops") instanceof JSONArray) {
                JSONArray jsonArray = json.getJSONArray("Stops");
                List<ItemsBusRealTime> list = new ArrayList<>(jsonArray.length());
                ArrayList<String> list_busIds = new ArrayList<>();
                ArrayList<String> list_platNumb = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Log.i("bus-test", String.valueOf(object));

                    int stopSequence = object.getInt("StopSequence");
                    String stopID = object.getString("StopID");
                    String stopName = object.getString("StopName");
                    // Y is used as latitude and X as longitude.
                    LatLng busPosition = new LatLng(object.getDouble("Y"), object.getDouble("X"));
                    String plateNumb = object.getString("PlateNumb");
                    // vType is true whenever the "vType" text is non-empty, whatever that text
                    // says.
                    boolean vType = !object.getString("vType").isEmpty();
                    int estimateTime = object.getInt("EstimateTime");
                    String nextBusTime = object.getString("NextBusTime");

                    // Each plate is recorded once, at the first stop where it appears. With plates
                    // "A", "", "A", "B" on stops S1 to S4, the lists become [S1, S4] and [A, B].
                    // Empty plates are never recorded.
                    if (!plateNumb.isEmpty() && !list_platNumb.contains(plateNumb)) {
                        list_busIds.add(stopID);
                        list_platNumb.add(plateNumb);
                    }

                    // Every item receives the same list_busIds object, which keeps growing as
                    // later stops are read.
                    list.add(new ItemsBusRealTime(stopSequence, stopID, stopName, busPosition,
                            plateNumb, vType, estimateTime, nextBusTime, list_busIds));
                }

                callBack.onDataGet(list);
            } else {
                callBack.onDataGetFailed("Value Empty!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Checks one reminder against a real-time "Stops" payload and reports through
     * BusRemindCheckResult whether a bus with a plate is within REMIND_MINUTES of the reminder's
     * stop. It also reports whether the reminder window has ended and whether it has no end time.
     */
    public static void parseBusRealTimeData(JSONObject json, ItemsBusRemindService busRemindService, long fCurrentTime, final BusRemindCheckResult callBack) {
        try {
            JSONArray jsonArray = json.getJSONArray("Stops");
            // END_TIME of -1 marks a reminder with no end time. In that case isRemindDone is
            // always false, and the last callback argument is true.
            boolean isEndTimeSet = busRemindService.END_TIME != -1;
            boolean isRemindDone = isEndTimeSet && fCurrentTime >= busRemindService.END_TIME;
            Log.i(TAG, "CurrentTime: " + fCurrentTime + " EndTime: " + busRemindService.END_TIME + " TimesUP: " + isRemindDone);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // Only entries whose StopID equals the reminder's STOP_ID are checked. Scanning
                // goes on past a matching entry that does not qualify, so a later entry for the
                // same stop can still trigger the reminder.
                if (object.getString("StopID").equals(busRemindService.STOP_ID)) {
                    String stopName = object.getString("StopName");
                    String plateNumb = object.getString("PlateNumb");
                    // Integer division truncates toward zero. For example, 150 becomes 2 and 59
                    // becomes 0, and -30 also becomes 0, which passes any REMIND_MINUTES of 0 or
                    // more as long as the plate is non-empty.
                    int estimateTime = object.getInt("EstimateTime") / 60;
                    Log.i(TAG, "estimateTime: " + estimateTime + " targetTime: " + busRemindService.REMIND_MINUTES);

                    // The first qualifying entry wins and the method returns at once. Later
                    // entries are not examined.
                    if (!plateNumb.isEmpty() && estimateTime <= busRemindService.REMIND_MINUTES) {
                        callBack.onCheckFinished(true, busRemindService.STOP_ID, stopName, plateNumb, estimateTime, isRemindDone, !isEndTimeSet);
                        return;
                    }
                }
            }

            // Reached when no entry for the stop qualifies. The stop name and plate are null and
            // the minutes are 0, while the timing flags are still reported.
            callBack.onCheckFinished(false, busRemindService.STOP_ID, null, null, 0, isRemindDone, !isEndTimeSet);
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors use somethingWrongHappened, not onCheckFinished, so callers must handle
            // both paths.
            callBack.somethingWrongHappened(e.getMessage());
        }
    }

    /**
     * Builds nearby stops from StopID, StopName and the GisY/GisX pair, with GisY as latitude and
     * GisX as longitude. Any missing key fails the whole list.
     */
    public static void parseBusNearbyStopData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsBusStop>> callBack) {
        try {
            List<ItemsBusStop> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String stopID = object.getString("StopID");
                String stopName = object.getString("StopName");
                LatLng latLng = new LatLng(object.getDouble("GisY"), object.getDouble("GisX"));

                list.add(new ItemsBusStop(stopID, stopName, latLng));
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Same fields as the route list plus Direction, which is set through setDirection because the
     * constructor has no parameter for it. This list is not cached in DataCallbacks.
     */
    public static void parseBusStopRoutesData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsBusRoute>> callBack) {
        try {
            List<ItemsBusRoute> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String routeID = object.getString("RouteID");
                String routeName = object.getString("RouteName");
                String direction = object.getString("Direction");
                String departure = object.getString("Departure");
                String destination = object.getString("Destination");

                ItemsBusRoute route = new ItemsBusRoute(routeID, routeName, departure, destination);
                route.setDirection(direction);

                list.add(route);
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Maps each flight entry to an ItemsFlights. All ten string keys are required, and one missing
     * key in any entry fails the whole list.
     */
    public static void parseFlightsData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsFlights>> callBack) {
        try {
            List<ItemsFlights> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String airlineID = object.getString("AirlineID");
                String airline = object.getString("Airline");
                String flightNumber = object.getString("FlightNumber");

                String departureAirportID = object.getString("DepartureAirportID");
                String departureAirport = object.getString("DepartureAirport");

                String arrivalAirportID = object.getString("ArrivalAirportID");
                String arrivalAirport = object.getString("ArrivalAirport");

                String scheduleTime = object.getString("ScheduleTime");
                String actualTime = object.getString("ActualTime");

                String remark = object.getString("Remark");

                list.add(new ItemsFlights(airlineID, airline, flightNumber, departureAirportID,
                        departureAirport, arrivalAirportID, arrivalAirport, scheduleTime, actualTime, remark));
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Only StationID and StationName are read. The third constructor argument is always an empty
     * string.
     */
    public static void parseTrainStationData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsTrainStation>> callBack) {
        try {
            List<ItemsTrainStation> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String stationID = object.getString("StationID");
                String stationName = object.getString("StationName");

                list.add(new ItemsTrainStation(stationID, stationName, ""));
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds high-speed-rail train rows from TrainNo, DepartureTime and ArrivalTime.
     */
    public static void parseHsrTrainListData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsHsrTrainInfo>> callBack) {
        try {
            List<ItemsHsrTrainInfo> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String trainNumber = object.getString("TrainNo");
                String departureTime = object.getString("DepartureTime");
                String arrivalTime = object.getString("ArrivalTime");

                ItemsHsrTrainInfo trainInfo = new ItemsHsrTrainInfo(trainNumber, departureTime, arrivalTime);

                // Price_Stand, Price_Business and Price_None are read and set only on the first
                // element. Later elements do not need these keys and get no prices from this
                // method.
                if (i == 0) {
                    int price_stand = object.getInt("Price_Stand");
                    int price_business = object.getInt("Price_Business");
                    int price_none = object.getInt("Price_None");

                    trainInfo.setPrices(price_stand, price_business, price_none);
                }

                list.add(trainInfo);
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Each stop row keeps StationName and ArrivalTime, with an empty string as the third argument.
     */
    public static void parseTrainArrivalTimeData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsTrainArrivalTime>> callBack) {
        try {
            List<ItemsTrainArrivalTime> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String stationName = object.getString("StationName");
                String arrivalTime = object.getString("ArrivalTime");

                list.add(new ItemsTrainArrivalTime(stationName, arrivalTime, ""));
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds conventional train rows. TrainClassAliasName, TripLine, Price_Adult and Note are all
     * required along with the train number and times.
     */
    public static void parseTraTrainListData(JSONArray jsonArray, final OnDataGetCallBack<List<ItemsTraTrainInfo>> callBack) {
        try {
            List<ItemsTraTrainInfo> list = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String trainNumber = object.getString("TrainNo");
                String departureTime = object.getString("DepartureTime");
                String arrivalTime = object.getString("ArrivalTime");

                String classAlias = object.getString("TrainClassAliasName");
                int tripLine = object.getInt("TripLine");
                int price = object.getInt("Price_Adult");
                String note = object.getString("Note");

                ItemsTraTrainInfo trainInfo = new ItemsTraTrainInfo(trainNumber, departureTime,
                        arrivalTime, classAlias, tripLine, price, note);

                list.add(trainInfo);
            }

            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds map markers from a mixed feed. Each entry takes the first branch it matches: "Type",
     * then "AvailableCarRGB", then "Source". Entries matching none, and parking entries whose
     * markerType is neither of the two lot layers, are skipped without failing the list.
     */
    public static void parseMarkerPositionData(JSONArray jsonArray, int markerType, final OnDataGetCallBack<List<MarkerPosition>> callBack) {
        try {
            List<MarkerPosition> positions = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                // Coordinates that read as the text "null" are skipped here, because getDouble on
                // them would throw and abort the whole list.
                if (   object.getString("Y").equals("null")
                    || object.getString("X").equals("null")) {
                    continue;
                }

                String iD = object.getString("ID");
                String position = object.getString("Position");

                LatLng latLng = new LatLng(object.getDouble("Y"), object.getDouble("X"));
                MarkerPosition markerPosition;

                // Entries with a "Type" key become markers with code 1 and carry the type text
                // unchanged.
                if (object.has("Type")) {
                    String type = object.getString("Type");

                    markerPosition = new ItemsMarkerPosition(iD, position, latLng,
                            type, 1);
                } else if (object.has("AvailableCarRGB")) {
                    int totalCar = object.getInt("TotalCar");
                    int totalMotor = object.getInt("TotalMotor");
                    int evTotal = object.getInt("EvTotal");

                    String AvailableCarRGB = object.getString("AvailableCarRGB");
                    String AvailableMotorRGB = object.getString("AvailableMotorRGB");
                    String EvRGB = object.getString("EvRGB");

                    // The same parking fields produce code 7 for LAYER_PARKING_LOT and code 10 for
                    // LAYER_ELECTRIC_LOT. Any other markerType drops the entry through continue.
                    if (markerType == CommonConstants.LAYER_PARKING_LOT) {
                        markerPosition = new ItemsMarkerPosition(iD, position, latLng,
                                7, AvailableCarRGB, AvailableMotorRGB, EvRGB,
                                totalCar, totalMotor, evTotal, "", "");
                    } else if (markerType == CommonConstants.LAYER_ELECTRIC_LOT) {
                        markerPosition = new ItemsMarkerPosition(iD, position, latLng,
                                10, AvailableCarRGB, AvailableMotorRGB, EvRGB,
                                totalCar, totalMotor, evTotal, "", "");
                    } else
                        continue;
                } else if (object.has("Source")) {
                    String source = object.getString("Source");
                    int availableCNT = object.getInt("AvailableCNT");
                    int empCNT = object.getInt("EmpCNT");

                    String color;
                    // Colour comes from the two counts. For example, 3 and 2 give GREEN, 0 and 5
                    // give YELLOW, 3 and 0 give RED, and 0 and 0 give GREY. Negative counts also
                    // fall through to GREY.
                    if (availableCNT > 0 && empCNT > 0) {
                        color = "GREEN";
                    } else if (availableCNT == 0 && empCNT > 0) {
                        color = "YELLOW";
                    } else if (availableCNT > 0 && empCNT == 0) {
                        color = "RED";
                    } else {
                        color = "GREY";
                    }

                    markerPosition = new ItemsMarkerPosition(iD, position, latLng,
                            0, source, color);
                } else
                    continue;

                positions.add(markerPosition);
            }

            // The logged size counts only entries that were kept, so it can be smaller than the
            // input array.
            Log.i(TAG, "PositionItemSize: " + positions.size());
            callBack.onDataGet(positions);

        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds camera markers with code 3 from "cctv", "roadsection" and the py/px pair, with py as
     * latitude and px as longitude.
     */
    public static void parseCctvData(JSONArray jsonArray, final OnDataGetCallBack<List<MarkerPosition>> callBack) {
        List<MarkerPosition> positions = new ArrayList<>(jsonArray.length());

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String cctv = object.getString("cctv");
                String roadSection = object.getString("roadsection");
                LatLng position = new LatLng(object.getDouble("py"), object.getDouble("px"));

                positions.add(new ItemsMarkerPosition(cctv, roadSection, position,
                        3));
            }

            callBack.onDataGet(positions);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Returns the "url" value. If that key is missing, it returns the status text or the fallback
     * text instead, so the caller gets a String either way and cannot tell the two apart by type.
     */
    public static String parseCctvUrl(JSONObject json) {
        try {
            return json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return getStatusResult(json);
    }

    /**
     * Reads a single station object. All ten keys, including the Chinese and English name, address
     * and area variants, are required. The constructor takes them in a different order from the
     * order they are read.
     */
    public static void parseIBikeInfoData(JSONObject json, final OnDataGetCallBack<ItemsBikeInfo> callBack) {
        try {
            String iD = json.getString("ID");

            String cName = json.getString("CName");
            String eName = json.getString("EName");

            String cAddress = json.getString("CAddress");
            String eAddress = json.getString("EAddress");

            String cArea = json.getString("CArea");
            String eArea = json.getString("EArea");

            int availableCNT = json.getInt("AvailableCNT");
            int empCNT = json.getInt("EmpCNT");

            String updateTime = json.getString("UpdateTime");

            ItemsBikeInfo info = new ItemsBikeInfo(iD, cName, cAddress,
                    availableCNT, empCNT, updateTime, eName, eAddress, cArea, eArea);

            callBack.onDataGet(info);

        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Reads one parking lot object with all its counts, colour codes, display flags and EV
     * details. Every key is required, so a single missing key reports a parse failure instead of a
     * partial item.
     */
    public static void parseParkingInfoData(JSONObject json, final OnDataGetCallBack<ItemsParkingInfo> callBack) {
        try {
            String iD = json.getString("ID");
            String cName = json.getString("CName");

            String cAddress = json.getString("CAddress");
            String tel = json.getString("Tel");
            String serviceTime = json.getString("ServiceTime");
            // PayEX is trimmed of surrounding whitespace. The other strings are passed through
            // unchanged.
            String payEX = json.getString("PayEX").trim();

            int totalCar = json.getInt("TotalCar");
            int availableCar = json.getInt("AvailableCar");
            int totalMotor = json.getInt("TotalMotor");
            int availableMotor = json.getInt("AvailableMotor");
            int evTotal = json.getInt("EvTotal");
            int availableEv = json.getInt("AvailableEv");

            String description = json.getString("Description");
            // The key here is "Updatetime" with a lower-case t, unlike "UpdateTime" in the bike
            // parser.
            String updateTime = json.getString("Updatetime");
            String msg = json.getString("AlertMessage");

            String AvailableCarRGB = json.getString("AvailableCarRGB");
            String AvailableMotorRGB = json.getString("AvailableMotorRGB");
            String EvRGB = json.getString("EvRGB");

            int ShowVauleCar = json.getInt("ShowVauleCar");
            int ShowVauleMotor = json.getInt("ShowVauleMotor");

            String EVChargingRate = json.getString("EVChargingRate");
            String ChargingSpec = json.getString("ChargingSpec");

            Log.i("getAvailableEV-555555", String.valueOf(json));

            // Only the totals are clamped. For example, TotalCar -1 becomes 0, while AvailableCar,
            // AvailableMotor and the EV counts keep any negative value.
            if (totalCar < 0)
                totalCar = 0;
            if (totalMotor < 0)
                totalMotor = 0;

            ItemsParkingInfo info = new ItemsParkingInfo(iD, cName, cAddress, tel, serviceTime, payEX,
                    totalCar, availableCar, totalMotor, availableMotor, evTotal, availableEv,
                    description, updateTime, msg, AvailableCarRGB, AvailableMotorRGB, EvRGB,
                    ShowVauleCar, ShowVauleMotor, EVChargingRate, ChargingSpec);

            callBack.onDataGet(info);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Each risky road entry becomes an ItemsMarkerRiskyRoad with its Address and its Lat/Lng pair.
     * TotalNum and Color are kept as strings.
     */
    public static void parseRiskyRoadData(JSONArray jsonArray, final OnDataGetCallBack<List<MarkerPosition>> callBack) {
        try {
            List<MarkerPosition> riskyRoadPositions = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String markerAddress = object.getString("Address");
                LatLng marketLatLng = new LatLng(object.getDouble("Lat"), object.getDouble("Lng"));
                String markerTotalNum = object.getString("TotalNum");
                String markerColor = object.getString("Color");

                riskyRoadPositions.add(new ItemsMarkerRiskyRoad(markerAddress, marketLatLng,
                        markerTotalNum, markerColor));
            }

            callBack.onDataGet(riskyRoadPositions);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds a single towing record. The raw response is logged before parsing, and the item is
     * created only after every field has been read.
     */
    public static void parseTowingData(JSONObject json, final OnDataGetCallBack<ItemsTowing> callBack) {
        Log.i("API_TOWING_QUERY", String.valueOf(json));

        try {
            // Required field; its value is not used
            json.getString("CAR_LICENCE");
            String dragDate = json.getString("DRAGDATE");
            String noSpot = json.getString("NO_SPOT");
            String event = json.getString("EVENT");
            String dragName = json.getString("DRAGNAME");
            String tel = json.getString("TEL");
            String status = json.getString("STATUS");

            ItemsTowing towing = new ItemsTowing(dragDate, noSpot, event, dragName, tel, status);
            callBack.onDataGet(towing);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Reads the "Success" flag first; a missing flag is a parse failure. When it is true, every
     * element of "Data" becomes a ticket with deadline, park date, id and amount.
     */
    public static void parseParkingTicketsData(JSONObject json, final OnDataGetCallBack<List<ItemsParkingTicket>> callBack) {
        try {
            boolean isSearchSuccess = json.getBoolean("Success");

            if (isSearchSuccess) {
                JSONArray jsonArray = json.getJSONArray("Data");
                List<ItemsParkingTicket> tickets = new ArrayList<>(jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject ticket = jsonArray.getJSONObject(i);

                    String paymentDeadline = ticket.getString("paymentDeadline");
                    String parkDate = ticket.getString("parkDate");
                    String id = ticket.getString("id");

                    int Amt = ticket.getInt("Amt");

                    ItemsParkingTicket addTicket = new ItemsParkingTicket(paymentDeadline, parkDate, id, Amt);
                    tickets.add(addTicket);
                }

                callBack.onDataGet(tickets);
            } else {
                // The failure branch needs "Message". Without it, the exception message is
                // reported instead.
                String message = json.getString("Message");
                callBack.onDataGetFailed(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Joins two feeds by cmsid. The status feed marks which signs have events and holds their
     * messages, and the location feed supplies road and coordinates. Only signs present in both
     * feeds and flagged in the status feed become markers.
     */
    public static void parseCmsLocationData(JSONArray jsonLocation, JSONArray jsonStatus, final OnDataGetCallBack<List<MarkerPosition>> callBack) {
        ArrayMap<String, Pair<Boolean, String>> arrayMap = new ArrayMap<>(jsonStatus.length());

        try {
            int eventCount = 0;

            for (int i = 0; i < jsonStatus.length(); i++) {
                JSONObject object = jsonStatus.getJSONObject(i);
                String cmsid = object.getString("cmsid");
                // Any status other than 1 counts as an event. For example, 0 and 2 are flagged and
                // 1 is not.
                boolean cmsStatus = object.getInt("status") != 1;
                String message = object.getString("message");

                // A repeated cmsid overwrites the earlier pair, but eventCount has already counted
                // the earlier one.
                arrayMap.put(cmsid, new Pair<>(cmsStatus, message));

                if (cmsStatus)
                    eventCount++;
            }

            Log.i(TAG, "CMS Event Count: " + eventCount);

            // eventCount is only the initial capacity. The list grows as needed and may end up
            // with more or fewer entries.
            List<MarkerPosition> markerPositions = new ArrayList<>(eventCount);
            for (int i = 0; i < jsonLocation.length(); i++) {
                JSONObject object = jsonLocation.getJSONObject(i);
                String cmsID = object.getString("cmsid");

                // Location entries with no status entry, or with status 1, are skipped, and their
                // other fields are never read.
                if (arrayMap.containsKey(cmsID)) {
                    Pair<Boolean, String> pair = arrayMap.get(cmsID);

                    if (pair.first) {
                        String road = object.getString("roadsection");
                        LatLng position = new LatLng(object.getDouble("py"), object.getDouble("px"));
                        String message = pair.second;

                        markerPositions.add(new ItemsMarkerCMS(cmsID, road, message, position));
                    }
                }
            }

            callBack.onDataGet(markerPositions);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds on-street parking markers from "Data", using DetailNo as the integer id and the
     * Latitude/Longitude pair.
     */
    public static void parseParkingRoadData(JSONObject json, final OnDataGetCallBack<List<MarkerPosition>> callBack) {
        try {
            JSONArray jsonArray = json.getJSONArray("Data");
            List<MarkerPosition> positions = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                int id = object.getInt("DetailNo");
                LatLng latLng = new LatLng(object.getDouble("Latitude"), object.getDouble("Longitude"));

                positions.add(new ItemsParkingRoad(id, latLng));
            }

            callBack.onDataGet(positions);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Finds the first entry in "Data" whose "id" equals the given id and builds its info. If none
     * matches, onDataGet receives null, so callers must handle a null success.
     */
    public static void parseParkingRoadInfo(JSONObject json, int id, final OnDataGetCallBack<ItemsParkingRoadInfo> callBack) {
        try {
            JSONArray jsonArray = json.getJSONArray("Data");
            ItemsParkingRoadInfo roadInfo = null;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                if (object.getInt("id") == id) {
                    String name = object.getString("Name");
                    String period = object.getString("Period");
                    String charge = object.getString("Charge");
                    String memo = object.getString("Memo");

                    roadInfo = new ItemsParkingRoadInfo(name, period, charge, memo);
                    break;
                }
            }

            callBack.onDataGet(roadInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Picks one news entry by index. With length 5, index 12 becomes 7 and then 2. A negative
     * index or an empty array reaches getJSONObject with an index out of range, which throws and
     * is reported through onDataGetFailed.
     */
    public static void parseBroadcastNews(JSONArray jsonArray, int index, final OnDataGetCallBack<String> callBack) {
        // Wrap the index around the array length
        while (jsonArray.length() > 0 && index >= jsonArray.length())
            index -= jsonArray.length();

        try {
            JSONObject object = jsonArray.getJSONObject(index);

            String RoadType = object.getString("RoadType");
            String Position = object.getString("Position");
            String Comment = object.getString("Comment");

            // A space follows the position only when it is non-empty. For example, "Main St"
            // becomes "Main St " before formatting, while an empty position stays empty, so no
            // stray space appears.
            String endStr = Position;
            if (!Position.isEmpty())
                endStr += " ";

            endStr = AppController.getInstance().getString(R.string.broadcast_news_format,
                    RoadType, endStr, Comment);

            Log.i(TAG, "Broadcast News:\n" + endStr);
            callBack.onDataGet(endStr);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Groups travel-time entries by "road". Each distinct road name maps to two lists holding its
     * start and end routes, with matching indexes pairing the two.
     */
    public static void parseRoadPairs(JSONArray jsonArray, final OnDataGetCallBack<
            ArrayMap<String, Pair<List<String>, List<String>>>> callBack) {
        List<String> mainRoadNames = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject roadObj = jsonArray.getJSONObject(i);
                String mainRoadName = roadObj.getString("road");

                // Whether a name is added is left to Utility.hasNoDuplicateInList. Names keep the
                // order of their first appearance in the array.
                if (Utility.hasNoDuplicateInList(mainRoadNames, mainRoadName)) {
                    mainRoadNames.add(mainRoadName);
                    Log.i(TAG, "Main Road Added: " + mainRoadName);
                }
            }

            ArrayMap<String, Pair<List<String>, List<String>>> mainRoadsPair = new ArrayMap<>(mainRoadNames.size());

            // Second pass: for each kept name, the whole array is scanned again. Entries are
            // appended in array order, so startRoutes.get(k) and endRoutes.get(k) come from the
            // same entry.
            for (String mainName : mainRoadNames) {
                List<String> startRoutes = new ArrayList<>();
                List<String> endRoutes = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject roadObj = jsonArray.getJSONObject(i);

                    if (roadObj.getString("road").equals(mainName)) {
                        startRoutes.add(roadObj.getString("startroute"));
                        endRoutes.add(roadObj.getString("endroute"));
                    }
                }

                mainRoadsPair.put(mainName, new Pair<>(startRoutes, endRoutes));
            }

            callBack.onDataGet(mainRoadsPair);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Collects "traveltime" from every entry whose road, startroute and endroute all equal the
     * arguments exactly. Several matches give several values, and no match gives an empty list,
     * which is still a success.
     */
    public static void parseRoadTravelTime(JSONArray jsonArray, String roadName, String startRoute, String endRoute, final OnDataGetCallBack<List<Integer>> callBack) {
        Log.i(TAG, "RoadName: " + roadName + " RoadStart: " + startRoute + " RoadEnd: " + endRoute);

        try {
            List<Integer> list = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject roadObj = jsonArray.getJSONObject(i);

                if (roadObj.getString("road").equals(roadName)) {
                    if (roadObj.getString("startroute").equals(startRoute)) {
                        if (roadObj.getString("endroute").equals(endRoute)) {
                            int travelTime = roadObj.getInt("traveltime");
                            list.add(travelTime);
                            Log.i(TAG, "Travel Time Get: " + travelTime);
                        }
                    }
                }
            }

            Log.i(TAG, "TimeListSize: " + list.size());
            callBack.onDataGet(list);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Reads only the first element of the array. An empty array throws and is reported as a
     * failure, and further elements are ignored.
     */
    public static void parseConstructInfo(JSONArray jsonArray, final OnDataGetCallBack<ItemsConstructInfo> callBack) {
        try {
            JSONObject object = jsonArray.getJSONObject(0);

            String title = object.getString("Title");
            String type = object.getString("Type");
            String place = object.getString("Place");
            String doTime = object.getString("DoTime");
            String doUnit = object.getString("DoUnit");
            String webUrl = object.getString("WebUrl");
            String updateTime = object.getString("UpdateTime");

            ItemsConstructInfo constructInfo = new ItemsConstructInfo(title, type, place,
                    doTime, doUnit, webUrl, updateTime);

            callBack.onDataGet(constructInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Restores the reminder sets stored for a user key as five lists: parking, bike, bus, travel
     * time and road. It walks all five arrays in one loop.
     */
    public static void parseCloudRetrieveData(JSONObject json, final OnDataGetCallBack<ItemsCloudRetrieve> callBack) {
        try {
            // A "Key" that reads as "null" means nothing is stored, and onDataGet receives null.
            // If the key is missing, get throws and the call takes the failure path.
            if (json.get("Key").toString().equals("null")) {
                callBack.onDataGet(null);
                return;
            }

            int[] arrayLength = new int[5];

            JSONArray reminding_parking = json.getJSONArray("parking");
            JSONArray reminding_bike = json.getJSONArray("bike");
            JSONArray reminding_bus = json.getJSONArray("bus");
            JSONArray reminding_travel_time = json.getJSONArray("travel_time");
            JSONArray reminding_road = json.getJSONArray("road");

            List<ItemsCommonReminding> list_parking = new ArrayList<>(reminding_parking.length());
            List<ItemsCommonReminding> list_bike = new ArrayList<>(reminding_bike.length());
            List<ItemsBusReminding> list_bus = new ArrayList<>(reminding_bus.length());
            List<ItemsTravelTime> list_travel_time = new ArrayList<>(reminding_travel_time.length());
            List<ItemsRoadReminding> list_road = new ArrayList<>(reminding_road.length());

            arrayLength[0] = reminding_parking.length();
            arrayLength[1] = reminding_bike.length();
            arrayLength[2] = reminding_bus.length();
            arrayLength[3] = reminding_travel_time.length();
            arrayLength[4] = reminding_road.length();

            // After the lengths are sorted, the last slot holds the longest array. For example,
            // lengths 2, 0, 5, 1, 3 give 5 loop passes.
            Arrays.sort(arrayLength);
            int maxLength = arrayLength[4];

            // Stored times are shifted back by 8 hours (28800000 ms)
            for (int i = 0; i < maxLength; i++) {
                // Each array is read only while i is below its own length, so shorter arrays stop
                // contributing once they run out.
                if (reminding_parking.length() > i) {
                    JSONObject parking_obj = reminding_parking.getJSONObject(i);

                    String id = parking_obj.getString("station_id");
                    String name = parking_obj.getString("station_name");
                    String position = parking_obj.getString("station_position");
                    String days = parking_obj.getString("days");
                    long trigger_time = parking_obj.getLong("trigger_time") - CommonConstants.GMT_8;
                    boolean is_on = parking_obj.getBoolean("is_on");

                    // Parking reminders are built with the first argument 1 and bike reminders
                    // with 0. Both otherwise use the same station fields.
                    list_parking.add(new ItemsCommonReminding(1, id,
                            name, position, days, trigger_time, is_on));
                }

                if (reminding_bike.length() > i) {
                    JSONObject bike_obj = reminding_bike.getJSONObject(i);

                    String id = bike_obj.getString("station_id");
                    String name = bike_obj.getString("station_name");
                    String position = bike_obj.getString("station_position");
                    String days = bike_obj.getString("days");
                    long trigger_time = bike_obj.getLong("trigger_time") - CommonConstants.GMT_8;
                    boolean is_on = bike_obj.getBoolean("is_on");

                    list_bike.add(new ItemsCommonReminding(0, id,
                            name, position, days, trigger_time, is_on));
                }

                if (reminding_bus.length() > i) {
                    JSONObject bus_obj = reminding_bus.getJSONObject(i);

                    String route_id = bus_obj.getString("route_id");
                    String route_name = bus_obj.getString("route_name");
                    String stop_id = bus_obj.getString("stop_id");
                    String stop_name = bus_obj.getString("stop_name");
                    int go_or_back = bus_obj.getInt("go_or_back");
                    int minutes = bus_obj.getInt("minutes");
                    String days = bus_obj.getString("days");
                    // Bus reminders shift both start_time and end_time by GMT_8, keeping the
                    // interval between them unchanged.
                    long start_time = bus_obj.getLong("start_time") - CommonConstants.GMT_8;
                    long end_time = bus_obj.getLong("end_time") - CommonConstants.GMT_8;
                    boolean is_on = bus_obj.getBoolean("is_on");

                    list_bus.add(new ItemsBusReminding(route_id, route_name, stop_id, stop_name,
                            go_or_back, minutes, days, start_time, end_time, is_on));
                }

                if (reminding_travel_time.length() > i) {
                    JSONObject road_obj = reminding_travel_time.getJSONObject(i);

                    String road_name = road_obj.getString("road_name");
                    String road_start = road_obj.getString("road_start");
                    String road_end = road_obj.getString("road_end");
                    String days = road_obj.getString("days");
                    long trigger_time = road_obj.getLong("trigger_time") - CommonConstants.GMT_8;
                    boolean is_on = road_obj.getBoolean("is_on");

                    list_travel_time.add(new ItemsTravelTime(0, road_name, road_start, road_end, days, trigger_time, is_on));
                }

                if (reminding_road.length() > i) {
                    JSONObject road_obj = reminding_road.getJSONObject(i);

                    String name = road_obj.getString("tag");
                    LatLng position = new LatLng(road_obj.getDouble("lat"), road_obj.getDouble("lng"));
                    String days = road_obj.getString("days");
                    long trigger_time = road_obj.getLong("trigger_time") - CommonConstants.GMT_8;
                    boolean is_on = road_obj.getBoolean("is_on");

                    list_road.add(new ItemsRoadReminding(0, name, position, days, trigger_time, is_on));
                }
            }

            // The result is built only after every array has parsed. One bad entry in any list
            // fails the whole retrieve.
            ItemsCloudRetrieve cloudRetrieve = new ItemsCloudRetrieve(list_parking, list_bike, list_bus, list_travel_time, list_road);
            callBack.onDataGet(cloudRetrieve);

        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Builds charging station markers. All eleven keys are required per entry, and the latitude
     * and longitude are read as doubles.
     */
    public static void parseChargingStationData(JSONArray jsonArray, final OnDataGetCallBack<List<MarkerPosition>> callBack) {
        try {
            List<MarkerPosition> positions = new ArrayList<>(jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String itemNo = object.getString("ItemNo");
                String name = object.getString("Name");
                double latitude = object.getDouble("Latitude");
                double longitude = object.getDouble("Longitude");
                String openRange = object.getString("OpenRange");
                String address = object.getString("Address");
                String memo = object.getString("Memo");
                int stationCount = object.getInt("StationCount");
                String evChargingRate = object.getString("EVChargingRate");
                int stationCountRe = object.getInt("StationCountRe");
                String stationCountInfo = object.getString("StationCountInfo");

                positions.add(new ItemsChargingStation(itemNo, name, new LatLng(latitude, longitude), openRange,
                        address, memo, stationCount, evChargingRate, stationCountRe, stationCountInfo));
            }

            callBack.onDataGet(positions);
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onDataGetFailed(e.getMessage());
        }
    }

    /**
     * Parses a tow and parking-fee query. The opt readers substitute defaults for missing keys, so
     * only a detail element that is not an object can throw.
     */
    public static void parseTowQueryData(JSONObject json, final OnDataGetCallBack<TowQueryData> callBack) {
        try {
            // A missing or non-boolean "Success" defaults to false and is handled as a failed
            // query.
            boolean success = json.optBoolean("Success", false);
            String errorCode = json.optString("Error_Code", "");
            String errorMessage = json.optString("Error_Message", "未知錯誤");

            if (!success) {
                // 定義錯誤類型
                int errorType;
                switch (errorCode) {
                    case "1001":
                        errorType = 0; // 車號錯誤
                        break;
                    case "1002":
                        errorType = 1; // 車種錯誤
                        break;
                    case "1003":
                        errorType = 2; // 查無未繳費停車單據
                        break;
                    case "1004":
                        errorType = 3; // 伺服器忙碌
                        break;
                    default:
                        errorType = -1; // 未知錯誤
                }

                // 根據錯誤類型生成錯誤訊息
                switch (errorType) {
                    case 0:
                        errorMessage = "車號錯誤，請重新輸入";
                        break;
                    case 1:
                        errorMessage = "車種錯誤";
                        break;
                    case 2:
                        errorMessage = "查無未繳費停車單據";
                        break;
                    case 3:
                        errorMessage = "伺服器繁忙中，請稍後再試";
                        break;
                }
                // For an unlisted code, errorType stays -1, no case in the second switch matches,
                // and the message is the server's Error_Message or its default.
                callBack.onDataGetFailed(errorMessage);
                return;
            }

            // 解析成功的數據
            String sysTime = json.optString("Sys_time", "");
            // Totals default to 0 when absent, and the system time defaults to an empty string.
            int totalAmount = json.optInt("Total_Amount", 0);
            int totalCount = json.optInt("Total_Count", 0);

            List<TowQueryData.TowQueryItems> detailList = new ArrayList<>();
            // optJSONArray returns null when "Detail" is missing or not an array, which leaves
            // detailList empty.
            JSONArray detailArray = json.optJSONArray("Detail");

            if (detailArray != null) {
                for (int i = 0; i < detailArray.length(); i++) {
                    // Each field of an element falls back to an empty string or 0, but an element
                    // that is not an object throws and fails the whole query.
                    JSONObject detailObj = detailArray.getJSONObject(i);
                    String sequenceNo = detailObj.optString("Sequence_No", "");
                    String ticketNo = detailObj.optString("Ticket_No", "");
                    String ticketType = detailObj.optString("Ticket_Type", "");
                    String parkDate = detailObj.optString("Park_Date", "");
                    int parkAmount = detailObj.optInt("Park_Amount", 0);
                    int serviceFee = detailObj.optInt("Service_Fee", 0);
                    String limitDate = detailObj.optString("Limit_Date", "");
                    String payCheck = detailObj.optString("Pay_Check", "");

                    TowQueryData.TowQueryItems item = new TowQueryData.TowQueryItems(
                            sequenceNo, ticketNo, ticketType, parkDate, parkAmount,
                            serviceFee, limitDate, payCheck);
                    detailList.add(item);
                }
            }

            // errorMessage is passed on success too. It holds the response's Error_Message, or its
            // default when that key is absent.
            TowQueryData towQueryData = new TowQueryData(sysTime, totalAmount,
                    totalCount, detailList, errorMessage);
            callBack.onDataGet(towQueryData);

        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are reported with the exception message after a fixed prefix, unlike
            // the other parsers, which pass the message alone.
            callBack.onDataGetFailed("解析失敗：" + e.getMessage());
        }
    }
}

/*
 * Fetches traffic, transit, parking and map-layer data over HTTP for the rest of the app and hands
 * each outcome back through a caller-supplied callback, since every method returns void. Each
 * method builds its request address from a fixed string, a locale-dependent choice or
 * caller-supplied identifiers, then issues one request through WebAgent as a JSON object GET, JSON
 * array GET, plain-string GET or JSON POST. On success the payload is passed to a JsonParser
 * routine that reports to the callback itself, mapped inline with Model or Gson, or forwarded as
 * raw text. In most methods the failure branch passes WebAgent's error message straight to the
 * caller. Public static soft references cache walking, driving and transit routes, and the
 * direction methods consult them before going to the network. getCmsData is the one method that
 * chains two requests, and the second is only sent after the first succeeds.
 */
package gov.torreria.traffic.etraffic.network;

import android.util.Pair;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.BusRemindCheckResult;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.ApiUrls;
import gov.torreria.traffic.etraffic.model.MarkerPosition;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRealTime;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRemindService;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.model.items.ItemsBusStop;
import gov.torreria.traffic.etraffic.model.items.ItemsCloudRetrieve;
import gov.torreria.traffic.etraffic.model.items.ItemsConstructInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsFlights;
import gov.torreria.traffic.etraffic.model.items.ItemsHsrTrainInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsLanternParking;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerCamera;
import gov.torreria.traffic.etraffic.model.items.ItemsNews;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingRoadInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingTicket;
import gov.torreria.traffic.etraffic.model.items.ItemsPathList;
import gov.torreria.traffic.etraffic.model.items.ItemsSearchResult;
import gov.torreria.traffic.etraffic.model.items.ItemsTaxi;
import gov.torreria.traffic.etraffic.model.items.ItemsTowing;
import gov.torreria.traffic.etraffic.model.items.ItemsTraTrainInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainArrivalTime;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainStation;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitList;
import gov.torreria.traffic.etraffic.model.items.Model;
import gov.torreria.traffic.etraffic.model.items.TowQueryData;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.JsonParser;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so callers reach the methods through the class name. The class keeps no
 * per-request state between calls other than the soft-reference fields.
 */
public class DataCallbacks implements ApiUrls {

    /**
     * Soft-cached walking route read by checkAndGetWalkDirectionsData. Either the field itself or
     * its referent can be null, because the garbage collector may clear a soft reference when
     * memory runs low. Both cases make the next lookup go back to the network.
     */
    public static SoftReference<ItemsPathList> item_directionWalkList;

    /**
     * Soft-cached driving route read by checkAndGetDriveDirectionsData, with the same null and
     * cleared-referent rules as the walking cache.
     */
    public static SoftReference<ItemsPathList> item_directionDriveList;

    /**
     * Soft-cached transit result read by checkAndGetTransitDirectionsData. It is judged by its
     * TRANSIT_STEPS list rather than PATH_STEPS, because it holds a different item type from the
     * walk and drive caches.
     */
    public static SoftReference<ItemsTransitList> item_directionTransitList;

    /**
     * Soft reference for the bus route list. checkAndGetBusRouteData sets it back to null at the
     * start of every call, so anything read from it afterwards can't be a list from an earlier
     * fetch.
     */
    public static SoftReference<List<ItemsBusRoute>> list_busRoute;

    private final static String TAG = "DataCallbacks";

    /**
     * Geocodes a free-text search through the Google Geocoding web service and reports the matches
     * as search results. The response language comes from Utility.getLocaleLanguage and the API
     * key from a string resource, so both change with the device locale and the app build.
     */
    public static void getLocationSearchResult(String searchQuery, final OnDataGetCallBack<List<ItemsSearchResult>> dataGet) {
        // MessageFormat inserts String arguments as they are, filling slot 0 with the query, slot
        // 1 with the language code and slot 2 with the key, in that order.
        final String URL = MessageFormat.format("https://maps.googleapis.com/maps/api/geocode/json?address={0}&language={1}&key={2}", searchQuery, Utility.getLocaleLanguage(), AppController.getInstance().getString(R.string.GoogleGeocodingKey));
        WebAgent.getJsonObjectByUrl(URL, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                // The parser both fills the result list and calls dataGet, so success is reported
                // from JsonParser rather than here.
                JsonParser.parseGoogleGeocodeThenAddToList(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                // The dialog is dismissed before the failure is reported. This failure path is the
                // only one in the class that touches a dialog, and the success path here does not
                // dismiss it.
                DialogHelper.dismissDialog();
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Returns the cached walking route when one is usable; otherwise requests a fresh walking
     * route from origin. The same result callback serves both paths, so the caller can't tell
     * whether the data came from the cache.
     */
    public static void checkAndGetWalkDirectionsData(String origin, final JsonParser.DirectionsParseResult result) {
        // The two-step guard covers both an unset field and a referent already cleared by the
        // collector. Calling get() on a null field would throw.
        ItemsPathList walkList = DataCallbacks.item_directionWalkList == null ? null : DataCallbacks.item_directionWalkList.get();
        // A cached list with no steps counts as a miss, so an empty route is never served from the
        // cache. A hit calls onParseFinished right away on the calling thread, with no request
        // made.
        if (walkList == null || walkList.PATH_STEPS.isEmpty())
            WebAgent.getDirectionsData(origin, "walking", result);
        else
            result.onParseFinished(walkList);
    }

    /**
     * Driving counterpart of checkAndGetWalkDirectionsData. It reads the driving cache and asks
     * WebAgent for the "driving" mode on a miss.
     */
    public static void checkAndGetDriveDirectionsData(String origin, final JsonParser.DirectionsParseResult result) {
        // A null field and a cleared referent both reduce to a null driveList, which is then
        // treated as a cache miss.
        ItemsPathList driveList = DataCallbacks.item_directionDriveList == null ? null : DataCallbacks.item_directionDriveList.get();
        // An empty PATH_STEPS list also forces a network request rather than returning a route
        // without steps.
        if (driveList == null || driveList.PATH_STEPS.isEmpty())
            WebAgent.getDirectionsData(origin, "driving", result);
        else
            result.onParseFinished(driveList);
    }

    /**
     * Transit counterpart of the direction lookups. It takes a TransitParseResult because a
     * transit result is an ItemsTransitList rather than an ItemsPathList.
     */
    public static void checkAndGetTransitDirectionsData(String origin, final JsonParser.TransitParseResult result) {
        // Same two-step null guard as the walk and drive caches, applied to the transit soft
        // reference.
        ItemsTransitList transitList = DataCallbacks.item_directionTransitList == null ? null : DataCallbacks.item_directionTransitList.get();
        // A transit cache entry counts as usable only when TRANSIT_STEPS has at least one element.
        if (transitList == null || transitList.TRANSIT_STEPS.isEmpty())
            WebAgent.getDirectionsData(origin, "transit", result);
        else
            result.onParseFinished(transitList);
    }

    /**
     * Downloads the full bus route list every time it is called, with no cache check, and lets the
     * parser build and deliver the list.
     */
    public static void checkAndGetBusRouteData(final OnDataGetCallBack<List<ItemsBusRoute>> dataGet) {
        // Clears the soft-reference field before the request is sent, so it stays null while the
        // download is in flight.
        list_busRoute = null;
        // Only a locale whose language code is exactly "en" adds the lang=en query. Any other
        // language, for example "zh" or "ja", requests the default listing.
        final String URL = AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en") ?
                "https://motoretag.torreria.gov.tw/DataAPI/api/BusRouteAPI?lang=en"
                : "https://motoretag.torreria.gov.tw/DataAPI/api/BusRouteAPI";
        // This endpoint answers with a JSON array, so the array variant of the WebAgent call is
        // used.
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // The parser is responsible for calling dataGet once the list is built.
                JsonParser.parseBusRouteDataThenAddToList(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                // The error text from WebAgent is forwarded unchanged. Unlike the geocoding
                // search, no dialog is dismissed here.
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches real-time bus data from an address the caller has already built, and leaves parsing
     * and reporting to the parser.
     */
    public static void getBusRealTimeData(String apiUrl, final OnDataGetCallBack<List<ItemsBusRealTime>> dataGet) {
        WebAgent.getJsonObjectByUrl(apiUrl, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseBusRealTimeData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Reminder variant: the request address comes from the reminder item's API_URL. currentTime is
     * passed to the parser unchanged, so the parser works with the caller's timestamp rather than
     * the moment the response arrives.
     */
    public static void getBusRealTimeData(final ItemsBusRemindService remindItem, final long currentTime, final BusRemindCheckResult checkResult) {
        WebAgent.getJsonObjectByUrl(remindItem.API_URL, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                // This parser overload receives the reminder item and the timestamp, and reports
                // through BusRemindCheckResult rather than OnDataGetCallBack.
                JsonParser.parseBusRealTimeData(result, remindItem, currentTime, checkResult);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                // Failures go to somethingWrongHappened, the error path of the reminder result
                // interface.
                checkResult.somethingWrongHappened(errorMsg);
            }
        });
    }

    /**
     * Fetches nearby bus stops from a caller-built address that returns a JSON array. Stop parsing
     * and delivery happen in JsonParser.
     */
    public static void getBusNearbyStops(String URL, final OnDataGetCallBack<List<ItemsBusStop>> dataGet) {
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseBusNearbyStopData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Lists the bus routes that serve one stop. The stop ID is placed as the last path segment.
     */
    public static void getRoutesByStopID(String stopID, final OnDataGetCallBack<List<ItemsBusRoute>> dataGet) {
        // For stop ID "1234" with an English locale, the path ends in BusStopInfoAPI/1234?lang=en.
        // Any other locale gives BusStopInfoAPI/1234 with no query.
        final String URL = MessageFormat.format(AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en") ?
                "https://motoretag.torreria.gov.tw/DataAPI/api/BusStopInfoAPI/{0}?lang=en"
                : "https://motoretag.torreria.gov.tw/DataAPI/api/BusStopInfoAPI/{0}", stopID);
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // The response goes to the stop-specific route parser, not the full-route parser
                // used by checkAndGetBusRouteData, even though both yield ItemsBusRoute lists.
                JsonParser.parseBusStopRoutesData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches the airport flight board. isDeparture true selects the path with segment D, and
     * false selects segment A, with RMQ as the last segment either way.
     */
    public static void getFlightsData(boolean isDeparture, final OnDataGetCallBack<List<ItemsFlights>> dataGet) {
        final String URL = isDeparture ? "https://motoretag.torreria.gov.tw/DataAPI/api/AirPortFlyAPI/D/RMQ"
                : "https://motoretag.torreria.gov.tw/DataAPI/api/AirPortFlyAPI/A/RMQ";
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // Both directions share one parser, so the two feeds must have the same array
                // layout.
                JsonParser.parseFlightsData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads every station of one rail network. isTraStation true selects TraStationAPI and false
     * selects ThsrStationAPI, and both responses go through the same station parser.
     */
    public static void getAllTrainStation(boolean isTraStation, final OnDataGetCallBack<List<ItemsTrainStation>> dataGet) {

        String APIS = isTraStation ? "https://motoretag.torreria.gov.tw/DataAPI/api/TraStationAPI"
                : "https://motoretag.torreria.gov.tw/DataAPI/api/ThsrStationAPI";
        WebAgent.getJsonArrayByUrl(APIS, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseTrainStationData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches a high-speed rail train list from a caller-built address. Its result type differs
     * from the conventional-rail list, so it has its own parser.
     */
    public static void getHsrTrainListData(String APIS, final OnDataGetCallBack<List<ItemsHsrTrainInfo>> dataGet) {
        WebAgent.getJsonArrayByUrl(APIS, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseHsrTrainListData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches the timetable for one station. For example, stationNo "100" with isTraStation true
     * yields a path ending in TraTimetableAPI/100, while false would end in ThsrTimetableAPI/100.
     */
    public static void getTrainArrivalTime(boolean isTraStation, String stationNo, final OnDataGetCallBack<List<ItemsTrainArrivalTime>> dataGet) {
        String URL = isTraStation ?
                MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/TraTimetableAPI/{0}", stationNo) :
                MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/ThsrTimetableAPI/{0}", stationNo);
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // Both station types share one arrival-time parser, as with the station list.
                JsonParser.parseTrainArrivalTimeData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Conventional-rail counterpart of getHsrTrainListData: the caller supplies the address and
     * the result is a list of ItemsTraTrainInfo.
     */
    public static void getTraTrainListData(String APIS, final OnDataGetCallBack<List<ItemsTraTrainInfo>> dataGet) {
        WebAgent.getJsonArrayByUrl(APIS, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseTraTrainListData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Generic map-layer loader. layerCode is not used in the request and is only passed to the
     * parser, which uses it for the markers it builds.
     */
    public static void getMarkerPositionData(String urlStr, final int layerCode, final OnDataGetCallBack<List<MarkerPosition>> dataGet) {
        WebAgent.getJsonArrayByUrl(urlStr, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // The parser builds the marker list and reports it itself.
                JsonParser.parseMarkerPositionData(result, layerCode, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads camera markers and tags every one with a marker type. Unlike most loaders here, it
     * maps the response inline rather than in JsonParser.
     */
    public static void getCameraMarkersData(String URL, final boolean isRedLight, final OnDataGetCallBack<List<MarkerPosition>> dataGet) {
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // The array is serialized back to text so that Model.fromJsonArray can deserialize
                // it into ItemsMarkerCamera objects.
                List<ItemsMarkerCamera> list_itemsMarkerCamera = Model.fromJsonArray(result.toString(), ItemsMarkerCamera[].class);
                // The list is sized to the number of cameras, so adding them never triggers a
                // resize.
                List<MarkerPosition> list_markerPosition = new ArrayList<>(list_itemsMarkerCamera.size());
                for (ItemsMarkerCamera items : list_itemsMarkerCamera) {
                    // Every item in a single response gets the same type: 4 when isRedLight is
                    // true, 6 otherwise. The objects are changed in place before any caller sees
                    // them.
                    items.setMarkerType(isRedLight ? 4 : 6);
                    // ItemsMarkerCamera objects are added to a MarkerPosition list, so the list
                    // only changes their static type and does not copy them.
                    list_markerPosition.add(items);
                }
                // An empty response array still ends here, and the callback receives an empty list
                // rather than a failure.
                dataGet.onDataGet(list_markerPosition);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches details of one bike station, with sno as the final path segment. The JSON object
     * response is parsed into a single ItemsBikeInfo.
     */
    public static void getIBikeInfoData(String sno, final OnDataGetCallBack<ItemsBikeInfo> dataGet) {
        final String URL = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/YoubikeAPI/{0}", sno);
        WebAgent.getJsonObjectByUrl(URL, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseIBikeInfoData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches one parking lot's details, with parkingID appended as a path segment, and reports a
     * single ItemsParkingInfo through the parser.
     */
    public static void getParkingInfoData(String parkingID, final OnDataGetCallBack<ItemsParkingInfo> dataGet) {
        final String URL = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/ParkingAPIV2/{0}", parkingID);
        WebAgent.getJsonObjectByUrl(URL, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseParkingInfoData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads roadside parking markers from a caller-built address. The response is a JSON object,
     * not an array, even though the result is a marker list.
     */
    public static void getParkingRoadData(String URL, final OnDataGetCallBack<List<MarkerPosition>> dataGet) {
        WebAgent.getJsonObjectByUrl(URL, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseParkingRoadData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Downloads the whole roadside parking feed from a fixed address on each call. position is
     * passed only to the parser, which uses it to produce the single entry reported.
     */
    public static void getParkingRoadInfo(final int position, final OnDataGetCallBack<ItemsParkingRoadInfo> dataGet) {
        WebAgent.getJsonObjectByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/FlowerParkingRoadAPI", new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseParkingRoadInfo(result, position, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches towing data from a caller-built address. stringIdentifier takes no part in building
     * the address and is only handed to WebAgent as an extra argument.
     */
    public static void getTowingData(String apiUrl, final OnDataGetCallBack<ItemsTowing> dataGet, String stringIdentifier) {
        WebAgent.getJsonObjectByUrl(apiUrl, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                // The parser delivers a single ItemsTowing to dataGet.
                JsonParser.parseTowingData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        }, stringIdentifier);
    }

    /**
     * Fetches parking tickets from a caller-built address and has the parser turn the object
     * response into a ticket list.
     */
    public static void getParkingTicketsData(String apiUrl, final OnDataGetCallBack<List<ItemsParkingTicket>> dataGet) {
        WebAgent.getJsonObjectByUrl(apiUrl, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseParkingTicketsData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads every CCTV location from a fixed address. The parser turns them into map markers.
     */
    public static void getCctvData(final OnDataGetCallBack<List<MarkerPosition>> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/CCTVInfoAPI", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseCctvData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Looks up one camera's stream address by ID, with the ID appended as a path segment.
     */
    public static void getCctvUrl(String ID, final OnDataGetCallBack<String> dataGet) {
        final String apiUrl = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/CCTVValueAPI/{0}", ID);
        WebAgent.getJsonObjectByUrl(apiUrl, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                // parseCctvUrl returns its value directly, so this method, not the parser, calls
                // onDataGet. Whatever the parser returns is passed on unchanged.
                dataGet.onDataGet(JsonParser.parseCctvUrl(result));
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches taxi data from a caller-built address and deserializes it inline into ItemsTaxi
     * objects.
     */
    public static void getTaxiData(String apiUrl, final OnDataGetCallBack<List<ItemsTaxi>> dataGet) {
        WebAgent.getJsonArrayByUrl(apiUrl, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // Model.fromJsonArray works on the re-serialized array text, so an empty array
                // gives an empty list that is still reported as success.
                dataGet.onDataGet(Model.fromJsonArray(result.toString(), ItemsTaxi[].class));
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads police broadcast items from a fixed address and maps them inline to ItemsNews.
     * getBroadcastNews calls the same endpoint but extracts only one item.
     */
    public static void getNewsData(final OnDataGetCallBack<List<ItemsNews>> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/PoliceBroadcastAPI", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // The whole array is converted in one step, with no filtering or sorting here.
                dataGet.onDataGet(Model.fromJsonArray(result.toString(), ItemsNews[].class));
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches a response as plain text rather than JSON, so the body reaches the caller unparsed
     * and the caller must interpret it.
     */
    public static void getParkingPointInformation(final OnDataGetCallBack<String> dataGet, String URL) {
        WebAgent.getStringByUrl(URL, new WebAgent.StringResultCallback() {
            @Override
            public void onResultSucceed(String result) {
                dataGet.onDataGet(result);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Builds message-sign markers from two feeds that must be combined: the location list is
     * fetched first, and the value list only after it succeeds.
     */
    public static void getCmsData(final OnDataGetCallBack<List<MarkerPosition>> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/CmsInfoAPI", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(final JSONArray ja_cmsLocation) {
                // This second request is made inside the first request's success callback. If the
                // location request fails, it is never sent.
                WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/CmsValueAPI", new WebAgent.JSONResultCallback<JSONArray>() {
                    @Override
                    public void onResultSucceed(JSONArray result) {
                        // The location array captured from the outer callback is combined with
                        // this response, so the parser always gets both arrays from the same call
                        // of getCmsData.
                        JsonParser.parseCmsLocationData(ja_cmsLocation, result, dataGet);
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        // A failure of the value request is reported on its own, and the locations
                        // already downloaded are dropped.
                        dataGet.onDataGetFailed(errorMsg);
                    }
                });
            }

            @Override
            public void onResultFailed(String errorMsg) {
                // A failure of the location request ends the chain with a single failure report.
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches a static JSON map file and returns it as text. This method and the eight numbered
     * variants below share the same shape and differ only in the file requested.
     */
    public static void getTaichungTraffic(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/road1.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        // toString writes the parsed object back out, so the caller gets compact
                        // JSON built by the JSON library rather than the server's exact text.
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * The number before the underscore in the method name matches the file's numeric prefix, and
     * the number after it picks road1 or road2. This one fetches the file prefixed 1 with road1.
     */
    public static void getTaichungTraffic1_1(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/1_road1.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        // The object is re-serialized to text here, as in getTaichungTraffic.
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow as getTaichungTraffic1_1, fetching the file prefixed 2 with road1.
     */
    public static void getTaichungTraffic2_1(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/2_road1.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow, fetching the file prefixed 3 with road1.
     */
    public static void getTaichungTraffic3_1(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/3_road1.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow, fetching the file prefixed 4 with road1.
     */
    public static void getTaichungTraffic4_1(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/4_road1.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow, fetching the file prefixed 1 with road2.
     */
    public static void getTaichungTraffic1_2(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/1_road2.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow, fetching the file prefixed 2 with road2.
     */
    public static void getTaichungTraffic2_2(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/2_road2.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow, fetching the file prefixed 3 with road2.
     */
    public static void getTaichungTraffic3_2(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/3_road2.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Same flow, fetching the file prefixed 4 with road2.
     */
    public static void getTaichungTraffic4_2(final OnDataGetCallBack<String> getDataCallBack) {
        WebAgent.getJsonObjectByUrl("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/4_road2.json",
                new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Loads the roadside parking street list from a fixed address and passes it on as JSON text
     * for the caller to parse.
     */
    public static void getRoadSideGrid(final OnDataGetCallBack<String> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/ParkingStreetAPI",
                new WebAgent.JSONResultCallback<JSONArray>() {

                    @Override
                    public void onResultSucceed(JSONArray result) {
                        // The array's toString gives compact JSON text, which becomes "[]" when
                        // the server sends an empty array.
                        dataGet.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        dataGet.onDataGetFailed(errorMsg);
                    }
                });
    }
    //https://motoretag.torreria.gov.tw/DataAPI/api/ParkingStreetAPI/{streetID}/{StartId}

    public static void getRoadSideGridPoint(final OnDataGetCallBack<String> dataGet, String straretID, String StartID) {
        // The two IDs become consecutive path segments by plain concatenation. For example, street
        // "12" and start "3" give a path ending in ParkingStreetAPI/12/3. A null argument would
        // appear as the text "null".
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/ParkingStreetAPI/" + straretID + "/" + StartID,
                new WebAgent.JSONResultCallback<JSONArray>() {

                    @Override
                    public void onResultSucceed(JSONArray result) {
                        // Like getRoadSideGrid, the caller gets the array as text.
                        dataGet.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        dataGet.onDataGetFailed(errorMsg);
                    }
                });
    }

    //ParkingListAPIV2?id=

    public static void getParkingPointInfo(final OnDataGetCallBack<String> dataGet, String id) {
        // The id becomes the value of the id query parameter by concatenation. For id "7" the
        // request ends in ParkingListAPIV2?id=7.
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/ParkingListAPIV2?id=" + id,
                new WebAgent.JSONResultCallback<JSONArray>() {

                    @Override
                    public void onResultSucceed(JSONArray result) {
                        // The parking list is returned unparsed as JSON text.
                        dataGet.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        dataGet.onDataGetFailed(errorMsg);
                    }
                });
    }

    public static void getBikePointInfo(final OnDataGetCallBack<String> dataGet, String id) {
        // Bike-station counterpart of getParkingPointInfo: the same id query form against the bike
        // list endpoint, with the result returned as text.
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/YoubikeListAPI?id=" + id,
                new WebAgent.JSONResultCallback<JSONArray>() {

                    @Override
                    public void onResultSucceed(JSONArray result) {
                        dataGet.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        dataGet.onDataGetFailed(errorMsg);
                    }
                });
    }


    public static void getBusPointInfo(final OnDataGetCallBack<String> dataGet, String busRout) {
        // The address is fixed and busRout is not part of it; busRout is only handed to WebAgent
        // as the extra trailing argument. The full route array is returned as text.
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/BusRouteAPI",
                new WebAgent.JSONResultCallback<JSONArray>() {

                    @Override
                    public void onResultSucceed(JSONArray result) {
                        dataGet.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        dataGet.onDataGetFailed(errorMsg);
                    }
                }, busRout);
    }

    /**
     * Requests the same broadcast feed as getNewsData but lets the parser pick the entry at index
     * and deliver it as a String.
     */
    public static void getBroadcastNews(final int index, final OnDataGetCallBack<String> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/PoliceBroadcastAPI", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseBroadcastNews(result, index, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads road segment data and has the parser build an ArrayMap keyed by String. Each value
     * pairs two string lists.
     */
    public static void getRoadPairsData(final OnDataGetCallBack<ArrayMap<String, Pair<List<String>, List<String>>>> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // The parser builds the map and reports it, so an empty map or a parse problem is
                // decided there.
                JsonParser.parseRoadPairs(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Uses the same endpoint as getRoadPairsData, but the parser narrows the data to one road
     * between start and end and reports a list of integers. Each call downloads the full feed
     * again.
     */
    public static void getRoadTravelTime(final String roadName, final String start, final String end, final OnDataGetCallBack<List<Integer>> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseRoadTravelTime(result, roadName, start, end, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }


    /**
     * Fetches construction information of one type, appended as a path segment. The array response
     * is reduced by the parser to a single ItemsConstructInfo.
     */
    public static void getConstructInfo(String type, final OnDataGetCallBack<ItemsConstructInfo> dataGet) {
        final String URL = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/ConstructAPI/{0}", type);
        WebAgent.getJsonArrayByUrl(URL, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseConstructInfo(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Retrieves a record by key, with the key filling the key query parameter through
     * MessageFormat, and delivers one ItemsCloudRetrieve through the parser.
     */
    public static void getCloudRetrieveData(String key, final OnDataGetCallBack<ItemsCloudRetrieve> dataGet) {
        final String URL = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/PeoplePush?key={0}", key);
        WebAgent.getJsonObjectByUrl(URL, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                JsonParser.parseCloudRetrieveData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads charging station locations from a fixed address as map markers.
     */
    public static void getChargingStationData(final OnDataGetCallBack<List<MarkerPosition>> dataGet) {
        WebAgent.getJsonArrayByUrl("https://motoretag.torreria.gov.tw/DataAPI/api/ParkingElectricCarInfo", new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                JsonParser.parseChargingStationData(result, dataGet);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Loads parking fields from a caller-built address, using Gson directly rather than Model.
     */
    public static void getParkingFiledsData(String url, final OnDataGetCallBack<List<ItemsLanternParking>> dataGet) {
        WebAgent.getJsonArrayByUrl(url, new WebAgent.JSONResultCallback<JSONArray>() {
            @Override
            public void onResultSucceed(JSONArray result) {
                // Arrays.asList wraps the Gson array in a fixed-size list, so a caller that tries
                // to add or remove items gets UnsupportedOperationException.
                dataGet.onDataGet(Arrays.asList(new Gson().fromJson(result.toString(), ItemsLanternParking[].class)));
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Fetches a bus timetable from a caller-built address and returns the object response
     * re-serialized as text.
     */
    public static void getBusTimetable(final OnDataGetCallBack<String> getDataCallBack, String URL) {
        WebAgent.getJsonObjectByUrl(URL, new WebAgent.JSONResultCallback<JSONObject>() {
                    @Override
                    public void onResultSucceed(JSONObject result) {
                        getDataCallBack.onDataGet(result.toString());
                    }

                    @Override
                    public void onResultFailed(String errorMsg) {
                        getDataCallBack.onDataGetFailed(errorMsg);
                    }
                });
    }

    /**
     * Fetches event data from a caller-built address and returns the array as JSON text for the
     * caller to parse.
     */
    public static void getEventInfo(final OnDataGetCallBack<String> dataGet, String eventURL) {
        WebAgent.getJsonArrayByUrl(eventURL, new WebAgent.JSONResultCallback<JSONArray>() {

            @Override
            public void onResultSucceed(JSONArray result) {
                dataGet.onDataGet(result.toString());
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Plain-text fetch with the same flow as getParkingPointInformation: the caller supplies the
     * address and gets the body back unparsed.
     */
    public static void getPdfInfo(final OnDataGetCallBack<String> dataGet, String URL) {
        WebAgent.getStringByUrl(URL, new WebAgent.StringResultCallback() {
            @Override
            public void onResultSucceed(String result) {
                dataGet.onDataGet(result);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                dataGet.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * Same flow as getEventInfo, returning the array from a caller-supplied address as text.
     */
    public static void getHomePageCmsData(final OnDataGetCallBack<String> getDataCallBack, String eventURL) {
        WebAgent.getJsonArrayByUrl(eventURL, new WebAgent.JSONResultCallback<JSONArray>() {

            @Override
            public void onResultSucceed(JSONArray result) {
                getDataCallBack.onDataGet(result.toString());
            }

            @Override
            public void onResultFailed(String errorMsg) {
                getDataCallBack.onDataGetFailed(errorMsg);
            }
        });
    }

    /**
     * The only POST in the class: jsonObject is sent as the request body to a fixed address on a
     * different host from the other APIs here.
     */
    public static void getTowQueryData(final JSONObject jsonObject, final OnDataGetCallBack<TowQueryData> getDataCallBack) {
        // The caller builds the request body, so its fields must match what this endpoint accepts.
        WebAgent.postJsonObjectByUrl("https://tcparking.torreria.gov.tw/TccgParkTow/SmartParkPay/TowQuery", jsonObject, new WebAgent.JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject result) {
                // The parser turns the object response into a TowQueryData and reports it to the
                // callback.
                JsonParser.parseTowQueryData(result, getDataCallBack);
            }

            @Override
            public void onResultFailed(String errorMsg) {
                getDataCallBack.onDataGetFailed(errorMsg);
            }
        });
    }
}

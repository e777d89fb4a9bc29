/*
 * Central store of compile-time constants shared across the app. It holds keys for Bundle and
 * Intent extras, integer codes for opening types, map layers, reminder actions, notification
 * types, page colours and direction modes, keys for marker bitmaps, back-stack tags,
 * direction-request values and three small enums. Fields of an interface are implicitly public
 * static final. The int and String ones with literal initialisers are inlined into every class
 * that uses them, so after changing a value every user must be recompiled. Integer codes are
 * unique only inside their own group, so codes from different groups must not be compared with
 * each other.
 */
package gov.torreria.traffic.etraffic.model;

public interface CommonConstants {

    //package
    String PACKAGE_NAME = "gov.torreria.traffic.etraffic";

    //time
    long GMT_8 = 28800000L;

    //bundle
    String BUNDLE_FRAGMENT_INDEX = "FragmentIndex";
    /**
     * Keys for fragment state and arguments. A value is found only under the exact key string it
     * was stored with, so writer and reader should both use these constants, and no two keys used
     * in the same Bundle may share a string value.
     */
    String BUNDLE_FRAGMENT_VIEW_STATE = "FragmentViewState";
    String BUNDLE_NEWS_ITEM = "NewsItemValue";
    String BUNDLE_IMAGE = "Image";

    //fragment parameter bundle
    String BUNDLE_OPENING_TYPE = "OpeningType";
    String BUNDLE_ROAD_LOCATION = "RoadLocation";
    /**
     * The OPENING_TYPE_ codes run from 1 to 6 with no 0, so an int read with a default of 0 can be
     * told apart from any real opening type.
     */
    int OPENING_TYPE_MAP = 1;
    int OPENING_TYPE_MENU = 2;
    int OPENING_TYPE_NEWS = 3;
    int OPENING_TYPE_ROAD_LOCATION = 4;
    int OPENING_TYPE_CLICK_WIDGETS = 5;
    int OPENING_TYPE_GOTO_SETTING_WIDGETS = 6;


    //intent
    String BUNDLE_REMINDTIME = "RemindTime";
    /**
     * Extra keys for passing reminder settings through Intents; like the Bundle keys, they match
     * only on exact text.
     */
    String BUNDLE_DAYS = "Days";
    String BUNDLE_REMINDING_TYPE = "RemindingType";
    String BUNDLE_GETTING_OPENING_TYPE = "GettingOpeningType";

    //place
    int LAYER_TRAFFIC = 0;
    /**
     * Layer codes run from LAYER_TRAFFIC = 0 through LAYER_PARKING_STREET = 12 with no gaps, so
     * they can index a 13-element array or list directly.
     */
    int LAYER_CCTV = 1;
    int LAYER_TAICHUNG_TRAFFIC = 2;
    int LAYER_SPEED_CAMERA = 3;
    int LAYER_RED_LIGHT_CAMERA = 4;
    int LAYER_RISKY_ROAD = 5;
    int LAYER_ROAD_WORK = 6;
    int LAYER_BIKES = 7;
    int LAYER_PARKING_LOT = 8;
    int LAYER_PARKING_ROAD = 9;
    int LAYER_CHARGING_STATION = 10;
    int LAYER_ROADSIDE_GRID = 11;
    int LAYER_PARKING_STREET = 12;
    /**
     * LAYER_ALL_DONE = 13 comes right after the last regular layer, so code that treats it as a
     * count or an upper bound covers codes 0 to 12.
     */
    int LAYER_ALL_DONE = 13;

    /**
     * LAYER_ELECTRIC_LOT = 14 lies above LAYER_ALL_DONE, so a loop or array sized by
     * LAYER_ALL_DONE does not reach it, and it has to be handled on its own.
     */
    int LAYER_ELECTRIC_LOT = 14;

    /**
     * Keys for a road's start, end and name.
     */
    String BUNDLE_ROAD_START = "RoadStart";
    String BUNDLE_ROAD_END = "RoadEnd";
    String BUNDLE_ROAD_NAME = "RoadName";

    /**
     * Action strings for broadcasts aimed at the activity, the fragment and the service. Sender
     * and receiver match only on the exact value, so use these constants instead of retyping the
     * text.
     */
    String BROADCAST_FOR_ACTIVITY = "BroadcastFroActivity";
    String BROADCAST_FOR_FRAGMENT = "BroadcastForFragment";
    String BROADCAST_FOR_SERVICE = "BroadcastForService";


    /**
     * Keys for a CCTV id and for a road's id and travel time. The CCTV key's value is in lower
     * camel case, unlike its neighbours, and key lookups are case-sensitive.
     */
    String BUNDLE_CCTV_ID = "cctvId";
    String BUNDLE_ROAD_ID = "RoadID";
    String BUNDLE_ROAD_TRAVEL_TIME = "RoadTravelTime";


    /**
     * Bus keys for stop, route, route line state, direction, departure, destination and
     * go-or-back.
     */
    String BUNDLE_BUS_STOP_NAME = "BusStopName";
    String BUNDLE_BUS_STOP_ID = "BusStopID";
    String BUNDLE_BUS_ROUTE_NAME = "BusRouteName";
    String BUNDLE_BUS_ROUTE_ID = "BusRouteID";
    String BUNDLE_BUS_ROUTE_LINE_STATE = "BusRouteLineState";
    String BUNDLE_BUS_WAY_DIRECTION = "BusWayDirection";
    String BUNDLE_BUS_DEPARTURE = "BusDeparture";
    String BUNDLE_BUS_DESTINATION = "BusDestination";
    String BUNDLE_BUS_GO_OR_BACK = "BusGoOrBack";
    String BUNDLE_BUS_IS_GO = "BusStopIsGO";

    /**
     * Parking keys; BUNDLE_PARKING_WEB_URL and BUNDLE_PARKING_WEB_TITLE are separate extras, so a
     * page address and its title travel under two keys.
     */
    String BUNDLE_PARKING_LOT_NAME = "ParkingLotName";
    String BUNDLE_PARKING_LOT_ID = "ParkingLotID";
    String BUNDLE_PARKING_PLATE_NUMBER = "ParkingPlateNumber";
    String BUNDLE_PARKING_LOT_POSITION = "ParkingLotPosition";
    String BUNDLE_PARKING_WEB_URL = "ParkingWebUrl";
    String BUNDLE_PARKING_WEB_TITLE = "ParkingWebTitle";

    /**
     * Train keys; departure time and date are separate extras, so a receiver needs both to rebuild
     * one moment.
     */
    String BUNDLE_DEPARTURE_TIME = "DepartureTime";
    String BUNDLE_DEPARTURE_DATE = "DepartureDate";
    String BUNDLE_TRAIN_TRIP_LINE = "TrainTripLine";
    String BUNDLE_TRAIN_TYPE = "TrainType";
    String BUNDLE_TRAIN_LIST = "TrainList";
    String BUNDLE_TRAIN_DESTINATION = "TrainDestination";
    String BUNDLE_TRAIN_DEPARTURE = "TrainDeparture";
    String BUNDLE_TRAIN_NUMBER = "TrainNumber";

    /**
     * Keys for the contents of a notification: position, name, space info for each vehicle kind,
     * and update time.
     */
    String BUNDLE_NOTIFY_POSITION = "NotifyPosition";
    String BUNDLE_NOTIFY_NAME = "NotifyName";
    String BUNDLE_NOTIFY_MOTO_SPACE_INFO = "NotifyMotoSpaceInfo";
    String BUNDLE_NOTIFY_CAR_SPACE_INFO = "NotifyCarSpaceInfo";
    String BUNDLE_NOTIFY_EV_SPACE_INFO = "NotifyEVSpaceInfo";
    String BUNDLE_NOTIFY_UPDATE_TIME = "NotifyUpdateTime";

    /**
     * Towing keys: a plate number string, and a whole towing item under its own key.
     */
    String BUNDLE_TOWING_PlATE_NUMBER = "TowingPlateNumber";
    String BUNDLE_TOWING_ITEM = "TowingItem";

    String BUNDLE_PARKING_ITEM = "ParkingItem";

    /**
     * Bike station keys. Their values start with "iBike" while the constant names do not, so any
     * lookup by literal text must include that prefix.
     */
    String BUNDLE_BIKE_STATION_NAME = "iBikeStationName";
    String BUNDLE_BIKE_STATION_POSITION = "iBikeStationPosition";
    String BUNDLE_BIKE_STATION_ID = "iBikeStationID";

    //action
    int REMIND_ACTION_ADD = 1;
    /**
     * REMIND_ACTION_ADD = 1 and REMIND_ACTION_REMOVE = 2; neither is 0, so a missing int extra
     * read with a default of 0 matches neither.
     */
    int REMIND_ACTION_REMOVE = 2;

    /**
     * Keys for a bus reminder's action and for its in-service item.
     */
    String BUNDLE_BUS_REMIND_ACTION = "BusRemindingAction";
    String BUNDLE_BUS_REMIND_IN_SERVICE_ITEM = "BusRemindInServiceItem";


    /**
     * Each feature has its own reminder-action key, so an action stored for one feature is not
     * seen under another feature's key.
     */
    String BUNDLE_PARKING_REMIND_ACTION = "ParkingRemindAction";
    String BUNDLE_ROAD_REMIND_ACTION = "RoadRemindAction";
    String BUNDLE_TRAVEL_TIME_REMIND_ACTION = "TravelTimeAction";
    String BUNDLE_BIKE_REMIND_ACTION = "BikeRemindAction";

    String BUNDLE_NOTIFY_TYPE = "NotifyType";

    /**
     * Notification types step by 100, from 100 to 400, so they never clash with the 0 to 14 layer
     * codes or the 1 to 6 opening types.
     */
    int NOTIFY_TYPE_BIKE = 100;
    int NOTIFY_TYPE_PARKING = 200;
    int NOTIFY_TYPE_ROAD_PERFORMANCE = 300;
    int NOTIFY_TYPE_TRAVEL_TIME = 400;


    int PENDING_ACTION_SHOW_DIRECTION = 12;


    /**
     * MENU_BUTTON_TAG_BACK = 11 equals PAGE_COLOR_MAIN and MESSAGE_STOP_LOADING, so a tag must not
     * be tested against codes from those groups.
     */
    int MENU_BUTTON_TAG_DEFAULT = 10;
    int MENU_BUTTON_TAG_BACK = 11;

    /**
     * Two distinct request codes, 1 and 2, that keep the starting-point picker apart from the end
     * picker.
     */
    int REQUEST_PICKER_STARTING = 1;
    int REQUEST_PICKER_END = 2;

    /**
     * Fractions between 0 and 1, with SHEET_QUARTER = 0.75 the larger. On a height of 1000 px they
     * give 750 px and 400 px.
     */
    double SHEET_QUARTER = 0.75;
    double SHEET_HALF = 0.4;


    /**
     * Type tags compared as strings; each value starts with "is", and equality is case-sensitive.
     */
    String TYPE_BUS_STOP = "isBusStop";
    String TYPE_BIKE = "isBike";
    String TYPE_PARKING = "isParking";
    String TYPE_EVPARKING = "isEvParking";
    String TYPE_ELECTRIC = "isElectric";
    String TYPE_CCTV = "isCctv";



    /**
     * The sentinel -1 is below every layer, tab and opening-type code here and outside any 0-based
     * index, so it cannot be mistaken for a valid one.
     */
    int INVALID_VALUE = -1;

    String WEB_ERROR = "WebError";

    /**
     * Construction-type labels kept as literal Chinese text; a String match against them must be
     * exact down to each character.
     */
    String CONSTRUCT_TYPE_NEW = "新建工程交維";
    String CONSTRUCT_TYPE_PUBLIC = "公共工程交維";
    String CONSTRUCT_TYPE_TEMPORARY = "臨時工程交維";


    /**
     * Keys for large marker bitmaps. Each one has a small twin below whose value ends in "Small"
     * instead of "Big", 23 pairs in all.
     */
    String BITMAP_MARKER_BUS_STOP_BIG = "BusStopMarkerBig";
    String BITMAP_MARKER_CHARGING_STATION_BIG = "ChargingStationBig";
    String BITMAP_MARKER_CCTV_BIG = "CctvMarkerBig";
    String BITMAP_MARKER_CMS_BIG = "CmsMarkerBig";
    String BITMAP_MARKER_PARKING_LOT_BIG = "ParkingLotMarkerBig";
    String BITMAP_MARKER_PARKING_LOT_BLUE_BIG = "ParkingLotMarkerBlueBig";
    String BITMAP_MARKER_PARKING_LOT_RED_BIG = "ParkingLotMarkerRedBig";
    String BITMAP_MARKER_PARKING_LOT_YELLOW_BIG = "ParkingLotMarkerYellowBig";
    String BITMAP_MARKER_PARKING_LOT_GRAY_BIG = "ParkingLotMarkerGrayBig";
    String BITMAP_MARKER_PARKING_ROAD_BIG = "ParkingRoadMarkerBig";
    String BITMAP_MARKER_RED_LIGHT_BIG = "RedLightMarkerBig";
    String BITMAP_MARKER_SPEED_CAMERA_BIG = "SpeedCameraMarkerBig";
    String BITMAP_MARKER_CONSTRUCT_NEW_BIG = "NewConstructMarkerBig";
    String BITMAP_MARKER_CONSTRUCT_PUBLIC_BIG = "PublicConstructMarkerBig";
    String BITMAP_MARKER_CONSTRUCT_TEMPORARY_BIG = "TemporaryConstructMarkerBig";
    String BITMAP_MARKER_I_BIKE_1_GREEN_BIG = "IBike1GreenBig";
    String BITMAP_MARKER_I_BIKE_1_RED_BIG = "IBike1RedBig";
    String BITMAP_MARKER_I_BIKE_1_YELLOW_BIG = "IBike1YellowBig";
    String BITMAP_MARKER_I_BIKE_1_GREY_BIG = "IBike1GreyBig";
    String BITMAP_MARKER_I_BIKE_2_GREEN_BIG = "IBike2GreenBig";
    String BITMAP_MARKER_I_BIKE_2_RED_BIG = "IBike2RedBig";
    String BITMAP_MARKER_I_BIKE_2_YELLOW_BIG = "IBike2YellowBig";
    String BITMAP_MARKER_I_BIKE_2_GREY_BIG = "IBike2GreyBig";


    /**
     * Small marker keys, in the same order as the large ones above, so the two lists can be kept
     * in step when a marker is added.
     */
    String BITMAP_MARKER_BUS_STOP_SMALL = "BusStopMarkerSmall";
    String BITMAP_MARKER_CHARGING_STATION_SMALL = "ChargingStationSmall";
    String BITMAP_MARKER_CCTV_SMALL = "CctvMarkerSmall";
    String BITMAP_MARKER_CMS_SMALL = "CmsMarkerSmall";
    String BITMAP_MARKER_PARKING_LOT_SMALL = "ParkingLotMarkerSmall";
    String BITMAP_MARKER_PARKING_LOT_BLUE_SMALL = "ParkingLotMarkerBlueSmall";
    String BITMAP_MARKER_PARKING_LOT_RED_SMALL = "ParkingLotMarkerRedSmall";
    String BITMAP_MARKER_PARKING_LOT_YELLOW_SMALL = "ParkingLotMarkerYellowSmall";
    String BITMAP_MARKER_PARKING_LOT_GRAY_SMALL = "ParkingLotMarkerGraySmall";
    String BITMAP_MARKER_PARKING_ROAD_SMALL = "ParkingRoadMarkerSmall";
    String BITMAP_MARKER_RED_LIGHT_SMALL = "RedLightMarkerSmall";
    String BITMAP_MARKER_SPEED_CAMERA_SMALL = "SpeedCameraMarkerSmall";
    String BITMAP_MARKER_CONSTRUCT_NEW_SMALL = "NewConstructMarkerSmall";
    String BITMAP_MARKER_CONSTRUCT_PUBLIC_SMALL = "PublicConstructMarkerSmall";
    String BITMAP_MARKER_CONSTRUCT_TEMPORARY_SMALL = "TemporaryConstructMarkerSmall";

    String BITMAP_MARKER_I_BIKE_1_GREEN_SMALL = "IBike1GreenSmall";
    String BITMAP_MARKER_I_BIKE_1_RED_SMALL = "IBike1RedSmall";
    String BITMAP_MARKER_I_BIKE_1_YELLOW_SMALL = "IBike1YellowSmall";
    String BITMAP_MARKER_I_BIKE_1_GREY_SMALL = "IBike1GreySmall";
    String BITMAP_MARKER_I_BIKE_2_GREEN_SMALL = "IBike2GreenSmall";
    String BITMAP_MARKER_I_BIKE_2_RED_SMALL = "IBike2RedSmall";
    String BITMAP_MARKER_I_BIKE_2_YELLOW_SMALL = "IBike2YellowSmall";
    String BITMAP_MARKER_I_BIKE_2_GREY_SMALL = "IBike2GreySmall";

    /**
     * Roadside marker keys. Here each value equals its constant's own name, covering 3 colours by
     * 4 kinds, 12 keys in all.
     */
    String BITMAP_MARKER_ROADSIDE_GREEN_FAMILY = "BITMAP_MARKER_ROADSIDE_GREEN_FAMILY";
    String BITMAP_MARKER_ROADSIDE_GREEN_NORMAL = "BITMAP_MARKER_ROADSIDE_GREEN_NORMAL";
    String BITMAP_MARKER_ROADSIDE_GREEN_TRUCK = "BITMAP_MARKER_ROADSIDE_GREEN_TRUCK";
    String BITMAP_MARKER_ROADSIDE_GREEN_WHEELCHAIR = "BITMAP_MARKER_ROADSIDE_GREEN_WHEELCHAIR";
    String BITMAP_MARKER_ROADSIDE_GREY_FAMILY = "BITMAP_MARKER_ROADSIDE_GREY_FAMILY";
    String BITMAP_MARKER_ROADSIDE_GREY_NORMAL = "BITMAP_MARKER_ROADSIDE_GREY_NORMAL";
    String BITMAP_MARKER_ROADSIDE_GREY_TRUCK = "BITMAP_MARKER_ROADSIDE_GREY_TRUCK";
    String BITMAP_MARKER_ROADSIDE_GREY_WHEELCHAIR = "BITMAP_MARKER_ROADSIDE_GREY_WHEELCHAIR";
    String BITMAP_MARKER_ROADSIDE_RED_FAMILY = "BITMAP_MARKER_ROADSIDE_RED_FAMILY";
    String BITMAP_MARKER_ROADSIDE_RED_NORMAL = "BITMAP_MARKER_ROADSIDE_RED_NORMAL";
    String BITMAP_MARKER_ROADSIDE_RED_TRUCK = "BITMAP_MARKER_ROADSIDE_RED_TRUCK";
    String BITMAP_MARKER_ROADSIDE_RED_WHEELCHAIR = "BITMAP_MARKER_ROADSIDE_RED_WHEELCHAIR";

    //Firebase Analytics Event
    String FA_EVENT_MENU_CLICK = "MenuClick_Android";
    /**
     * Event and parameter names for the Firebase Analytics menu-click event. Renaming either
     * string records a new event or parameter name rather than continuing the old one.
     */
    String FA_PARAM_MENU_BUTTON_NAME = "MenuButtonName";

    /**
     * Message codes 10, 11 and 13 for starting loading, stopping loading and showing a toast. They
     * share values with MENU_BUTTON_TAG_ and PAGE_COLOR_ codes, so keep them to message handling.
     */
    int MESSAGE_START_LOADING = 10;
    int MESSAGE_STOP_LOADING = 11;
    int MESSAGE_SHOW_TOAST = 13;

    //Direction API data
    int TAB_TRANSIT_MODE = 0;
    /**
     * Tab indexes 0 to 2 run in the order transit, walk, drive. This order differs from the
     * DIRECTION_MODE_ codes, where transit is 100 and drive is 110.
     */
    int TAB_WALK_MODE = 1;
    int TAB_DRIVE_MODE = 2;

    /**
     * Upper-case travel modes; the lower-case DIR_MODE_ strings below are a separate set and do
     * not match these under equals.
     */
    String TRAVEL_MODE_WALKING = "WALKING";
    String TRAVEL_MODE_TRANSIT = "TRANSIT";

    /**
     * Marker bitmap keys for a road and for a route's start and end points.
     */
    String BITMAP_MARKER_ROAD = "RoadMarker";
    String BITMAP_MARKER_STARTING = "StartingMarker";
    String BITMAP_MARKER_END = "EndMarker";
    /**
     * Back-stack tags, one per page. BACK_PARKING_POINT_INFORMATION is the only one whose value
     * repeats the constant name instead of being in camel case.
     */
    String BACK_ENTRY_FROM_MAP = "BackEntryFromMap";
    String BACK_BUS = "BackBus";
    String BACK_LANTERN = "BackLantern";
    String BACK_TRA = "BackTra";
    String BACK_TAXI = "BackTaxi";
    String BACK_HSR = "BackHsr";
    String BACK_FLIGHTS = "BackFlights";
    String BACK_TOWING = "BackTowing";
    String BACK_PARKING_QUERY = "BackParkingQuery";
    String BACK_TRAVEL_TIME = "BackTravelTime";
    String BACK_NEWS = "BackNews";
    String BACK_SETTING = "BackSetting";
    String BACK_MY_FAVOURITE = "BackMyFavourite";
    String BACK_SAVE_VEHICLE_NUMBER = "BackSaveVehicleNumber";
    String BACK_PARKING_POINT_INFORMATION = "BACK_PARKING_POINT_INFORMATION";
    String BACK_TMRT_TIME = "BackTmrtTime";
    String BACK_PENALTY = "BackPenalty";


    enum BackPressAction {
        ACTIVITY_DEFAULT,
        FRAGMENT_BACK_ACTION
    }

    /**
     * Sheet height states; as an enum, a switch over it can meet only these four values or null.
     */
    enum SheetHeightState {
        SHEET_HEIGHT,
        MIN_PEEK_HEIGHT,
        HAlF_PEEK_HEIGHT,
        MIN_STATUS_BAR_HEIGHT
    }

    enum LayerButtonMovement {
        MOVE_UP,
        BACK_TO_ORIGIN,
        DISAPPEARING,
        APPEARING,
        EXPLODE
    }


    /**
     * Page colour codes run from 11 to 30 with no gaps. PAGE_MY_FAVOURITE = 27 sits inside this
     * run, so a new page code should take 31.
     */
    int PAGE_COLOR_MAIN = 11;
    int PAGE_COLOR_BUS = 12;
    int PAGE_COLOR_PARKING = 13;
    int PAGE_COLOR_TRA = 14;
    int PAGE_COLOR_HSR = 15;
    int PAGE_COLOR_FLIGHTS = 16;
    int PAGE_COLOR_TOWING = 17;
    int PAGE_COLOR_TAXI = 18;
    int PAGE_COLOR_BROADCAST = 19;
    int PAGE_COLOR_SETTING = 20;
    int PAGE_COLOR_NEWS = 21;
    int PAGE_COLOR_I_BIKE = 22;
    int PAGE_COLOR_PARKING_LOT = 23;
    int PAGE_COLOR_ROAD_PERFORMANCE = 24;
    int PAGE_COLOR_TRAVEL_TIME = 25;
    int PAGE_COLOR_LANTERN = 26;
    int PAGE_MY_FAVOURITE = 27;
    int PAGE_COLOR_PARKING_SPOT = 28;
    int PAGE_COLOR_TMRT_TIME = 29;
    int PAGE_COLOR_PENALTY_QUERY = 30;

    /**
     * Direction modes are spaced by 10 starting at 100. They are declared drive, transit, walk,
     * but ordered by value as transit 100, drive 110, walk 120.
     */
    int DIRECTION_MODE_DRIVE = 110;
    int DIRECTION_MODE_TRANSIT = 100;
    int DIRECTION_MODE_WALK = 120;

    /**
     * Lower-case mode strings for direction requests, separate from the upper-case TRAVEL_MODE_
     * values.
     */
    String DIR_MODE_DRIVING = "driving";
    String DIR_MODE_TRANSIT = "transit";
    String DIR_MODE_WALKING = "walking";

    /**
     * Values for the avoid option of a direction request.
     */
    String DIR_AVOID_TOLLS = "tolls";
    String DIR_AVOID_HIGHWAYS = "highways";
    String DIR_AVOID_FERRIES = "ferries";

    /**
     * Transit vehicle types as strings. METRO maps to "SUBWAY" and TRAIN to "HEAVY_RAIL", so
     * matching must use these values, not the constant names.
     */
    String VEHICLE_TYPE_BUS = "BUS";
    String VEHICLE_TYPE_METRO = "SUBWAY";
    String VEHICLE_TYPE_TRAIN = "HEAVY_RAIL";
}

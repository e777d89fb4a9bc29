/*
 * Holds every endpoint the app calls or opens as string constants on an interface, so each field
 * is implicitly public, static and final and is read without an instance. Most entries are
 * templates: {n} slots are filled with java.text.MessageFormat, the nearby-stop pair uses
 * String.format positional slots, and a few end in "?", "=" or "/" so a value is concatenated on.
 * Each value is a constant expression, so code reading one sees an edit only once that code is
 * itself rebuilt.
 */
package gov.torreria.traffic.etraffic.model;

/**
 * URL list
 */
public interface ApiUrls {
    /**
     * Shared prefix: the fields that concatenate it move together when it changes, but the later
     * entries that spell the same host out in full do not follow it.
     */
    String API_DOMAIN = "https://motoretag.torreria.gov.tw/DataAPI/api/";

    String API_ROAD_CONSTRUCTION = API_DOMAIN + "ConstructAPI";
    /**
     * A Number passed to a MessageFormat slot is written with the default locale's grouping, so
     * 12345 becomes "12,345"; pass ids as strings.
     */
    String API_ROAD_CONSTRUCTION_INFO = API_DOMAIN + "ConstructAPI/{0}";

    String API_SPEED_CAMERA = API_DOMAIN + "BusRouteAPI/speed";
    String API_RED_LIGHT_CAMERA = API_DOMAIN + "BusRouteAPI/red";

    /**
     * Each %n$f slot needs a float or double, since an int throws
     * IllegalFormatConversionException; %f prints six decimals, so 24.15 becomes 24.150000, using
     * the default locale's decimal separator.
     */
    String API_BUS_NEARBY_STOP = API_DOMAIN + "BusStopInfoAPI/%1$f/%2$f/%3$f/%4$f";
    String API_BUS_NEARBY_STOP_EN = API_DOMAIN + "BusStopInfoAPI/%1$f/%2$f/%3$f/%4$f?lang=en";

    /**
     * {3} and {4} sit side by side with no separator, so the fifth argument is appended straight
     * onto the fourth.
     */
    String API_TRA_TRAIN_LIST = API_DOMAIN + "TraTrainListAPI/TrainDate/{0}/{1}/{2}/{3}{4}";
    String API_TRA_ALL_STATION = API_DOMAIN + "TraStationAPI";

    String API_TRA_TIME_TABLE = API_DOMAIN + "TraTimetableAPI/{0}";

    String API_HSR_TRAIN_LIST = API_DOMAIN + "ThsrTrainListAPI/TrainDate/{0}/{1}/{2}/{3}";

    String API_HSR_ALL_STATION = API_DOMAIN + "ThsrStationAPI";
    String API_HSR_TIME_TABLE = API_DOMAIN + "ThsrTimetableAPI/{0}";

    String API_I_BIKE_STATION_INFO = API_DOMAIN + "YoubikeAPI/{0}";
    String API_ALL_I_BIKE_STATION = API_DOMAIN + "YoubikeAllAPI";
    String API_BROADCAST_NEWS = API_DOMAIN + "PoliceBroadcastAPI";
    String API_PARKING_LOT_INFO = API_DOMAIN + "ParkingAPIV2/{0}";
    String API_ALL_PARKING_LOT = API_DOMAIN + "ParkingAPIV2";
    String API_CCTV_INFO = API_DOMAIN + "CCTVInfoAPI";
    String API_CCTV_VALUE = API_DOMAIN + "CCTVValueAPI/{0}";
    String API_NEWS = API_DOMAIN + "PoliceBroadcastAPI";
    String API_TAXI = API_DOMAIN + "TaxiInfoAPI";
    String API_FLIGHTS_ARRIVAL = API_DOMAIN + "AirPortFlyAPI/A/RMQ";
    String API_FLIGHTS_DEPARTURE = API_DOMAIN + "AirPortFlyAPI/D/RMQ";

    String API_PARKING_QUERY = "http://fisc.tcparking.torreria.gov.tw/TC_ePark/TCePark.svc/Ticket?CarNo={0}&Type={1}";
    String API_TOW_QUERY = "https://tcparking.torreria.gov.tw/TccgParkTow/SmartParkPay/TowQuery";
    String API_TOWING_QUERY = "https://tow.torreria.gov.tw/plate/webservice/TDRCAR.asmx/getTaichungDragCarData";
    /**
     * MessageFormat does not URL-encode, so a plate number with spaces or non-ASCII letters must
     * be encoded before it is passed.
     */
    String PARKING_FEE_QUERY = "https://tow.torreria.gov.tw/TCPark/TCParkFee.aspx?carNo={0}&carType={1}";

    String API_BUS_ALL_ROUTE = API_DOMAIN + "BusRouteAPI";
    /**
     * Appends the language query to API_BUS_ALL_ROUTE, which has no query string yet, so "?"
     * correctly starts it; the other _EN variants below work the same way.
     */
    String API_BUS_ALL_ROUTE_EN = API_BUS_ALL_ROUTE + "?lang=en";
    String API_BUS_GET_ROUTE_BY_STOP = API_DOMAIN + "BusStopInfoAPI/{0}";
    String API_BUS_GET_ROUTE_BY_STOP_EN = API_BUS_GET_ROUTE_BY_STOP + "?lang=en";
    String API_BUS_REAL_TIME = API_DOMAIN + "BusRouteAPI/{0}/{1}";
    String API_BUS_REAL_TIME_EN = API_BUS_REAL_TIME + "?lang=en";
    /**
     * Has no slots and ends with "?", so callers append the whole query string themselves.
     */
    String API_BUSTIME_TABLE = API_DOMAIN + "BusTimeTable?";


    String OPERATION_MANUAL = "https://tow.torreria.gov.tw/tcpark/inf_index.html";

    /**
     * Slots run origin, destination, mode, {3}, language, key; {3} follows {2} with no "&", so a
     * non-empty value there must carry its own separator.
     */
    String API_GOOGLE_DIRECTION = "https://maps.googleapis.com/maps/api/directions/json?origin={0}&destination={1}&mode={2}{3}&language={4}&key={5}";
    String API_GOOGLE_GEOCODING = "https://maps.googleapis.com/maps/api/geocode/json?address={0}&language={1}&key={2}";

    String API_TAICHUNG_TRAFFIC = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/road1.json";

    /**
     * The numbered pairs differ only in the file name, so a caller picks a region file by choosing
     * the constant, not by formatting.
     */
    String API_TAICHUNG_TRAFFIC_1_1 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/1_road1.json";
    String API_TAICHUNG_TRAFFIC_1_2 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/1_road2.json";

    String API_TAICHUNG_TRAFFIC_2_1 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/2_road1.json";
    String API_TAICHUNG_TRAFFIC_2_2 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/2_road2.json";

    String API_TAICHUNG_TRAFFIC_3_1 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/3_road1.json";
    String API_TAICHUNG_TRAFFIC_3_2 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/3_road2.json";


    String API_TAICHUNG_TRAFFIC_4_1 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/4_road1.json";
    String API_TAICHUNG_TRAFFIC_4_2 = "https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/4_road2.json";

    String WEB_STATION_INFO_TW = "https://www.tmrt.com.tw/metro-life/station-information";
    String WEB_STATION_INFO_EN = "https://www.tmrt.com.tw/eng/metro-life/station-information";

    String WEB_TMRT_ROUTE_MAP_TW = "https://www.tmrt.com.tw/metro-life/map";
    String WEB_TMRT_ROUTE_MAP_EN = "https://www.tmrt.com.tw/eng/metro-life/map";

    String WEB_RIDE_TIME_AND_FARE_TW = "https://www.tmrt.com.tw/metro-life/ride-time-and-fare";
    String WEB_RIDE_TIME_AND_FARE_EN = "https://www.tmrt.com.tw/eng/metro-life/ride-time-and-fare";

    String WEB_LOST_PROPERTY_SERVICE_TW = "https://www.tmrt.com.tw/our-services/lost-property-service";


    //bus info
    String API_BUS_POINT_INFO = "https://motoretag.torreria.gov.tw/DataAPI/api/BusRouteAPI";

    //bike info
    String API_BIKE_POINT_INFO = "https://motoretag.torreria.gov.tw/DataAPI/api/YoubikeListAPI?id=";
    //parking info
    String API_PARKING_POINT_INFO = "https://motoretag.torreria.gov.tw/DataAPI/api/ParkingListAPIV2?id=";

    String API_PARKING_ROAD_POINTS = "https://motoretag.torreria.gov.tw/DataAPI/api/GetAllLatiLongiAPI?DetailNo={0}";

    String API_PARKING_ROAD_INFO = "https://motoretag.torreria.gov.tw/DataAPI/api/FlowerParkingRoadAPI";

    String API_ROAD_SIDE_GRID = "https://motoretag.torreria.gov.tw/DataAPI/api/ParkingStreetAPI";
    /**
     * Same path as API_ROAD_SIDE_GRID plus a trailing slash, so an id is concatenated on as the
     * next path segment.
     */
    String API_ROAD_SIDE_GRID_POINT = "https://motoretag.torreria.gov.tw/DataAPI/api/ParkingStreetAPI/";

    String API_PARKING_ROAD_ALL_CENTER = "https://motoretag.torreria.gov.tw/DataAPI/api/MapMarkerAPI";

    String API_CMS_MESSAGE = "https://motoretag.torreria.gov.tw/DataAPI/api/CmsValueAPI";
    String API_CMS_LOCATION = "https://motoretag.torreria.gov.tw/DataAPI/api/CmsInfoAPI";

    String API_TRAVEL_TIME = "https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI";

    String API_CLOUD_RETRIEVING = "https://motoretag.torreria.gov.tw/DataAPI/api/PeoplePush?key={0}";

    String API_RISKY_ROAD = "http://210.65.139.94/api/getAccidentTop30.php?Year=2016&State=1";

    String API_CHARGING_STATION = "https://motoretag.torreria.gov.tw/DataAPI/api/ParkingElectricCarInfo";

    String WEB_PARKING_FEE = "https://tcparking.torreria.gov.tw/ParkWeb/PublicService/ParkingFee";
    String WEB_MONTHLY_TICKET_PURCHASE = "https://tcparking.torreria.gov.tw/ParkWeb/";
    String WEB_PARKING_PAYMENT_CREDIT_CARD = "https://www.27608818.com/web/parkingbill?transType=02";
    String WEB_PARKING_PAYMENT_ACCOUNT = "https://ebill.ba.org.tw/PayPage/Index/295c2b22-b6ea-4b69-9abc-01976cd0d772";
    String WEB_PARKING_PAYMENT_BARCODE = "https://tow.torreria.gov.tw/TCPark/TCParkFeeNo.aspx?codeNo={0}";

    String WEB_PENALTY_QUERY_PAY_EN = "https://www.mvdis.gov.tw/m3-emv-eng/public_en/trafficFineEn";
    String WEB_PENALTY_QUERY_PAY_TW = "https://www.mvdis.gov.tw/m3-emv-vil/vil/penaltyQueryPay";

    String WEB_LANTERN_EXPO = "https://2020taiwanlantern.tw/";

    String WEB_FLOWER_EXPO_BUS = "http://citybus.torreria.gov.tw/cms/2018floraexp";

    String WEB_TMRT_TW = "https://www.tmrt.com.tw/";
    String WEB_TMRT_EN = "https://www.tmrt.com.tw/eng";

    String WEB_TRUNK_BUS_TW = "https://www.tmrt.com.tw/metro-life/map2";
    String WEB_TRUNK_BUS_EN = "https://www.tmrt.com.tw/metro-life/map2";
}

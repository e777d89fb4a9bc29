/*
 * Static helper over five private SharedPreferences files. It groups app-opening flags, directions
 * mode, map layer switches, news read markers and assorted display options, and each group has its
 * own file. Each setter fetches its file, edits one key and commits with apply(). Each getter
 * reads one key with a fixed fallback that is used whenever the key has never been written. The
 * class keeps no mutable state of its own, and every call looks its preferences up again through
 * the application context. Checked-item arrays are kept as JSON text produced by Gson.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.model.CommonConstants;

import java.util.Arrays;

/**
 * Stores and reads the app's settings in shared preferences.
 */
public class SettingManager {
    // Shared files names & prefs.
    private static final String FILE_APP_OPENING_TYPE = "AppOpeningType";
    /**
     * The key repeats the file name, which does no harm because a key only has to be unique inside
     * its own file.
     */
    private static final String PREF_APP_OPENING_TYPE = "AppOpeningType";
    private static final String PREF_IS_APP_FIRST_TIME_LAUNCH = "IsAppFirstTimeLaunch";


    private static final String FILE_DIRECTIONS_MODE = "DirectionsMode";
    private static final String PREF_DIRECTIONS_MODE = "DirectionsMode";


    /**
     * The layer keys are public so that code holding getLayerPrefs() can read or write exactly the
     * same entries as the setters and getters below.
     */
    private static final String FILE_LAYER_STATES = "LayerStates";
    public static final String LAYER_TRAFFIC = "TrafficLayer";
    public static final String LAYER_CCTV = "CctvLayer";
    public static final String LAYER_TRAFFIC_CONDITIONS = "TrafficConditions";
    public static final String LAYER_SPEED_CAMERA = "SpeedCameraLayer";
    public static final String LAYER_RED_LIGHT_CAMERA = "RedLightCameraLayer";
    public static final String LAYER_STREET_PARKING = "StreetParkingLayer";
    public static final String LAYER_ROAD_WORK = "RoadWorkLayer";
    public static final String LAYER_BIKES = "BikesLayer";
    public static final String LAYER_PARKING = "ParkingLayer";
    public static final String LAYER_ELECTRIC = "ElectricLayer";
    public static final String LAYER_ELECTRIC_TAG = "ElectricLayerTag";


    private static final String FILE_NEWS_COUNT = "NewsCount";
    /**
     * This is a prefix, not a full key: a news id is appended to it, so id "42" is stored under
     * "News42", one entry per news item in the same file as the unread count.
     */
    private static final String PREF_NEWS = "News";
    private static final String PREF_NEWS_UNREAD_COUNT = "NewsUnReadCount";


    /**
     * Besides the shown flag, this file also holds drive mode, parking markers, marker sizes,
     * street parking, CMS and parking-fee switches, and both array values.
     */
    private static final String FILE_AWESOME_FEATURES = "AwesomeFeatures";
    private static final String PREF_IS_AWESOME_FEATURES_SHOWN = "IsAwesomeFeaturesShown";
    private static final String PREF_ENABLE_DRIVE_MODE = "EnableDriveMode";
    private static final String PREF_SHOW_PARKING_ROAD_MARKERS = "ShowParkingRoadMarkers";
    private static final String PREF_MARKER_SMALL_SIZE = "MarkerSmallSize";
    private static final String PREF_MARKER_LARGE_SIZE = "MarkerLargeSize";
    private static final String STREET_PARKING_SETTING = "StreetParkingSetting";
    private static final String PREF_CMS_INFO_ENABLE = "CmsInfoEnable";
    private static final String PREF_PARKING_FEE_ENABLE = "SwParkingFeeEnable";
    private static final String HOME_CMS_IDS_ARRAY = "HomeCmsIdsArray";
    private static final String CHECK_ITEMS_ARRAY = "CheckedItemsArray";

    // Conveniences for getting the needed context.
    private static Context appContext() {
        // Going through the application context means no caller has to pass a Context in, and the
        // preferences are not tied to any one screen.
        return AppController.getInstance()
                .getApplicationContext();
    }

    /**
     * Android caches SharedPreferences per file name, so fetching again on every call returns the
     * same in-memory object and does not reread the disk.
     */
    private static SharedPreferences getOpeningPrefs() {
        return appContext()
                .getSharedPreferences(FILE_APP_OPENING_TYPE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getDirectionsPrefs() {
        return appContext()
                .getSharedPreferences(FILE_DIRECTIONS_MODE, Context.MODE_PRIVATE);
    }

    /**
     * This accessor alone is public, matching the public layer keys, so callers can reach the
     * layer file directly.
     */
    public static SharedPreferences getLayerPrefs() {
        return appContext()
                .getSharedPreferences(FILE_LAYER_STATES, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getNewsCountPrefs() {
        return appContext()
                .getSharedPreferences(FILE_NEWS_COUNT, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getAwesomeSettingsPrefs() {
        return appContext()
                .getSharedPreferences(FILE_AWESOME_FEATURES, Context.MODE_PRIVATE);
    }

    /**
     * The key is only ever written as false, so once this runs, isAppFirstTimeLaunch reports false
     * for good unless the app data is cleared.
     */
    public static void setAppHasBeenLaunched() {
        getOpeningPrefs()
                .edit()
                .putBoolean(PREF_IS_APP_FIRST_TIME_LAUNCH, false)
                .apply();
    }

    /**
     * An absent key means true, which is the state after a fresh install or cleared data. apply()
     * updates memory at once, so a read right after setAppHasBeenLaunched already sees false.
     */
    public static boolean isAppFirstTimeLaunch() {
        return getOpeningPrefs()
                .getBoolean(PREF_IS_APP_FIRST_TIME_LAUNCH, true);
    }

    public static void setAppOpeningType(boolean isAppRegularLaunch) {
        getOpeningPrefs()
                .edit()
                .putBoolean(PREF_APP_OPENING_TYPE, isAppRegularLaunch)
                .apply();
    }

    /**
     * The fallback is true, so a launch before any setAppOpeningType call counts as a regular one.
     */
    public static boolean getAppOpeningType() {
        return getOpeningPrefs()
                .getBoolean(PREF_APP_OPENING_TYPE, true);
    }

    /**
     * This delegates to the same transit constant that getDirectionMode falls back to, so
     * resetting and never setting give the same result.
     */
    public static void setDirectionsModeToDefault() {
        setDirectionMode(CommonConstants.DIRECTION_MODE_TRANSIT);
    }

    public static void setDirectionMode(int mode) {
        getDirectionsPrefs()
                .edit()
                .putInt(PREF_DIRECTIONS_MODE, mode)
                .apply();
    }

    public static int getDirectionMode() {
        return getDirectionsPrefs()
                .getInt(PREF_DIRECTIONS_MODE, CommonConstants.DIRECTION_MODE_TRANSIT);
    }

    /**
     * All the layer setters below follow this pattern: one boolean per key in the layer file,
     * written asynchronously.
     */
    public static void setTrafficLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_TRAFFIC, isLayerOn)
                .apply();
    }

    /**
     * Every layer getter falls back to false. resetAllLayers, however, writes true for traffic, so
     * the traffic layer reads off before any reset and on after one.
     */
    public static boolean getTrafficLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_TRAFFIC, false);
    }

    public static void setCctvLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_CCTV, isLayerOn)
                .apply();
    }

    public static boolean getCctvLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_CCTV, false);
    }

    public static void setTrafficConditions(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_TRAFFIC_CONDITIONS, isLayerOn)
                .apply();
    }

    public static boolean getTrafficConditionsLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_TRAFFIC_CONDITIONS, false);
    }

    public static void setSpeedCameraLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_SPEED_CAMERA, isLayerOn)
                .apply();
    }

    public static boolean getSpeedCameraLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_SPEED_CAMERA, false);
    }

    public static void setRedLightCameraLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_RED_LIGHT_CAMERA, isLayerOn)
                .apply();
    }

    public static boolean getRedLightCameraLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_RED_LIGHT_CAMERA, false);
    }

    public static void setStreetParkingLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_STREET_PARKING, isLayerOn)
                .apply();
    }

    public static boolean getStreetParkingLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_STREET_PARKING, false);
    }

    public static void setRoadWorkLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_ROAD_WORK, isLayerOn)
                .apply();
    }

    public static boolean getRoadWorkLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_ROAD_WORK, false);
    }

    public static void setBikesLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_BIKES, isLayerOn)
                .apply();
    }

    public static boolean getBikesLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_BIKES, false);
    }

    public static void setParkingLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_PARKING, isLayerOn)
                .apply();
    }

    public static boolean getParkingLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_PARKING, false);
    }

    public static void setElectricLayer(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_ELECTRIC, isLayerOn)
                .apply();
    }

    public static boolean getElectricLayer() {
        return getLayerPrefs()
                .getBoolean(LAYER_ELECTRIC, false);
    }

    /**
     * The tag flag sits in the layer file but is separate from the electric layer flag, and
     * resetAllLayers touches neither.
     */
    public static void setElectricLayerTag(boolean isLayerOn) {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_ELECTRIC_TAG, isLayerOn)
                .apply();
    }

    public static boolean getElectricLayerTag() {
        return getLayerPrefs()
                .getBoolean(LAYER_ELECTRIC_TAG, false);
    }

    /**
     * Read markers are only ever set to true here, and this call leaves the unread count
     * unchanged; the caller has to keep the two in step.
     */
    public static void setNewsHasBeenRead(String newsId) {
        getNewsCountPrefs()
                .edit()
                .putBoolean(PREF_NEWS + newsId, true)
                .apply();
    }

    /**
     * An id that was never marked gives false, so unknown news counts as unread.
     */
    public static boolean getNewsHasBeenRead(String newsId) {
        return getNewsCountPrefs()
                .getBoolean(PREF_NEWS + newsId, false);
    }

    /**
     * The count is stored on its own and is not derived from the per-news markers.
     */
    public static void setNewsUnreadCount(int count) {
        getNewsCountPrefs()
                .edit()
                .putInt(PREF_NEWS_UNREAD_COUNT, count)
                .apply();
    }

    /**
     * This returns 0 until a count has been stored.
     */
    public static int getNewsUnreadCount() {
        return getNewsCountPrefs()
                .getInt(PREF_NEWS_UNREAD_COUNT, 0);
    }

    /**
     * This writes nine layer keys in one editor, turning traffic on and the other eight off. The
     * electric layer and its tag keep their earlier values.
     */
    public static void resetAllLayers() {
        getLayerPrefs()
                .edit()
                .putBoolean(LAYER_TRAFFIC, true)
                .putBoolean(LAYER_CCTV, false)
                .putBoolean(LAYER_TRAFFIC_CONDITIONS, false)
                .putBoolean(LAYER_SPEED_CAMERA, false)
                .putBoolean(LAYER_RED_LIGHT_CAMERA, false)
                .putBoolean(LAYER_STREET_PARKING, false)
                .putBoolean(LAYER_ROAD_WORK, false)
                .putBoolean(LAYER_BIKES, false)
                .putBoolean(LAYER_PARKING, false)
                .apply();
        // This clears the shown flag in a different file with a second apply(), so the layer reset
        // and the flag change are two separate writes.
        setAwesomeSettingsShown(false);
    }

    public static void setAwesomeSettingsShown(boolean shown) {
        getAwesomeSettingsPrefs()
                .edit()
                .putBoolean(PREF_IS_AWESOME_FEATURES_SHOWN, shown)
                .apply();
    }

    /**
     * The stored flag is returned as is, false by default, and resetAllLayers sets it back to
     * false.
     */
    public static boolean hasToShowAwesomeSettings() {
        return getAwesomeSettingsPrefs()
                .getBoolean(PREF_IS_AWESOME_FEATURES_SHOWN, false);
    }

    public static void setDriveModeEnable(boolean enable) {
        getAwesomeSettingsPrefs()
                .edit()
                .putBoolean(PREF_ENABLE_DRIVE_MODE, enable)
                .apply();
    }

    /**
     * Drive mode stays off until it is explicitly enabled.
     */
    public static boolean isDriveModeEnabled() {
        return getAwesomeSettingsPrefs()
                .getBoolean(PREF_ENABLE_DRIVE_MODE, false);
    }

    public static void setParkingRoadMarkerShown(boolean shown) {
        getAwesomeSettingsPrefs()
                .edit()
                .putBoolean(PREF_SHOW_PARKING_ROAD_MARKERS, shown)
                .apply();
    }

    public static boolean hasToShowParkingRoadMarker() {
        return getAwesomeSettingsPrefs()
                .getBoolean(PREF_SHOW_PARKING_ROAD_MARKERS, false);
    }

    public static void setSmallMarkerSize(float size) {
        getAwesomeSettingsPrefs()
                .edit()
                .putFloat(PREF_MARKER_SMALL_SIZE, size)
                .apply();
    }

    /**
     * This fallback applies until setSmallMarkerSize stores a value; the value is not checked
     * against the large size.
     */
    public static float getSmallMarkerSize() {
        return getAwesomeSettingsPrefs()
                .getFloat(PREF_MARKER_SMALL_SIZE, 1.25f);
    }

    public static void setLargeMarkerSize(float size) {
        getAwesomeSettingsPrefs()
                .edit()
                .putFloat(PREF_MARKER_LARGE_SIZE, size)
                .apply();
    }

    public static float getLargeMarkerSize() {
        return getAwesomeSettingsPrefs()
                .getFloat(PREF_MARKER_LARGE_SIZE, 1.2f);
    }

    public static void setStreetParkingSetting(int parkingSetting) {
        getAwesomeSettingsPrefs()
                .edit()
                .putInt(STREET_PARKING_SETTING, parkingSetting)
                .apply();
    }

    /**
     * A value of 1 comes back when nothing has been stored; any int is accepted on write.
     */
    public static int getStreetParkingSetting() {
        return getAwesomeSettingsPrefs()
                .getInt(STREET_PARKING_SETTING, 1);
    }

    public static void setCmsInfoEnable(boolean enable) {
        getAwesomeSettingsPrefs()
                .edit()
                .putBoolean(PREF_CMS_INFO_ENABLE, enable)
                .apply();
    }

    /**
     * CMS info counts as enabled until it is switched off.
     */
    public static boolean isCmsInfoEnable() {
        return getAwesomeSettingsPrefs()
                .getBoolean(PREF_CMS_INFO_ENABLE, true);
    }

    public static void setSwParkingFeeEnable(boolean enable) {
        getAwesomeSettingsPrefs()
                .edit()
                .putBoolean(PREF_PARKING_FEE_ENABLE, enable)
                .apply();
    }

    /**
     * The parking-fee switch also defaults to enabled.
     */
    public static boolean isSwParkingFeeEnable() {
        return getAwesomeSettingsPrefs()
                .getBoolean(PREF_PARKING_FEE_ENABLE, true);
    }

    /**
     * The string is stored exactly as given and is not parsed or checked.
     */
    public static void setHomePageCmsIdArray(String previewCmsIdArray) {
        getAwesomeSettingsPrefs()
                .edit()
                .putString(HOME_CMS_IDS_ARRAY, previewCmsIdArray)
                .apply();
    }

    /**
     * An empty string comes back when nothing has been saved, so callers have to handle "" as well
     * as real content.
     */
    public static String getHomePageCmsIdArray() {
        return getAwesomeSettingsPrefs()
                .getString(HOME_CMS_IDS_ARRAY, "");
    }

    /**
     * Gson writes a boolean array as a JSON array, so {true, false} is stored as "[true,false]". A
     * null array is stored as the text "null", which the getter then turns back into null.
     */
    public static void setCheckedItemsArray(boolean[] checkedItemsArray) {
        Gson gson = new Gson();
        String json = gson.toJson(checkedItemsArray); //turn the boolean array into json
        // The JSON is logged on every save.
        Log.i("checkedItemsSet-json", json);
        getAwesomeSettingsPrefs().edit().putString(CHECK_ITEMS_ARRAY, json).apply(); //save json
    }

    public static boolean[] getCheckedItemsArray(){
        // The null fallback separates "never saved" from a saved empty array, which is stored as
        // "[]".
        String json = getAwesomeSettingsPrefs().getString(CHECK_ITEMS_ARRAY,null);
        if (json != null) { //if json in storage
            Gson gson = new Gson();
            Log.i("checkedItemsGet", json);
            // This parses the stored text back into an array: "[true,false]" gives {true, false}.
            // Text that is not valid JSON makes Gson throw, and nothing here catches it.
            return gson.fromJson(json, boolean[].class); //return json turned into booleans array
        }
        Log.i("checkedItemsGetBoolean", Arrays.toString(new boolean[0]));
        // When nothing is saved, the result has length 0, so callers must check the length before
        // indexing.
        return new boolean[0]; //if json isn't there return an empty array
    }
}

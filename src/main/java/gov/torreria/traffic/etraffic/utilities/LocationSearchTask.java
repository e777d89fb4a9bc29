package gov.torreria.traffic.etraffic.utilities;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsSearchResult;
import gov.torreria.traffic.etraffic.network.DataCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asynchronous search location by Android Geocoder.
 * If nothing is found, jump to Google Maps Geocoding API for result.
 *
 * @see DataCallbacks#getLocationSearchResult(String, OnDataGetCallBack)
 */

public class LocationSearchTask extends AsyncTask<String, Message, List<ItemsSearchResult>> implements CommonConstants {

    private static final String TAG = "LocationSearchTask";

    /**
     * Entrance of calling this task.
     *
     * @param locationName the search content.
     * @param callBack     callback methods defined in {@link OnLocationFoundCallBack}.
     */
    public static void searchLocation(String locationName, OnLocationFoundCallBack callBack) {

        // Trimming makes whitespace-only input count as empty. A null name would throw here.
        String searchTarget = locationName.trim();

        // Empty input shows a toast, dismisses the dialog and starts no task, so the callback is
        // never called.
        if (searchTarget.isEmpty()) {
            Context context = AppController.getInstance().getApplicationContext();
            Utility.toastShort(context.getString(R.string.location_search_any));
            DialogHelper.dismissDialog();
            return;
        }

        // The constructor runs the task itself, and no reference is kept. Each search is a new
        // instance.
        new LocationSearchTask(searchTarget, callBack);
    }

    /**
     * Launch the task.
     *
     * @param locationName the search content.
     * @param callBack     receiver of the results.
     */
    private LocationSearchTask(String locationName, OnLocationFoundCallBack callBack) {
        this.callBack = callBack;
        // An AsyncTask can run only once, so each instance searches exactly one name. execute must
        // be called on the UI thread.
        execute(locationName);
    }

    /**
     * An interface which should be implemented and passed to the caller, in order to get the result of this task.
     */
    public interface OnLocationFoundCallBack {
        /**
         * Called with the search results.
         *
         * @param latLngList the found results.
         */
        void onLocationFound(List<ItemsSearchResult> latLngList);

        /**
         * When nothing is found.
         */
        void onNothingFound();

        /**
         * When some status of the process of task is updated, return the message to UI.
         *
         * @param what    status code.
         * @param message optional text, may be null.
         */
        void onProcessUpdate(int what, String message);
    }

    /**
     * Use this method to generate the message to send to UI Thread via onProgressUpdate(Message...).
     *
     * @param what status code.
     * @return the processed result.
     */
    private Message getMessage(int what) {
        return getMessage(what, null);
    }

    /**
     * Use this method to generate the message to send to UI Thread via onProgressUpdate(Message...).
     *
     * @param what status code.
     * @param obj  to send with the message.
     * @return the processed result.
     */
    private Message getMessage(int what, String obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        return message;
    }

    private OnLocationFoundCallBack callBack;

    // Status codes: 10 = started, 11 = finished, 13 = notify message.
    @Override
    protected void onPreExecute() {
        callBack.onProcessUpdate(MESSAGE_START_LOADING, null);
    }

    @Override
    protected List<ItemsSearchResult> doInBackground(String... params) {

        // The application context is used, so the running task holds no activity.
        Geocoder geocoder = new Geocoder(AppController.getInstance().getApplicationContext());
        List<Address> addressList = null;

        try {
            // At most 10 addresses are asked for. On IOException, addressList stays null, so the
            // Google API fallback below still runs and sends status 11 itself.
            addressList = geocoder.getFromLocationName(params[0], 10);
        } catch (IOException e) {
            e.printStackTrace();

            publishProgress(getMessage(MESSAGE_SHOW_TOAST, "Geocoder: " + e.getMessage()));
        }

        if (addressList != null && !addressList.isEmpty()) {

            String name;
            List<ItemsSearchResult> latLngList = new ArrayList<>();

            for (Address address : addressList) {

                // Null entries are skipped. If every entry is null, an empty list is returned and
                // still passed to onLocationFound.
                if (address == null) continue;

                // The feature name wins unless it only repeats the street or house number. In that
                // case the street and number form the name.
                name = getFeatureName(address) != null ? getFeatureName(address) : getCombinedName(address);

                Log.i(TAG, "LocationName: " + name);
                Log.i(TAG, "Locality: " + address.getLocality() +
                        " SubAdminArea: " + address.getSubAdminArea() +
                        " PostalCode: " + address.getPostalCode() +
                        " Thoroughfare: " + address.getThoroughfare() +
                        " SubThoroughfare: " + address.getSubThoroughfare());

                latLngList.add(new ItemsSearchResult(name, getFullAddress(address),
                        new LatLng(address.getLatitude(), address.getLongitude())));
            }

            // Progress is posted before the return, so the UI gets status 11 before onPostExecute
            // delivers the list.
            publishProgress(getMessage(MESSAGE_STOP_LOADING));

            return latLngList;

        } else {
            publishProgress(getMessage(MESSAGE_SHOW_TOAST, "Search by Google Geocoding API."));

            // The fallback reports results and status 11 through its own callbacks. Returning null
            // keeps onPostExecute from reporting a second time.
            searchByGoogleApi(params[0]);

            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Message... values) {
        for (Message msg : values) {
            // obj is always a String or null, because getMessage only accepts a String.
            callBack.onProcessUpdate(msg.what, (String) msg.obj);
        }
    }

    @Override
    protected void onPostExecute(List<ItemsSearchResult> foundList) {
        // Null means the Google API path owns the result, so nothing is reported here.
        if (foundList != null) {
            callBack.onLocationFound(foundList);
        }
    }

    /**
     * Falls back to the Google Geocoding API when the Android Geocoder finds nothing.
     *
     * @param locationName to search.
     */
    private void searchByGoogleApi(String locationName) {

        DataCallbacks.getLocationSearchResult(locationName, new OnDataGetCallBack<List<ItemsSearchResult>>() {

            @Override
            public void onDataGet(List<ItemsSearchResult> dataList) {

                // An empty list or a null first element counts as nothing found. The result is
                // reported before status 11.
                if (dataList.isEmpty() || dataList.get(0) == null) {
                    callBack.onNothingFound();
                } else {
                    callBack.onLocationFound(dataList);
                }

                callBack.onProcessUpdate(MESSAGE_STOP_LOADING, null);
            }

            @Override
            public void onDataGetFailed(String errorMessage) {

                // The order is: nothing found, then finished, then the error text as status 13.
                callBack.onNothingFound();
                callBack.onProcessUpdate(MESSAGE_STOP_LOADING, null);
                callBack.onProcessUpdate(MESSAGE_SHOW_TOAST, errorMessage);
            }
        });
    }

    /**
     * Street and number joined with no separator. "號" is added only if the number lacks it, and a
     * trailing space follows. Example: "A" and "12" give "A12號 ". If both are null, the result is
     * "".
     */
    private String getCombinedName(Address address) {

        String name = "";

        if (address.getThoroughfare() != null)
            name += address.getThoroughfare();

        if (address.getSubThoroughfare() != null) {
            if (address.getSubThoroughfare().contains("號")) {
                name += address.getSubThoroughfare() + " ";
            } else {
                name += address.getSubThoroughfare() + "號 ";
            }
        }

        return name;
    }

    /**
     * Returns null when the feature name is missing or equals the street or the number, so the caller builds the
     * name from those parts instead.
     */
    private String getFeatureName(Address address) {

        if (address.getFeatureName() == null ||
                address.getFeatureName().equals(address.getThoroughfare()) ||
                address.getFeatureName().equals(address.getSubThoroughfare())) {
            return null;
        } else {
            return address.getFeatureName();
        }
    }

    /**
     * Joins admin area, locality, street and number in that order with no separators. Example:
     * "T", "L", "S", "5" give "TLS5號".
     */
    private String getFullAddress(Address address) {

        String fullAddress = "";

        if (address.getAdminArea() != null)
            fullAddress += address.getAdminArea();

        if (address.getLocality() != null)
            fullAddress += address.getLocality();

        if (address.getThoroughfare() != null)
            fullAddress += address.getThoroughfare();

        if (address.getSubThoroughfare() != null) {
            if (address.getSubThoroughfare().contains("號")) {
                fullAddress += address.getSubThoroughfare();
            } else {
                fullAddress += address.getSubThoroughfare() + "號";
            }
        }

        // Every literal "null" substring is removed from the joined text, wherever it appears.
        fullAddress = fullAddress.replace("null", "");

        Log.i(TAG, "Full Address: " + fullAddress);

        return fullAddress;
    }
}

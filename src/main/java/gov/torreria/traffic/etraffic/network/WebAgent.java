/*
 * Static entry points that build Volley requests for strings, JSON objects and JSON arrays, tag
 * them by result type, give them a common retry policy and enqueue them on AppController's request
 * queue. Success listeners pass the parsed result to the caller's callback and then log it. A
 * shared error listener restarts the app on out-of-memory, warns on a missing host and otherwise
 * reports the failure through the same callback. getDirectionsData layers route parsing on the
 * object fetch, and stopVolleyRequest cancels queued requests by tag.
 */
package gov.torreria.traffic.etraffic.network;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.ApiUrls;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.JsonParser;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebAgent implements ApiUrls, CommonConstants {

    private static final String TAG = "WebAgent" ;

    /**
     * Initial timeout per attempt. With the default backoff multiplier of 1, each retry doubles
     * it, so three retries wait 10, 20, 40 and 80 seconds, up to 150 seconds in all.
     */
    private static final int CONNECT_TIME_OUT_COMMON = 10000 ;	// 10 Seconds

    /**
     * Request tags by result type, boxed to Integer by setTag; stopVolleyRequest matches them by
     * value.
     */
    private static final int TAG_STRING = 301 ;

    private static final int TAG_JSON_OBJECT = 302 ;

    private static final int TAG_JSON_ARRAY = 303 ;

    /**
     * The failure method is shared by both result callbacks, so one error listener serves every
     * request type.
     */
    interface WebResultErrorCallback {
        void onResultFailed(String error) ;
    }

    interface StringResultCallback extends WebResultErrorCallback {
        void onResultSucceed(String result) ;
    }

    interface JSONResultCallback <JsonType> extends WebResultErrorCallback {
        void onResultSucceed(JsonType jo) ;
    }

    /**********************************************************************************************************************/

    public static void getStringByUrl(String url, final StringResultCallback stringResult) {

        Utility.logLongInfo(TAG, "URL: " + url) ;

        MyStringRequest request = new MyStringRequest(url, getStringResponse(stringResult), getErrorListener(stringResult, TAG_STRING)) ;
        request.setTag(TAG_STRING) ;
        request.setRetryPolicy(new DefaultRetryPolicy(CONNECT_TIME_OUT_COMMON, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(request) ;
    }

    private static Response.Listener<String> getStringResponse(final StringResultCallback stringResult) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                stringResult.onResultSucceed(result) ;

                Utility.logLongInfo(TAG, result) ;
            }
        };
    }

    /**********************************************************************************************************************/

    public static void getJsonObjectByUrl(String url, final JSONResultCallback<JSONObject> joResult) {

        Utility.logLongInfo(TAG, "URL: " + url) ;

        MyJsonObjectRequest request = new MyJsonObjectRequest(url, getJoResponse(joResult), getErrorListener(joResult, TAG_JSON_OBJECT)) ;
        request.setTag(TAG_JSON_OBJECT) ;
        request.setRetryPolicy(new DefaultRetryPolicy(CONNECT_TIME_OUT_COMMON, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Log.i("getTaichungTraffic1_1",url);
        AppController.getInstance().getRequestQueue().add(request) ;
    }

    public static void getJsonObjectByUrl(String url, final JSONResultCallback<JSONObject> joResult, String body) {

        Utility.logLongInfo(TAG, "URL: " + url) ;

        // POST with the raw string as the body, which MyJsonObjectRequest sends as form data.
        MyJsonObjectRequest request = new MyJsonObjectRequest(Request.Method.POST, url, getJoResponse(joResult), getErrorListener(joResult, TAG_JSON_OBJECT), body) ;
        request.setTag(TAG_JSON_OBJECT) ;
        request.setRetryPolicy(new DefaultRetryPolicy(CONNECT_TIME_OUT_COMMON, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppController.getInstance().getRequestQueue().add(request) ;
    }

    private static Response.Listener<JSONObject> getJoResponse(final JSONResultCallback<JSONObject> joResult) {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jo) {

                joResult.onResultSucceed(jo) ;

                Utility.logLongInfo(TAG, jo.toString()) ;
            }
        };
    }

    /**********************************************************************************************************************/

    public static void getJsonArrayByUrl(String url, final JSONResultCallback<JSONArray> jaResult) {

        Utility.logLongInfo(TAG, "URL: " + url) ;

        MyJsonArrayRequest request = new MyJsonArrayRequest(url, getJaResponse(jaResult), getErrorListener(jaResult, TAG_JSON_ARRAY)) ;
        request.setTag(TAG_JSON_ARRAY) ;
        request.setRetryPolicy(new DefaultRetryPolicy(CONNECT_TIME_OUT_COMMON, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(request) ;
    }

    public static void getJsonArrayByUrl(String url, final JSONResultCallback<JSONArray> jaResult, String body) {

        Utility.logLongInfo(TAG, "URL: " + url) ;

        // POST with the raw string body, which MyJsonArrayRequest labels as JSON.
        MyJsonArrayRequest request = new MyJsonArrayRequest(Request.Method.POST, url, getJaResponse(jaResult), getErrorListener(jaResult, TAG_JSON_ARRAY), body) ;
        request.setTag(TAG_JSON_ARRAY) ;
        request.setRetryPolicy(new DefaultRetryPolicy(CONNECT_TIME_OUT_COMMON, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(request) ;
    }

    /**
     * Sends postBody serialized as JSON through the stock JsonObjectRequest, with the same object
     * listener, error handling, tag and retry policy as the other object requests.
     */
    public static void postJsonObjectByUrl(String url, JSONObject postBody, final JSONResultCallback<JSONObject> jaResult) {

        Utility.logLongInfo(TAG, "POST URL: " + url) ;
        Utility.logLongInfo(TAG, "POST Body: " + postBody.toString()) ;


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, postBody, getJoResponse(jaResult), getErrorListener(jaResult, TAG_JSON_OBJECT)) {
            @Override
            public Map<String, String> getHeaders() {

                // Returning a fresh map replaces any default headers, so Content-Type is the only
                // header this request adds.
                Map<String, String> headerMap = new HashMap<>() ;
                headerMap.put("Content-Type", "application/json") ;

                return headerMap ;
            }
        } ;
        request.setTag(TAG_JSON_OBJECT) ;
        request.setRetryPolicy(new DefaultRetryPolicy(CONNECT_TIME_OUT_COMMON, 3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(request) ;
    }

    private static Response.Listener<JSONArray> getJaResponse(final JSONResultCallback<JSONArray> jaResult) {
        return new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray ja) {

                jaResult.onResultSucceed(ja) ;

                Utility.logLongInfo(TAG, ja.toString()) ;
            }
        };
    }

    /**********************************************************************************************************************/

    public static void getDirectionsData(final String url, final String mode, final JsonParser.JSONParseResult parseResult) {

        // mode selects both parser and cast. "driving" and "walking" need a DirectionsParseResult
        // and "transit" a TransitParseResult, and a mismatched type throws ClassCastException. Any
        // other mode matches no case, so no parser and no callback run.
        getJsonObjectByUrl(url, new JSONResultCallback<JSONObject>() {
            @Override
            public void onResultSucceed(JSONObject jo) {

                switch (mode) {
                    case "driving":
                        // The boolean is false here and true for walking; it is the only
                        // difference between the two branches.
                        JsonParser.parseDirectionsDataAndAddToList(jo, false, (JsonParser.DirectionsParseResult) parseResult) ;
                        break;
                    case "walking":
                        JsonParser.parseDirectionsDataAndAddToList(jo, true, (JsonParser.DirectionsParseResult) parseResult) ;
                        break;
                    case "transit":
                        JsonParser.parseTransitDataAndAddToList(jo, (JsonParser.TransitParseResult) parseResult) ;
                        break;
                }
            }

            @Override
            public void onResultFailed(String error) {
                DialogHelper.dismissDialog() ;
                // When Volley gives no message, the text reads "WebError\nConnectionError, null".
                parseResult.onParseFailed("WebError\n" + error) ;
            }
        });
    }

    /**********************************************************************************************************************/

    private static Response.ErrorListener getErrorListener(final WebResultErrorCallback webResult, final int tag) {
        // Builds the error listener used by every request here, bound to the caller's callback and
        // the request's tag.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A Volley error built from a cause takes the cause's toString as its message. So
                // a ParseError wrapping the OutOfMemoryError from the request classes contains
                // "java.lang.OutOfMemoryError" and lands here.
                if(error.getMessage() != null && error.getMessage().contains("OutOfMemoryError")) { // 若顯示此 Message 表示記憶體不足

                    AppController.getInstance().restartAppWithDelayedTime() ; // 從 AppController 強行重開 APP

                    // Returning here means the caller's callback is never told of the failure and
                    // the cancel below is skipped.
                    return ;

                } else if(error.getMessage() != null && error.getMessage().contains("UnknownHostException")) { // 執行間斷網路提示

                    // The toast is only an extra hint; the failure is still reported to the
                    // callback below.
                    Utility.toastShort(AppController.getInstance().getString(R.string.network_failed_check_connection)) ;
                }

                webResult.onResultFailed("ConnectionError, " + error.getMessage()) ;

                AppController.getInstance().getRequestQueue().cancelAll(tag) ;
            }
        };
    }

    /**
     * Cancels every queued request whose tag equals the given value. For example, 302 stops all
     * pending JSON-object requests, the POST ones included.
     */
    public static void stopVolleyRequest(final int tag) {

        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Integer.equals returns false for a request with a null or non-Integer tag, so
                // such requests are left running.
                return Integer.valueOf(tag).equals(request.getTag()) ;
            }
        }) ;
    }
}

/*
 * Volley request that sends an optional raw string body, labelled as JSON, and parses the reply
 * into a JSONArray. One constructor makes a plain GET with no body. The other takes a method and a
 * string that getBody sends as UTF-8 bytes. parseNetworkResponse turns the reply bytes into an
 * array, or into a ParseError that Volley passes to the error listener.
 */
package gov.torreria.traffic.etraffic.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

class MyJsonArrayRequest extends JsonArrayRequest {

    private String body = null ;

    MyJsonArrayRequest(String url, Response.Listener<JSONArray> responseListener,
                              Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);
    }

    MyJsonArrayRequest(int method, String url, Response.Listener<JSONArray> responseListener,
                              Response.ErrorListener errorListener, String body) {
        // The JSON argument is null, so the parent builds no body itself, and getBody below
        // supplies the stored string instead.
        super(method, url, null, responseListener, errorListener);

        this.body = body ;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {

        try  {
            // Bytes are always decoded as UTF-8, whatever charset the headers name. A reply such
            // as "{}" makes new JSONArray throw, so the listener gets a ParseError, while "[]"
            // succeeds as an empty array.
            String dataString = new String(response.data, "UTF-8");
            return Response.success(new JSONArray(dataString), HttpHeaderParser.parseCacheHeaders(response)) ;
        }
        catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e)) ;
        }
        catch (OutOfMemoryError oof) {

            Utility.showToastOnNewThread(AppController.getInstance().getApplicationContext().getString(R.string.out_of_memory)) ;

            System.gc() ;

            return Response.error(new ParseError(oof)) ;
        }
    }

    @Override
    public byte[] getBody() {

        byte[] responseBody = null ;

        try {
            if(body != null) {
                // A null body, as left by the GET constructor, returns null so no body is sent. An
                // encoding failure also leaves null.
                responseBody = body.getBytes("utf-8") ;
            }
        }
        catch (UnsupportedEncodingException e) {}

        return responseBody ;
    }

    @Override
    public String getBodyContentType() {
        return "application/json" ;
    }
}

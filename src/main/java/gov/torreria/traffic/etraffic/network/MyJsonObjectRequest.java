/*
 * Volley request that parses a reply into a JSONObject and can send a raw string body declared as
 * form data. The constructor without a method passes a null JSON body to the parent, which makes
 * it a GET. The other takes a method and a string that getBody encodes as UTF-8.
 * parseNetworkResponse decodes the reply, and any decoding, JSON or memory failure becomes a
 * ParseError for the error listener.
 */
package gov.torreria.traffic.etraffic.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class MyJsonObjectRequest extends JsonObjectRequest {

    private String body = null ;

    MyJsonObjectRequest(String url, Response.Listener<JSONObject> responseListener,
                        Response.ErrorListener errorListener) {
        // With a null JSON argument the parent picks GET and sends nothing, so body stays null.
        super(url, null, responseListener, errorListener);
    }

    MyJsonObjectRequest(int method, String url, Response.Listener<JSONObject> responseListener,
                        Response.ErrorListener errorListener, String body) {
        super(method, url, null, responseListener, errorListener);

        this.body = body ;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try  {
            // Decoding ignores any charset in the response headers and always uses UTF-8.
            String dataString = new String(response.data, "UTF-8");

            return Response.success(new JSONObject(dataString), HttpHeaderParser.parseCacheHeaders(response)) ;
        }
        catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e)) ;
        }
        catch (OutOfMemoryError oof) {

            Utility.showToastOnNewThread(AppController.getInstance().getApplicationContext().getString(R.string.out_of_memory)) ;

            System.gc() ;

            // Returning a ParseError hands the failure to the request's error listener instead of
            // letting the OutOfMemoryError escape parsing.
            return Response.error(new ParseError(oof)) ;
        }
    }

    @Override
    public byte[] getBody() {

        byte[] responseBody = null ;

        try {
            if(body != null) {
                responseBody = body.getBytes("utf-8") ;
            }
        }
        catch (UnsupportedEncodingException e) {}

        // Null when no body was given, which means the request carries no body at all.
        return responseBody ;
    }

    @Override
    public String getBodyContentType() {
        // The stored string is sent unchanged under this form type, so callers must pass it
        // already form-encoded rather than as JSON.
        return "application/x-www-form-urlencoded" ;
    }
}

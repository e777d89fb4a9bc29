/*
 * Volley calls parseNetworkResponse off the main thread; a success carries the decoded body and
 * cache entry to the response listener, while any ParseError goes to the error listener.
 */
package gov.torreria.traffic.etraffic.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.io.UnsupportedEncodingException;

/**
 * String counterpart of MyJsonObjectRequest: a GET whose response is always decoded as UTF-8, with
 * the same out-of-memory handling.
 */
class MyStringRequest extends StringRequest {

    MyStringRequest(String url, Response.Listener<String> responseListener,
                    Response.ErrorListener errorListener) {
        super(url, responseListener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        try  {
            // The charset is fixed to UTF-8, whatever charset the Content-Type header names.
            String dataString = new String(response.data, "UTF-8");

            // parseCacheHeaders builds Volley's cache entry from the response headers.
            return Response.success(dataString, HttpHeaderParser.parseCacheHeaders(response)) ;
        }
        catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e)) ;
        }
        catch (OutOfMemoryError oof) {

            // This runs off the main thread, so the toast goes through the helper rather than
            // being shown directly.
            Utility.showToastOnNewThread(AppController.getInstance().getApplicationContext().getString(R.string.out_of_memory)) ;

            System.gc() ;

            // The ParseError still reaches the error listener.
            return Response.error(new ParseError(oof)) ;
        }
    }
}

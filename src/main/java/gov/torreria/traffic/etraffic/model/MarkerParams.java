/*
 * Carries what is needed to place one map marker: an int layer code, Google Maps MarkerOptions, a
 * MarkerRunner and an optional iBikeVersion string.
 */
package gov.torreria.traffic.etraffic.model;

import com.google.android.gms.maps.model.MarkerOptions;

public class MarkerParams {
    public int LAYER_CODE;
    public MarkerOptions MARKER;
    public MarkerRunner MARKER_RUNNER;
    public String iBikeVersion;


    /**
     * Leaves iBikeVersion null.
     */
    public MarkerParams(int layerCode, MarkerOptions marker, MarkerRunner runner){
        LAYER_CODE = layerCode;
        MARKER = marker;
        MARKER_RUNNER = runner;
    }

    /**
     * Same as above, but also sets iBikeVersion.
     */
    public MarkerParams(int layerCode, MarkerOptions marker, MarkerRunner runner,String iBikeVersion){
        LAYER_CODE = layerCode;
        MARKER = marker;
        MARKER_RUNNER = runner;
        this.iBikeVersion=iBikeVersion;
    }
}

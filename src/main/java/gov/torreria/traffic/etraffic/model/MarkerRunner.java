/*
 * Turns a list of MarkerPosition items into MarkerOptions, picking an icon, title and snippet for
 * each marker kind and handing each option set to an OnMarkerReadyCallback inside a MarkerParams
 * that also carries this runner. run() chooses one put method from the type of the first position.
 * When a put method finishes, it passes the callback a map from coordinates to icon resource, then
 * calls onDone and sets isNotRunning back to true. The runner also holds the list of created
 * Marker objects, which clearMarkerList takes off the map, and the isNotRunning flag that callers
 * read to tell whether a pass is in progress.
 */
package gov.torreria.traffic.etraffic.model;

import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMarkerReadyCallback;
import gov.torreria.traffic.etraffic.model.items.ItemsChargingStation;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerCMS;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerCamera;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerPosition;
import gov.torreria.traffic.etraffic.utilities.MarkerUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MarkerRunner implements Runnable, CommonConstants {
    /**
     * Read by run() and by every put method; run() uses element 0 to decide how the whole list is
     * drawn, so the list is expected to hold one marker kind.
     */
    public List<MarkerPosition> markerPositions;
    private OnMarkerReadyCallback markerCallback;
    /**
     * Passed into each MarkerParams and, in putMarkers and putEVMarkers, used to look up the icon
     * resource.
     */
    private int layerCode;
    private LatLngBounds bounds;
    /**
     * True while idle: run() sets it false on entry, and each put method sets it back to true only
     * after onDone; clearMarkerList also flips it around its removal loop.
     */
    private boolean isNotRunning = true;
    /**
     * Null until run() first allocates it, and null again after clearMarkerList; addMarkerToList
     * needs it to be non-null, so it can only be used once run() has started.
     */
    private List<Marker> markerList;

    public MarkerRunner(List<MarkerPosition> positions, int layerCode, LatLngBounds bounds, OnMarkerReadyCallback markerCallback) {
        this.markerPositions = positions;
        this.layerCode = layerCode;
        this.bounds = bounds;
        this.markerCallback = markerCallback;

    }

    /**
     * Swaps the inputs for the next run() without touching markerList or the markers already on
     * the map.
     */
    public void updateRunner(List<MarkerPosition> positions, int layerCode, LatLngBounds bounds) {
        this.markerPositions = positions;
        this.layerCode = layerCode;
        this.bounds = bounds;
    }

    public void addMarkerToList(Marker marker) {
        this.markerList.add(marker);
    }

    public List<Marker> getMarkerList() {
        return markerList;
    }

    /**
     * Treats the null state, left by clearMarkerList or by a runner that never ran, the same as an
     * empty list.
     */
    public boolean isMarkerListEmpty() {
        return markerList == null || markerList.isEmpty();
    }

    public boolean isNotRunning() {
        return isNotRunning;
    }

    /**
     * Takes the running state, so it stores the inverse: setMarkerIsRunning(true) makes
     * isNotRunning() return false.
     */
    public void setMarkerIsRunning(boolean marker) {
        this.isNotRunning = !marker;
    }

    /**
     * Marker.remove takes each marker off the map before the list is emptied and set to null;
     * isNotRunning is false only during this loop. Does nothing when the list is already null.
     */
    public void clearMarkerList() {
        if (markerList != null) {
            isNotRunning = false;
            for (Marker marker : markerList) {
                marker.remove();
            }
            markerList.clear();
            markerList = null;
            isNotRunning = true;
        }
    }

    @Override
    public void run() {
        isNotRunning = false;
        // clear() only empties the list held here; markers from an earlier pass stay on the map
        // unless clearMarkerList ran first.
        if (markerList != null) markerList.clear();

        // The list exists before any MarkerParams is sent, so addMarkerToList calls made during
        // this pass have somewhere to go.
        markerList = new ArrayList<>(markerPositions.size());
        // The first element decides the method for the whole list, so markerPositions must not be
        // empty, or get(0) throws. No case matches MARKER_TYPE_RISKY_ROAD or MARKER_TYPE_CMS; for
        // those no marker is sent and isNotRunning stays false.
        switch (markerPositions.get(0).getType()) {
            case MarkerPosition.MARKER_TYPE_BIKE:
                putIBikeMarkers();
                break;
            case MarkerPosition.MARKER_TYPE_PARKING_LOT:
                putParkingLotMarkers();
                break;
            case MarkerPosition.MARKER_TYPE_CONSTRUCT:
                putConstructMarkers();
                break;
            case MarkerPosition.MARKER_TYPE_CCTV:
            case MarkerPosition.MARKER_TYPE_RED_LIGHT:
            case MarkerPosition.MARKER_TYPE_SPEED_CAMERA:
            case MarkerPosition.MARKER_TYPE_PARKING_ROAD:
                putMarkers();
                break;
            case MarkerPosition.MARKER_TYPE_CHARGING_STATION:
                putEVMarkers();
                break;
            case MarkerPosition.MARKER_TYPE_ELECTRIC_LOT:
                putElectricLotMarkers();
                break;
        }
    }

    /**
     * Uses one icon, chosen by layerCode, for every position, and locks on this runner. When
     * getKeyPair returns null the whole body is skipped, so no marker, no map, no onDone and no
     * reset of isNotRunning happen.
     */
    private synchronized void putMarkers() {
        int resId = MarkerUtility.getIconResByLayerCode(layerCode);
        Pair<String, String> range = MarkerUtility.getKeyPair(resId);
        if (range != null) {
            BitmapDescriptor bigIcon = MarkerUtility.getSmallOrBigIcon(true, range.first, range.second, resId);
            Map<String, Integer> mapForLog = new ArrayMap<>(markerPositions.size());
            for (MarkerPosition markerPosition : markerPositions) {
                // The key is the latitude text followed by the longitude text, e.g. 25.05 and
                // 121.5 give "25.05121.5"; positions with the same coordinates share a key and the
                // later one overwrites the earlier.
                mapForLog.put(String.valueOf(markerPosition.getLatLng().latitude)
                                + String.valueOf(markerPosition.getLatLng().longitude),
                        resId);

                MarkerOptions optionsInfo = new MarkerOptions();
                String id = markerPosition.getName();
                String desc = null;

                // Each case casts to the item class that carries its extra field, so a position of
                // that type must be of that class. Types with no case, such as
                // MARKER_TYPE_PARKING_ROAD, keep the name as title and get a null snippet.
                switch (markerPosition.getType()) {
                    case MarkerPosition.MARKER_TYPE_BIKE:
                        desc = ((ItemsMarkerPosition) markerPosition).ID;
                        break;
                    case MarkerPosition.MARKER_TYPE_CCTV:
                        desc = markerPosition.getName();
                        // CCTV swaps the usual roles: the ID becomes the title and the name
                        // becomes the snippet.
                        id = ((ItemsMarkerPosition) markerPosition).ID;
                        break;
                    case MarkerPosition.MARKER_TYPE_CHARGING_STATION:
                        desc = ((ItemsChargingStation) markerPosition).ADDRESS;
                        break;
                    case MarkerPosition.MARKER_TYPE_RED_LIGHT:
                        // Formats the speed_limit string resource with direction first, then
                        // speedLimit; the speed camera case builds the same text.
                        desc = AppController.getInstance()
                                .getString(R.string.speed_limit,
                                        ((ItemsMarkerCamera) markerPosition).direction,
                                        ((ItemsMarkerCamera) markerPosition).speedLimit);
                        break;
                    case MarkerPosition.MARKER_TYPE_CMS:
                        desc = ((ItemsMarkerCMS) markerPosition).MESSAGE;
                        break;
                    case MarkerPosition.MARKER_TYPE_SPEED_CAMERA:
                        desc = AppController.getInstance()
                                .getString(R.string.speed_limit,
                                        ((ItemsMarkerCamera) markerPosition).direction,
                                        ((ItemsMarkerCamera) markerPosition).speedLimit);
                        break;
                }

                optionsInfo.title(id);
                optionsInfo.snippet(desc);
                optionsInfo.position(markerPosition.getLatLng());
                optionsInfo.icon(bigIcon);
                optionsInfo.visible(true);

                // Markers go to the callback one at a time, each carrying this runner.
                markerCallback.sendMarkerToUI(new MarkerParams(layerCode, optionsInfo, this));
            }
            // Sent once after the loop, so the callback has the full map before onDone.
            markerCallback.putAllMarkerToArrayMap(mapForLog);
            markerCallback.onDone();
            isNotRunning = true;
        }
    }

    /**
     * Picks an icon per lot from TYPE and the car, motorcycle and EV totals, joining colour codes
     * into a key for getIconResByColor. Unlike putMarkers, a null key pair skips only that lot,
     * and onDone still runs.
     */
    private void putParkingLotMarkers() {
        Map<String, Integer> mapForLog = new ArrayMap<>(markerPositions.size());
        for (MarkerPosition markerPosition : markerPositions) {
            ItemsMarkerPosition pm = (ItemsMarkerPosition) markerPosition;
            int resId = 0;

            // Throughout, a TOTALEV of 0 or -1 counts as no EV spaces. Example for TYPE "6":
            // TOTALMOTO 5 and TOTALEV -1 take the first branch, so COLOR "A" and MOTO_COLOR "B"
            // give the key "A_CARB_MOTO".
            if (Objects.equals(pm.TYPE, "6")) {
                if (pm.TOTALMOTO != 0 && (pm.TOTALEV == 0 || pm.TOTALEV == -1)) {//汽車+機車
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO");
                } else if (pm.TOTALEV == 0 || pm.TOTALEV == -1 || pm.TOTALMOTO != 0) {
                    if (pm.TOTALMOTO != 0) {//汽車+機車+電動車
                        resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");
                    } else {//汽車
                        resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR");
                    }
                } else {//汽車+電動車
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.EV_COLOR + "_EV");
                }
            } else if (Objects.equals(pm.TYPE, "7")) {

                Log.i("putParkingLotMarkers()7", pm.TYPE);

                // The outer else is cars present with no EV, giving car plus motorcycle. Inside,
                // cars with EV give all three parts, no cars and no EV give motorcycle only, and
                // no cars with EV give motorcycle plus EV.
                if (pm.TOTALCAR == 0 || (pm.TOTALEV != 0 && pm.TOTALEV != -1)) {
                    if (pm.TOTALEV == 0 || pm.TOTALEV == -1 || pm.TOTALCAR != 0) {
                        if (pm.TOTALCAR != 0) {//汽車+機車+電動車
                            resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");
                        } else {//機車
                            resId = MarkerUtility.getIconResByColor(pm.MOTO_COLOR + "_MOTO");
                        }
                    } else {//機車+電動車
                        resId = MarkerUtility.getIconResByColor(pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");
                    }
                } else {//汽車+機車
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO");
                }

            } else if (Objects.equals(pm.TYPE, "8")) {

                Log.i("putParkingLotMarkers()8", pm.TYPE);

                // Every TYPE "8" key ends with the EV part; the car and motorcycle totals only
                // decide what comes before it, and both being zero gives the EV key alone.
                if (pm.TOTALCAR != 0 && pm.TOTALMOTO == 0) {//汽車+電動車
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.EV_COLOR + "_EV");
                } else if (pm.TOTALMOTO != 0 && pm.TOTALCAR == 0) {//機車+電動車
                    resId = MarkerUtility.getIconResByColor(pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");
                } else if (pm.TOTALMOTO != 0 && pm.TOTALCAR != 0) {//汽車+機車+電動車
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");
                } else {//電動車
                    resId = MarkerUtility.getIconResByColor(pm.EV_COLOR + "_EV");
                }
            } else if (Objects.equals(pm.TYPE, "67")
                    || Objects.equals(pm.TYPE, "68")
                    || Objects.equals(pm.TYPE, "78")
                    || Objects.equals(pm.TYPE, "678")) {
                // Branches are tested in order and the first match wins. The first three cover
                // lots without EV spaces, the next two cover one vehicle kind with EV, and the
                // last falls back to the three-part key.
                if (pm.TOTALMOTO != 0 && Objects.equals(pm.TOTALCAR, 0) && (Objects.equals(pm.TOTALEV, 0) || Objects.equals(pm.TOTALEV, -1))) {//機車
                    resId = MarkerUtility.getIconResByColor(pm.MOTO_COLOR + "_MOTO");
                } else if (pm.TOTALCAR != 0 && Objects.equals(pm.TOTALMOTO, 0) && (Objects.equals(pm.TOTALEV, 0) || Objects.equals(pm.TOTALEV, -1))) {//汽車
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR");
                } else if (pm.TOTALMOTO != 0 && pm.TOTALCAR != 0 && (Objects.equals(pm.TOTALEV, 0) || Objects.equals(pm.TOTALEV, -1))) {
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO");//汽車+機車
                } else if (pm.TOTALMOTO != 0 && (pm.TOTALEV != 0 || pm.TOTALEV != -1) && Objects.equals(pm.TOTALCAR, 0)) {
                    resId = MarkerUtility.getIconResByColor(pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");//機車+電動車
                } else if (pm.TOTALCAR != 0 && (pm.TOTALEV != 0 || pm.TOTALEV != -1) && Objects.equals(pm.TOTALMOTO, 0)) {
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.EV_COLOR + "_EV");//汽車+電動車
                } else {
                    resId = MarkerUtility.getIconResByColor(pm.COLOR + "_CAR" + pm.MOTO_COLOR + "_MOTO" + pm.EV_COLOR + "_EV");//三種車種
                }
            }

            // For a TYPE outside the listed values, resId is still 0 when it reaches getKeyPair.
            Pair<String, String> range = MarkerUtility.getKeyPair(resId);
            if (range != null) {
                BitmapDescriptor bigIcon = MarkerUtility.getSmallOrBigIcon(true, range.first, range.second, resId);
                mapForLog.put(String.valueOf(markerPosition.getLatLng().latitude)
                                + String.valueOf(markerPosition.getLatLng().longitude),
                        resId);
                MarkerOptions parkingInfo = new MarkerOptions();
                parkingInfo.title(markerPosition.getName());
                // Lots carry the ID as snippet and the name as title.
                parkingInfo.snippet(pm.ID);
                parkingInfo.position(markerPosition.getLatLng());
                parkingInfo.icon(bigIcon);
                parkingInfo.visible(true);
                markerCallback.sendMarkerToUI(new MarkerParams(layerCode, parkingInfo, this));
            }
        }
        markerCallback.putAllMarkerToArrayMap(mapForLog);
        markerCallback.onDone();
        isNotRunning = true;
    }

    /**
     * Only TYPE "8" gets an icon key, EV_COLOR followed by "_EV_SINGLE"; any other lot reaches
     * getKeyPair with resId 0. The rest works as in putParkingLotMarkers.
     */
    private void putElectricLotMarkers() {
        Map<String, Integer> mapForLog = new ArrayMap<>(markerPositions.size());
        for (MarkerPosition markerPosition : markerPositions) {
            ItemsMarkerPosition pm = (ItemsMarkerPosition) markerPosition;
            int resId = 0;
            if (Objects.equals(pm.TYPE, "8")) {
                resId = MarkerUtility.getIconResByColor(pm.EV_COLOR + "_EV_SINGLE");
            }

            Pair<String, String> range = MarkerUtility.getKeyPair(resId);
            if (range != null) {
                BitmapDescriptor bigIcon = MarkerUtility.getSmallOrBigIcon(true, range.first, range.second, resId);
                mapForLog.put(String.valueOf(markerPosition.getLatLng().latitude)
                                + String.valueOf(markerPosition.getLatLng().longitude),
                        resId);
                MarkerOptions parkingInfo = new MarkerOptions();
                parkingInfo.title(markerPosition.getName());
                parkingInfo.snippet(pm.ID);
                parkingInfo.position(markerPosition.getLatLng());
                parkingInfo.icon(bigIcon);
                parkingInfo.visible(true);

                markerCallback.sendMarkerToUI(new MarkerParams(layerCode, parkingInfo, this));
            }
        }
        markerCallback.putAllMarkerToArrayMap(mapForLog);
        markerCallback.onDone();
        isNotRunning = true;
    }

    private void putIBikeMarkers() {
        Map<String, Integer> mapForLog = new ArrayMap<>(markerPositions.size());
        for (MarkerPosition markerPosition : markerPositions) {
            ItemsMarkerPosition pm = (ItemsMarkerPosition) markerPosition;
            int resId = 0;
            String ibike_version = pm.IBIKE_VERSION;

            // IBIKE_VERSION must be non-null here; "0" picks the first icon set and any other
            // value picks the second.
            if (ibike_version.equals("0")) {
                resId = MarkerUtility.getIBkike_1_IconByColor(pm.COLOR);

            } else {
                resId = MarkerUtility.getIBkike_2_IconByColor(pm.COLOR);
            }

            Pair<String, String> range = MarkerUtility.getKeyPair(resId);
            if (range != null) {
                BitmapDescriptor bigIcon = MarkerUtility.getSmallOrBigIcon(true, range.first, range.second, resId);
                mapForLog.put(String.valueOf(markerPosition.getLatLng().latitude)
                                + String.valueOf(markerPosition.getLatLng().longitude),
                        resId);
                MarkerOptions parkingInfo = new MarkerOptions();
                parkingInfo.title(markerPosition.getName());
                parkingInfo.snippet(pm.ID);
                parkingInfo.position(markerPosition.getLatLng());
                parkingInfo.icon(bigIcon);
                // Bike markers are sent hidden, unlike every other kind, and the version string
                // travels along in MarkerParams.
                parkingInfo.visible(false);
                markerCallback.sendMarkerToUI(new MarkerParams(layerCode, parkingInfo, this, ibike_version));
            }
        }
        markerCallback.putAllMarkerToArrayMap(mapForLog);
        markerCallback.onDone();
        isNotRunning = true;
    }

    private void putConstructMarkers() {
        Map<String, Integer> mapForLog = new ArrayMap<>(markerPositions.size());
        for (MarkerPosition markerPosition : markerPositions) {
            ItemsMarkerPosition pm = (ItemsMarkerPosition) markerPosition;

            // The icon comes from CONSTRUCT_TYPE alone; the marker gets the ID as title and no
            // snippet.
            int resId = MarkerUtility.getIconResByConstructType(pm.CONSTRUCT_TYPE);

            Pair<String, String> range = MarkerUtility.getKeyPair(resId);
            if (range != null) {
                BitmapDescriptor bigIcon = MarkerUtility.getSmallOrBigIcon(true, range.first, range.second, resId);
                mapForLog.put(String.valueOf(markerPosition.getLatLng().latitude)
                                + String.valueOf(markerPosition.getLatLng().longitude),
                        resId);
                MarkerOptions parkingInfo = new MarkerOptions();
                parkingInfo.title(pm.ID);
                parkingInfo.position(markerPosition.getLatLng());
                parkingInfo.icon(bigIcon);
                parkingInfo.visible(true);

                markerCallback.sendMarkerToUI(new MarkerParams(layerCode, parkingInfo, this));
            }
        }
        markerCallback.putAllMarkerToArrayMap(mapForLog);
        markerCallback.onDone();
        isNotRunning = true;
    }

    /**
     * Locks on this runner like putMarkers, but picks the icon per station and uses the EV variant
     * of the icon lookup, which also takes layerCode.
     */
    private synchronized void putEVMarkers() {
        Map<String, Integer> mapForLog = new ArrayMap<>(markerPositions.size());
        for (MarkerPosition markerPosition : markerPositions) {
            MarkerOptions options = new MarkerOptions();
            String title = markerPosition.getName();
            String snippet = null;

            // The order of the ten joined fields is all that tells them apart, so inserting or
            // moving one shifts the meaning of every field after it.
            switch (markerPosition.getType()) {
                case MarkerPosition.MARKER_TYPE_CHARGING_STATION:
                    // 充電站各欄位以 "#" 串接
                    snippet = ((ItemsChargingStation) markerPosition).ITEM_NO + "#" +
                            ((ItemsChargingStation) markerPosition).NAME + "#" +
                            ((ItemsChargingStation) markerPosition).LAT_LNG + "#" +
                            ((ItemsChargingStation) markerPosition).OPEN_RANGE + "#" +
                            ((ItemsChargingStation) markerPosition).ADDRESS + "#" +
                            ((ItemsChargingStation) markerPosition).MEMO + "#" +
                            ((ItemsChargingStation) markerPosition).STATION_COUNT + "#" +
                            ((ItemsChargingStation) markerPosition).EV_CHARGING_RATE + "#" +
                            ((ItemsChargingStation) markerPosition).STATION_COUNT_RE + "#" +
                            ((ItemsChargingStation) markerPosition).STATION_COUNT_INFO;
                    break;
            }

            int resId;
            // This cast runs for every position whatever its type, so each one must be an
            // ItemsChargingStation. A STATION_COUNT_RE of 0 selects the red charging icon; any
            // other value uses the layer icon.
            if (((ItemsChargingStation) markerPosition).STATION_COUNT_RE == 0) {
                resId = R.drawable.ic_marker_charging_red;
            } else {
                resId = MarkerUtility.getIconResByLayerCode(layerCode);
            }

            Pair<String, String> range = MarkerUtility.getKeyPair(resId);
            if (range != null) {
                BitmapDescriptor bigIcon = MarkerUtility.getSmallOrBigIconForEV(true, range.first, range.second, resId, layerCode);
                mapForLog.put(String.valueOf(markerPosition.getLatLng().latitude)
                                + String.valueOf(markerPosition.getLatLng().longitude),
                        resId);
                options.title(title);
                options.snippet(snippet);
                options.position(markerPosition.getLatLng());
                options.icon(bigIcon);
                options.visible(true);
                markerCallback.sendMarkerToUI(new MarkerParams(layerCode, options, this));
            }
        }

        // As in the other put methods, the callback gets the map and onDone once, after the
        // loop.
        markerCallback.putAllMarkerToArrayMap(mapForLog);
        markerCallback.onDone();
        isNotRunning = true;
    }
}

/*
 * Stand-in for the Google Maps SDK (play-services-maps), which needs Google Play services on the device: the map
 * that MapView and SupportMapFragment hand to getMapAsync. Nothing is drawn; it keeps the markers, polylines, camera,
 * traffic and my-location flags, UI settings and listeners.
 *
 * Camera changes take effect at once (an animation is a move); the camera listeners then run on the main looper, in
 * the order onCameraMoveStarted, onCameraMove, the animation's CancelableCallback.onFinish, and onCameraIdle once no
 * other camera change is pending. A change that leaves the camera where it was fires no camera listener (only the
 * onFinish). Zoom is kept in [2, 21]. The view's size is used for the projection; while the view has no size yet, it
 * counts as 1080 x 1920 pixels.
 *
 * A user's taps, drags and gestures on the map come through the view in the SDK; here the "perform…" methods and
 * getMarkers/getPolylines are stand-in test hooks, which run the listeners as the map would.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    private static final String TAG = "GoogleMap";
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int pendingCameraChanges;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;

    private OnMarkerClickListener onMarkerClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerDragListener onMarkerDragListener;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
        uiSettings = new UiSettings(mapView);
    }

    //Shapes────────────────────────────────────────────────────────────────────────────────────────

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    /** Removes every marker and polyline. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
    }

    //Camera────────────────────────────────────────────────────────────────────────────────────────

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    /** The duration is not played out: the camera moves at once. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    /** A snapshot of the projection for the current camera and view size. */
    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight(), density());
    }

    private void changeCamera(CameraUpdate update, final int reason, final CancelableCallback callback) {
        CameraPosition next = update.apply(camera, viewWidth(), viewHeight(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        next = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        final boolean moved = !sameCamera(camera, next);
        camera = next;
        pendingCameraChanges++;
        mainHandler.post(() -> {
            pendingCameraChanges--;
            if (moved) {
                if (onCameraMoveStartedListener != null) {
                    onCameraMoveStartedListener.onCameraMoveStarted(reason);
                }
                if (onCameraMoveListener != null) {
                    onCameraMoveListener.onCameraMove();
                }
            }
            if (callback != null) {
                callback.onFinish();
            }
            if (moved && pendingCameraChanges == 0 && onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    private static boolean sameCamera(CameraPosition a, CameraPosition b) {
        return a.target.equals(b.target) && a.zoom == b.zoom && a.tilt == b.tilt && a.bearing == b.bearing;
    }

    private int viewWidth() {
        return mapView.getWidth() > 0 && mapView.getHeight() > 0 ? mapView.getWidth() : DEFAULT_WIDTH;
    }

    private int viewHeight() {
        return mapView.getWidth() > 0 && mapView.getHeight() > 0 ? mapView.getHeight() : DEFAULT_HEIGHT;
    }

    private float density() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    //Map settings──────────────────────────────────────────────────────────────────────────────────

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Returns false, as the SDK does, when the style is not a JSON array of styles. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "Map style parsing failed: " + e.getMessage());
            return false;
        }
    }

    /** Buildings are not drawn here. */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Turns the my-location layer and its button on or off. Turning it on needs ACCESS_FINE_LOCATION or
     * ACCESS_COARSE_LOCATION, else a SecurityException is thrown.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        mapView.showMyLocationButton(enabled);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    private boolean hasLocationPermission() {
        Context context = mapView.getContext();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The my-location button of the map view was clicked: unless the listener consumes the click, the camera moves to
     * the device's newest last known location, if there is one.
     */
    void onMyLocationButtonClicked() {
        if (!myLocationEnabled) {
            return;
        }
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        Location location = lastKnownLocation();
        if (location != null) {
            changeCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())),
                    OnCameraMoveStartedListener.REASON_API_ANIMATION, null);
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    //Listeners─────────────────────────────────────────────────────────────────────────────────────

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    //Stand-in test hooks───────────────────────────────────────────────────────────────────────────

    /** Stand-in test hook: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Stand-in test hook: the polylines now on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /**
     * Stand-in test hook: the user taps a visible marker of this map. The marker click listener runs; unless it
     * returns true, the marker's info window opens (it needs a title) and the camera moves to the marker.
     */
    public void performMarkerClick(Marker marker) {
        requireShown(marker);
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()),
                OnCameraMoveStartedListener.REASON_API_ANIMATION, null);
    }

    /** Stand-in test hook: the user taps the map (not a marker) at a point: an open info window closes. */
    public void performMapClick(LatLng point) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /** Stand-in test hook: the user long-presses the map at a point. */
    public void performMapLongClick(LatLng point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(point);
        }
    }

    /** Stand-in test hook: the user drags a visible, draggable marker of this map and drops it at a point. */
    public void performMarkerDrag(Marker marker, LatLng dropPoint) {
        requireShown(marker);
        if (!marker.isDraggable()) {
            throw new IllegalStateException("the marker is not draggable");
        }
        if (onMarkerDragListener != null) {
            onMarkerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(dropPoint);
        if (onMarkerDragListener != null) {
            onMarkerDragListener.onMarkerDrag(marker);
            onMarkerDragListener.onMarkerDragEnd(marker);
        }
    }

    /**
     * Stand-in test hook: the user moves the camera with a gesture (pan, pinch, rotate), given as the camera change
     * it makes. The camera listeners get REASON_GESTURE.
     */
    public void performCameraMoveByUser(CameraUpdate update) {
        changeCamera(update, OnCameraMoveStartedListener.REASON_GESTURE, null);
    }

    private void requireShown(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            throw new IllegalStateException("the marker is not shown on this map");
        }
    }

    //Listener types────────────────────────────────────────────────────────────────────────────────

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}

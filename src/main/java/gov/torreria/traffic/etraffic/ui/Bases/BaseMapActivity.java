/*
 * Hosts a Google map and shares its setup with subclass screens. init checks location and
 * notification permissions and builds a Places API client. The map is built later, from the
 * permission result or from onBackToMap. When the map callback arrives, the map is configured and
 * styled, the client connects, the camera is centred, and the subclass hook onMapReady() runs;
 * onConnected then forwards to onApiReady. A one-second timer, toggled by the ivLocation icon,
 * keeps clicking the map's hidden my-location button to follow the user. The fields
 * continuedLocation, count and resumeLocationTimer tie that timer to the camera listener and to
 * onStop/onResume, while the camera helpers chain animations through their finish callbacks.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.location.MyLocationManager;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.PermissionCheckHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMapActivity extends BaseFragmentManageActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMapClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private SupportMapFragment mapFragment;
    protected GoogleMap map;
    protected GoogleApiClient googleApiClient;
    /**
     * Layer code stored by onBackToMap, but only on the call that consumes a pending map init;
     * other calls leave it unchanged.
     */
    protected int pendingExecuteLayer;
    private boolean locationPermissionChecked;
    private boolean backgroundLocationPermissionChecked;
    /**
     * Stays false below API 33, but every read is behind the same version check, so it only
     * matters there.
     */
    private boolean postNotificationPermissionChecked;
    /**
     * Set at the end of initMapState; until then onResume neither connects the client nor re-runs
     * the subclass hook.
     */
    private boolean isMapReady;
    /**
     * Set once getMapAsync has been requested, so later permission results do not build the map
     * again.
     */
    private boolean isMapBuilt;

    //──────────────────────────────────────────────────────────────────────────────────────────────

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Obscured touch event
        if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            // A touch delivered while another window covers this one shows a warning and returns
            // false, so no view in this activity receives it.
            Utility.showOverlayWarning(this);
            return false;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    //──────────────────────────────────────────────────────────────────────────────────────────────

    @Override
    protected void init() {
        // Permissions are checked before the client is built, but the map is not built here. When
        // nothing needs requesting, no permission result arrives, and the map waits for
        // onBackToMap.
        checkPermissions();
        initGoogleApiClient();
    }

    //Map───────────────────────────────────────────────────────────────────────────────────────────

    protected void buildMap() {

        // Inflates the stub only while no map exists and the stub is still in the hierarchy. An
        // inflated ViewStub is replaced in its parent, so later lookups of its id return null and
        // the stub is skipped.
        if (map == null && findViewById(R.id.viewStub_map) != null) {
            ((ViewStub) findViewById(R.id.viewStub_map)).inflate();
        }

        // Looked up after any inflation so a fragment that appears through the stub's layout can
        // be found. If the fragment is absent, nothing is requested and isMapBuilt stays false.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMapLayout);

        if (mapFragment != null) {
            // Each call registers this activity again, so every buildMap call (onBackToMap makes
            // one on each return) leads to another onMapReady(GoogleMap) and another full map
            // setup.
            mapFragment.getMapAsync(this);
            isMapBuilt = true;
        }
    }

    private void checkPermissions() {
        locationPermissionChecked = PermissionCheckHelper.checkLocationPermissions(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            postNotificationPermissionChecked = PermissionCheckHelper.checkPostNotificationPermissions(this);
        }
        // Below API 33 only the location result decides whether a request is made.
        if (!locationPermissionChecked || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !postNotificationPermissionChecked)) {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (!locationPermissionChecked) {
            // Coarse is added first and fine second; the result handler reads exactly indexes 0
            // and 1 as these two.
            permissions.add(permission.ACCESS_COARSE_LOCATION);
            permissions.add(permission.ACCESS_FINE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !postNotificationPermissionChecked) {
            permissions.add(permission.POST_NOTIFICATIONS);
        }
        if (!permissions.isEmpty()) {
            // Notification permission shares the location request code, so one
            // onRequestPermissionsResult branch handles the whole request.
            requestPermissions(permissions.toArray(new String[0]), PermissionCheckHelper.PERMISSION_REQUEST_CODE_LOCATION);
        }
    }

    private void requestBackgroundLocationPermission() {
        // Only on Android 10 and later, where background location is a separate runtime
        // permission.
        if (needBackgroundPermission()) {
            requestPermissions(
                    new String[]{permission.ACCESS_BACKGROUND_LOCATION},
                    555);
        }
    }

    private boolean needBackgroundPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because initMapState, setMapStyle and every camera helper read this field.
        map = googleMap;
        initMapState();
        setMapStyle();

        // The subclass hook runs only after the map is configured, styled and centred; onResume
        // calls it again on later resumes.
        onMapReady();
        // Runs after the hook, on the fragment's view, which holds the map's built-in buttons.
        moveCompassButton(mapFragment.getView());

    }

    /**
     * Finds the map's own location and compass buttons by their view tags and pins both to the
     * top-right corner. The location button is made invisible and is driven from ivLocation
     * instead. A null view returns early; any failed lookup is caught and printed, leaving the
     * default layout.
     */
    public void moveCompassButton(View view) {
        if (view == null) {
            return;
        }
        try {
            int margin_10 = getResources().getDimensionPixelSize(R.dimen.margin_10);
            int margin_56 = getResources().getDimensionPixelSize(R.dimen.margin_56);
            int margin_12 = getResources().getDimensionPixelSize(R.dimen.margin_12);

            View locationButton = view.findViewWithTag("GoogleMapMyLocationButton");
            RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rlp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // The location button sits 10 dimension-units from the top and right; the compass is
            // placed below it at margin_56 from the top.
            rlp1.setMargins(0, margin_10, margin_10, 0);
            locationButton.setLayoutParams(rlp1);

            View compassButton = view.findViewWithTag("GoogleMapCompass");
            RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rlp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlp2.setMargins(0, margin_56, margin_12, 0);
            compassButton.setLayoutParams(rlp2);

            locationButton.setVisibility(View.INVISIBLE);
            // Disable click sound of google btn
            locationButton.setSoundEffectsEnabled(false);
            // Tapping the icon while not following clicks the location button once and starts the
            // repeating timer. Tapping while following cancels the timer first and then clicks
            // once more, so the camera still recentres.
            ivLocation.setOnClickListener(view1 -> {
                if (!continuedLocation) {
                    locationButton.performClick();
                    startLocationTimer();
                } else {
                    cancelLocationTimer();
                    locationButton.performClick();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setMapStyle() {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initMapState() {
        // The my-location layer and its button listener are enabled only if both location
        // permissions are already granted when the map becomes ready; neither is enabled later in
        // this class.
        if (ActivityCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            map.setMyLocationEnabled(true);
            // 移至定位點監聽 Google Map Button
            map.setOnMyLocationButtonClickListener(this);
        }
        // 啟用建築
        map.setBuildingsEnabled(true);

        map.getUiSettings().setZoomControlsEnabled(true);

        map.getUiSettings().setIndoorLevelPickerEnabled(true);

        map.getUiSettings().setMapToolbarEnabled(false);

        map.getUiSettings().setCompassEnabled(true);

        map.setOnMapClickListener(this);

        // Any user gesture stops following and releases keep-screen-on. An API animation stops it
        // only while count is 0. The timer sets count to 1 after its first successful click, so
        // animations from its later clicks leave it running.
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    cancelLocationTimer();
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                    if (count == 0) {
                        cancelLocationTimer();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        });

        // Marked ready before connecting, so from now on each onResume reconnects the client and
        // re-runs the hook.
        isMapReady = true;
        // The client was built in init, so it exists by the time the map callback arrives.
        googleApiClient.connect();
        moveCameraToDefaultLocation();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map does not try to centre on a location while
        // GPS is off. Returning false lets the default centring run.
        if (MyLocationManager.isGpsDisabled()) {
            DialogHelper.showGpsRequestDialog(this, (dialogInterface, i) -> {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            });
            return true;
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        hideKeyboard(true);
    }

    protected void moveCameraToDefaultLocation() {
        // Both branches use zoom 16. Without a last fix, the camera goes to the fixed coordinates
        // below and a toast tells the user no location was found.
        Location lastLocation = MyLocationManager.getLastLocation();
        if (lastLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude()), 16f));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.1401010, 120.6772750),
                    16f));
            Utility.toastShort(getString(R.string.gps_unable_to_get_location));
        }
    }

    protected LatLng getCurrentLatLng() {
        // The camera target is the point at the centre of the map view.
        return map.getCameraPosition().target;
    }

    public LatLngBounds getCurrentBounds() {
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        return visibleRegion.latLngBounds;
    }

    public float getCurrentZoom() {
        return map.getCameraPosition().zoom;
    }

    public void moveCamera(LatLng latLng) {
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public void moveCamera(LatLng latLng, int duration) {
        // The duration is in milliseconds; no completion callback is attached.
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng), duration, null);
    }

    public void moveCameraAndZoom(LatLng latLng, float zoom) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    protected void moveCameraAndBearingAfterFinish(LatLng latlng, float zoom,
                                                   final double bearing, final int offsetY) {

        // Two chained steps: zoom to the point, then rotate and tilt from onFinish. If either
        // animation is cancelled, the rest of the chain is dropped.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, zoom), new GoogleMap
                .CancelableCallback() {
            @Override
            public void onFinish() {
                mapBearingAndTilt(bearing, offsetY);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    protected void mapBearingAndTilt(double bearing, final int offsetY) {
        CameraPosition pos = new CameraPosition.Builder(map.getCameraPosition()).bearing((float) bearing).tilt(90f).build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // After the rotation finishes, the camera is scrolled vertically by offsetY screen
                // pixels.
                map.animateCamera(CameraUpdateFactory.scrollBy(0, offsetY));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void moveCameraToBounds(LatLngBounds bounds) {
        // Padding is 12% of the screen width. For example, on a 1080 px wide screen, 1080 × 0.12 =
        // 129.6, truncated to 129 px.
        int padding = (int) (Utility.getScreenWidth() * 0.12); // offset from edges of the map in pixels
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    protected void moveCameraToBoundsAndOffsetY(final LatLngBounds bounds, final int padding, int offsetY) {
        // Shifting corners by screen pixels is only done on a north-up, untilted camera. Otherwise
        // bearing and tilt are reset to 0 first, and onFinish calls this method again, which then
        // takes this branch.
        if (map.getCameraPosition().bearing == 0f && map.getCameraPosition().tilt == 0f) {
            // offsetY is scaled by 1.2 and added to both corners' screen y. For example, offsetY
            // 100 gives 120 px, so the framed bounds move 120 px further down the screen before
            // being turned back into coordinates.
            int compensatingValue = (int) (offsetY * 1.2);
            Point southWest = map.getProjection().toScreenLocation(bounds.southwest);
            Point northEast = map.getProjection().toScreenLocation(bounds.northeast);
            southWest.set(southWest.x, southWest.y + compensatingValue);
            northEast.set(northEast.x, northEast.y + compensatingValue);
            LatLngBounds adjustBounds = new LatLngBounds(map.getProjection().fromScreenLocation(southWest),
                    map.getProjection().fromScreenLocation(northEast));
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(adjustBounds, padding));
        } else {
            CameraPosition pos = new CameraPosition.Builder(map.getCameraPosition()).bearing(0f).tilt(0f).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    moveCameraToBoundsAndOffsetY(bounds, padding, offsetY);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Scales the screen y coordinate by offsetY rather than adding to it. For example, y 800 with
     * offsetY 0.9 gives 720, a point higher on screen; the int cast truncates.
     */
    protected LatLng getOffsetLatLng(final LatLng latLng, final double offsetY) {
        Point screenLoc = map.getProjection().toScreenLocation(latLng);
        screenLoc.set(screenLoc.x, (int) (screenLoc.y * offsetY));
        return map.getProjection().fromScreenLocation(screenLoc);
    }

    /**
     * Called when the map is ready.
     */
    protected abstract void onMapReady();

    /**
     * Called when unloading the map.
     */
    protected abstract void onMapStop();

    //──────────────────────────────────────────────────────────────────────────────────────────────

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionCheckHelper.PERMISSION_REQUEST_CODE_LOCATION) {
            // Only the first two results are read, and any array shorter than two counts as
            // denied.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted
                locationPermissionChecked = true;
            } else {
                // Permissions denied
                locationPermissionChecked = false;
            }
            // The map is built on the first result only; a later result finds isMapBuilt set and
            // does nothing.
            if (!isMapBuilt) {
                buildMap();
            }
        }
    }

    //──────────────────────────────────────────────────────────────────────────────────────────────

    private boolean isMapPendingInit() {
        // True only while the launch intent still has the "OpeningType" extra and the pending flag
        // is set. onBackToMap clears both, so the layer is recorded once.
        return getIntent().hasExtra("OpeningType") && pendingInitMap;
    }

    @Override
    public void onBackToMap(int pendingExecuteLayer) {
        // Runs on every return to the map, which re-registers the map callback each time.
        buildMap();
        if (isMapPendingInit()) {
            getIntent().removeExtra("OpeningType");
            pendingInitMap = false;
            this.pendingExecuteLayer = pendingExecuteLayer;
        }

        if (pendingExecuteLayer == PENDING_ACTION_SHOW_DIRECTION) {
            openDirectionLayout();
        }

        closeMenu(true);
        resumeMainColorAndTitle();

        // Only these three layer codes set a specific title; any other code keeps the title set by
        // resumeMainColorAndTitle.
        if (pendingExecuteLayer == LAYER_PARKING_LOT) {
            setToolbarTitle(R.string.menu_parking_info);

        } else if (pendingExecuteLayer == LAYER_BIKES) {
            setToolbarTitle(R.string.layer_bikes);

        } else if (pendingExecuteLayer == LAYER_ELECTRIC_LOT) {
            setToolbarTitle(R.string.menu_electric_vehicle_charging_station);
        }
    }

    private void openDirectionLayout() {
        // Waits 500 ms before showing the direction input. Requires the concrete activity to be a
        // BaseBottomActivity, because of the cast.
        getUiHandler().postDelayed(() -> ((BaseBottomActivity) this).showDirectionInputLayout(true), 500);
    }

    //Google API────────────────────────────────────────────────────────────────────────────────────

    private void initGoogleApiClient() {

        // The client is only built here. It is connected from initMapState and onResume and
        // disconnected in onStop.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the first map setup this is skipped; initMapState makes the first connect
        // instead.
        if (isMapReady) {
            googleApiClient.connect();
            onMapReady();
        }

        // Restarts following only if it was active when the activity last stopped; the flag is
        // cleared so this happens once.
        if (resumeLocationTimer) {
            resumeLocationTimer = false;
            startLocationTimer();
        }

        // On API 33 and later, exact-alarm access is requested again on every resume until it is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionCheckHelper.checkExactAlarmPermissions(this)) {
            PermissionCheckHelper.requestExactAlarmPermissions(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saved before cancelLocationTimer, which resets continuedLocation to false.
        resumeLocationTimer = continuedLocation;
        cancelLocationTimer();
        googleApiClient.disconnect();
    }

    /**
     * Called when the Google APIs Client is ready.
     */
    protected abstract void onApiReady();

    @Override
    public void onConnected(Bundle bundle) {
        onApiReady();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only API_UNAVAILABLE produces a message; every other failure code is ignored.
        if (connectionResult.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            Utility.toastLong(getString(R.string.google_api_places_unavailable));
        }
    }

    protected void openPlacePicker(int requestCode) {
        try {
            // The loading dialog is dismissed here only if building the picker intent throws.
            DialogHelper.showLoadingDialog(this);
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            // The picker opens limited to the area currently visible on the map.
            builder.setLatLngBounds(getCurrentBounds());
            startActivityForResult(builder.build(this), requestCode);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            DialogHelper.dismissDialog();
        }
    }

    //──────────────────────────────────────────────────────────────────────────────────────────────

    public String getAvoidOptions(String... options) {

        // For example, ("tolls", "highways") gives "&avoid=tolls|highways". With no options the
        // result is just "&avoid=".
        StringBuilder avoidString = new StringBuilder("&avoid=");

        for (int i = 0; i < options.length; i++) {
            if (i != 0) {
                avoidString.append("|");
            }
            avoidString.append(options[i]);
        }

        return avoidString.toString();
    }

    public void stopLocationUpdate() {
        AppController.getInstance().removeLocationManager();
    }

    public MyLocationManager getLocationManager() {
        return AppController.getInstance().getLocationManager();
    }

    /**
     * Repeating timer that drives location following; it stays non-null after being cancelled.
     */
    private Timer LocationTimer;
    /**
     * Following flag, toggled by setLocationTimer and cancelLocationTimer and read by the icon
     * click handler.
     */
    private Boolean continuedLocation = false;
    private boolean resumeLocationTimer;
    /**
     * 0 until the timer's first successful click, then 1; reset to 0 on cancel. The camera
     * listener reads it.
     */
    int count = 0;

    private void startLocationTimer() {
        // Cancelling first ensures only one timer clicks at a time.
        cancelLocationTimer();
        setLocationTimer();
    }

    public void cancelLocationTimer() {
        // Does nothing if no timer was ever created. After that, each call resets the icon, flag
        // and count again, because the field is never cleared.
        if (LocationTimer != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            LocationTimer.cancel();
            LocationTimer.purge();
            ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_p_icon_off));
            continuedLocation = false;
            count = 0;
        }
    }

    protected void setLocationTimer() {
        // Keeps the screen on while following; every cancel path clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LocationTimer = new Timer();
        ivLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_map_p_icon_on));
        continuedLocation = true;
        // Runs with delay 0 and a period of 1000 ms. TimerTask runs on a background thread, so the
        // click is posted to the UI thread.
        LocationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            mapFragment.getView().findViewWithTag("GoogleMapMyLocationButton").performClick();
                            count = 1;
                        } catch (Exception e) {
                            KLog.d("Exception:" + e.getMessage());
                        }

                    }
                });
            }
        }, 0, 1000); // 1000毫秒
    }
}

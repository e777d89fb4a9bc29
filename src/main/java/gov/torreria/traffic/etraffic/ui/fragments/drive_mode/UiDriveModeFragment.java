/*
 * Runs a turn-by-turn driving screen. Once the map is ready, it fetches a route from the given
 * URL, draws it, lists its steps in a side panel and points the camera along the first step. Each
 * location fix then moves a zoomed, tilted camera with the user, picks the step whose start point
 * is nearest, highlights that step, and updates the header instruction and the remaining distance.
 * A rotation-vector sensor drives an arrow showing the difference between the device heading and
 * the heading to the current step's end. Dragging the map turns following off and reveals a button
 * that turns it back on, while lifecycle callbacks forward to the map view and start or stop
 * location and sensor updates once alreadyInit is set.
 */
package gov.torreria.traffic.etraffic.ui.fragments.drive_mode;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.DriveModeOptionsCallback;
import gov.torreria.traffic.etraffic.callbacks.LocationCallback;
import gov.torreria.traffic.etraffic.location.MyLocationManager;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsPathList;
import gov.torreria.traffic.etraffic.model.items.ItemsPathSteps;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.drive_mode.DriveModePathAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.JsonParser;
import gov.torreria.traffic.etraffic.utilities.Utility;
import gov.torreria.traffic.etraffic.widgets.OrientationArrow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UiDriveModeFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnCameraMoveListener, LocationCallback, SensorEventListener {


    /**
     * Metres, compared with SphericalUtil distances; the camera rotates to the route heading only
     * when the position is closer than this to the nearest step's start.
     */
    private static final int MIN_DISTANCE_FOR_BEARING = 50;
    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that built
     * it; it carries the 500 ms delays before full screen and before the first camera move.
     */
    private final Handler handler = new Handler();
    /**
     * Becomes true only at the end of initMapState, after the map is ready; until then, the
     * resume, pause, destroy and low-memory callbacks skip the map view and location updates.
     */
    private boolean alreadyInit;


    //UI
    private BaseMapView mapView;
    private AppCompatImageView btn_exit;
    private RecyclerView recycler_drivePath;
    private TextView text_duration;
    private TextView text_distanceAndETA;
    private ViewStub view_defaultVision;
    private AppCompatButton btn_defaultVision;
    private OrientationArrow orientationArrow;

    //Map and Control
    private GoogleMap map;
    /**
     * Its height is set in code to half the screen, and a tap on the sheet toggles it between
     * expanded and collapsed.
     */
    private BottomSheetBehavior bottomSheet;

    //Data and Listener
    private String apiUrl;
    /**
     * Both this and apiUrl must be set through setCallbackAndApiUrl before the view is built,
     * since back presses call optionsCallback and the route request sends apiUrl.
     */
    private DriveModeOptionsCallback optionsCallback;
    /**
     * True while the camera tracks each location fix; a drag on the map clears it and the
     * default-vision button sets it again.
     */
    private boolean autoFollowing;
    private DriveModePathAdapter pathAdapter;
    /**
     * Marker at the raw fix; it is replaced after each completed follow animation, so at most one
     * exists.
     */
    private Marker testingMarker;
    /**
     * Highlight for the current step; it is drawn above the overview line and replaced whenever
     * the nearest step changes.
     */
    private Polyline autoHighlightPoly;
    /**
     * Index of the step last highlighted; -1 makes the first nearest-step check always draw.
     */
    private int lastIndex = -1;
    /**
     * Degrees from SphericalUtil.computeHeading, taken from the latest position to the current
     * step's end; it feeds the camera bearing and the arrow.
     */
    private double lastHeading;
    /**
     * Magnetic declination at the latest fix, added to the sensor azimuth to give a true heading.
     */
    private float currentDeclination;
    private SensorManager sensorManager;
    /**
     * 4x4 form accepted by getRotationMatrixFromVector and getOrientation; it is filled in place
     * on each sensor event.
     */
    private final float[] mRotationMatrix = new float[16];
    private final float[] mOrientation = new float[3];
    private TextView text_headerInstruction;


    public void setCallbackAndApiUrl(DriveModeOptionsCallback optionsCallback, String apiUrl) {
        this.optionsCallback = optionsCallback;
        this.apiUrl = apiUrl;
    }

    @Override
    public void onFragmentBackPressed() {
        optionsCallback.onBackClick();
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void releaseObjects() {

    }


    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_drive_mode;
    }

    @Override
    protected void findRootViews(View rootLayout) {
        //MapView
        mapView = rootLayout.findViewById(R.id.mapView_driveMode);

        //Bottom Sheet
        View view = rootLayout.findViewById(R.id.driveModeBottomSheet);
        setBottomSheetHeight(view);

        //Others
        btn_exit = rootLayout.findViewById(R.id.btn_exitDriveMode);
        recycler_drivePath = rootLayout.findViewById(R.id.recycler_driveModePath);
        text_duration = rootLayout.findViewById(R.id.text_totalDuration);
        text_distanceAndETA = rootLayout.findViewById(R.id.text_totalDistance);
        view_defaultVision = rootLayout.findViewById(R.id.viewStub_defaultVisionButton);
        orientationArrow = rootLayout.findViewById(R.id.orientationArrowWidget);
        text_headerInstruction = rootLayout.findViewById(R.id.text_headerInstruction);
    }

    private void setBottomSheetHeight(View sheet) {

        bottomSheet = BottomSheetBehavior.from(sheet);
        // Half the screen height, e.g. 1920 px gives a 960 px sheet; the new params replace the
        // layout's, so the behavior has to be attached to them again.
        int sheetHeight = (int) (Utility.getScreenHeight() * 0.5);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, sheetHeight);
        params.setBehavior(bottomSheet);
        sheet.setLayoutParams(params);

        //Toggle between expanded and collapsed on tap
        sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than expanded, including dragging or settling, leads to
                // expanded.
                if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
    }

    @Override
    protected void setListeners() {
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsCallback.onBackClick();
            }
        });
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The first pass hands the fragment arguments to the map view as its saved state, resumes
        // it, initializes the Maps library and waits for onMapReady; later passes only resume the
        // map view.
        if (!alreadyInit && getContext() != null) {
            mapView.onCreate(getArguments());
            mapView.onResume();
            MapsInitializer.initialize(getContext());
            mapView.getMapAsync(this);
        } else {
            mapView.onResume();
        }
    }

    @Override
    protected void init() {
        // Only the sensor service is fetched here; the listener is registered after the route is
        // drawn, or on later resumes.
        setScreenAndSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen is entered 500 ms later on every resume.
        intoFullScreenWithDelay();

        // Before the first map setup, these steps are left to initMapState and
        // drawOverviewAndSetRecycler.
        if (alreadyInit) {
            mapView.onResume();
            startLocationUpdate();
            if (sensorManager != null) {
                registerSenor();
            }
        }
    }

    private void intoFullScreenWithDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                intoFullScreen();
            }
        }, 500);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for all later drawing and camera moves; the rest of the setup runs from
        // initMapState.
        map = googleMap;
        //Set Map_Style
        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(
                getActivity(), R.raw.style_json);
        map.setMapStyle(mapStyleOptions);

        initMapState();

    }


    private void initMapState() {
        try {
            // Throws SecurityException when location permission is missing; it is caught so the
            // rest of the setup still runs, without the my-location layer.
            map.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        map.setBuildingsEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setIndoorLevelPickerEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.setOnMyLocationButtonClickListener(this);
        map.setOnCameraMoveListener(this);

        // Order here: route request with a loading dialog, then location updates, then an instant
        // camera jump to the last known fix at zoom 18; alreadyInit is set last.
        getDirectionsData();

        startLocationUpdate();

        moveCameraToDefaultLocation();

        alreadyInit = true;
    }

    private void startLocationUpdate() {
        // Creates the shared location manager and routes its fixes to onMyLocationChanged.
        AppController.getInstance().initLocationManager();
        AppController.getInstance().getLocationManager().setLocationCallback(this);
    }


    private void stopLocationUpdate() {
        // The callback is cleared before the manager is removed; when no manager exists, nothing
        // happens.
        if (AppController.getInstance().getLocationManager() != null) {
            AppController.getInstance().getLocationManager().setLocationCallback(null);
            AppController.getInstance().removeLocationManager();
        }
    }


    private void moveCameraToDefaultLocation() {
        Location lastLocation = MyLocationManager.getLastLocation();

        // With no cached fix, the camera stays where it is and a short toast is shown.
        if (lastLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 18));
        } else {
            Utility.toastShort(getString(R.string.gps_unable_to_get_location));
        }
    }


    @Override
    public boolean onMyLocationButtonClick() {

        // With GPS off, a dialog offers the location settings screen and returning true consumes
        // the click, so the map does not centre itself; otherwise false lets the map's own
        // behaviour run.
        if (MyLocationManager.isGpsDisabled()) {
            DialogHelper.showGpsRequestDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent gpsOptionsIntent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsOptionsIntent);
                }
            });
            return true;
        }
        return false;
    }


    private void setScreenAndSensor() {
        sensorManager = (SensorManager) AppController.getInstance().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSenor() {
        // Rotation-vector readings arrive at UI rate in onSensorChanged.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_GAME);
    }


    /****  Overview Stuffs  */
    private void getDirectionsData() {
        // Shows a loading dialog that every result path dismisses; on success the route is drawn,
        // and on failure the message is toasted.
        DialogHelper.showLoadingDialog(getContext());

        DataCallbacks.checkAndGetDriveDirectionsData(apiUrl, new JsonParser.DirectionsParseResult() {
            @Override
            public void onParseFinished(ItemsPathList pathListItem) {
                // A route that arrives after drive mode has left (the activity was recreated, or
                // another page replaced it) is dropped.
                if (getContext() == null) {
                    DialogHelper.dismissDialog();
                    return;
                }
                drawOverviewAndSetRecycler(pathListItem);
                DialogHelper.dismissDialog();
            }

            @Override
            public void onParseFailed(String message) {
                Utility.toastShort(message);
                DialogHelper.dismissDialog();
            }
        });
    }

    private void drawOverviewAndSetRecycler(final ItemsPathList pathListItem) {
        // POLYLINE_OVERVIEW is an encoded polyline string, decoded into the points of the whole
        // route.
        List<LatLng> overviewPoints = PolyUtil.decode(pathListItem.POLYLINE_OVERVIEW);

        //Draw Overview Polyline
        PolylineOptions options = new PolylineOptions();
        options.addAll(overviewPoints);
        options.width(15);
        options.color(ContextCompat.getColor(AppController.getInstance().getApplicationContext(),
                R.color.md_purple_A400));
        // A z-index of 100 keeps the overview under the step highlight at 2500.
        options.zIndex(100f);
        map.addPolyline(options);

        //Set camera bearing and tilt toward the end of the first step
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later; PATH_STEPS must hold at least one step, here and below.
                backToDefaultVision(pathListItem.PATH_STEPS.get(0).END_LAT_LNG);
            }
        }, 500);

        // Following starts before the first fix arrives, so the first fix already moves the
        // camera.
        autoFollowing = true;

        text_duration.setText(getString(R.string.duration_minutes, Utility.getRoundMinutes(pathListItem.DURATION)));

        //Distance and estimated arrival time
        SimpleDateFormat sdf = new SimpleDateFormat("aa hh:mm", Locale.TAIWAN);
        // DURATION is in seconds: e.g. 1800 s adds 1,800,000 ms, so the ETA reads 30 minutes from
        // now, formatted as an AM/PM marker followed by 12-hour time.
        Date date = new Date(System.currentTimeMillis() + pathListItem.DURATION * 1000);

        String distanceAndEtaString = getString(R.string.drive_mode_distance_and_eta,
                Utility.getDistanceText(pathListItem.DISTANCE, new DecimalFormat("#.0")), sdf.format(date));

        text_distanceAndETA.setText(distanceAndEtaString);

        // The step list takes 45% of the screen width, e.g. 486 px on a 1080 px screen, and sits
        // below the header.
        int width = (int) (Utility.getScreenWidth() * 0.45);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.driveModeHeaderView);

        recycler_drivePath.setLayoutParams(params);
        recycler_drivePath.setLayoutManager(new LinearLayoutManager(getContext()));
        pathAdapter = new DriveModePathAdapter(pathListItem.PATH_STEPS);
        recycler_drivePath.setAdapter(pathAdapter);

        // The header starts with the first step; getTheNearestSpot replaces it whenever the
        // nearest step changes.
        setHeaderInstruction(pathListItem.PATH_STEPS.get(0).INSTRUCTIONS, pathListItem.PATH_STEPS.get(0).DISTANCE);

        // The heading sensor starts only once a route exists, since the arrow is measured against
        // lastHeading.
        registerSenor();
    }


    private void setHeaderInstruction(String instruction, String distanceText) {

        // The instruction may hold HTML markup; rendering it first keeps the span indexes on
        // visible characters.
        Spanned spanned = Html.fromHtml(instruction + " " + distanceText, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableString instructionSS = new SpannableString(spanned);

        // The colour runs from the first space of the rendered text to its end; with instruction
        // "Turn left" and distance "200 m", the cyan part is " left 200 m".
        int indexNum = spanned.toString().indexOf(" ");
        int indexEnd = instructionSS.toString().length();

        instructionSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                AppController.getInstance().getApplicationContext(), R.color.md_cyan_400))
                , indexNum, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text_headerInstruction.setText(instructionSS);
    }



    /****  Camera Actions  */
    private void backToDefaultVision(@Nullable LatLng targetPosition) {
        //Set initial camera settings
        Location lastLocation = MyLocationManager.getLastLocation();
        // Without a cached fix, the call does nothing.
        if (lastLocation == null) {
            return;
        }
        LatLng currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        // The builder starts from the current camera, so fields left unset keep their values.
        CameraPosition.Builder builder = new CameraPosition.Builder(map.getCameraPosition());
        // With a target, the bearing points from the fix to the target and the camera target stays
        // put; without one, the camera re-centres on the fix and reuses lastHeading unless it is
        // exactly 0.
        if (targetPosition != null) {
            double bearing = SphericalUtil.computeHeading(currentLatLng, targetPosition);
            builder.bearing((float) bearing).tilt(90).zoom(20f);
        } else {
            builder.target(currentLatLng)
                    .tilt(90).zoom(20f);
            if (lastHeading != 0) {
                builder.bearing((float) lastHeading);
            }
        }

        //Shift the view so the current position sits lower on the screen
        map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // After the move finishes, the camera scrolls by minus 10% of the width
                        // and minus 20% of the height, e.g. (-108, -384) px on 1080x1920; an
                        // interrupted move skips this shift.
                        int xOffset = 0 - (int) (Utility.getScreenWidth() * 0.1);
                        int yOffset = 0 - (int) (Utility.getScreenHeight() * 0.2);

                        map.animateCamera(CameraUpdateFactory.scrollBy(xOffset, yOffset));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /****  Location Update  */
    @Override
    public void onMyLocationChanged(Location location) {

        // Declination uses the fix's latitude, longitude and altitude plus the current time, and
        // is read later by onSensorChanged.
        GeomagneticField geomagneticField = new GeomagneticField((float) location.getLatitude(),
                (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());
        currentDeclination = geomagneticField.getDeclination();


        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Both provider branches act alike: while following, the camera moves and the step is
        // updated after it settles; otherwise the step is updated at once.
        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            if (autoFollowing) {
                followMyPositionAndOffsetCamera(latLng);
            } else {
                getTheNearestSpot(latLng);
            }
        } else {
            if (autoFollowing) {
                followMyPositionAndOffsetCamera(latLng);
            } else {
                getTheNearestSpot(latLng);
            }
        }

        // Runs on every fix, whether or not the step changed.
        calculateRemainingDistanceToNextTurningPoint(latLng);
    }


    private void followMyPositionAndOffsetCamera(final LatLng latLng) {

        // The projection reflects the camera before this move, so the offset is measured on the
        // current screen.
        Projection projection = map.getProjection();
        Point targetPoint = projection.toScreenLocation(latLng);

        // Scaling the fix's screen point toward the top-left corner and centring on the result
        // leaves the fix below and right of centre; e.g. (540, 960) becomes (464, 595).
        int offsetX = (int) (targetPoint.x * 0.86);
        int offsetY = (int) (targetPoint.y * 0.62);

        targetPoint.set(offsetX, offsetY);

        LatLng locationWithOffset = projection.fromScreenLocation(targetPoint);

        if (locationWithOffset != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(locationWithOffset, 20f), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // The nearest-step update and the marker run only when the move completes; a
                    // cancelled move skips both for this fix.
                    getTheNearestSpot(latLng);

                    if (testingMarker != null) {
                        testingMarker.remove();
                    }

                    MarkerOptions options = new MarkerOptions();
                    options.position(latLng);
                    options.icon(BitmapDescriptorFactory.defaultMarker());
                    // The marker sits on the raw fix, while the camera centre is the offset point.
                    testingMarker = map.addMarker(options);
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }


    private void getTheNearestSpot(final LatLng latLng) {
        // Nothing happens before the route has loaded.
        if (pathAdapter != null) {
            List<Double> distanceList = new ArrayList<>();
            boolean isBearing;

            // Distance in metres from the fix to the start point of every step the adapter holds.
            for (int i = 0; i < pathAdapter.getOriginCount(); i++) {
                double distance = SphericalUtil.computeDistanceBetween(latLng, pathAdapter.getOriginItem(i).START_LAT_LNG);
                distanceList.add(distance);
            }

            // Collections.min throws on an empty list, so the adapter needs at least one step;
            // indexOf returns the first index on a tie.
            int minDistancePosition = distanceList.indexOf(Collections.min(distanceList));
            pathAdapter.setNearestPosition(minDistancePosition);
            ItemsPathSteps currentFirstItem = pathAdapter.getCurrentFirstItem();
            recycler_drivePath.smoothScrollToPosition(0);

            //Check bearing can be rotated
            isBearing = distanceList.get(minDistancePosition) < MIN_DISTANCE_FOR_BEARING && autoFollowing;
            // The heading is recomputed on every fix, even when the step is unchanged, so the
            // arrow follows the position.
            lastHeading = SphericalUtil.computeHeading(latLng, currentFirstItem.END_LAT_LNG);

            // The highlight, the optional camera rotation and the header change only when the
            // nearest step changes.
            if (lastIndex != minDistancePosition) {
                drawAutoHighlight(currentFirstItem.POLY_LINE, isBearing);
                setHeaderInstruction(currentFirstItem.INSTRUCTIONS, currentFirstItem.DISTANCE);
                lastIndex = minDistancePosition;
            }

        }
    }


    /****  Others  */
    private void calculateRemainingDistanceToNextTurningPoint(LatLng fromPoint) {
        if (pathAdapter != null) {
            // Straight-line distance to the adapter's next point rather than along the road, hence
            // rough.
            double roughDistance = SphericalUtil.computeDistanceBetween(fromPoint, pathAdapter.getNextItemLatLng());
            pathAdapter.setRemainingDistance(roughDistance);
        }
    }

    private void drawAutoHighlight(String polyline, boolean bearing) {
        List<LatLng> sectionPoints = PolyUtil.decode(polyline);

        PolylineOptions options = new PolylineOptions();
        options.addAll(sectionPoints);
        options.width(20);
        options.color(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_blue_A700));
        options.zIndex(2500f);

        // Removing the previous line keeps a single highlight on the map.
        if (autoHighlightPoly != null) {
            autoHighlightPoly.remove();
        }

        autoHighlightPoly = map.addPolyline(options);

        // Rotation happens only within MIN_DISTANCE_FOR_BEARING of the step start, and only while
        // following.
        if (bearing) {
            bearingAndTiltCamera();
        }
    }


    private void bearingAndTiltCamera() {
        // Keeps the camera target and zoom; only bearing and tilt change.
        CameraPosition mapCamera = new CameraPosition.Builder(map.getCameraPosition())
                .bearing((float) lastHeading).tilt(90).build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(mapCamera));
    }


    /****  Listeners and callbacks  */
    @Override
    public void onCameraMove() {
        // Only a camera move while a finger is down counts as the user taking over; scripted
        // animations leave following on.
        if (mapView.isMapInTouched && autoFollowing) {
            autoFollowing = false;
            showBackToDefaultVisionButton(true);
        }
    }

    private void showBackToDefaultVisionButton(boolean isShow) {
        // A ViewStub inflates only once, so the inflated button is kept and reused.
        if (btn_defaultVision == null) {
            btn_defaultVision = (AppCompatButton) view_defaultVision.inflate();
        }

        if (isShow) {
            // Acting only from GONE stops repeated drags from restarting the grow animation or
            // re-adding the listener.
            if (btn_defaultVision.getVisibility() == View.GONE) {
                btn_defaultVision.setVisibility(View.VISIBLE);
                btn_defaultVision.animate().scaleX(1).scaleY(1).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
                btn_defaultVision.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resumes following and re-centres on the fix using lastHeading instead of
                        // a step end.
                        autoFollowing = true;
                        showBackToDefaultVisionButton(false);
                        backToDefaultVision(null);
                    }
                });
            }
        } else {
            // animate() returns the view's shared animator, so the end listener removes itself;
            // otherwise it would also hide the button after the next grow animation.
            final ViewPropertyAnimator anim = btn_defaultVision.animate();
            anim.scaleX(0).scaleY(0).setDuration(300).setInterpolator(new DecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            btn_defaultVision.setVisibility(View.GONE);
                            anim.setListener(null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
            // Cleared at once, so taps during the shrink do nothing.
            btn_defaultVision.setOnClickListener(null);
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        double arrowDegree = 0;
        double currentHeading = 0;

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(
                    mRotationMatrix, event.values);
            // mOrientation[0] is the azimuth in radians; in degrees plus declination, it gives a
            // true heading.
            SensorManager.getOrientation(mRotationMatrix, mOrientation);

            currentHeading = Math.toDegrees(mOrientation[0]) + currentDeclination;

            // Both branches compute lastHeading minus currentHeading; e.g. a route heading of 90°
            // and a device heading of 30° turn the arrow by 60°.
            if (lastHeading < 0 || currentHeading < 0) {
                arrowDegree = 0 - currentHeading + lastHeading;
            } else {
                arrowDegree = 0 - (currentHeading - lastHeading);
            }

            orientationArrow.setDegree((float) arrowDegree);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    private void bearingCamera(float bearing) {
        if (map != null) {
            CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition()).bearing(bearing).build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The map view and location updates pause only after setup.
        if (alreadyInit) {
            mapView.onPause();
            stopLocationUpdate();
        }
        // The sensor listener is always removed, which needs init to have set sensorManager.
        sensorManager.unregisterListener(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alreadyInit) {
            mapView.onDestroy();
        }

        // Full screen is left here rather than in onPause.
        exitFullScreen();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (alreadyInit) {
            mapView.onLowMemory();
        }
        // Requests a garbage collection after the map view has trimmed memory.
        System.gc();
    }


}

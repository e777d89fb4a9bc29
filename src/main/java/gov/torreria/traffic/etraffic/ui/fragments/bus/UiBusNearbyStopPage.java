/*
 * Shows bus stops inside the map's visible area and, when a stop is tapped, a bottom card listing
 * the routes that serve it. Once the map is ready, the camera moves to the last known device
 * location or to a fixed fallback point. Every stop fetch sends the screen's top-left and
 * bottom-right coordinates to the data layer, and a background task turns the results into markers
 * that are added on the UI thread. On each camera-idle event, the current zoom and position are
 * compared with the stored ones to decide whether to refetch, and isOnGetting blocks refetches and
 * long-press pins while a request or marker task is running. Lifecycle events reach the MapView
 * only after initMap has created it.
 */
package gov.torreria.traffic.etraffic.ui.fragments.bus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.location.MyLocationManager;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.model.items.ItemsBusStop;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.bus.BusStopRoutesAdapter;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.MarkerUtility;
import gov.torreria.traffic.etraffic.utilities.PermissionCheckHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;
import java.util.Locale;

public class UiBusNearbyStopPage extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener,
        OnDataGetCallBack<List<ItemsBusStop>>, BusStopRoutesAdapter.OnStopRouteTagClick {

    /**
     * Below this zoom, markers are cleared and a hint is shown instead of fetching. It is also the
     * zoom used for the first camera position and for a long press made while zoomed further out.
     */
    private static final float MIN_VISIBLE_ZOOM_LEVEL = 16;
    /**
     * A zoom change of at least this many levels since the stored zoom forces a refetch. For
     * example, going from 16.3 to 17.4 (a change of 1.1) refetches, while going to 16.8 (a change
     * of 0.5) falls through to the position check.
     */
    private static final float REFRESH_BOUNDS_LIMIT = 1.0f;

    private MapView mapView;
    private GoogleMap map;

    /**
     * True only when the location permissions were found granted; it gates the my-location layer
     * in initMapState.
     */
    private boolean locationPermissionChecked;
    /**
     * Guards the one-time MapView creation and every lifecycle call forwarded to mapView.
     */
    private boolean alreadyInit;
    /**
     * Set when a stop fetch starts and cleared on an empty result, a failure, or the end of the
     * marker task; while set, camera-idle refetches and long presses are ignored.
     */
    private boolean isOnGetting;

    /**
     * Camera target and zoom kept for the refetch decision in onCameraIdle. A zero zoom means no
     * baseline has been recorded yet.
     */
    private LatLng lastLatLng;
    private float lastZoom;

    /**
     * The stop marker currently shown enlarged and raised, or null. It is restored by
     * resumeSelectedMarker and dropped by clearMap.
     */
    private Marker selectedMarker;
    /**
     * The single long-press pin. It is kept across clearMap and ignored as a stop by
     * onMarkerClick.
     */
    private Marker pinMarker;

    /**
     * ViewStubs inflate lazily on first use. The inflated views are cached in the paired fields
     * because a stub can be inflated only once.
     */
    private ViewStub view_tooFarHint;
    private TextView text_tooFarHint;

    private ViewStub view_stopRoutes;
    private CardView card_stopRoutes;

    private TextView text_stopID;
    private TextView text_stopName;
    private RecyclerView recycler_stopRoutes;
    private ProgressBar loadingCircle;
    private BusStopRoutesAdapter stopRoutesAdapter;

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_bus_nearby_stop;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return null;
    }

    @Override
    public void onFragmentBackPressed() {
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected void findRootViews(View rootView) {
        mapView = rootView.findViewById(R.id.mapView_busNearbyStop);
        view_tooFarHint = rootView.findViewById(R.id.viewStub_zoomTooFarHint);
        view_stopRoutes = rootView.findViewById(R.id.viewStub_stopRoutes);
    }

    @Override
    protected void init() {
        // Only the permission state is read here; the map itself is created in initMap.
        checkLocationPermissions();
    }

    /*-------- Permission Check --------*/

    private void checkLocationPermissions() {
        locationPermissionChecked = PermissionCheckHelper.checkLocationPermissions(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both of the first two requested permissions must be granted. The map is set up either
        // way, and only the my-location layer depends on the result.
        locationPermissionChecked = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        initMap();
    }

    /*-------- 初始化及切換前景、背景 Map --------*/

    void initMap() {
        // The first call creates, resumes and initializes the MapView and requests the map
        // asynchronously, so onMapReady runs later. Later calls only resume it.
        if (!alreadyInit) {
            if (mapView == null) return;
            // The bundle handed to onCreate is the saved state that onViewStateRestored stored as
            // the arguments.
            mapView.onCreate(getArguments());
            mapView.onResume();
            MapsInitializer.initialize(getContext());
            mapView.getMapAsync(this);
            alreadyInit = true;
        } else mapView.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Stores the restored state as arguments so that a later initMap can pass it to
        // mapView.onCreate; it replaces any previous arguments.
        setArguments(savedInstanceState);
    }

    void pauseTheMap() {
        // Skipped before initMap has run, because mapView has not been created yet.
        if (alreadyInit) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (alreadyInit) mapView.onResume();
    }

    /*-------- OnMapReady Callback --------*/

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Customize the styling of the base map using a JSON object defined in a raw resource file.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json));
        // The map is only usable from this point on, so all listeners and the first camera move
        // are set up here.
        initMapState();
    }

    private void initMapState() {
        try {
            // setMyLocationEnabled needs the runtime location permission. A SecurityException is
            // logged so that the remaining map setup still runs.
            if (locationPermissionChecked) {
                map.setMyLocationEnabled(true);
                map.setOnMyLocationButtonClickListener(this);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        map.setBuildingsEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setIndoorLevelPickerEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnMapLongClickListener(this);
        map.getUiSettings().setCompassEnabled(false);
        // The camera move and the first fetch happen before the idle listener is attached. The
        // first idle event then only records the baseline target and zoom.
        moveCameraToDefaultLocation();
        map.setOnCameraIdleListener(this);
    }

    private void moveCameraToDefaultLocation() {
        Location location = MyLocationManager.getLastLocation();
        if (location != null)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()),
                    MIN_VISIBLE_ZOOM_LEVEL)); // 預設維度、經度及縮放值
        else  // Default
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.140101, 120.677275), MIN_VISIBLE_ZOOM_LEVEL)); // 預設維度、經度及縮放值
        // The fetch is started right after the camera move so that stops appear without waiting
        // for user input.
        getNearbyBusStops();
    }

    /*-------- 取得當前可視 Bounds 內的公車站 --------*/

    @Override
    public void onCameraIdle() {
        // With no baseline yet, the else branch only records the current target and zoom.
        if (lastLatLng != null && lastZoom != 0) {
            if (!isOnGetting) {
                float currentZoom = map.getCameraPosition().zoom;
                if (currentZoom < MIN_VISIBLE_ZOOM_LEVEL) { // 縮放至 15 以下時
                    clearMap();
                    // Storing one level below the minimum ensures that zooming back to 16 or more
                    // counts as a change of at least 1 and refetches. For example, stored 15 and
                    // current 16.2 give a difference of 1.2.
                    lastZoom = MIN_VISIBLE_ZOOM_LEVEL - 1;
                    showZoomTooFarHint(true); // 顯示提示 view
                } else if (currentZoom - lastZoom >= REFRESH_BOUNDS_LIMIT || currentZoom - lastZoom <= -REFRESH_BOUNDS_LIMIT) {
                    // 當 zoom in/out 的值超過 Bounds Refresh Zoom Limit
                    getNearbyBusStops();
                    lastZoom = currentZoom;
                } else { // 僅當位移超過可視範圍時才重新讀取
                    LatLngBounds currentBounds = map.getProjection().getVisibleRegion().latLngBounds;
                    // After a pan within one zoom level, a refetch happens only once the position
                    // stored at the last refetch has left the visible region. That position is
                    // then replaced by the new centre.
                    if (!currentBounds.contains(lastLatLng)) {
                        getNearbyBusStops();
                        lastLatLng = map.getCameraPosition().target;
                    }
                }
            }
        } else {
            lastLatLng = map.getCameraPosition().target;
            lastZoom = map.getCameraPosition().zoom;
        }
    }

    private void getNearbyBusStops() {
        ((BaseActivity) getContext()).showLoadingCircle(true);
        isOnGetting = true;
        // The screen corners are converted to coordinates through the projection. The map view's
        // width and height give the bottom-right pixel.
        LatLng topLeftLatLng = map.getProjection().fromScreenLocation(new Point(0, 0)); // 左上角 v1
        LatLng buttonRightLatLng = map.getProjection().fromScreenLocation(new Point(mapView.getWidth(), mapView.getHeight())); // 右下角 v2
        String url;
        // An English app locale adds a language query to the request; every other language uses
        // the plain request.
        if (AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en")) {
            url = "https://motoretag.torreria.gov.tw/DataAPI/api/BusStopInfoAPI/%1$f/%2$f/%3$f/%4$f?lang=en";
        } else {
            url = "https://motoretag.torreria.gov.tw/DataAPI/api/BusStopInfoAPI/%1$f/%2$f/%3$f/%4$f";
        }

        // The format arguments are longitude then latitude for the top-left corner, then the same
        // for the bottom-right corner. %f writes six decimals, and the fixed locale keeps the
        // number format independent of the device's default locale.
        DataCallbacks.getBusNearbyStops(String.format(Locale.TAIWAN, url,
                topLeftLatLng.longitude, topLeftLatLng.latitude,
                buttonRightLatLng.longitude, buttonRightLatLng.latitude), this);
    }

    @Override
    public void onDataGet(List<ItemsBusStop> data) {
        // An empty result draws nothing, so the flag, spinner, hint and card are reset here. The
        // previous markers stay, because the map is only cleared when the marker task starts.
        if (data.isEmpty()) {
            ((BaseActivity) getContext()).showLoadingCircle(false);
            isOnGetting = false;
            showZoomTooFarHint(false);
            hideStopRoutesCard();
        } else new PutBusStopMarkers().execute(data.toArray(new ItemsBusStop[]{}));
    }

    @Override
    public void onDataGetFailed(String status) {
        ((BaseActivity) getContext()).showLoadingCircle(false);
        // Clearing the flag lets camera moves and long presses start a new fetch after a failure.
        isOnGetting = false;
        Utility.toastShort(status);
        showZoomTooFarHint(false);
        Log.e(TAG, status);
    }

    /**
     * Runs on the stops passed from onDataGet. Marker options are built off the UI thread and
     * handed back one at a time, because markers are added to the map from the UI thread.
     */
    private class PutBusStopMarkers extends AsyncTask<ItemsBusStop, MarkerOptions, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work. It removes the old stop markers,
            // keeps the pin, and hides the card.
            clearMap();
        }

        @Override
        protected Void doInBackground(ItemsBusStop... stops) {
            // A single small-icon descriptor is built once and shared by every marker in this
            // batch.
            BitmapDescriptor resSmall = MarkerUtility.getSmallOrBigIcon(true, "BusStopMarkerSmall", "BusStopMarkerBig",
                    R.drawable.ic_marker_bus);

            for (ItemsBusStop stop : stops) {
                MarkerOptions options = new MarkerOptions();
                // The title carries the stop ID and the snippet the stop name. onMarkerClick and
                // onRouteTagClick read them back from the marker.
                options.title(stop.STOP_ID);
                options.snippet(stop.STOP_NAME);
                options.position(stop.LAT_LNG);
                options.icon(resSmall);
                publishProgress(options);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(MarkerOptions... values) {
            // Each publishProgress call passes exactly one option, so only the first element is
            // used.
            map.addMarker(values[0]);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Ends the fetch cycle. Any exception while hiding the spinner or hint is printed
            // instead of thrown.
            try {
                ((BaseActivity) getContext()).showLoadingCircle(false);
                isOnGetting = false;
                showZoomTooFarHint(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showZoomTooFarHint(boolean show) {
        if (show) {
            // The first show inflates the stub and caches the inflated view for later calls.
            if (text_tooFarHint == null)
                text_tooFarHint = (TextView) view_tooFarHint.inflate();
            // The expand animation runs only when the hint is changing from gone to visible, so
            // repeated calls do nothing.
            if (text_tooFarHint.getVisibility() == View.GONE) {
                text_tooFarHint.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(AppController.getInstance()
                                .getApplicationContext(),
                        R.anim.expand_from_middle);
                text_tooFarHint.startAnimation(anim);
            }
        } else {
            if (text_tooFarHint != null && text_tooFarHint.getVisibility() == View.VISIBLE) {
                Animation anim = AnimationUtils.loadAnimation(AppController.getInstance()
                                .getApplicationContext(),
                        R.anim.collapse_to_middle);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view is hidden only after the collapse animation has finished, and
                        // the one-shot listener then removes itself.
                        text_tooFarHint.setVisibility(View.GONE);
                        anim.setAnimationListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                text_tooFarHint.startAnimation(anim);
            }
        }
    }

    /*-------- Marker & MyLocation Click Listener --------*/

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click and opens the GPS dialog. Returning false lets the map
        // perform its default move to the device location.
        if (MyLocationManager.isGpsDisabled()) { // GPS 未開啟
            DialogHelper.showGpsRequestDialog(getContext(), (dialog, which) ->
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            return true;
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        resumeSelectedMarker();
        hideStopRoutesCard();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The chosen location's pin is no stop.
        if (marker.equals(pinMarker)) return true;
        resumeSelectedMarker();
        // Raising the z-index draws the selected stop above its neighbours. resumeSelectedMarker
        // subtracts the same 1000, so a marker at 0 goes to 1000 and back to 0.
        marker.setZIndex(marker.getZIndex() + 1000);

        // Passing false selects the big icon, while true elsewhere gives the small one.
        marker.setIcon(MarkerUtility.getSmallOrBigIcon(false, "BusStopMarkerSmall", "BusStopMarkerBig",
                R.drawable.ic_marker_bus));
        selectedMarker = marker;
        showStopRoutesCard(marker.getTitle(), marker.getSnippet()); // 顯示站牌詳細資訊 card
        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 300, null);
        // Returning true suppresses the default info window and camera centring, which are
        // replaced by the 300 ms camera animation above.
        return true;
    }

    private void resumeSelectedMarker() {
        // selectedMarker is dropped once the marker is restored.
        if (selectedMarker != null) {
            // Undoes exactly what onMarkerClick applied: the z-index raise and the big icon.
            selectedMarker.setZIndex(selectedMarker.getZIndex() - 1000);
            BitmapDescriptor res = MarkerUtility.getSmallOrBigIcon(true, "BusStopMarkerSmall", "BusStopMarkerBig",
                    R.drawable.ic_marker_bus);
            selectedMarker.setIcon(res);
            selectedMarker = null;
        }
    }

    private void showStopRoutesCard(String stopID, String stopName) {
        if (card_stopRoutes == null) {
            // Inflated once, then sized to a fraction of the screen height.
            card_stopRoutes = (CardView) view_stopRoutes.inflate();
            setCardViewHeight();
        }
        if (card_stopRoutes.getVisibility() == View.GONE) {
            card_stopRoutes.setVisibility(View.VISIBLE);
            // Slides the card up from one card-height below its resting position to its resting
            // position, only when it was gone.
            ObjectAnimator.ofFloat(card_stopRoutes, "translationY", card_stopRoutes.getHeight(), 0)
                    .setDuration(250)
                    .start();
        }

        if (text_stopID == null) {
            text_stopID = card_stopRoutes.findViewById(R.id.text_busStopID);
            text_stopName = card_stopRoutes.findViewById(R.id.text_busStopName);
        }
        if (recycler_stopRoutes == null) {
            recycler_stopRoutes = card_stopRoutes.findViewById(R.id.recycler_busStopRoutes);
        }
        // Old routes are cleared and the spinner shown first, so the previous stop's routes do not
        // remain visible while this stop's routes load.
        if (stopRoutesAdapter != null) stopRoutesAdapter.clearList();
        if (loadingCircle == null)
            loadingCircle = card_stopRoutes.findViewById(R.id.stopRoutes_loadingCircle);
        loadingCircle.setVisibility(View.VISIBLE);
        text_stopID.setText(stopID);
        text_stopName.setText(stopName);
        getStopRoutesData(stopID);
    }

    private void setCardViewHeight() {
        // The cast requires the card's parent to use FrameLayout parameters.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) card_stopRoutes.getLayoutParams();
        // The card height is 30% of the screen height; for example, a 2000 px screen gives 600 px.
        lp.height = (int) (Utility.getScreenHeight() * 0.3);
        card_stopRoutes.setLayoutParams(lp);
    }

    private void getStopRoutesData(String stopID) {
        DataCallbacks.getRoutesByStopID(stopID, new OnDataGetCallBack<List<ItemsBusRoute>>() {
            @Override
            public void onDataGet(List<ItemsBusRoute> data) {
                // A successful reply fills the card's route grid; setRouteList also hides the
                // spinner.
                setRouteList(data);
            }

            @Override
            public void onDataGetFailed(String status) {
                if (loadingCircle != null) loadingCircle.setVisibility(View.GONE);
                Utility.toastShort(status);
                Log.e(TAG, status);
            }
        });
    }

    private void setRouteList(List<ItemsBusRoute> routeList) {
        // An empty list leaves the cleared adapter untouched, so the card shows no routes. The
        // spinner is hidden in both cases.
        if (!routeList.isEmpty()) {
            if (stopRoutesAdapter == null) {
                // The adapter is created on first use with this fragment as its tag-click
                // listener; later lists replace its contents.
                stopRoutesAdapter = new BusStopRoutesAdapter(routeList,
                        this);
            } else stopRoutesAdapter.updateList(routeList);
            // A four-column grid layout and the adapter are attached when the recycler has no
            // layout manager or its current one is not attached to the window.
            if (recycler_stopRoutes.getLayoutManager() == null ||
                    !recycler_stopRoutes.getLayoutManager().isAttachedToWindow()) {
                recycler_stopRoutes.setLayoutManager(new GridLayoutManager(getContext(), 4));
                recycler_stopRoutes.setAdapter(stopRoutesAdapter);
            }
        }
        loadingCircle.setVisibility(View.GONE);
    }

    private void hideStopRoutesCard() {
        if (card_stopRoutes != null && card_stopRoutes.getVisibility() == View.VISIBLE) {
            // Slides the card down by its own height and sets it to gone once the animation ends,
            // with the listener then removed.
            ObjectAnimator anim = ObjectAnimator.ofFloat(card_stopRoutes, "translationY", 0, card_stopRoutes.getHeight())
                    .setDuration(250);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    card_stopRoutes.setVisibility(View.GONE);
                    anim.removeAllListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();
        }
    }

    @Override
    public void onRouteTagClick(ItemsBusRoute route) {
        // The selected marker's title is the stop ID set in PutBusStopMarkers. It is passed with
        // the route fields, and the transaction is tagged "BackBus".
        goToFragmentWithSlide(UiBusRealTimeMainPage.newInstance(route.ROUTE_ID, route.ROUTE_NAME,
                route.DEPARTURE, route.DESTINATION, route.GO_OR_BACK, selectedMarker.getTitle()),
                "BackBus");
    }

    /*-------- 長按內容：畫 Pin 點，並選取該地點 --------*/

    @Override
    public void onMapLongClick(LatLng latLng) {
        // Ignored while a fetch or marker task is running. Otherwise, the pin moves to the pressed
        // point and the camera centres on it, zooming in to the minimum visible level if needed.
        if (!isOnGetting) {
            putPinMarker(latLng);
            CameraUpdate cu;
            float currentZoom = map.getCameraPosition().zoom;
            if (currentZoom < MIN_VISIBLE_ZOOM_LEVEL) // zoom in
                cu = CameraUpdateFactory.newLatLngZoom(latLng, MIN_VISIBLE_ZOOM_LEVEL);
            else
                cu = CameraUpdateFactory.newLatLng(latLng);
            map.animateCamera(cu, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Stops around the pin are fetched only after the camera has settled, so the
                    // screen corners used for the request match the new view.
                    getNearbyBusStops();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void putPinMarker(LatLng latLng) {
        // Any earlier pin is removed first, so at most one pin exists.
        if (pinMarker != null) pinMarker.remove();
        Bitmap bitmap;
        // The pin bitmap is built from the vector drawable at the common marker size on first use,
        // then reused from the app's memory cache under "EndMarker".
        bitmap = AppController.getInstance().getBitmapFromMemCache("EndMarker");
        if (bitmap == null) {
            int size = AppController.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.icon_marker_common_size);
            bitmap = BitmapUtility
                    .convertDrawableToBitmap(DrawableUtil.getVectorDrawable(R.drawable.ic_marker_end_point),
                            size);
            AppController.getInstance().addBitmapToMemoryCache("EndMarker", bitmap);
        }
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        pinMarker = map.addMarker(options);
    }

    private void clearMap() {
        // map.clear() removes every marker, so the held references would be stale and are dropped;
        // the pin is then put back at its position.
        LatLng pinLatLng = pinMarker != null ? pinMarker.getPosition() : null;
        map.clear();
        selectedMarker = null;
        pinMarker = null;
        if (pinLatLng != null) putPinMarker(pinLatLng);
        // The card is hidden as well, because the stop it described no longer has a marker.
        hideStopRoutesCard();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (alreadyInit) mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded only after initMap has created the MapView, as with pause and low-memory
        // events.
        if (alreadyInit) mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (alreadyInit) mapView.onLowMemory();
        // After forwarding the low-memory event to the map, a garbage collection is requested and
        // the event is logged.
        System.gc();
        Log.i(TAG, "OnLowMemory!!!");
    }
}

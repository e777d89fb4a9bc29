/*
 * Drives the map screen's data layers. A layer switch stored in the layer SharedPreferences
 * reaches getLayerByKey, which fetches that layer's points through DataCallbacks and passes them
 * to setRunnerAndExecute, where each layer gets its own MarkerRunner on a thread pool. The runner
 * is given this activity as its callback: putAllMarkerToArrayMap records icons in markerTypeMap,
 * and sendMarkerToUI and onDone post to the UI handler so onUiHandleMessage adds markers on the
 * main thread. Marker clicks look up the stored icon to choose which info window to open, and a
 * 30-second countdown calls onRefresh to drop and reload every layer. Street parking spaces go
 * through a ClusterManager instead, traffic conditions are drawn as polylines split at zoom 14,
 * and a separate timer checks for a nearby report case every three minutes.
 */
package gov.torreria.traffic.etraffic.ui.Bases;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ligl.android.widget.iosdialog.IOSDialog;
import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.InfoWindowButtonCallback;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMarkerReadyCallback;
import gov.torreria.traffic.etraffic.clusterlib.Cluster;
import gov.torreria.traffic.etraffic.clusterlib.ClusterManager;
import gov.torreria.traffic.etraffic.clusterlib.DefaultIconGenerator;
import gov.torreria.traffic.etraffic.clusterlib.IconGenerator;
import gov.torreria.traffic.etraffic.clusterlib.IconStyle;
import gov.torreria.traffic.etraffic.model.MarkerParams;
import gov.torreria.traffic.etraffic.model.MarkerPosition;
import gov.torreria.traffic.etraffic.model.MarkerRunner;
import gov.torreria.traffic.etraffic.model.items.HomePageCmsInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsMarkerPosition;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsTaichungTraffic;
import gov.torreria.traffic.etraffic.model.items.MapClusterItem;
import gov.torreria.traffic.etraffic.model.items.RoadsideGridInfo;
import gov.torreria.traffic.etraffic.model.items.TaichungTraffic;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.adapter.FuzzySearchArrayAdapter;
import gov.torreria.traffic.etraffic.ui.adapter.LayerControlAdapter;
import gov.torreria.traffic.etraffic.ui.adapter.MultiChoiceAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBikeRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiParkingRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiRoadRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.BitmapUtility;
import gov.torreria.traffic.etraffic.utilities.DrawableUtil;
import gov.torreria.traffic.etraffic.utilities.MarkerUtility;
import gov.torreria.traffic.etraffic.utilities.MenuHelper;
import gov.torreria.traffic.etraffic.utilities.PopWindowHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utilities.Utility;
import gov.torreria.traffic.etraffic.widgets.DirectionInputEdit;
import gov.torreria.traffic.etraffic.widgets.InfoWindowWidget;
import gov.torreria.traffic.etraffic.widgets.LayersButtonWidget;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Abstract base for the map screen. The map, toolbar, buttons and bottom sheet come from
 * BaseBottomActivity. This class listens to layer preferences so toggles reload data, acts as
 * OnMarkerReadyCallback for the marker runners, and handles the info window's buttons through
 * InfoWindowButtonCallback.
 */
@SuppressWarnings("JavaDoc")
public abstract class BaseLayerControlActivity extends BaseBottomActivity
        implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        OnMarkerReadyCallback,
        InfoWindowButtonCallback {

    /**
     * Parking-lot type codes "5" to "8", one for each checked entry at indices 5 to 8 of
     * checkedItems. The field is static, so every instance of this activity shares the one list.
     * setRunnerAndExecute reads it when a parking-lot response arrives to decide which lots become
     * markers. The dialog's dismiss listener and onMapReady both replace it with a new list rather
     * than clearing it.
     */
    public static List<String> selectParkingLotType = new ArrayList<>();
    /*===================================================================*/
    /* Constants */

    private static final float POLYLINE_WIDTH = 4;
    private static final float REFRESH_BOUNDS_LIMIT = 0.5f;

    /*===================================================================*/
    /* UI Objects */

    public static RecyclerView layerButtons;
    /**
     * Inflated from its ViewStub on the first showInfoWindow call and reused after that. It stays
     * null until then, which is why hideInfoWindow checks it first.
     */
    private InfoWindowWidget infoWindowWidget;
    /**
     * Held through a SoftReference so the adapter can be reclaimed when memory runs low.
     * showLayerControlView builds a new adapter when the reference is empty and otherwise reloads
     * the cached adapter's icons for this activity.
     */
    private SoftReference<LayerControlAdapter> layerControlAdapter;
    /**
     * One flag per row of the filter dialog, in the same order as its item labels. Indices 0 to 4
     * become street-space codes in selectParkingType, and indices 5 to 8 become lot codes in
     * selectParkingLotType. onMapReady replaces these defaults with the saved array when one was
     * stored, and the dialog saves each new choice.
     */
    boolean[] checkedItems = new boolean[]{
            true, // 路邊停車
            true,// 普通車位
            true, // 殘障車位
            true, //親子停車位
            true, // 卸貨車位
            false, //停車場
            true, // 汽車停車場
            true, // 機車停車場
            false // 充電車位
    };
    /**
     * Street-space type codes built from checkedItems indices 0 to 4: index 0 adds "3", 1 adds
     * "0", 2 adds "1", 3 adds "4" and 4 adds "2". With the defaults it holds
     * ["3","0","1","4","2"]. When "3" is present, setRoadSideGridLayer and the street-parking
     * toggle use the unfiltered lists. Otherwise a space is kept only when its PS_type, as text,
     * is in this list.
     */
    private List<String> selectParkingType = new ArrayList<>();
    boolean firstTime = true;
    /*===================================================================*/
    /* Member Objects */

    private float lastZoom;
    private LatLng lastLatLng;
    /**
     * The single highlighted road line drawn after a parking-road marker is clicked.
     * drawParkingRoadPolyline replaces it, and removing the parking-road layer takes it off the
     * map.
     */
    private Polyline polyline_parkingRoad;
    /**
     * Draggable pin dropped by zoomMapAndPinRoadMarker. At most one exists at a time, because each
     * new pin removes the previous one first.
     */
    private Marker roadMarker;
    /**
     * Runner marker currently shown with its enlarged icon and a z-index raised by 1000.
     * resumeSelectedMarker shrinks it back and sets this field to null.
     */
    private Marker selectedMarker;
    /**
     * Marker whose info window onRefresh reopens, paired with the layer code in the next field.
     * hideInfoWindow clears both, but only when it actually hides the window.
     */
    private Marker selectedMarkerForRefresh;
    private int selectedMarkerLayerForRefresh;
    /**
     * Icon resource id of every placed marker, keyed by its latitude and longitude joined as text.
     * Runner callbacks and UI code both reach it. Every method here that touches it is
     * synchronized on the activity.
     */
    private ArrayMap<String, Integer> markerTypeMap;
    /**
     * Pool that runs MarkerRunners. setThreadPool creates it when needed. It is shut down once
     * every layer is empty and no task is active, and after that setThreadPool builds a new one.
     */
    private ThreadPoolExecutor threadPool;
    /**
     * Drives the one-second countdown shown in the toolbar and the refresh that runs when it
     * reaches zero. Each startRefreshTimer replaces it.
     */
    private Timer textReciprocalTimer;
    /**
     * Checks for a nearby report case every three minutes while that feature is enabled. It is
     * cancelled in onDestroy.
     */
    private Timer cmsTimer;

    /**
     * Traffic-condition lines for zoom 14 and up, and for zoom below 14. The camera-idle listener
     * shows only the list that matches the current zoom, and within it only lines that have a
     * vertex on screen. removePolylineList creates both lists when they are null.
     */
    private List<Polyline> polylineMoreThan14List, polylineLessThan14List;

    /**
     * Blocking progress dialog shown while the eight traffic-condition sets load.
     */
    ProgressDialog loadingDialog;

    /**
     * Clusters the street parking spaces. A new manager is built for every non-empty roadside-grid
     * response. It stays null until the first one arrives, which is why callers check it.
     */
    private ClusterManager<MapClusterItem> mClusterManager;
    /**
     * A space with status 0 goes into both a "can park" list and an "all" list, status 1 only into
     * an "all" list, and status 2 into none. The filtered pair is used whenever selectParkingType
     * lacks "3".
     */
    private List<MapClusterItem> onlyCanParkingList;  // 放"可停車場"所有ICON
    private List<MapClusterItem> allParkingList;  // 放"所有"停車場ICON
    private List<MapClusterItem> onlyCanParkingFilterList;  // 放"可停車場"選擇過濾的ICON
    private List<MapClusterItem> allParkingFilterList;  // 放"所有"停車場選擇過濾的ICON

    /**
     * resumeSelectedMarker and the next space click set this marker back to its normal-size icon,
     * but only while its position lies inside the visible region. onRefresh sets it to null when
     * it clears the clusters.
     */
    private Marker mSelectedMarker; //用來記錄可停車場點過後的icon
    /**
     * Seconds left before the next refresh. setRefreshTimer resets it to 30, and each one-second
     * tick takes one off.
     */
    private int updateTime = 30;
    /**
     * Obtained again on each nearby-case check, to read the device's last known location.
     */
    private FusedLocationProviderClient fusedLocationClient;

    /*===================================================================*/
    /* Runners */

    private MarkerRunner run_cctv;
    /**
     * Like run_cctv above, each of these fields holds the newest runner for one marker layer.
     * setRunnerAndExecute replaces it and removeLayers sets it to null. The layer buttons change
     * state only while their runner is null or not running.
     */
    private MarkerRunner run_iBike;
    private MarkerRunner run_parking;
    private MarkerRunner run_construct;
    private MarkerRunner run_parkingRoad;
    private MarkerRunner run_speedCamera;
    private MarkerRunner run_chargingStation;
    private MarkerRunner run_redLightCamera;
    private MarkerRunner run_cms;
    private MarkerRunner run_electric;

    /*===================================================================*/
    /* 左右滑動 */
    private GestureDetector gestureDetector;
    private long lastClickTime = 0;

    /*===================================================================*/
    /* Override Methods */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Android sets FLAG_WINDOW_IS_OBSCURED when another visible window covers this one where
        // the touch happened. Such touches are dropped here: the method returns false without
        // passing them to any view, and a warning is shown instead.
        if ((ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0) {
            //toast:請關閉在頂層顯示的濾鏡
            Utility.showOverlayWarning(this);
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing while drive mode is off. Otherwise the button is inflated from its ViewStub
     * only once, because a stub leaves the layout after inflating. It is then shown unless the
     * bottom sheet is fully expanded.
     */
    public void initDriveModeButton() {
        if (SettingManager.isDriveModeEnabled()) {
            if (fab_driveModeBtn == null) {
                fab_driveModeBtn = (FloatingActionButton) ((ViewStub) findViewById(R.id.viewStub_driveModeBtn)).inflate();
            }
            if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                showDriveModeButton(true);
            }
        }
    }

    /**
     * On first use the button is inflated and hidden at once, so it appears only through
     * showRoadPerformanceButton. It is shown here when the bottom sheet is absent or not expanded.
     */
    private void initRoadPerformanceButton() {

        if (fab_roadPerformanceBtn == null) {
            fab_roadPerformanceBtn = (FloatingActionButton) ((ViewStub) findViewById(R.id.viewStub_roadPerformance)).inflate();
            fab_roadPerformanceBtn.hide();
        }
        if (bottomSheet == null || bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            showRoadPerformanceButton(true);
        }
    }

    /**
     * Called when the parking layer turns on. If the charging-station button is already selected,
     * its stations are loaded again. The button is shown while the bottom sheet is absent or not
     * expanded.
     */
    private void initChargingStationButton() {

        if (ivChargingStation == null) {
            ivChargingStation.setSelected(false);
        } else if (ivChargingStation.isSelected()) {
            getChargingStations();
        }
        if (bottomSheet == null || bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            showChargingStationButton(true);
        }
    }


    private void showIBikeButton() {
        textBikeVer2.setVisibility(View.VISIBLE);
    }

    private void hideIBikeButton() {
        textBikeVer2.setVisibility(View.GONE);
    }

    /**
     * Shows the parking search field when either the parking layer or the electric layer is on. It
     * never hides the field, so turning both layers off leaves it as it was.
     */
    private void initParkingSearchLayout() {
        if (SettingManager.getParkingLayer() || SettingManager.getElectricLayer()) {
            showParkingSearchInputLayout(true);
        }
    }

    /**
     * Flips the button's selected state, then either loads charging stations or removes their
     * markers through run_chargingStation, so the selected state and the layer stay in step.
     */
    protected void changeChargingStationButtonStatus() {
        ivChargingStation.setSelected(!ivChargingStation.isSelected());
        if (ivChargingStation.isSelected()) {
            getChargingStations();
        } else {
            removeLayers(run_chargingStation, LAYER_CHARGING_STATION);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        fab_layers.setOnClickListener(this);

        // Toggles street parking between showing all spaces (setting 0) and only available ones
        // (setting 1). Taps are ignored while the progress bar is visible, so the mode cannot flip
        // in the middle of a load.
        ivMapParking.setOnClickListener(view -> {
            if (getProgressBar().getVisibility() == View.VISIBLE) {
                Log.i("toolbarLoadingCircle", "toolbarLoadingCircle可見");
            } else {
                Log.i("toolbarLoadingCircle", "toolbarLoadingCircle不可見");
                //StreetParkingSetting = 0停車地圖為全部顯示，反之為可停車
                SettingManager.setStreetParkingSetting(SettingManager.getStreetParkingSetting() == 0 ? 1 : 0);
                // The icon comes from the English or the other icon set, chosen by the
                // configuration locale and the new setting. It is rendered to a bitmap padded by
                // the menu icon dimension.
                int iconPadding = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen.normal_menu_l_icon);
                if (this.getResources().getConfiguration().locale.getLanguage().equals("en")) {
                    Bitmap b = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(SettingManager.getStreetParkingSetting() == 0 ? R.drawable.ic_map_parking_new_zh : R.drawable.ic_map_parking_active_new_en), iconPadding);
                    ivMapParking.setImageBitmap(b);
                } else {
                    Bitmap b = BitmapUtility.convertDrawableToBitmap(DrawableUtil.getVectorDrawable(SettingManager.getStreetParkingSetting() == 0 ? R.drawable.ic_map_parking_new : R.drawable.ic_map_parking_active_new), iconPadding);
                    ivMapParking.setImageBitmap(b);
                }
                // The cluster items switch to the list that matches the new setting. The
                // unfiltered pair is used when selectParkingType contains "3" and the filtered
                // pair otherwise. onRefresh then reloads every layer, street parking included.
                if (mClusterManager != null) {
                    if (selectParkingType.contains("3")) {
                        mClusterManager.setItems(SettingManager.getStreetParkingSetting() == 0 ? allParkingList : onlyCanParkingList);
                    } else {
                        mClusterManager.setItems(SettingManager.getStreetParkingSetting() == 0 ? allParkingFilterList : onlyCanParkingFilterList);
                    }
                }
                onRefresh();
            }

        });

        // Shows or hides the bike markers tagged "0" as this label is toggled. The tag is set from
        // params.iBikeVersion in onUiHandleMessage. Nothing changes until the bike runner exists
        // and has a marker list.
        textBikeVer1.setOnClickListener(view -> {
            if (run_iBike == null || run_iBike.getMarkerList() == null) {
                return;
            }
            textBikeVer1.setSelected(!textBikeVer1.isSelected());
            for (Marker marker : run_iBike.getMarkerList()) {
                if (marker.getTag().equals("0")) {
                    marker.setVisible(textBikeVer1.isSelected());
                }
            }
        });

        // Same as the label above, but for bike markers tagged "1".
        textBikeVer2.setOnClickListener(view -> {
            if (run_iBike == null || run_iBike.getMarkerList() == null) {
                return;
            }
            textBikeVer2.setSelected(!textBikeVer2.isSelected());
            for (Marker marker : run_iBike.getMarkerList()) {
                if (marker.getTag().equals("1")) {
                    marker.setVisible(textBikeVer2.isSelected());
                }
            }
        });

        // Opens the multi-choice parking filter dialog. The refresh countdown is stopped first so
        // no refresh runs while the dialog is open, and the dismiss listener starts it again.
        ivChargingStation.setOnClickListener(view -> {
            cancelRefreshTimer();
            // Labels are in the same order as checkedItems. The adapter starts from the current
            // flags and edits its own copy of the selection.
            String[] items = {
                    getString(R.string.street_parking),
                    getString(R.string.normal_parking_space),
                    getString(R.string.disabled_parking_space),
                    getString(R.string.parent_child_parking_space_new),//親子停車位
                    getString(R.string.unloading_parking_space),
                    getString(R.string.parking_lot),
                    getString(R.string.car_parking_lot),
                    getString(R.string.scooter_parking_lot),
                    getString(R.string.electric_vehicle_charging_station)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LightTheme);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_multi_choice, null);
            RecyclerView recycle_view = dialogView.findViewById(R.id.recycle_view);
            builder.setView(dialogView);
            recycle_view.setLayoutManager(new LinearLayoutManager(this));
            MultiChoiceAdapter adapter = new MultiChoiceAdapter(items, checkedItems);
            recycle_view.setAdapter(adapter);

            // Runs on every dismissal, whether by a button or by cancelling, and the adapter's
            // flags become the new filter. Both type lists are rebuilt from scratch. Example: rows
            // 0, 2 and 6 checked give selectParkingType ["3","1"] and selectParkingLotType ["6"].
            builder.setOnDismissListener(dialogInterface -> {
                setRefreshTimer();
                boolean[] newCheckedItems = adapter.getCheckedItems();
                checkedItems = newCheckedItems;
                selectParkingType = new ArrayList<>();
                selectParkingLotType = new ArrayList<>();
                for (int i = 0; i < checkedItems.length; i++) {
                    if (checkedItems[i]) {
                        if (i == 0) {
                            selectParkingType.add("3");
                        } else if (i == 1) {
                            selectParkingType.add("0");
                        } else if (i == 2) {
                            selectParkingType.add("1");
                        } else if (i == 3) {
                            selectParkingType.add("4");
                        } else if (i == 4) {
                            selectParkingType.add("2");
                        } else if (i == 5) {
                            selectParkingLotType.add("5");
                        } else if (i == 6) {
                            selectParkingLotType.add("6");
                        } else if (i == 7) {
                            selectParkingLotType.add("7");
                        } else if (i == 8) {
                            selectParkingLotType.add("8");
                        }
                    }
                }
                // The rebuilt lists take effect through the full reload. The flags are then saved
                // so onMapReady can restore them next time.
                onRefresh();
                SettingManager.setCheckedItemsArray(checkedItems);
                // The street-parking toggle is shown while at least one row is checked and hidden
                // when no row is checked.
                if (checkedItems[0] || checkedItems[1] || checkedItems[2] || checkedItems[3] || checkedItems[4] || checkedItems[5] || checkedItems[6] || checkedItems[7] || checkedItems[8]) {
                    ivMapParking.setVisibility(View.VISIBLE);
                } else {
                    ivMapParking.setVisibility(View.GONE);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();

        });
    }

    /**
     * Shows the spinner, empties the street-parking clusters and forgets the enlarged space, then
     * reopens the remembered info window. Next it removes every runner layer and asks
     * getLayerByKey to reload each layer; only layers whose setting is on are fetched. Bike data
     * is fetched directly at the end rather than through getLayerByKey.
     */
    public void onRefresh() {
        showLoadingCircle(true);
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mSelectedMarker = null;
        }
        if (selectedMarkerForRefresh != null) {
            // Before the layers are rebuilt, the info window for the remembered selection is
            // reopened. Layers 11, 9 and 6 pass the same arguments as onMarkerClick used; other
            // layers pass the snippet as the title.
            if (selectedMarkerLayerForRefresh == LAYER_ROADSIDE_GRID || selectedMarkerLayerForRefresh == LAYER_PARKING_ROAD) {
                showInfoWindow(selectedMarkerLayerForRefresh, this.selectedMarkerForRefresh.getPosition(), this.selectedMarkerForRefresh.getTitle(), this.selectedMarkerForRefresh.getSnippet());
                Log.i("ids.add-Snippet-road", "selectedMarkerForRefresh.getSnippet()");
            } else if (selectedMarkerLayerForRefresh == LAYER_ROAD_WORK) {
                // Road-work windows are anchored at a position offset from the marker with factor
                // 0.75, the same offset onMarkerClick uses.
                LatLng targetLatLng = getOffsetLatLng(selectedMarkerForRefresh.getPosition(), 0.75);
                showInfoWindow(selectedMarkerLayerForRefresh, targetLatLng, this.selectedMarkerForRefresh.getTitle(), null);
                Log.i("ids.add-Snippet-", "selectedMarkerForRefresh.getSnippet()");
            } else {
                showInfoWindow(selectedMarkerLayerForRefresh, this.selectedMarkerForRefresh.getPosition(), this.selectedMarkerForRefresh.getSnippet(), null);
                Log.i("ids.add-Snippet-refresh", String.valueOf(this.selectedMarkerForRefresh.getSnippet()));
            }
        }
        // Every runner layer is removed first. The reload calls below only start requests, and
        // their markers arrive later through new runners and the UI handler.
        removeLayers(run_cctv, LAYER_CCTV);
        removeLayers(run_parking, LAYER_PARKING_LOT);
        removeLayers(run_parkingRoad, LAYER_PARKING_ROAD);
        removeLayers(run_electric, LAYER_ELECTRIC_LOT);
        removeLayers(run_chargingStation, LAYER_CHARGING_STATION);
        removeLayers(run_iBike, LAYER_BIKES);
        removeLayers(run_speedCamera, LAYER_SPEED_CAMERA);
        removeLayers(run_redLightCamera, LAYER_RED_LIGHT_CAMERA);
        removeLayers(run_construct, LAYER_ROAD_WORK);

        // Street parking has no runner. Its clusters are emptied here and rebuilt when the parking
        // layer fetches street data again.
        removeStreetParkingLayer();

        getLayerByKey("TrafficLayer");
        getLayerByKey("CctvLayer");
        getLayerByKey("TrafficConditions");
        getLayerByKey("SpeedCameraLayer");
        getLayerByKey("RedLightCameraLayer");
        getLayerByKey("StreetParkingLayer");
        getLayerByKey("RoadWorkLayer");
        getLayerByKey("ParkingLayer");
        getLayerByKey("ElectricLayer");
        if (SettingManager.getBikesLayer()) {
            getMarkerPositionData("https://api.trafficdata.example/DataAPI/api/YoubikeAllAPI", LAYER_BIKES);
        }


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The layers button dims the screen to 0.3 and opens the layer popup. The popup's dismiss
        // callback closes it and removes the dim.
        if (view.getId() == R.id.fab_layerButton) {
            applyDim(0.3f);
            showLayerControlView(PopWindowHelper.showLayerControlView(view, () -> {
                PopWindowHelper.dismissPopWindow();
                clearDim();
            }));
        }

        // Taps on a layer tile are ignored while the toolbar spinner is visible, so a layer cannot
        // be switched during a load.
        if (view instanceof LayersButtonWidget) {
            if (toolbarLoadingCircle.getVisibility() == View.VISIBLE) {
                Log.i("toolbarLoadingCircle", "toolbarLoadingCircle可見");
            } else {
                Log.i("toolbarLoadingCircle", "點擊九宮格");
                changeLayerButtonState((LayersButtonWidget) view);
            }

        }

    }

    /**
     * Switches on the tile's drawable id. A tile changes state only when its layer's runner is
     * null or not running, and each accepted change restarts the 30-second countdown. The traffic
     * and traffic-condition tiles have no runner and always switch.
     */
    private void changeLayerButtonState(LayersButtonWidget view) {
        switch (view.getID()) {

            case R.drawable.selector_layer_button_traffic:
            case R.drawable.selector_layer_button_traffic_conditions://順暢度
                view.changeState();
                startRefreshTimer();
                break;

            case R.drawable.selector_layer_button_cctv:
                if (run_cctv == null || run_cctv.isNotRunning()) {
                    view.changeState();
                    startRefreshTimer();
                }
                break;

            case R.drawable.selector_layer_button_bikes:
                if (run_iBike == null || run_iBike.isNotRunning()) {
                    view.changeState();
                    startRefreshTimer();
                }
                break;

            case R.drawable.selector_layer_button_road_work:
                if (run_construct == null || run_construct.isNotRunning()) {
                    view.changeState();
                    startRefreshTimer();
                }
                break;

            case R.drawable.selector_layer_button_speed_camera:
                if (run_speedCamera == null || run_speedCamera.isNotRunning()) {
                    view.changeState();
                    startRefreshTimer();
                }
                break;

            // The parking tile waits for both the lot runner and the parking-road runner to be
            // idle. The search-field check runs even when the tap is ignored.
            case R.drawable.selector_layer_button_parking:
                if (run_parking == null || run_parking.isNotRunning()) {
                    if (run_parkingRoad == null || run_parkingRoad.isNotRunning()) {
                        view.changeState();
                        startRefreshTimer();
                    }
                }
                initParkingSearchLayout();
                break;

            case R.drawable.selector_layer_button_red_light_camera:
                if (run_redLightCamera == null || run_redLightCamera.isNotRunning()) {
                    view.changeState();
                    startRefreshTimer();
                }
                break;

            case R.drawable.selector_layer_button_parking_electric:
                if (run_electric == null || run_electric.isNotRunning()) {
                    view.changeState();
                    startRefreshTimer();
                }
                initParkingSearchLayout();
                break;
        }

    }

    /**
     * Finds the button grid inside the popup's view, lays it out three columns wide and attaches
     * the cached adapter. The grid is kept in a static field, so the newest popup's grid is the
     * one other code sees.
     */
    private void showLayerControlView(View view) {
        layerButtons = view.findViewById(R.id.recycler_layerButtons);
        layerButtons.setLayoutManager(new GridLayoutManager(this, 3));

        LayerControlAdapter adapter = layerControlAdapter == null ? null : layerControlAdapter.get();
        if (adapter == null) {
            adapter = new LayerControlAdapter(this);
            layerControlAdapter = new SoftReference<>(adapter);
        } else {
            adapter.initIconResources(this);
        }

        layerButtons.setAdapter(adapter);
    }

    public void layerButtonOutsideClick(View view) {
        PopWindowHelper.dismissPopWindow();
        clearDim();
    }

    /**
     * Fetches the report cases and finds the one nearest the device's last known location. That
     * case is shown in a dialog only once: it must lie within 2500 metres, and its id must not
     * already be in the saved comma-separated list, which then gets the id appended. A null or
     * empty case list, a null location or a failed request shows nothing.
     */
    private void fetchCmsAPIData() {
        DataCallbacks.getHomePageCmsData(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                List<HomePageCmsInfo> cmsInfoList = HomePageCmsInfo.getCmsList(json);
                if (cmsInfoList == null || cmsInfoList.isEmpty()) return;

                // The success listener is registered with this activity, so it is tied to the
                // activity's lifecycle. getLastLocation can yield null when no location is known,
                // and in that case the check is skipped.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(BaseLayerControlActivity.this);
                //noinspection MissingPermission
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(BaseLayerControlActivity.this, location -> {
                            // Got last known location. In some rare situations this can be null.
                            if (location != null) {
                                // 找出距離最近的案件
                                Double distance = 0.0;
                                String id = "0";
                                int maxIndex = 0;
                                // The first case always sets the starting distance, because its
                                // index is 0. After that, a case replaces the choice only when it
                                // is strictly nearer. Example: distances of 900, 400 and 400
                                // metres pick the second case.
                                for (HomePageCmsInfo caseInfo : cmsInfoList) {
                                    Location temLocation = new Location("cmsInfoLocation");
                                    temLocation.setLatitude(caseInfo.getLat());
                                    temLocation.setLongitude(caseInfo.getLong());
                                    // Distance in metres from Location.distanceBetween. It is
                                    // never null here, because both locations exist.
                                    Double tempDistance = getDistanceBetween(location, temLocation);
                                    try {
                                        if (cmsInfoList.indexOf(caseInfo) == 0 || tempDistance < distance) {
                                            maxIndex = cmsInfoList.indexOf(caseInfo);
                                            id = String.valueOf(caseInfo.getId());
                                            distance = tempDistance;
                                        }
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Example: a saved "12,40" and a nearest id 7 at 1800 m give
                                // "12,40,7" and a dialog; the same id later, or any case beyond
                                // 2500 m, shows nothing. An empty saved string splits into one
                                // empty entry, so the first id is stored alone, without a comma.
                                String temDataIds = SettingManager.getHomePageCmsIdArray();
                                if (!Arrays.asList(temDataIds.split(",")).contains(id) && !(distance > 2500)) {
                                    if (temDataIds.equals("")) {
                                        SettingManager.setHomePageCmsIdArray(id);
                                    } else {
                                        SettingManager.setHomePageCmsIdArray(temDataIds + "," + id);
                                    }
                                    try {
                                        int finalLocation = maxIndex;
                                        // maxIndex is copied into an effectively final local so
                                        // the lambda can read it. The dialog shows that case's
                                        // title and description.
                                        runOnUiThread(() -> new IOSDialog.Builder(BaseLayerControlActivity.this)
                                                .setTitle(cmsInfoList.get(finalLocation).getTitle())
                                                .setMessage(cmsInfoList.get(finalLocation).getDescription())
                                                .show());
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        });

            }

            @Override
            public void onDataGetFailed(String message) {
            }
        }, CMS_API);
    }

    /**
     * 計算兩點位置距離
     */
    public static Double getDistanceBetween(final Location l1, final Location l2) {
        // Returns null when either location is missing. Otherwise it returns the distance in
        // metres as a Double, which Location.distanceBetween writes into a one-element array.
        if (l1 == null || l2 == null) {
            return null;
        } else {
            float[] results = new float[1];
            //Calculates the shortest distance between two points on the Earth.
            Location.distanceBetween(l1.getLatitude(), l1.getLongitude(), l2.getLatitude(), l2.getLongitude(), results);
            return (double) results[0];
        }
    }

    @Override
    protected void onMapReady() {
        // Layer-preference, marker-click and camera-idle listeners are registered before the
        // report-case timer starts.
        registerLayerChanged();
        fetchCmsApiTask();

    }

    //定時顯示最新消息
    private void fetchCmsApiTask() {
        // Does nothing while report-case popups are disabled. Otherwise any earlier timer is
        // cancelled so only one poll runs, and the new timer fires first after TIME and then every
        // PERIOD.
        if (!SettingManager.isCmsInfoEnable()) {
            return;
        }

        if (cmsTimer != null) {
            cmsTimer.cancel();
        }
        cmsTimer = new Timer();
        cmsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                fetchCmsAPIData();
            }
        }, TIME, PERIOD);
    }

    /**
     * Both values are milliseconds for Timer.schedule. The first poll runs almost at once, and
     * later polls run 180000 ms apart.
     */
    private static final long TIME = 5L;
    private static final long PERIOD = 1000 * 60 * 3L; //3分鐘
    private final String CMS_API = "https://api.trafficdata.example/DataAPI/api/AppReportCaseAPI";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled before the activity is destroyed, so no further ticks are
        // scheduled against its views.
        if (cmsTimer != null) {
            cmsTimer.cancel();
        }
        cancelRefreshTimer();
        super.onDestroy();
    }

    @Override
    protected void onMapStop() {
        // Stops listening to layer preferences. registerLayerChanged adds the listener again.
        unRegisterLayerChanged();
    }

    @Override
    public boolean isFinishing() {
        // Any call to isFinishing, from this class or from elsewhere, also cancels the refresh and
        // location timers before returning the answer.
        cancelRefreshTimer();
        cancelLocationTimer();
        return super.isFinishing();
    }

    /*===================================================================*/
    /* Private Methods */

    private void registerLayerChanged() {
        // 當圖層按鈕有變更時, 會執行相對應的方法 (getLayerByKey(String key))
        SettingManager.getLayerPrefs().registerOnSharedPreferenceChangeListener(this);
        // Marker clicks go to onMarkerClick. Camera idle drives both the clustering and the
        // traffic-line culling below.
        map.setOnMarkerClickListener(this);
        // Runs after each pan or zoom ends. Example at zoom 15: a line in the zoom-14-and-up list
        // is shown only when one of its vertices lies inside the visible bounds, and every line in
        // the below-14 list is hidden. At zoom 12 the two lists swap roles.
        map.setOnCameraIdleListener(() -> {
            if (mClusterManager != null) {
                mClusterManager.onCameraIdle();
            }
            // 順暢度layer < 14 > 14
            if (SettingManager.getTrafficConditionsLayer()) {
                // The split is inclusive at 14, so zoom exactly 14 uses the zoom-14-and-up list.
                if (getCurrentZoom() >= 14) {
                    LatLngBounds bound = getCurrentBounds();
                    for (Polyline poly : polylineMoreThan14List) {
                        List<LatLng> points = poly.getPoints();
                        // Only vertices are tested, so a line whose vertices all lie off screen is
                        // hidden even when one of its segments crosses the view.
                        boolean inView = false;
                        for (LatLng point : points) {
                            if (bound.contains(point)) {
                                inView = true;
                                break;
                            }
                        }
                        poly.setVisible(inView);
                    }
                    for (Polyline poly : polylineLessThan14List) {
                        poly.setVisible(false);
                    }
                } else {
                    LatLngBounds bound = getCurrentBounds();
                    for (Polyline poly : polylineLessThan14List) {
                        List<LatLng> points = poly.getPoints();
                        boolean inView = false;
                        for (LatLng point : points) {
                            if (bound.contains(point)) {
                                inView = true;
                                break;
                            }
                        }
                        poly.setVisible(inView);
                    }
                    for (Polyline poly : polylineMoreThan14List) {
                        poly.setVisible(false);
                    }
                }
            }
        });
    }

    private void unRegisterLayerChanged() {
        SettingManager.getLayerPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Carries out a layer load requested before the map was ready, stored in pendingExecuteLayer,
     * then resets it to INVALID_VALUE so it runs only once. A direction request loads the same
     * layers as the traffic layer.
     */
    private void checkHasAnyPendingActions() {
        if (pendingExecuteLayer != INVALID_VALUE) {
            switch (pendingExecuteLayer) {
                case LAYER_TRAFFIC:
                case PENDING_ACTION_SHOW_DIRECTION:
                    getLayerByKey("TrafficLayer");
                    getLayerByKey("CctvLayer");
                    break;

                case LAYER_BIKES:
                    getLayerByKey("BikesLayer");
                    break;

                case LAYER_PARKING_LOT:
                    getLayerByKey("ParkingLayer");
                    getLayerByKey("StreetParkingLayer");
                    getChargingStations();
                    // isAnyFalse is true only when all nine flags are false. The toggle is hidden
                    // in that case and shown otherwise.
                    boolean isAnyFalse = !checkedItems[0] && !checkedItems[1] && !checkedItems[2] && !checkedItems[3] && !checkedItems[4] && !checkedItems[5] && !checkedItems[6] && !checkedItems[7] && !checkedItems[8];
                    if (!isAnyFalse) {
                        ivMapParking.setVisibility(View.VISIBLE);
                    } else {
                        ivMapParking.setVisibility(View.GONE);
                    }

                    break;


                // The electric layer always shows the toggle, whatever the filter flags are.
                case LAYER_ELECTRIC_LOT:
                    getLayerByKey("ElectricLayer");
                    getChargingStations();
                    ivMapParking.setVisibility(View.VISIBLE);

                    break;
            }
            pendingExecuteLayer = INVALID_VALUE;
        }
        // A "RoadLocation" extra starts a fresh view. Every layer is reset, fragments are cleared,
        // only traffic is turned on, and a pin is dropped there without opening its window.
        // Removing the extra keeps a later call from repeating this.
        if (getIntent() != null && getIntent().hasExtra("RoadLocation")) {
            SettingManager.resetAllLayers();
            clearFragments();
            LatLng latLng2 = getIntent().getParcelableExtra("RoadLocation");
            SettingManager.setTrafficLayer(true);
            zoomMapAndPinRoadMarker(latLng2, false);
            getIntent().removeExtra("RoadLocation");
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every key changed in the layer preferences is passed straight on. A key that
        // getLayerByKey does not handle only rebuilds the menu.
        getLayerByKey(key);
    }

    /**
     * Unboxes the values in list order. A null element would throw NullPointerException.
     */
    int[] toIntArray(List<Integer> input) {
        int[] ret = new int[input.size()];
        int index = 0;
        for (Integer n : input) ret[index++] = n;
        return ret;
    }

    /**
     * Builds the toolbar option ids. The first id is added only while street parking, parking,
     * bikes or electric is on; the other two are always added. 2621440 is also the item whose
     * action view the countdown timer writes to.
     */
    public int[] getMenuListArray() {
        List<Integer> menuList = new ArrayList<>();
        if (SettingManager.getStreetParkingLayer() || SettingManager.getParkingLayer() || SettingManager.getBikesLayer() || SettingManager.getElectricLayer()) {
            menuList.add(81920);
        }
        menuList.add(2621440);
        menuList.add(40960);

        return toIntArray(menuList);
    }


    /**
     * @param key SharedPreferences的鍵值
     */
    private void getLayerByKey(String key) {
        // Handles one layer key. When the layer's setting is on it starts that layer's fetch, and
        // when it is off it removes that layer's markers. The pool and the search field are set up
        // first, and the toolbar menu is rebuilt at the end for any key.
        setThreadPool();
        initParkingSearchLayout();
        switch (key) {
            case "TrafficLayer":
                if (SettingManager.getTrafficLayer()) {
                    // Traffic uses the map's built-in traffic overlay. Turning it off also hides
                    // the road-performance button and removes the dropped pin.
                    map.setTrafficEnabled(true);
                    initRoadPerformanceButton();
                } else {
                    map.setTrafficEnabled(false);
                    showRoadPerformanceButton(false);
                    removeRoadMarker();

                }
                break;

            case "TrafficConditions":
                if (SettingManager.getTrafficConditionsLayer()) {
                    // Traffic conditions load eight line sets. Turning the layer off removes and
                    // empties both polyline lists.
                    getTaichungTrafficData();
                } else {
                    removePolylineList();
                }
                break;

            case "CctvLayer":
                if (SettingManager.getCctvLayer()) {
                    getCctvData(LAYER_CCTV);
                } else {
                    removeLayers(run_cctv, LAYER_CCTV);
                }
                break;

            case "BikesLayer":
                Log.e("7877-3", String.valueOf(SettingManager.getBikesLayer()));
                if (SettingManager.getBikesLayer()) {
                    // Turning bikes on also reveals the version-2 filter label; the version-1
                    // label is not touched here.
                    getMarkerPositionData("https://api.trafficdata.example/DataAPI/api/YoubikeAllAPI", LAYER_BIKES);

                    showIBikeButton();

                } else {
                    hideIBikeButton();
                    removeLayers(run_iBike, LAYER_BIKES);
                }
                break;

            case "RedLightCameraLayer":
                if (SettingManager.getRedLightCameraLayer()) {
                    // The boolean tells the camera fetch which of the two camera kinds to read:
                    // true here for red-light cameras, false below for speed cameras.
                    getCameraMarkersData("https://api.trafficdata.example/DataAPI/api/BusRouteAPI/red", true, LAYER_RED_LIGHT_CAMERA);
                } else {
                    removeLayers(run_redLightCamera, LAYER_RED_LIGHT_CAMERA);
                }
                break;

            case "SpeedCameraLayer":
                if (SettingManager.getSpeedCameraLayer()) {
                    getCameraMarkersData("https://api.trafficdata.example/DataAPI/api/BusRouteAPI/speed", false, LAYER_SPEED_CAMERA);
                } else {
                    removeLayers(run_speedCamera, LAYER_SPEED_CAMERA);
                }
                break;

            case "ParkingLayer":
                if (SettingManager.getParkingLayer()) {
                    // Turning parking on starts fetches for lots, street spaces, charging stations
                    // and parking-road centers. Each fetch reports back on its own.
                    getMarkerPositionData("https://api.trafficdata.example/DataAPI/api/ParkingAPIV2", LAYER_PARKING_LOT);
                    initChargingStationButton();
                    ivMapParking.setVisibility(View.VISIBLE);
                    getStreetParking();
                    getChargingStations();
                    getParkingRoadCenters();
                    // The toggle is shown just above and then hidden again here if every filter
                    // flag is false.
                    boolean isAnyFalse = !checkedItems[0] && !checkedItems[1] && !checkedItems[2] && !checkedItems[3] && !checkedItems[4] && !checkedItems[5] && !checkedItems[6] && !checkedItems[7] && !checkedItems[8];
                    if (isAnyFalse) {
                        ivMapParking.setVisibility(View.GONE);
                    } else {
                        ivMapParking.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Turning parking off first restores any enlarged marker and closes the info
                    // window, then removes lots, charging stations and street spaces. The parking
                    // menu option is removed only when street parking is off as well. The toggle
                    // stays while the electric layer is on.
                    resumeSelectedMarker();
                    hideInfoWindow();
                    removeLayers(run_parking, LAYER_PARKING_LOT);

                    removeLayers(run_chargingStation, LAYER_CHARGING_STATION);
                    if (!SettingManager.getParkingLayer() && !SettingManager.getStreetParkingLayer()) {
                        MenuHelper.removeParkingOption(toolbar.getMenu());
                    }
                    removeStreetParkingLayer();
                    showChargingStationButton(false);
                    if (SettingManager.getElectricLayer()) {
                        ivMapParking.setVisibility(View.VISIBLE);
                    } else {
                        ivMapParking.setVisibility(View.GONE);

                    }
                }
                break;

            case "RoadWorkLayer":
                if (SettingManager.getRoadWorkLayer()) {
                    getMarkerPositionData("https://api.trafficdata.example/DataAPI/api/ConstructAPI", LAYER_ROAD_WORK);
                } else {
                    removeLayers(run_construct, LAYER_ROAD_WORK);
                }
                break;

            case "ElectricLayer":
                if (SettingManager.getElectricLayer()) {
                    // Electric lots use the same endpoint as parking lots. setRunnerAndExecute
                    // keeps only the lots that have chargers.
                    getMarkerPositionData("https://api.trafficdata.example/DataAPI/api/ParkingAPIV2", LAYER_ELECTRIC_LOT);
                    ivMapParking.setVisibility(View.VISIBLE);
                    getChargingStations();

                } else {
                    // Turning electric off mirrors the parking case. The charging button and the
                    // toggle stay while the parking layer is still on.
                    resumeSelectedMarker();
                    hideInfoWindow();
                    removeLayers(run_electric, LAYER_ELECTRIC_LOT);
                    removeLayers(run_chargingStation, LAYER_CHARGING_STATION);
                    if (!SettingManager.getElectricLayer()) {
                        MenuHelper.removeParkingOption(toolbar.getMenu());
                    }
                    if (SettingManager.getParkingLayer()) {
                        showChargingStationButton(true);
                        ivMapParking.setVisibility(View.VISIBLE);
                    } else {
                        showChargingStationButton(false);
                        ivMapParking.setVisibility(View.GONE);
                    }

                }
                break;
        }

        setMenuOptions(getMenuListArray());
    }

    /**
     * Builds a pool when there is none or the old one was shut down. The core size is the CPU
     * count, the maximum is twice that, extra idle threads end after 60 s, and the queue holds 8.
     * Example with 4 CPUs: 4 tasks run and 8 wait; when the queue is full, 4 more threads start. A
     * 17th pending task is then rejected with RejectedExecutionException under the default policy.
     */
    private void setThreadPool() {
        if (threadPool == null || threadPool.isShutdown()) {
            int cpuCount = Runtime.getRuntime().availableProcessors();
            threadPool = new ThreadPoolExecutor(cpuCount, cpuCount * 2, 60L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(8));
        }
    }

    /**
     * Finds a marker's icon from its position key. It returns 0 when the map is null or has no
     * entry for that key. The key joins the two values as text, so latitude 24.15 and longitude
     * 120.68 give "24.15120.68". setMarkerTypeMap and removeRoadMarker build the key the same way,
     * and they must stay in step for lookups to match.
     */
    private synchronized int getMarkerIconRes(double latitude, double longitude) {
        String key = String.valueOf(latitude) + longitude;
        if (markerTypeMap != null && markerTypeMap.containsKey(key)) {
            return markerTypeMap.get(key);
        } else {
            return 0;
        }
    }

    /**
     * Records one marker's icon under its position key, creating the map on first use.
     * zoomMapAndPinRoadMarker uses it for the dropped pin.
     */
    protected synchronized void setMarkerTypeMap(double latitude, double longitude, int iconRes) {
        if (markerTypeMap == null) {
            markerTypeMap = new ArrayMap<>();
        }
        String key = String.valueOf(latitude) + longitude;
        markerTypeMap.put(key, iconRes);
    }

    /**
     * Merges a runner's whole position-to-icon map. A new entry replaces an existing one with the
     * same key.
     */
    private synchronized void setMarkerTypeMap(Map<String, Integer> map) {
        if (markerTypeMap == null) {
            markerTypeMap = new ArrayMap<>();
        }
        markerTypeMap.putAll(map);
    }

    /**
     * Shows the spinner and fetches positions for the given endpoint and layer. For parking and
     * electric lots, the search suggestions are replaced with the lot names before the markers are
     * built. A failure hides the spinner and shows the message as a toast.
     */
    public void getMarkerPositionData(String apiUrl, int layerCode) {
        showLoadingCircle(true);
        DataCallbacks.getMarkerPositionData(apiUrl, layerCode, new OnDataGetCallBack<List<MarkerPosition>>() {
            @Override

            public void onDataGet(List<MarkerPosition> positions) {
                if (layerCode == LAYER_PARKING_LOT || layerCode == LAYER_ELECTRIC_LOT) {
                    setParkingSearchAdapter(positions);
                }
                setRunnerAndExecute(positions, layerCode);

            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    /**
     * The names feed a fuzzy-matching dropdown. A search succeeds only on an exact title match
     * among markers that the lot runner has already placed.
     */
    private void setParkingSearchAdapter(@NonNull List<MarkerPosition> positions) {
        List<String> names = new ArrayList<>();
        for (MarkerPosition position : positions) {
            names.add(position.getName());
        }
        FuzzySearchArrayAdapter<String> adapter = new FuzzySearchArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        editParkingSearchInput.setAdapter(adapter);
        editParkingSearchInput.setActionCallback(new DirectionInputEdit.ActionCallback() {
            @Override
            public void onClearButtonClick() {
            }

            @Override
            public void onClickEmptyText() {
            }

            @Override
            public void onSearchKeyPressed(String keyword) {
                if (TextUtils.isEmpty(keyword)) {
                    Utility.toastShort(getString(R.string.hint_parking_search_start));
                } else {
                    hideKeyboard(true);
                    editParkingSearchInput.dismissDropDown();
                    // When both lot runners exist, the electric runner's markers are the ones
                    // searched, because its list is taken second.
                    List<Marker> markerList = null;
                    if (run_parking != null) {
                        markerList = run_parking.getMarkerList();
                    }
                    if (run_electric != null) {
                        markerList = run_electric.getMarkerList();
                    }
                    // A match opens its info window through onMarkerClick and zooms to 14. If
                    // markers exist but none has that title, a toast about the vehicle-type filter
                    // is shown. If there are no markers yet, nothing is shown.
                    if (markerList != null && markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            String title = marker.getTitle();
                            if (title.equals(keyword)) {
                                onMarkerClick(markerList.get(markerList.indexOf(marker)));
                                moveCameraAndZoom(marker.getPosition(), 14);
                                return;
                            }
                        }
                        Utility.toastShort("該停車場不符合車種篩選條件");
                    }
                }
            }
        });
        // Picking a suggestion runs the same lookup as the search key, with the chosen text as the
        // keyword.
        editParkingSearchInput.setOnItemClickListener((parent, view, position, id) -> {
            String keyword = (String) parent.getItemAtPosition(position);
            hideKeyboard(true);
            editParkingSearchInput.dismissDropDown();
            List<Marker> markerList = null;


            if (run_parking != null) {
                markerList = run_parking.getMarkerList();
            }
            if (run_electric != null) {
                markerList = run_electric.getMarkerList();
            }
            if (markerList != null && markerList.size() > 0) {
                for (Marker marker : markerList) {
                    String title = marker.getTitle();
                    if (title.equals(keyword)) {
                        onMarkerClick(markerList.get(markerList.indexOf(marker)));
                        moveCameraAndZoom(marker.getPosition(), 14);
                        return;
                    }
                }
                Utility.toastShort("該停車場不符合車種篩選條件");
            }
        });
        // Tapping the field opens the dropdown even before anything has been typed.
        editParkingSearchInput.setOnClickListener(v -> editParkingSearchInput.showDropDown());
    }

    /**
     * Runs only when the settings ask for parking-road markers. The literal 9 passed to
     * setRunnerAndExecute selects whichever case has that layer value. A failure hides the spinner
     * and shows the message.
     */
    private void getParkingRoadCenters() {
        if (!SettingManager.hasToShowParkingRoadMarker()) {
            return;
        }
        DataCallbacks.getParkingRoadData("https://api.trafficdata.example/DataAPI/api/MapMarkerAPI", new OnDataGetCallBack<List<MarkerPosition>>() {
            @Override
            public void onDataGet(List<MarkerPosition> positions) {
                setRunnerAndExecute(positions, 9);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    /**
     * Loads charging stations and runs them under the literal layer code 10. Several paths call
     * this, so one change to the parking layer can start more than one load.
     */
    private void getChargingStations() {
        showLoadingCircle(true);
        DataCallbacks.getChargingStationData(new OnDataGetCallBack<List<MarkerPosition>>() {

            @Override
            public void onDataGet(List<MarkerPosition> positions) {
                setRunnerAndExecute(positions, 10);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    /**
     * Replaces all traffic-condition lines with eight fresh sets. The requests are started one
     * after another without waiting: the first four fill the zoom-14-and-up list and the last four
     * fill the below-14 list. Responses may arrive in any order, and each is drawn as it arrives.
     */
    private void getTaichungTrafficData() {


        // Touching outside does not close the dialog. It is closed in the "4_2" callbacks below,
        // or here when a new load replaces it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A new blocking dialog replaces any earlier one. removePolylineList then clears both
        // lists, so no lines from a previous load remain.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("請稍後...");          //內容
        loadingDialog.setCanceledOnTouchOutside(false); //點選不會離開
        loadingDialog.show();                           //顯示
        showLoadingCircle(true);
        removePolylineList();

        //first data
        DataCallbacks.getTaichungTraffic1_1(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                // Each feature becomes one polyline. Coordinates arrive as [longitude, latitude]
                // pairs, so index 1 is the latitude: [120.68, 24.15] becomes LatLng(24.15,
                // 120.68). The stroke text goes through Color.parseColor, which throws
                // IllegalArgumentException for text it does not recognise.
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    // Lines in this set start hidden below zoom 14. The camera-idle listener later
                    // also hides those with no vertex on screen.
                    if (getCurrentZoom() < 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    // Each line is added to the map at once and kept in the list so
                    // removePolylineList can take it off later.
                    polylineMoreThan14List.add(polyline);
                }
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
        //second data
        DataCallbacks.getTaichungTraffic2_1(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                // Same parsing and zoom rule as the first set; only the endpoint differs.
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() < 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineMoreThan14List.add(polyline);
                }
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
        //third data
        DataCallbacks.getTaichungTraffic3_1(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                // Same parsing and zoom rule as the first set.
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() < 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineMoreThan14List.add(polyline);
                }
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });

        //fourth data
        DataCallbacks.getTaichungTraffic4_1(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                // Same parsing and zoom rule as the first set. This is the last of the four
                // zoom-14-and-up sets.
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() < 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineMoreThan14List.add(polyline);
                }

            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });


        //first data
        DataCallbacks.getTaichungTraffic1_2(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                // The last four sets mirror the first four: they start hidden at zoom 14 and above
                // and go into the below-14 list.
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() >= 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineLessThan14List.add(polyline);
                }
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
        //second data
        DataCallbacks.getTaichungTraffic2_2(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() >= 14) {

                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineLessThan14List.add(polyline);
                }
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
        //third data
        DataCallbacks.getTaichungTraffic3_2(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() >= 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineLessThan14List.add(polyline);
                }

            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
        //fourth data
        DataCallbacks.getTaichungTraffic4_2(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                Gson gson = new Gson();
                Type type = new TypeToken<TaichungTraffic>() {
                }.getType();
                TaichungTraffic traffic = gson.fromJson(json, type);
                for (ItemsTaichungTraffic item : traffic.getFeatures()) {
                    PolylineOptions options = new PolylineOptions();
                    List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
                    for (List<Double> sublist : listCoordinates) {
                        LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                        options.add(latLng);
                    }
                    options.width(POLYLINE_WIDTH);
                    options.color(Color.parseColor(item.getProperties().getStroke()));
                    if (getCurrentZoom() >= 14) {
                        options.visible(false);
                    }
                    Polyline polyline = map.addPolyline(options);
                    polylineLessThan14List.add(polyline);
                }
                // The progress dialog and spinner are closed in this "4_2" callback and its
                // failure callback. The other seven responses leave the dialog as it is.
                loadingDialog.dismiss();
                showLoadingCircle(false);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                loadingDialog.dismiss();
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    private void getStreetParking() {
        // Loads the roadside grid and builds the clusters from the current selectParkingType. The
        // spinner is hidden on failure here, or after a non-empty response at the end of
        // setRoadSideGridLayer.
        showLoadingCircle(true);
        DataCallbacks.getRoadSideGrid(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String json) {
                setRoadSideGridLayer(json, selectParkingType);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    private void getRoadSideGridDataPoint(LatLng latLng, String title, String snippet) {
        // Opens the street-space info window with the cluster marker's title and snippet.
        showInfoWindow(LAYER_ROADSIDE_GRID, latLng, title, snippet);
    }

    /**
     * Builds a fresh cluster manager and its four lists from the roadside grid JSON, then gives
     * the manager the list that matches the toggle and the filter. Nothing changes when the data
     * has no entries.
     */
    private void setRoadSideGridLayer(String json, @NonNull List<String> selectParkingType) {
        List<RoadsideGridInfo> list = RoadsideGridInfo.arrayRoadsideGridInfoFromData(json);
        if (list == null || list.size() == 0) {
            return;
        }
        mClusterManager = new ClusterManager<>(this, map);
        allParkingList = new ArrayList<>();
        onlyCanParkingList = new ArrayList<>();
        onlyCanParkingFilterList = new ArrayList<>();
        allParkingFilterList = new ArrayList<>();
        for (RoadsideGridInfo info : list) {
            // A space is skipped when a coordinate is empty, contains "--", or is rejected by
            // Double.parseDouble; that last case is caught below.
            if (info.getPS_Lat().isEmpty() || info.getPS_Lng().isEmpty()) {
                continue;
            }

            if (info.getPS_Lat().contains("--") || info.getPS_Lng().contains("--")) {
                continue;
            }
            try {
                // Each item carries the icon for its status and type, plus that icon's resource
                // id, which onMarkerClick uses to draw an enlarged copy.
                MapClusterItem item = new MapClusterItem("clusterItem", Double.parseDouble(info.getPS_Lat()), Double.parseDouble(info.getPS_Lng()),
                        info.getSection_ID(), info.getPS_ID(), getMarkerIcon(info.getStatus(), info.getPS_type()), info.getPS_type(), getMarkerIconRes(info.getStatus(), info.getPS_type()));
                // Example with selectParkingType ["1","2"]: a type-1 space with status 0 goes into
                // both filtered lists, and one with status 1 only into allParkingFilterList. A
                // type-0 space goes into neither, and a status-2 space is always left out. With
                // "3" present or an empty selection, the unfiltered lists take spaces by status
                // alone.
                if (info.getStatus() == 0) {
                    if (selectParkingType.size() != 0 && !selectParkingType.contains("3")) {
                        for (int i = 0; i < selectParkingType.size(); i++) {
                            if (String.valueOf(info.getPS_type()).equals(selectParkingType.get(i))) {
                                onlyCanParkingFilterList.add(item);
                                break;//此處break,表示如果判斷句成立,將停止往下執行for（內部句）
                            }
                        }
                    } else {
                        onlyCanParkingList.add(item);
                    }
                }
                if (info.getStatus() != 2) {
                    if (selectParkingType.size() != 0 && !selectParkingType.contains("3")) {
                        for (int i = 0; i < selectParkingType.size(); i++) {
                            if (String.valueOf(info.getPS_type()).equals(selectParkingType.get(i))) {
                                allParkingFilterList.add(item);
                                break;
                            }
                        }

                    } else {
                        allParkingList.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The cluster bubble is blue when all spaces are shown (setting 0) and green in
        // available-only mode. Single spaces use the icon stored on their item.
        mClusterManager.setIconGenerator(new IconGenerator<MapClusterItem>() {
            @Override
            public BitmapDescriptor getClusterIcon(Cluster<MapClusterItem> cluster) {
                DefaultIconGenerator<MapClusterItem> iconGenerator = new DefaultIconGenerator<>(BaseLayerControlActivity.this);
                //StreetParkingSetting = 0停車地圖為全部顯示，反之為可停車
                if (SettingManager.getStreetParkingSetting() == 0) {
                    iconGenerator.setIconStyle(new IconStyle.Builder(BaseLayerControlActivity.this)
                            .setClusterBackgroundColor(getResources().getColor(R.color.md_blue_500))
                            .build());
                } else {
                    iconGenerator.setIconStyle(new IconStyle.Builder(BaseLayerControlActivity.this)
                            .setClusterBackgroundColor(getResources().getColor(R.color.md_green_500))
                            .build());
                }
                return iconGenerator.getClusterIcon(cluster);
            }

            @Override
            public BitmapDescriptor getClusterItemIcon(MapClusterItem item) {

                return item.getBitmapDescriptor();
            }
        });

        // With an empty selection the new manager gets no items, so no street spaces appear.
        if (!selectParkingType.isEmpty()) {
            if (selectParkingType.contains("3")) {
                mClusterManager.setItems(SettingManager.getStreetParkingSetting() == 0 ? allParkingList : onlyCanParkingList);
            } else {
                mClusterManager.setItems(SettingManager.getStreetParkingSetting() == 0 ? allParkingFilterList : onlyCanParkingFilterList);
            }


        }
        // Registers this activity again as the marker-click listener once the manager exists, so
        // clicks on its markers reach onMarkerClick.
        map.setOnMarkerClickListener(this);

        showLoadingCircle(false);
    }


    /**
     * Maps status 0, 1 and 2 to the green, red and gray icon sets, and type 0, 1, 2 and 4 to the
     * plain, wheelchair, truck and family icons. Any other combination, type 3 included, leaves
     * the resource id at 0. The int version near the end of the class uses the same table, and the
     * two must be kept in step.
     */
    private BitmapDescriptor getMarkerIcon(int status, int i) {
        int icon = 0;
        if (status == 0) {
            if (i == 0) {
                icon = R.drawable.ic_marker_green;
            } else {
                if (i == 1) {
                    icon = R.drawable.ic_marker_green_wheelchair;
                } else if (i == 2) {
                    icon = R.drawable.ic_marker_green_truck;
                } else if (i == 4) {
                    icon = R.drawable.ic_marker_green_family;
                }
            }
        } else {
            if (status == 1) {
                if (i == 0) {
                    icon = R.drawable.ic_marker_red;
                } else {
                    if (i == 1) {
                        icon = R.drawable.ic_marker_red_wheelchair;
                    } else if (i == 2) {
                        icon = R.drawable.ic_marker_red_truck;
                    } else if (i == 4) {
                        icon = R.drawable.ic_marker_red_family;
                    }
                }
            } else {
                if (status == 2) {
                    if (i == 0) {
                        icon = R.drawable.ic_marker_gray;
                    } else {
                        if (i == 1) {
                            icon = R.drawable.ic_marker_gray_wheelchair;
                        } else if (i == 2) {
                            icon = R.drawable.ic_marker_gray_truck;
                        } else if (i == 4) {
                            icon = R.drawable.ic_marker_gray_family;
                        }
                    }
                }
            }
        }
        return BitmapDescriptorFactory.fromResource(icon);
    }

    private void getCameraMarkersData(String jsonName, boolean redLight, int layerCode) {
        // Fetches camera positions from the given endpoint. redLight is passed to the loader
        // unchanged, and the response runs under the given layer code.
        showLoadingCircle(true);
        DataCallbacks.getCameraMarkersData(jsonName, redLight, new OnDataGetCallBack<List<MarkerPosition>>() {
            @Override
            public void onDataGet(List<MarkerPosition> positions) {
                setRunnerAndExecute(positions, layerCode);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    private void getCctvData(int layerCode) {
        // Fetches camera feed positions and runs them under the given layer code.
        showLoadingCircle(true);
        DataCallbacks.getCctvData(new OnDataGetCallBack<List<MarkerPosition>>() {
            @Override
            public void onDataGet(List<MarkerPosition> positions) {
                setRunnerAndExecute(positions, layerCode);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                showLoadingCircle(false);
                Utility.toastShort(errorMsg);
            }
        });
    }

    private void setRunnerAndExecute(List<MarkerPosition> positionList, int layerCode) {
        // Wraps the positions in a new MarkerRunner for the layer, passing the visible bounds at
        // this moment and this activity as its callback, then queues it on the pool. Most layers
        // use the positions as given; the two lot layers filter them first. The field is assigned
        // before execute, so removeLayers and the button guards see the new runner straight away.
        setThreadPool();
        switch (layerCode) {
            case LAYER_CCTV:
                run_cctv = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_cctv);
                break;

            case LAYER_BIKES:
                run_iBike = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_iBike);

                break;

            case LAYER_SPEED_CAMERA:
                run_speedCamera = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_speedCamera);
                break;

            case LAYER_RED_LIGHT_CAMERA:
                run_redLightCamera = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_redLightCamera);
                break;

            case LAYER_PARKING_ROAD:
                run_parkingRoad = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_parkingRoad);
                break;

            case LAYER_CHARGING_STATION:
                run_chargingStation = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_chargingStation);
                break;

            case LAYER_PARKING_LOT:
                // Lot filtering follows selectParkingLotType. Each branch keeps lots with a
                // non-zero total for its vehicle kinds, where an EV total of -1 also fails, and
                // writes the combination code into TYPE on the shared position objects. In
                // available-only mode (setting not 0) a lot stays only if one of its kinds with
                // capacity is not marked "R". Every position must be an ItemsMarkerPosition, or
                // the casts throw ClassCastException.
                List<MarkerPosition> filterPositionList = new ArrayList<>();

                // Check if the filter list contains "6" and not "7" or "8"
                if (selectParkingLotType.contains("6") &&
                        !selectParkingLotType.contains("7") && !selectParkingLotType.contains("8")) {
                    // Example for ["6"] alone: a lot with TOTALCAR 120 becomes type "6", and in
                    // available-only mode it stays only if COLOR is not "R".
                    for (MarkerPosition position : positionList) {
                        int totalCarCapacity = ((ItemsMarkerPosition)position).TOTALCAR;
                        if(totalCarCapacity != 0){
                            ((ItemsMarkerPosition)position).TYPE = "6";
                            if(SettingManager.getStreetParkingSetting() == 0){
                                filterPositionList.add(position);
                            }else {
                                String total_space = ((ItemsMarkerPosition)position).COLOR;
                                if(!Objects.equals(total_space, "R")){
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    // Create a new MarkerRunner with the filtered list
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // Check if the filter list contains "7" and not "6" or "8"
                else if (selectParkingLotType.contains("7") &&
                        !selectParkingLotType.contains("6") && !selectParkingLotType.contains("8")) {
                    for (MarkerPosition position : positionList) {
                        int totalMotoCapacity = ((ItemsMarkerPosition)position).TOTALMOTO;
                        if(totalMotoCapacity != 0){
                            ((ItemsMarkerPosition)position).TYPE = "7";
                            if(SettingManager.getStreetParkingSetting() == 0){
                                filterPositionList.add(position);
                            }else {
                                String moto_color = ((ItemsMarkerPosition)position).MOTO_COLOR;
                                if(!Objects.equals(moto_color, "R")){
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // Check if the filter list contains "8" and not "6" or "7"
                else if (selectParkingLotType.contains("8") &&
                        !selectParkingLotType.contains("6") && !selectParkingLotType.contains("7")) {
                    for (MarkerPosition position : positionList) {
                        int totalEVCapacity = ((ItemsMarkerPosition)position).TOTALEV;
                        if(totalEVCapacity != 0 && totalEVCapacity != -1){
                            ((ItemsMarkerPosition)position).TYPE = "8";
                            if(SettingManager.getStreetParkingSetting() == 0){
                                filterPositionList.add(position);
                            }else {
                                String ev_color = ((ItemsMarkerPosition)position).EV_COLOR;
                                if(!Objects.equals(ev_color, "R")){
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // Handle the combination "6" and "7"
                else if (selectParkingLotType.contains("6") && selectParkingLotType.contains("7") &&
                        !selectParkingLotType.contains("8")) {
                    // The default selection ["6","7"] lands here. Example in available-only mode:
                    // a lot with TOTALCAR 100 and COLOR "R" but TOTALMOTO 20 and MOTO_COLOR "G" is
                    // kept through its MOTO values.
                    for (MarkerPosition position : positionList) {

                        int totalCarCapacity = ((ItemsMarkerPosition)position).TOTALCAR;
                        int totalMotoCapacity = ((ItemsMarkerPosition)position).TOTALMOTO;

                        if (totalCarCapacity != 0 || totalMotoCapacity != 0) {
                            ((ItemsMarkerPosition) position).TYPE = "67";
                            if (SettingManager.getStreetParkingSetting() == 0) {
                                filterPositionList.add(position);
                            } else {
                                String car_color = ((ItemsMarkerPosition) position).COLOR;
                                String moto_color = ((ItemsMarkerPosition) position).MOTO_COLOR;
                                if ((!Objects.equals(car_color, "R") && totalCarCapacity != 0) ||
                                        (!Objects.equals(moto_color, "R") && totalMotoCapacity != 0)) {
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // Handle the combination "6" and "8"
                else if (selectParkingLotType.contains("6") && selectParkingLotType.contains("8") &&
                        !selectParkingLotType.contains("7")) {
                    for (MarkerPosition position : positionList) {
                        int totalCarCapacity = ((ItemsMarkerPosition) position).TOTALCAR;
                        int totalEVCapacity = ((ItemsMarkerPosition) position).TOTALEV;

                        // && binds tighter than ||, so this reads TOTALCAR != 0 or (TOTALEV != 0
                        // and TOTALEV != -1). TOTALCAR 0 with TOTALEV -1 is dropped; TOTALCAR 0
                        // with TOTALEV 3 is kept.
                        if (totalCarCapacity != 0 || totalEVCapacity != 0 && totalEVCapacity != -1) {
                            ((ItemsMarkerPosition) position).TYPE = "68";
                            if (SettingManager.getStreetParkingSetting() == 0) {
                                filterPositionList.add(position);
                            } else {
                                String car_color = ((ItemsMarkerPosition) position).COLOR;
                                String ev_color = ((ItemsMarkerPosition) position).EV_COLOR;
                                if ((!Objects.equals(car_color, "R") && totalCarCapacity != 0) ||
                                        (!Objects.equals(ev_color, "R") && totalEVCapacity != 0)) {
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // Handle the combination "7" and "8"
                else if (selectParkingLotType.contains("7") && selectParkingLotType.contains("8") &&
                        !selectParkingLotType.contains("6")) {
                    for (MarkerPosition position : positionList) {
                        int totalMotoCapacity = ((ItemsMarkerPosition) position).TOTALMOTO;
                        int totalEVCapacity = ((ItemsMarkerPosition) position).TOTALEV;

                        if (totalMotoCapacity != 0 || totalEVCapacity != 0 && totalEVCapacity != -1) {
                            ((ItemsMarkerPosition) position).TYPE = "78";
                            if (SettingManager.getStreetParkingSetting() == 0) {
                                filterPositionList.add(position);
                            } else {
                                String moto_color = ((ItemsMarkerPosition) position).MOTO_COLOR;
                                String ev_color = ((ItemsMarkerPosition) position).EV_COLOR;
                                if ((!Objects.equals(moto_color, "R") && totalMotoCapacity != 0) ||
                                        (!Objects.equals(ev_color, "R") && totalEVCapacity != 0)) {
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // Handle the combination "6", "7", and "8" or when checkedItems[5] is true
                else if (checkedItems[5] || selectParkingLotType.contains("6") || selectParkingLotType.contains("7") ||
                        selectParkingLotType.contains("8")) {
                    // Reached with all of "6", "7" and "8" selected, or with row 5 checked when
                    // none of the branches above matched, for example ["5"] alone. Every lot with
                    // any capacity becomes "678".
                    for (MarkerPosition position : positionList) {
                        int totalCarCapacity = ((ItemsMarkerPosition) position).TOTALCAR;
                        int totalMotoCapacity = ((ItemsMarkerPosition) position).TOTALMOTO;
                        int totalEVCapacity = ((ItemsMarkerPosition) position).TOTALEV;

                        if (totalCarCapacity != 0 || totalMotoCapacity != 0 || totalEVCapacity != 0 && totalEVCapacity != -1) {
                            ((ItemsMarkerPosition) position).TYPE = "678";
                            if (SettingManager.getStreetParkingSetting() == 0) {
                                filterPositionList.add(position);
                            } else {
                                String car_color = ((ItemsMarkerPosition) position).COLOR;
                                String moto_color = ((ItemsMarkerPosition) position).MOTO_COLOR;
                                String ev_color = ((ItemsMarkerPosition) position).EV_COLOR;
                                if ((!Objects.equals(car_color, "R") && totalCarCapacity != 0) ||
                                        (!Objects.equals(moto_color, "R") && totalMotoCapacity != 0) ||
                                        (!Objects.equals(ev_color, "R") && totalEVCapacity != 0)) {
                                    filterPositionList.add(position);
                                }
                            }
                        }
                    }
                    run_parking = new MarkerRunner(filterPositionList, layerCode, getCurrentBounds(), this);
                }
                // No parking lot type selected
                else {
                    // With no lot type selected and row 5 unchecked, the lot layer is removed and
                    // no runner is queued.
                    removeLayers(run_parking, LAYER_PARKING_LOT);
                    break;
                }
                threadPool.execute(run_parking);
                break;

            case LAYER_ROAD_WORK:
                run_construct = new MarkerRunner(positionList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_construct);
                break;

            case LAYER_ELECTRIC_LOT:
                // selectParkingLotType is static and is also the filter that layer 8 reads, so
                // this layer leaves it as it is and picks the lots with chargers itself.
                Log.e("7878", String.valueOf(selectParkingLotType));
                // Keeps lots whose TOTALEV is neither 0 nor -1 and marks them "8". In
                // available-only mode, lots with EV_COLOR "R" are dropped.
                List<MarkerPosition> electricParkingList = new ArrayList<>();
                for (MarkerPosition position : positionList) {
                    int totalEVCapacity = ((ItemsMarkerPosition) position).TOTALEV;
                    if (totalEVCapacity != 0 && totalEVCapacity != -1) {
                        ((ItemsMarkerPosition) position).TYPE = "8";
                        Log.e("getAvailableEV-555555", String.valueOf(totalEVCapacity));
                        if (SettingManager.getStreetParkingSetting() == 0) {
                            Log.e("7878-1", String.valueOf(selectParkingLotType));
                            electricParkingList.add(position);
                        } else {
                            String ev_color = ((ItemsMarkerPosition) position).EV_COLOR;
                            Log.e("7878-2", String.valueOf(selectParkingLotType));
                            if (!Objects.equals(ev_color, "R")) {
                                electricParkingList.add(position);
                            }
                        }
                    }
                }
                run_electric = new MarkerRunner(electricParkingList, layerCode, getCurrentBounds(), this);
                threadPool.execute(run_electric);
                break;
        }
    }

    /*===================================================================*/
    /* MarkerRunner Interface */

    @Override
    public void putAllMarkerToArrayMap(Map<String, Integer> map) {
        // Runner callback: merges the runner's position-to-icon entries under the same lock as
        // every other use of the map.
        setMarkerTypeMap(map);
    }

    @Override
    public void sendMarkerToUI(MarkerParams params) {
        // Posts the marker to the UI handler with the layer code as what, because map markers must
        // be added on the main thread. onUiHandleMessage receives it.
        getUiHandler().obtainMessage(params.LAYER_CODE, params).sendToTarget();
    }

    @Override
    public void onDone() {
        // Sends LAYER_ALL_DONE so the UI thread can hide the spinner and drop any layer that has
        // been switched off.
        getUiHandler().sendEmptyMessage(LAYER_ALL_DONE);
    }
    /*===================================================================*/
    /* Private Methods */

    private void shutdownThreadsIfAllTaskDone() {
        // A null pool only hides the spinner. Otherwise the pool is shut down only when no task is
        // active; tasks already queued still run after shutdown.
        if (threadPool == null) {
            showLoadingCircle(false);
            return;
        }
        logThreadPoolInfo();
        if (threadPool.getActiveCount() == 0) {
            threadPool.shutdown();
            showLoadingCircle(false);
        }
    }

    /**
     * Drops one layer. An idle runner is taken out of the pool's queue and its marker list
     * cleared, every markerTypeMap entry with one of the layer's icons is deleted, and the layer's
     * runner field is set to null. A runner that is still running keeps its list; only the field
     * is cleared. If markerTypeMap was never created, only the empty check runs.
     */
    public synchronized void removeLayers(MarkerRunner runner, int whatLayer) {
        if (markerTypeMap == null) {
            checkIsAllListEmpty();
            return;
        }

        // Keys are copied to an array first, so entries can be removed inside the loops below.
        String[] keyArray = markerTypeMap.keySet().toArray(new String[markerTypeMap.size()]);
        if (runner != null && runner.isNotRunning()) {
            if (threadPool != null) {
                threadPool.remove(runner);
            }
            runner.clearMarkerList();
        }
        // Bikes, lots, road work and electric lots each use several icons, which are listed
        // explicitly. Any other layer has a single icon, given by
        // MarkerUtility.getIconResByLayerCode.
        switch (whatLayer) {
            case LAYER_BIKES:
                for (String k : keyArray) {
                    Integer value = markerTypeMap.get(k);
                    if (value != null && (
                            value == R.drawable.ic_youbike1_gray ||
                            value == R.drawable.ic_youbike1_green ||
                            value == R.drawable.ic_youbike1_red ||
                            value == R.drawable.ic_youbike1_yellow ||
                            value == R.drawable.ic_youbike2_gray ||
                            value == R.drawable.ic_youbike2_green ||
                            value == R.drawable.ic_youbike2_red ||
                            value == R.drawable.ic_youbike2_yellow)
                    ) {
                        markerTypeMap.remove(k);
                    }
                }
                break;

            case LAYER_PARKING_LOT:
                for (String k : keyArray) {
                    Integer value = markerTypeMap.get(k);
                    if (value != null && (
                            value == R.drawable.car_r ||
                            value == R.drawable.car_y ||
                            value == R.drawable.car_b ||
                            value == R.drawable.car_g ||
                            value == R.drawable.moto_r ||
                            value == R.drawable.moto_y ||
                            value == R.drawable.moto_b ||
                            value == R.drawable.moto_g ||
                            value == R.drawable.car_r_motor_r ||
                            value == R.drawable.car_y_motor_r ||
                            value == R.drawable.car_b_motor_r ||
                            value == R.drawable.car_g_motor_r ||
                            value == R.drawable.car_r_motor_y ||
                            value == R.drawable.car_y_motor_y ||
                            value == R.drawable.car_b_motor_y ||
                            value == R.drawable.car_g_motor_y ||
                            value == R.drawable.car_r_motor_b ||
                            value == R.drawable.car_y_motor_b ||
                            value == R.drawable.car_b_motor_b ||
                            value == R.drawable.car_g_motor_b ||
                            value == R.drawable.car_r_motor_g ||
                            value == R.drawable.car_y_motor_g ||
                            value == R.drawable.car_b_motor_g ||
                            value == R.drawable.car_g_motor_g ||

                            value == R.drawable.car_g_motor_g_ev_r ||
                            value == R.drawable.car_g_motor_b_ev_r ||
                            value == R.drawable.car_g_motor_y_ev_r ||
                            value == R.drawable.car_g_motor_r_ev_r ||

                            value == R.drawable.car_g_motor_g_ev_g ||
                            value == R.drawable.car_g_motor_b_ev_g ||
                            value == R.drawable.car_g_motor_y_ev_g ||
                            value == R.drawable.car_g_motor_r_ev_g ||

                            value == R.drawable.car_g_motor_g_ev_y ||
                            value == R.drawable.car_g_motor_b_ev_y ||
                            value == R.drawable.car_g_motor_y_ev_y ||
                            value == R.drawable.car_g_motor_r_ev_y ||

                            value == R.drawable.car_g_motor_g_ev_b ||
                            value == R.drawable.car_g_motor_b_ev_b ||
                            value == R.drawable.car_g_motor_y_ev_b ||
                            value == R.drawable.car_g_motor_r_ev_b ||


                            value == R.drawable.car_b_motor_g_ev_r ||
                            value == R.drawable.car_b_motor_b_ev_r ||
                            value == R.drawable.car_b_motor_y_ev_r ||
                            value == R.drawable.car_b_motor_r_ev_r ||

                            value == R.drawable.car_b_motor_g_ev_g ||
                            value == R.drawable.car_b_motor_b_ev_g ||
                            value == R.drawable.car_b_motor_y_ev_g ||
                            value == R.drawable.car_b_motor_r_ev_g ||

                            value == R.drawable.car_b_motor_g_ev_y ||
                            value == R.drawable.car_b_motor_b_ev_y ||
                            value == R.drawable.car_b_motor_y_ev_y ||
                            value == R.drawable.car_b_motor_r_ev_y ||

                            value == R.drawable.car_b_motor_g_ev_b ||
                            value == R.drawable.car_b_motor_b_ev_b ||
                            value == R.drawable.car_b_motor_y_ev_b ||
                            value == R.drawable.car_b_motor_r_ev_b ||


                            value == R.drawable.car_y_motor_g_ev_r ||
                            value == R.drawable.car_y_motor_b_ev_r ||
                            value == R.drawable.car_y_motor_y_ev_r ||
                            value == R.drawable.car_y_motor_r_ev_r ||

                            value == R.drawable.car_y_motor_g_ev_g ||
                            value == R.drawable.car_y_motor_b_ev_g ||
                            value == R.drawable.car_y_motor_y_ev_g ||
                            value == R.drawable.car_y_motor_r_ev_g ||

                            value == R.drawable.car_y_motor_g_ev_y ||
                            value == R.drawable.car_y_motor_b_ev_y ||
                            value == R.drawable.car_y_motor_y_ev_y ||
                            value == R.drawable.car_y_motor_r_ev_y ||

                            value == R.drawable.car_y_motor_g_ev_b ||
                            value == R.drawable.car_y_motor_b_ev_b ||
                            value == R.drawable.car_y_motor_y_ev_b ||
                            value == R.drawable.car_y_motor_r_ev_b ||


                            value == R.drawable.car_r_motor_g_ev_r ||
                            value == R.drawable.car_r_motor_b_ev_r ||
                            value == R.drawable.car_r_motor_y_ev_r ||
                            value == R.drawable.car_r_motor_r_ev_r ||

                            value == R.drawable.car_r_motor_g_ev_g ||
                            value == R.drawable.car_r_motor_b_ev_g ||
                            value == R.drawable.car_r_motor_y_ev_g ||
                            value == R.drawable.car_r_motor_r_ev_g ||

                            value == R.drawable.car_r_motor_g_ev_y ||
                            value == R.drawable.car_r_motor_b_ev_y ||
                            value == R.drawable.car_r_motor_y_ev_y ||
                            value == R.drawable.car_r_motor_r_ev_y ||

                            value == R.drawable.car_r_motor_g_ev_b ||
                            value == R.drawable.car_r_motor_b_ev_b ||
                            value == R.drawable.car_r_motor_y_ev_b ||
                            value == R.drawable.car_r_motor_r_ev_b ||


                            value == R.drawable.car_ev_r ||
                            value == R.drawable.car_ev_y ||
                            value == R.drawable.car_ev_b ||
                            value == R.drawable.car_ev_g)) {
                        markerTypeMap.remove(k);
                    }
                }
                break;

            case LAYER_ROAD_WORK:
                for (String k : keyArray) {
                    Integer value = markerTypeMap.get(k);
                    if (value != null && (value == R.drawable.ic_marker_construct_public ||
                            value == R.drawable.ic_marker_construct_temporary ||
                            value == R.drawable.ic_marker_construct_new)) {
                        markerTypeMap.remove(k);
                    }
                }
                break;

            case LAYER_ELECTRIC_LOT:
                for (String k : keyArray) {
                    Integer value = markerTypeMap.get(k);
                    if (value != null && (value == R.drawable.car_electric_r ||
                            value == R.drawable.car_electric_y ||
                            value == R.drawable.car_electric_b ||
                            value == R.drawable.car_electric_g)) {
                        markerTypeMap.remove(k);
                    }
                }
                break;

            default:
                int iconRes = MarkerUtility.getIconResByLayerCode(whatLayer);
                for (String k : keyArray) {
                    Integer value = markerTypeMap.get(k);
                    if (value != null && value == iconRes) {
                        markerTypeMap.remove(k);
                    }
                }
                break;
        }
        switch (whatLayer) {
            case LAYER_CCTV:
                run_cctv = null;
                break;
            case LAYER_PARKING_LOT:
                run_parking = null;
                break;
            case LAYER_BIKES:
                run_iBike = null;
                break;
            case LAYER_ROAD_WORK:
                run_construct = null;
                break;
            // The parking-road layer also owns the highlighted road line, which is removed with
            // it.
            case LAYER_PARKING_ROAD:
                run_parkingRoad = null;
                removePolyline();
                break;
            case LAYER_SPEED_CAMERA:
                run_speedCamera = null;
                break;
            case LAYER_CHARGING_STATION:
                run_chargingStation = null;
                break;
            case LAYER_RED_LIGHT_CAMERA:
                run_redLightCamera = null;
                break;
            case LAYER_ELECTRIC_LOT:
                run_electric = null;
                break;

        }
        // Any enlarged marker is restored first; the empty check may then shut the pool down.
        resumeSelectedMarker();
        checkIsAllListEmpty();
    }

    private synchronized void checkIsAllListEmpty() {
        // When all nine runners are null or hold no markers, the pool is shut down if idle. If
        // markerTypeMap still has entries, the dropped pin is removed and the map is cleared.
        if ((run_iBike == null || run_iBike.isMarkerListEmpty()) &&
                (run_parking == null || run_parking.isMarkerListEmpty()) &&
                (run_electric == null || run_electric.isMarkerListEmpty()) &&
                (run_parkingRoad == null || run_parkingRoad.isMarkerListEmpty()) &&
                (run_chargingStation == null || run_chargingStation.isMarkerListEmpty()) &&
                (run_construct == null || run_construct.isMarkerListEmpty()) &&
                (run_redLightCamera == null || run_redLightCamera.isMarkerListEmpty()) &&
                (run_speedCamera == null || run_speedCamera.isMarkerListEmpty()) &&
                (run_cctv == null || run_cctv.isMarkerListEmpty())) {
            // 全部都沒有圖標
            shutdownThreadsIfAllTaskDone();
            if (markerTypeMap != null && !markerTypeMap.isEmpty()) {
                removeRoadMarker();
                markerTypeMap.clear();
            }
        }
    }

    @Override
    protected void onUiHandleMessage(Message message) {
        // Runs on the UI thread. A MarkerParams message adds one marker to the map and stores it
        // in its runner's list. Bike markers are tagged with their bike version, which the label
        // toggles and icon swaps later read as "0" or "1". The marker is skipped when its runner
        // or the runner's list is null.
        if (message.obj instanceof MarkerParams) {
            MarkerParams params = (MarkerParams) message.obj;
            if (params.MARKER_RUNNER != null && params.MARKER_RUNNER.getMarkerList() != null) {
                if (params.LAYER_CODE == LAYER_BIKES) {
                    Marker marker = map.addMarker(params.MARKER);
                    marker.setTag(params.iBikeVersion);
                    params.MARKER_RUNNER.addMarkerToList(marker);
                } else {
                    params.MARKER_RUNNER.addMarkerToList(map.addMarker(params.MARKER));
                }
            }
            lastZoom = getCurrentZoom();
        } else if (message.what == LAYER_ALL_DONE) {
            // LAYER_ALL_DONE hides the spinner once no pool task is active, applies the version
            // labels to the bike markers, and removes every layer whose setting is now off.
            if (threadPool.getActiveCount() == 0) {
                showLoadingCircle(false);
            }
            if (!SettingManager.getBikesLayer()) {
                removeLayers(run_iBike, LAYER_BIKES);
            } else if (run_iBike != null && run_iBike.getMarkerList() != null) {
                for (Marker marker : run_iBike.getMarkerList()) {
                    if (marker.getTag().equals("0")) {
                        marker.setVisible(textBikeVer1.isSelected());
                    } else {
                        marker.setVisible(textBikeVer2.isSelected());
                    }
                }
            }
            // Parking off also removes its two companion layers, parking roads and charging
            // stations.
            if (!SettingManager.getParkingLayer()) {
                removeLayers(run_parking, LAYER_PARKING_LOT);
                removeLayers(run_parkingRoad, LAYER_PARKING_ROAD);
                removeLayers(run_chargingStation, LAYER_CHARGING_STATION);
            }
            if (!SettingManager.getElectricLayer()) {
                removeLayers(run_electric, LAYER_ELECTRIC_LOT);
            }
            if (!SettingManager.getRoadWorkLayer()) {
                removeLayers(run_construct, LAYER_ROAD_WORK);
            }
            if (!SettingManager.getRedLightCameraLayer()) {
                removeLayers(run_redLightCamera, LAYER_RED_LIGHT_CAMERA);
            }
            if (!SettingManager.getSpeedCameraLayer()) {
                removeLayers(run_speedCamera, LAYER_SPEED_CAMERA);
            }
            if (!SettingManager.getStreetParkingLayer()) {
                removeStreetParkingLayer();
            }
            if (!SettingManager.getCctvLayer()) {
                removeLayers(run_cctv, LAYER_CCTV);
            }
        }
    }

    /**
     * Logs a "MenuClick_Android" analytics event that carries the given name under
     * "MenuButtonName".
     */
    private void sendFirebaseLogEvent(String MenuName) {
        FirebaseAnalytics firebaseAnalytics;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle(1);
        bundle.putString("MenuButtonName", MenuName);
        firebaseAnalytics.logEvent("MenuClick_Android", bundle);

    }

    /**
     * Scales a resource to width by height pixels without filtering. The resource must be a
     * BitmapDrawable; a vector or any other drawable fails the cast with ClassCastException.
     */
    private Bitmap resizeBitmap(int resourseId,int width,int height){
        Resources resource=this.getResources();
        BitmapDrawable bitmapDrawable=(BitmapDrawable)resource.getDrawable(resourseId);
        //根據id獲得bitmapDrawable, 使用時需要強制轉換.
        Bitmap bitmap=bitmapDrawable.getBitmap();
        //Bitmap是一張位圖
        return Bitmap.createScaledBitmap(bitmap,width,height,false);
    }


    /*===================================================================*/
    /* GoogleMap.OnMarkerClickListener Interface */


    /**
     * 地圖上的Marker被點到會觸發的事件。
     *
     * @param marker 被點到的Marker
     * @return 是否是自行解決點擊事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers whose tag contains "Cluster" come from the street-parking manager. One without a
        // title or snippet is treated as a cluster and zoomed into by 2.5 levels, for example from
        // zoom 13 to 15.5. Any other such marker is a single space.
        if (marker.getTag() != null && marker.getTag().toString().contains("Cluster")) {
            //因為可停車場有過濾，所以onClusterClick樣式不修改，改onMarkerClick抓可停車場點位置此時需抓可點擊的ICON，與地圖上原收到的ICON比對，然後與現行的RES比對，最後才setIcon
            if (marker.getTitle() == null || marker.getSnippet() == null) {
                moveCameraAndZoom(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude), getCurrentZoom() + 2.5f);
            } else {
                // A space click logs analytics and opens the roadside info window. The previously
                // enlarged space is restored before this one is enlarged.
                sendFirebaseLogEvent(getString(R.string.menu_parking_point));
                getRoadSideGridDataPoint(marker.getPosition(), marker.getTitle(), marker.getSnippet());
                //當其他地方點擊時，原icon要恢復
                if (mSelectedMarker != null) {
                    LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                    LatLng centerScreen = mSelectedMarker.getPosition();
                    // Row 0 of the filter selects the unfiltered list, and otherwise the filtered
                    // list is used. The icon is restored only while the old marker lies inside the
                    // visible region.
                    if (checkedItems[0]) {
                        for (MapClusterItem item : allParkingList) {
                            if (item.getPosition().equals(mSelectedMarker.getPosition()) && bounds.contains(centerScreen)) {
                                mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(item.res_icon()));
                            }
                        }
                    } else {
                        for (MapClusterItem item : allParkingFilterList) {
                            if (item.getPosition().equals(mSelectedMarker.getPosition()) && bounds.contains(centerScreen)) {
                                mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(item.res_icon()));
                            }
                        }
                    }
                }

                // The space is remembered both for restoring its icon later and for reopening its
                // window on refresh.
                mSelectedMarker = marker;
                selectedMarkerForRefresh = marker;
                selectedMarkerLayerForRefresh = LAYER_ROADSIDE_GRID;

                // The enlarged icon is a 100 by 100 pixel copy of the item's resource, matched by
                // exact position.
                if (checkedItems[0]) {
                    for (MapClusterItem item : allParkingList) {
                        if (item.getPosition().equals(marker.getPosition())) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(item.res_icon(), 100, 100)));
                        }
                    }
                } else {
                    for (MapClusterItem item : allParkingFilterList) {
                        if (item.getPosition().equals(marker.getPosition())) {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(item.res_icon(), 100, 100)));
                        }
                    }
                }
            }

        } else {
            // Other markers: the previous selection is restored first, and the icon found for this
            // position decides everything below. For bike markers, tag "0" maps a version-2 icon
            // to its version-1 twin and any other tag does the reverse, so the enlarged icon
            // matches the marker's version.
            resumeSelectedMarker();
            int iconRes = getMarkerIconRes(marker.getPosition().latitude, marker.getPosition().longitude);
            if (marker.getTag() != null) {
                if (marker.getTag().equals("0")) {
                    if (iconRes == R.drawable.ic_youbike2_green) {
                        iconRes = R.drawable.ic_youbike1_green;
                    } else if (iconRes == R.drawable.ic_youbike2_yellow) {
                        iconRes = R.drawable.ic_youbike1_yellow;
                    } else if (iconRes == R.drawable.ic_youbike2_red) {
                        iconRes = R.drawable.ic_youbike1_red;
                    } else if (iconRes == R.drawable.ic_youbike2_gray) {
                        iconRes = R.drawable.ic_youbike1_gray;
                    }
                } else {
                    if (iconRes == R.drawable.ic_youbike1_green) {
                        iconRes = R.drawable.ic_youbike2_green;
                    } else if (iconRes == R.drawable.ic_youbike1_yellow) {
                        iconRes = R.drawable.ic_youbike2_yellow;
                    } else if (iconRes == R.drawable.ic_youbike1_red) {
                        iconRes = R.drawable.ic_youbike2_red;
                    } else if (iconRes == R.drawable.ic_youbike1_gray) {
                        iconRes = R.drawable.ic_youbike2_gray;
                    }
                }
            }
            // A marker whose icon has a key pair is drawn large and lifted by 1000 in z-index so
            // it sits above the others; resumeSelectedMarker undoes both. An icon of 0 is never
            // enlarged.
            Pair<String, String> keyPair = MarkerUtility.getKeyPair(iconRes);
            if (iconRes != 0 && keyPair != null) {
                marker.setZIndex(marker.getZIndex() + 1000);
                marker.setIcon(MarkerUtility.getSmallOrBigIcon(false, keyPair.first, keyPair.second, iconRes));
                selectedMarker = marker;
            }

            // Each icon family sets the remembered marker and layer and opens the matching window.
            // Which of title and snippet fill the window's two text slots differs from layer to
            // layer.
            switch (iconRes) {
                case R.drawable.ic_marker_red_light:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_RED_LIGHT_CAMERA;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getTitle(), marker.getSnippet());
                    break;

                case R.drawable.ic_marker_risky_circle:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_RISKY_ROAD;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getTitle(), null);
                    break;


                case R.drawable.car_b:
                case R.drawable.car_g:
                case R.drawable.car_y:
                case R.drawable.car_r:

                case R.drawable.car_ev_b:
                case R.drawable.car_ev_g:
                case R.drawable.car_ev_y:
                case R.drawable.car_ev_r:

                case R.drawable.car_b_motor_b:
                case R.drawable.car_b_motor_g:
                case R.drawable.car_b_motor_r:
                case R.drawable.car_b_motor_y:

                case R.drawable.car_g_motor_b:
                case R.drawable.car_g_motor_g:
                case R.drawable.car_g_motor_r:
                case R.drawable.car_g_motor_y:

                case R.drawable.car_y_motor_b:
                case R.drawable.car_y_motor_g:
                case R.drawable.car_y_motor_r:
                case R.drawable.car_y_motor_y:

                case R.drawable.car_r_motor_b:
                case R.drawable.car_r_motor_g:
                case R.drawable.car_r_motor_r:
                case R.drawable.car_r_motor_y:

                case R.drawable.car_b_motor_g_ev_g:
                case R.drawable.car_b_motor_g_ev_b:
                case R.drawable.car_b_motor_g_ev_y:
                case R.drawable.car_b_motor_g_ev_r:

                case R.drawable.car_b_motor_b_ev_g:
                case R.drawable.car_b_motor_b_ev_b:
                case R.drawable.car_b_motor_b_ev_y:
                case R.drawable.car_b_motor_b_ev_r:

                case R.drawable.car_b_motor_y_ev_g:
                case R.drawable.car_b_motor_y_ev_b:
                case R.drawable.car_b_motor_y_ev_y:
                case R.drawable.car_b_motor_y_ev_r:

                case R.drawable.car_b_motor_r_ev_g:
                case R.drawable.car_b_motor_r_ev_b:
                case R.drawable.car_b_motor_r_ev_y:
                case R.drawable.car_b_motor_r_ev_r:


                case R.drawable.car_g_motor_g_ev_g:
                case R.drawable.car_g_motor_g_ev_b:
                case R.drawable.car_g_motor_g_ev_y:
                case R.drawable.car_g_motor_g_ev_r:

                case R.drawable.car_g_motor_b_ev_g:
                case R.drawable.car_g_motor_b_ev_b:
                case R.drawable.car_g_motor_b_ev_y:
                case R.drawable.car_g_motor_b_ev_r:

                case R.drawable.car_g_motor_y_ev_g:
                case R.drawable.car_g_motor_y_ev_b:
                case R.drawable.car_g_motor_y_ev_y:
                case R.drawable.car_g_motor_y_ev_r:

                case R.drawable.car_g_motor_r_ev_g:
                case R.drawable.car_g_motor_r_ev_b:
                case R.drawable.car_g_motor_r_ev_y:
                case R.drawable.car_g_motor_r_ev_r:


                case R.drawable.car_y_motor_g_ev_g:
                case R.drawable.car_y_motor_g_ev_b:
                case R.drawable.car_y_motor_g_ev_y:
                case R.drawable.car_y_motor_g_ev_r:

                case R.drawable.car_y_motor_b_ev_g:
                case R.drawable.car_y_motor_b_ev_b:
                case R.drawable.car_y_motor_b_ev_y:
                case R.drawable.car_y_motor_b_ev_r:

                case R.drawable.car_y_motor_y_ev_g:
                case R.drawable.car_y_motor_y_ev_b:
                case R.drawable.car_y_motor_y_ev_y:
                case R.drawable.car_y_motor_y_ev_r:

                case R.drawable.car_y_motor_r_ev_g:
                case R.drawable.car_y_motor_r_ev_b:
                case R.drawable.car_y_motor_r_ev_y:
                case R.drawable.car_y_motor_r_ev_r:


                case R.drawable.car_r_motor_g_ev_g:
                case R.drawable.car_r_motor_g_ev_b:
                case R.drawable.car_r_motor_g_ev_y:
                case R.drawable.car_r_motor_g_ev_r:

                case R.drawable.car_r_motor_b_ev_g:
                case R.drawable.car_r_motor_b_ev_b:
                case R.drawable.car_r_motor_b_ev_y:
                case R.drawable.car_r_motor_b_ev_r:

                case R.drawable.car_r_motor_y_ev_g:
                case R.drawable.car_r_motor_y_ev_b:
                case R.drawable.car_r_motor_y_ev_y:
                case R.drawable.car_r_motor_y_ev_r:

                case R.drawable.car_r_motor_r_ev_g:
                case R.drawable.car_r_motor_r_ev_b:
                case R.drawable.car_r_motor_r_ev_y:
                case R.drawable.car_r_motor_r_ev_r:


                case R.drawable.car_b_ev_g:
                case R.drawable.car_b_ev_b:
                case R.drawable.car_b_ev_y:
                case R.drawable.car_b_ev_r:

                case R.drawable.car_g_ev_g:
                case R.drawable.car_g_ev_b:
                case R.drawable.car_g_ev_y:
                case R.drawable.car_g_ev_r:

                case R.drawable.car_y_ev_g:
                case R.drawable.car_y_ev_b:
                case R.drawable.car_y_ev_y:
                case R.drawable.car_y_ev_r:

                case R.drawable.car_r_ev_g:
                case R.drawable.car_r_ev_b:
                case R.drawable.car_r_ev_y:
                case R.drawable.car_r_ev_r:


                case R.drawable.moto_r:
                case R.drawable.moto_y:
                case R.drawable.moto_b:
                case R.drawable.moto_g:

                case R.drawable.motor_b_ev_b:
                case R.drawable.motor_b_ev_g:
                case R.drawable.motor_b_ev_y:
                case R.drawable.motor_b_ev_r:

                case R.drawable.motor_g_ev_b:
                case R.drawable.motor_g_ev_g:
                case R.drawable.motor_g_ev_y:
                case R.drawable.motor_g_ev_r:

                case R.drawable.motor_r_ev_b:
                case R.drawable.motor_r_ev_g:
                case R.drawable.motor_r_ev_y:
                case R.drawable.motor_r_ev_r:

                case R.drawable.motor_y_ev_b:
                case R.drawable.motor_y_ev_g:
                case R.drawable.motor_y_ev_y:
                case R.drawable.motor_y_ev_r:

                case R.drawable.ic_marker_parking_lot:

                    // Lot clicks stop the location timer and log analytics. The snippet is passed
                    // as the window title.
                    cancelLocationTimer();
                    sendFirebaseLogEvent(getString(R.string.menu_parking));
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_PARKING_LOT;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getSnippet(), null);
                    Log.i("ids.add-Snippet", String.valueOf(marker.getSnippet()));
                    break;

                case R.drawable.ic_marker_charging:
                case R.drawable.ic_marker_charging_red:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_CHARGING_STATION;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getSnippet(), marker.getTitle());
                    break;

                case R.drawable.ic_marker_pin_location:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_TRAFFIC;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), null, null);
                    break;

                case R.drawable.ic_marker_parking_road:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_PARKING_ROAD;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getTitle(), null);
                    // A parking-road click also fetches that road's points, with the marker title
                    // as the detail number, to draw the highlight line.
                    getParkingRoadPoints(marker.getTitle());
                    break;

                case R.drawable.ic_marker_speed_camera:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_SPEED_CAMERA;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getTitle(), marker.getSnippet());
                    break;

                case R.drawable.ic_youbike1_gray:
                case R.drawable.ic_youbike1_green:
                case R.drawable.ic_youbike1_red:
                case R.drawable.ic_youbike1_yellow:
                case R.drawable.ic_youbike2_gray:
                case R.drawable.ic_youbike2_green:
                case R.drawable.ic_youbike2_red:
                case R.drawable.ic_youbike2_yellow:
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_BIKES;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getSnippet(), null);
                    break;

                case R.drawable.car_electric_r:
                case R.drawable.car_electric_y:
                case R.drawable.car_electric_b:
                case R.drawable.car_electric_g:
                    cancelLocationTimer();
                    sendFirebaseLogEvent(getString(R.string.menu_electric_vehicle_charging_station));
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_ELECTRIC_LOT;
                    showInfoWindow(selectedMarkerLayerForRefresh, marker.getPosition(), marker.getSnippet(), null);
                    Log.i("ids.add-Snippet", String.valueOf(marker.getSnippet()));
                    break;

                case R.drawable.ic_marker_construct_public:
                case R.drawable.ic_marker_construct_new:
                case R.drawable.ic_marker_construct_temporary:
                    // Road-work windows use a position offset by getOffsetLatLng with factor 0.75,
                    // not the marker's own position.
                    LatLng targetLatLng = getOffsetLatLng(marker.getPosition(), 0.75);//工程偏移
                    selectedMarkerForRefresh = marker;
                    selectedMarkerLayerForRefresh = LAYER_ROAD_WORK;
                    showInfoWindow(selectedMarkerLayerForRefresh, targetLatLng, marker.getTitle(), null);
                    break;

                case R.drawable.ic_marker_cctv:

                    // Camera feed markers open no info window here. onCctvInfoClick loads the
                    // stream for selectedMarker instead.
                    onCctvInfoClick();
                    break;
            }


        }


        // Always true, so the map's default marker handling, which centres the camera and opens
        // its own info window, never runs. Every marker click is handled in this method.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map restores the enlarged marker and closes the info window, subject to
        // the refresh flag that hideInfoWindow checks.
        super.onMapClick(latLng);
        resumeSelectedMarker();
        hideInfoWindow();

    }

    private void resumeSelectedMarker() {
        // Reverses the enlargement done by onMarkerClick. The same bike version swap picks the
        // icon, the z-index drops by 1000 and the small icon is set. selectedMarker is cleared
        // even when no key pair was found.
        if (selectedMarker != null) {
            int iconRes = getMarkerIconRes(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude);
            if (selectedMarker.getTag() != null) {
                if (selectedMarker.getTag().equals("0")) {
                    if (iconRes == R.drawable.ic_youbike2_green) {
                        iconRes = R.drawable.ic_youbike1_green;
                    } else if (iconRes == R.drawable.ic_youbike2_yellow) {
                        iconRes = R.drawable.ic_youbike1_yellow;
                    } else if (iconRes == R.drawable.ic_youbike2_red) {
                        iconRes = R.drawable.ic_youbike1_red;
                    } else if (iconRes == R.drawable.ic_youbike2_gray) {
                        iconRes = R.drawable.ic_youbike1_gray;
                    }
                } else {
                    if (iconRes == R.drawable.ic_youbike1_green) {
                        iconRes = R.drawable.ic_youbike2_green;
                    } else if (iconRes == R.drawable.ic_youbike1_yellow) {
                        iconRes = R.drawable.ic_youbike2_yellow;
                    } else if (iconRes == R.drawable.ic_youbike1_red) {
                        iconRes = R.drawable.ic_youbike2_red;
                    } else if (iconRes == R.drawable.ic_youbike1_gray) {
                        iconRes = R.drawable.ic_youbike2_gray;
                    }
                }
            }
            Pair<String, String> keyPair = MarkerUtility.getKeyPair(iconRes);

            if (keyPair != null) {
                selectedMarker.setZIndex(selectedMarker.getZIndex() - 1000);
                selectedMarker.setIcon(MarkerUtility.getSmallOrBigIcon(true, keyPair.first, keyPair.second, iconRes));
            }
            selectedMarker = null;
        }

        // The enlarged street space gets its normal icon back while it is still visible.
        // mSelectedMarker itself stays set.
        if (mSelectedMarker != null) {
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            LatLng centerScreen = mSelectedMarker.getPosition();
            if (checkedItems[0]) {
                for (MapClusterItem item : allParkingList) {
                    if (item.getPosition().equals(mSelectedMarker.getPosition()) && bounds.contains(centerScreen)) {
                        mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(item.res_icon()));
                    }
                }
            } else {
                for (MapClusterItem item : allParkingFilterList) {
                    if (item.getPosition().equals(mSelectedMarker.getPosition()) && bounds.contains(centerScreen)) {
                        mSelectedMarker.setIcon(BitmapDescriptorFactory.fromResource(item.res_icon()));
                    }
                }
            }
        }
    }

    public void showInfoWindow(int layerCode, LatLng latLng, String infoTitle, String infoDescription) {
        // The camera moves to a point north of the target by getLatitudeDistance, so the window
        // does not cover the target. The widget is inflated on first use and then filled for the
        // given layer.
        LatLng target = new LatLng(latLng.latitude + getLatitudeDistance(), latLng.longitude);
        Log.i("newTarget_move_latitude", "+" + getLatitudeDistance());
        moveCamera(target, 300);
        if (infoWindowWidget == null) {
            infoWindowWidget = (InfoWindowWidget) ((ViewStub) findViewById(R.id.viewStub_infoWindowWidget)).inflate();
        }
        // Only parking, parking-road, traffic, bike, roadside-grid and electric windows get the
        // target position stored on the widget.
        if (layerCode == LAYER_PARKING_LOT || layerCode == LAYER_PARKING_ROAD ||
                layerCode == LAYER_TRAFFIC || layerCode == LAYER_BIKES ||
                layerCode == LAYER_ROADSIDE_GRID || layerCode == LAYER_ELECTRIC_LOT

        ) {
            infoWindowWidget.setLatLng(latLng);
        }

        infoWindowWidget.setInfoWindowButtonClickCallback(this);
        infoWindowWidget.showWithAnimation();
        infoWindowWidget.addInfoContent(layerCode, infoTitle, infoDescription);
    }

    protected void hideInfoWindow() {
        Log.i("mSelectedMarker-hide", "mSelectedMarker-hidemSelectedMarker-hide");

        // While forRefreshHideInfoWindow is false, this does nothing. The countdown sets it false
        // just before its refresh, so the window and its remembered marker survive the reload.
        // Otherwise the window hides, and onRefresh will no longer reopen it.
        if (infoWindowWidget != null) {

            Log.i("mSelectedMarker-hide", String.valueOf(forRefreshHideInfoWindow));
            if (forRefreshHideInfoWindow) {

                infoWindowWidget.hideWithAnimation();
                infoWindowWidget.setInfoWindowButtonClickCallback(null);

                selectedMarkerForRefresh = null;
                selectedMarkerLayerForRefresh = 0;
            }
        }
    }

    // 依目前縮放層級計算資訊視窗上移的緯度偏移量
    private double getLatitudeDistance() {
        // Example at latitude 24 and zoom 15: 156543.03392 times cos 24° is about 143009, divided
        // by 2^15 is about 4.364, and times 0.0008 gives about 0.00349 degrees. Each zoom level up
        // halves the shift.
        return (156543.03392 * Math.cos(map.getCameraPosition().target.latitude * Math.PI / 180)) / Math.pow(2, map.getCameraPosition().zoom) * 0.0008;
    }

    /*===================================================================*/
    /* InfoWindowButtonCallback Interface */

    @Override
    public void onAddRemindButtonClick(Object tag) {
        // The tag's type picks the bike reminder screen or the parking reminder screen. Any other
        // tag opens nothing, but both timers still stop, the marker is restored and the window
        // closes.
        if (tag instanceof ItemsBikeInfo) {
            ItemsBikeInfo bikeInfo = (ItemsBikeInfo) tag;
            goToFragmentFromMap(UiBikeRemindSettingFragment.newInstance(bikeInfo.ID, bikeInfo.CName, bikeInfo.CAddress));
        } else if (tag instanceof ItemsParkingInfo) {
            ItemsParkingInfo info = (ItemsParkingInfo) tag;
            goToFragmentFromMap(UiParkingRemindSettingFragment.newInstance(info.ID, info.NAME, info.ADDRESS));
        }
        cancelLocationTimer();
        cancelRefreshTimer();
        resumeSelectedMarker();
        hideInfoWindow();
    }

    @Override
    public void onCloseButtonClick() {
        // Closes the window, then restores the enlarged marker.
        hideInfoWindow();
        resumeSelectedMarker();
    }

    @Override
    public void onNavigationClick(LatLng position) {
        AppController.getInstance().launchGoogleMap(position);
    }

    @Override
    public void onCctvInfoClick() {
        // Opens the stream for selectedMarker, the marker that onMarkerClick last enlarged.
        getCctvUrl(selectedMarker);
    }

    /*===================================================================*/
    /* Topic of CCTV */

    private void getCctvUrl(Marker marker) {
        // The marker title serves as the camera's lookup key, and an empty or missing title ends
        // here without a request. On success the stream window opens, anchored to the layers
        // button.
        String tag = marker.getTitle();
        if (tag == null || tag.isEmpty()) {
            return;
        }
        showLoadingCircle(true);
        DataCallbacks.getCctvUrl(tag, new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String url) {
                openCctvStreamingWindow(marker, url);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                Utility.toastShort(errorMsg);
                showLoadingCircle(false);
            }
        });
    }

    private void openCctvStreamingWindow(Marker marker, String url) {
        PopWindowHelper.showCctvWebViewWindow(this, url, fab_layers, marker);
    }

    /*===================================================================*/
    /* Topic of Parking Road */

    private void getParkingRoadPoints(String detailNo) {
        // detailNo is inserted into the query with MessageFormat. The spinner is hidden by
        // drawParkingRoadPolyline or on failure.
        showLoadingCircle(true);
        DataCallbacks.getParkingRoadData(MessageFormat.format(
                "https://api.trafficdata.example/DataAPI/api/GetAllLatiLongiAPI?DetailNo={0}",
                detailNo), new OnDataGetCallBack<List<MarkerPosition>>() {
            @Override
            public void onDataGet(List<MarkerPosition> positions) {
                drawParkingRoadPolyline(positions);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                Utility.toastShort(errorMsg);
                showLoadingCircle(false);
            }
        });
    }

    private void drawParkingRoadPolyline(List<MarkerPosition> positions) {
        // Replaces the highlight with a new blue line through the returned positions, starting
        // from index 1, so the first returned position is not part of the line.
        removePolyline();
        PolylineOptions options = new PolylineOptions();
        for (int i = 1; i < positions.size(); i++) {
            options.add(positions.get(i).getLatLng());
        }
        options.width(POLYLINE_WIDTH);
        options.color(ContextCompat.getColor(getApplicationContext(), R.color.md_blue_A400));
        polyline_parkingRoad = map.addPolyline(options);
        showLoadingCircle(false);
    }

    private void removePolyline() {
        if (polyline_parkingRoad != null) {
            polyline_parkingRoad.remove();
        }
    }

    private void drawTaichungTrafficPolyline(TaichungTraffic traffic) {
        if (traffic == null) {
            showLoadingCircle(false);
            return;
        }
        removePolylineList();
        int i = 0;
        for (ItemsTaichungTraffic item : traffic.getFeatures()) {
            PolylineOptions options = new PolylineOptions();
            List<List<Double>> listCoordinates = item.getGeometry().getCoordinates();
            for (List<Double> sublist : listCoordinates) {
                LatLng latLng = new LatLng(sublist.get(1), sublist.get(0));
                options.add(latLng);
            }
            options.width(POLYLINE_WIDTH);
            options.color(Color.parseColor(item.getProperties().getStroke()));
            if (++i >= 300) {
                break;
            }
        }
        showLoadingCircle(false);
    }

    private void removePolylineList() {
        // Takes every traffic-condition line off the map and empties both lists. On the first call
        // it creates the lists, so the load callbacks always have lists to add to.
        if (polylineMoreThan14List != null) {
            for (Polyline polyline : polylineMoreThan14List) {
                polyline.remove();
            }
            polylineMoreThan14List.clear();
        } else {
            polylineMoreThan14List = new ArrayList<>();
        }

        if (polylineLessThan14List != null) {
            for (Polyline polyline : polylineLessThan14List) {
                polyline.remove();
            }
            polylineLessThan14List.clear();
        } else {
            polylineLessThan14List = new ArrayList<>();
        }
    }

    /*===================================================================*/
    /* Topic of log */

    private void logThreadPoolInfo() {
        KLog.i(TAG, "ThreadPool ActiveCount: " + threadPool.getActiveCount()
                + "\nTaskCount: " + threadPool.getTaskCount()
                + "\nCompletedTaskCount: " + threadPool.getCompletedTaskCount());
    }

    /*===================================================================*/
    /* 釘選的圖標處理 */

    protected void zoomMapAndPinRoadMarker(@NonNull LatLng latLng, boolean showRange) {
        // Drops a draggable pin. The bitmap is built once and kept in the app's memory cache under
        // "RoadMarker", and any earlier pin is removed. The new position is recorded with the pin
        // icon, so onMarkerClick treats the pin as the traffic layer. With showRange the pin is
        // clicked at once to open its window; otherwise the camera only moves there.
        Bitmap blip_bitmap = AppController.getInstance().getBitmapFromMemCache("RoadMarker");
        if (blip_bitmap == null) {
            int iconSize_padding = AppController.getInstance().getResources().getDimensionPixelSize(
                    R.dimen.icon_marker_common_size);
            blip_bitmap = BitmapUtility.convertDrawableToBitmap(
                    DrawableUtil.getVectorDrawable(R.drawable.ic_marker_pin_location),
                    iconSize_padding);
            AppController.getInstance().addBitmapToMemoryCache("RoadMarker", blip_bitmap);
        }
        removeRoadMarker();

        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(blip_bitmap));
        options.position(latLng);
        options.draggable(true);
        roadMarker = map.addMarker(options);

        setMarkerTypeMap(latLng.latitude, latLng.longitude,
                R.drawable.ic_marker_pin_location);
        if (showRange) {
            onMarkerClick(roadMarker);
        } else {
            moveCamera(latLng, 300);
        }
        // Below zoom 18, a second camera move zooms to 18 after 500 ms. Dragging the pin ends in a
        // fresh call at the new spot with showRange true.
        if (getCurrentZoom() < 18f) {
            getUiHandler().postDelayed(() -> moveCameraAndZoom(latLng, 18f),
                    500L);
        }
        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                LatLng temLatLng = marker.getPosition();
                zoomMapAndPinRoadMarker(temLatLng, true);
            }
        });
    }

    private synchronized void removeRoadMarker() {
        // Deletes the pin's entry using a key built from its current position, removes the pin,
        // and clears the drag listener that was set when the pin was dropped.
        if (roadMarker != null) {
            String key = String.valueOf(roadMarker.getPosition().latitude) +
                    roadMarker.getPosition().longitude;
            markerTypeMap.remove(key);
            roadMarker.remove();
            map.setOnMarkerDragListener(null);
        }
    }

    @Override
    public void onRoadRemindClick(LatLng latLng) {
        // Opens the road reminder screen for the position, then removes the pin.
        goToFragmentFromMap(UiRoadRemindSettingFragment.newInstance(null, latLng));
        removeRoadMarker();
    }

    @Override
    public void onRoadMarkerRemoving() {
        hideInfoWindow();
        removeRoadMarker();
    }

    /*===================================================================*/
    private void removeStreetParkingLayer() {
        // Empties the clusters by giving the manager an empty list. The manager and its four lists
        // are kept, and any exception is only printed.
        try {
            if (mClusterManager != null) {
                mClusterManager.setItems(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*===================================================================*/
    /* Topic of SearchWidget **/

    public void setAutoMarkerClick(String markerMode, String markerSnippet) {
        // Bus stop mode does nothing here.
        if (markerMode.equals("isBusStop")) {
            return;
        }
        // The lookup runs once, 2 s later, and finds only markers the runner has placed by then
        // (none while the layer is still loading). In "isElectric" mode the parking runner's list
        // is searched.
        new Handler().postDelayed(() -> {
            // Markers match on their snippet, and the first match is clicked as if tapped.
            if (markerMode.equals("isBike") && run_iBike != null && !run_iBike.isMarkerListEmpty()) {
                for (Marker marker : run_iBike.getMarkerList()) {
                    if (marker.getSnippet().equals(markerSnippet)) {
                        onMarkerClick(marker);
                        break;
                    }
                }
            } else if ((markerMode.equals("isParking") || markerMode.equals("isElectric")) && run_parking != null && !run_parking.isMarkerListEmpty()) {
                for (Marker marker : run_parking.getMarkerList()) {
                    if (marker.getSnippet().equals(markerSnippet)) {
                        onMarkerClick(marker);
                        break;
                    }
                }
            }
        }, 2000L);
    }

    /*===================================================================*/
    /* Timer when refreshing **/

    public void startRefreshTimer() {
        // Cancels any running countdown before starting a new one, so only one timer ticks at a
        // time.
        cancelRefreshTimer();
        setRefreshTimer();
    }


    private void cancelRefreshTimer() {
        // Cancels and purges the timer. The field keeps the cancelled object until setRefreshTimer
        // replaces it.
        if (textReciprocalTimer != null) {
            textReciprocalTimer.cancel();
            textReciprocalTimer.purge();
        }
    }

    /**
     * False only from the moment the countdown reaches zero until the second tick of the next
     * countdown. While it is false, hideInfoWindow leaves the window open.
     */
    private boolean forRefreshHideInfoWindow = true;

    protected void setRefreshTimer() {
        // Starts a one-second timer counting down from 30. Each tick posts the current number to
        // the countdown text view and then counts down; the tick that finds zero posts a refresh
        // to the UI thread and restarts the countdown. Example: a timer started at time 0
        // refreshes on the tick at about 30 s.
        updateTime = 30;
        textReciprocalTimer = new Timer();


        textReciprocalTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在此更新UI
                        try {
                            // The text view is found through the toolbar item with id 2621440. If
                            // that item or its action view is missing, the exception is only
                            // logged.
                            TextView tvRefresh = (TextView) toolbar.getMenu().findItem(2621440).getActionView().findViewById(R.id.tvReciprocal);
                            tvRefresh.setText(String.valueOf(updateTime));
                            Log.i("timer", "倒數:" + tvRefresh.getText());
                        } catch (Exception e) {
                            KLog.d("Exception:" + e.getMessage());
                        }
                    }
                });
                // The decrement runs on the timer thread; only the view updates and the refresh
                // are posted with runOnUiThread.
                if (updateTime != 0) {
                    updateTime--;
                    if (updateTime < 29) {
                        forRefreshHideInfoWindow = true;
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The flag is dropped before onRefresh so the reload keeps the
                                // info window, and resumeSelectedMarker runs first to shrink the
                                // enlarged marker.
                                forRefreshHideInfoWindow = false;
                                resumeSelectedMarker();
                                onRefresh();
                            } catch (Exception e) {
                                KLog.d("Exception:" + e.getMessage());
                            }
                        }
                    });
                    // Restarting from inside the task cancels this timer and starts a new one from
                    // 30.
                    startRefreshTimer();
                }
            }
        }, 0L, 1000L);
    }

    /*===================================================================*/

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // Starts the countdown, wires the menu button, restores the saved filter flags, runs any
        // pending layer action, and rebuilds both type lists from the flags.
        startRefreshTimer();

        // Interface of View.OnClickListener
        menuBtn.setOnClickListener(view -> {
            // The button's tag picks its action. The default tag hides the keyboard, opens the
            // menu and stops both timers; the back tag acts as the back key.
            int tag = (int) view.getTag();
            switch (tag) {
                case MENU_BUTTON_TAG_DEFAULT:
                    hideKeyboard(true);
                    openMenu();
                    cancelRefreshTimer();
                    cancelLocationTimer();
                    Log.i("ACTIVITY_DEFAULT", "MENU_BUTTON_TAG_DEFAULT");
                    break;

                case MENU_BUTTON_TAG_BACK:
                    onBackPressed();
                    Log.i("ACTIVITY_DEFAULT-BACK", "MENU_BUTTON_TAG_BACK");
                    break;
            }
        });

        // 載入已儲存的篩選勾選狀態
        if (SettingManager.getCheckedItemsArray().length != 0) {
            // A stored array replaces the defaults only when it is not empty.
            checkedItems = SettingManager.getCheckedItemsArray();
            Log.i("checkedItemsGet", Arrays.toString(checkedItems));
        }
        // Pending actions run before the type lists below are rebuilt from the flags.
        checkHasAnyPendingActions();

        // Uses the same index-to-code mapping as the filter dialog's dismiss listener, and the two
        // places must stay in step.
        selectParkingType = new ArrayList<>();
        selectParkingLotType = new ArrayList<>();
        for (int i = 0; i < checkedItems.length; i++) {
            if (checkedItems[i]) {
                if (i == 0) {
                    selectParkingType.add("3");
                } else if (i == 1) {
                    selectParkingType.add("0");
                } else if (i == 2) {
                    selectParkingType.add("1");
                } else if (i == 3) {
                    selectParkingType.add("4");
                } else if (i == 4) {
                    selectParkingType.add("2");
                } else if (i == 5) {
                    selectParkingLotType.add("5");
                } else if (i == 6) {
                    selectParkingLotType.add("6");
                } else if (i == 7) {
                    selectParkingLotType.add("7");
                } else if (i == 8) {
                    selectParkingLotType.add("8");
                }
            }
        }
    }

    private int getMarkerIconRes(int status, int type) {
        // Resource-id twin of getMarkerIcon. It uses the same status and type table but returns
        // the id itself, so the id can be stored on cluster items and resized later. Unmatched
        // pairs return 0.
        if (status == 0) {
            if (type == 0) {
                return R.drawable.ic_marker_green;
            }
            if (type == 1) {
                return R.drawable.ic_marker_green_wheelchair;
            }
            if (type == 2) {
                return R.drawable.ic_marker_green_truck;
            }
            if (type == 4) {
                return R.drawable.ic_marker_green_family;
            }
        } else if (status == 1) {
            if (type == 0) {
                return R.drawable.ic_marker_red;
            }
            if (type == 1) {
                return R.drawable.ic_marker_red_wheelchair;
            }
            if (type == 2) {
                return R.drawable.ic_marker_red_truck;
            }
            if (type == 4) {
                return R.drawable.ic_marker_red_family;
            }
        } else if (status == 2) {
            if (type == 0) {
                return R.drawable.ic_marker_gray;
            }
            if (type == 1) {
                return R.drawable.ic_marker_gray_wheelchair;
            }
            if (type == 2) {
                return R.drawable.ic_marker_gray_truck;
            }
            if (type == 4) {
                return R.drawable.ic_marker_gray_family;
            }
        }
        return 0;
    }

}

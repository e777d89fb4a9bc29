/*
 * Shows walking or driving directions for a route URL, keeping one cached page for each mode. A
 * fetch through DataCallbacks returns a parsed route, which fills the total duration and distance,
 * the step list and the route polyline that the host activity draws. Once the list is shown, the
 * page registers itself as the location callback, and each location fix highlights the step whose
 * start point is nearest. A failure whose message contains "WebError" clears the data and shows a
 * retry button that runs the same fetch again. The host context is cast to UiMainActivity,
 * BaseMapActivity, BaseLayerControlActivity and BaseActivity, so it must be each of these types,
 * and the root views must be bound before any fetch starts.
 */
package gov.torreria.traffic.etraffic.ui.fragments.directions;

import android.location.Location;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.LocationCallback;
import gov.torreria.traffic.etraffic.callbacks.OnRowClickCallback;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsPathList;
import gov.torreria.traffic.etraffic.model.items.ItemsPathSteps;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.Bases.BaseLayerControlActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseMapActivity;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.adapter.directions.DriveAndWalkAdapter;
import gov.torreria.traffic.etraffic.utilities.JsonParser;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UiCommonPathPage extends BaseFragment
        implements OnRowClickCallback, LocationCallback {
    /**
     * Chooses the walking or the driving endpoint in setInfoAndDrawPolylineOverview, and only
     * there.
     */
    private boolean isModeInWalking;

    private ProgressBar loadingCircle;
    private AppCompatImageButton btn_retry;
    private RecyclerView recycler;

    private TextView text_totalDuration;
    private TextView text_totalDistance;

    private DriveAndWalkAdapter listAdapter;
    private String apiURL;

    /**
     * Creates the page for a mode lazily and caches it in a static slot, so every call with the
     * same index returns the same fragment object.
     */
    public static UiCommonPathPage getInstance(int idxMode) {
        if (SingleInstance.INSTANCE[idxMode] == null) {
            SingleInstance.INSTANCE[idxMode] = new UiCommonPathPage();
        }

        // isModeInWalking is held per page. Each call sets it on the returned page: index
        // 0 means walking, any other index means driving. An
        // index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        SingleInstance.INSTANCE[idxMode].isModeInWalking = (idxMode == 0);
        return SingleInstance.INSTANCE[idxMode];
    }


    /**
     * A null url still replaces the stored one, so isUrlNotSetYet becomes true, but no fetch is
     * made.
     */
    public void setUrlAndGetData(final String url) {
        apiURL = url;
        if (apiURL != null) {
            getDirectionsDataAndSetInfo();
        }
    }


    public boolean isUrlNotSetYet() {
        return (apiURL == null);
    }


    public String getApiURL() {
        return apiURL;
    }


    @Override protected int getRootLayoutId() {
        return R.layout.fragment_drive_and_walk_path;
    }

    @Override protected void findRootViews(final View root) {
        text_totalDuration = root.findViewById(R.id.text_totalDuration);
        text_totalDistance = root.findViewById(R.id.text_totalDistance);

        loadingCircle = root.findViewById(R.id.stepList_loadingCircle);
        btn_retry = root.findViewById(R.id.button_connectRetry);

        recycler = root.findViewById(R.id.recycler_driveAndWalkPath);
    }

    @Override protected int getPageColor() {
        return 0;
    }

    @Override protected int getTitleRes() {
        return 0;
    }

    @Override protected CommonConstants.BackPressAction getBackPressAction() {
        return null;
    }

    @Override protected void init() {
    }

    @Override protected void setListeners() {
    }


    @Override public void onResume() {
        super.onResume();
        // Registers this page as the location callback again after a pause, but only if the
        // activity already has a location manager.
        checkAndRestartLocationCallback();
    }

    /**
     * The nested holder class is loaded on the first call to getInstance. The holder has two
     * slots, so only mode indexes 0 and 1 are valid.
     */
    private static final class SingleInstance {
        private static final UiCommonPathPage[] INSTANCE = new UiCommonPathPage[2];
    }

    private void hideLoadingCircle(final boolean needHide) {
        loadingCircle.setVisibility(needHide ? View.GONE : View.VISIBLE);
    }

    private void getDirectionsDataAndSetInfo() {
        // Clears the old steps first, so rows from a previous route are not shown while the new
        // one loads.
        if (listAdapter != null) listAdapter.clearList();
        setInfoAndDrawPolylineOverview();
    }

    /**
     * Public so the retry button and outside callers can run the same fetch again with the stored
     * apiURL. The loading circle is shown here and hidden in every callback branch.
     */
    public void setInfoAndDrawPolylineOverview() {
        hideLoadingCircle(false);

        if (isModeInWalking) {
            DataCallbacks.checkAndGetWalkDirectionsData(
                    apiURL,
                    new JsonParser.DirectionsParseResult() {
                        @Override public void onParseFinished(ItemsPathList result) {
                            // A null context means the fragment is detached. The result is dropped
                            // and only the loading circle is hidden.
                            if (getContext() == null) {
                                hideLoadingCircle(true);
                                return;
                            }
                            setInfoAndInitRecycler(result);
                        }

                        @Override public void onParseFailed(final String message) {
                            // Only messages containing "WebError" clear the data and show retry.
                            // Any other failure only shows a toast and hides the loading circle.
                            if (message.contains("WebError")) showRetryButtonAndClearData();
                            Utility.toastShort(message);
                            hideLoadingCircle(true);
                        }
                    }
            );
        }
        else {
            DataCallbacks.checkAndGetDriveDirectionsData(
                    apiURL,
                    new JsonParser.DirectionsParseResult() {
                        @Override public void onParseFinished(ItemsPathList result) {
                            if (getContext() == null) {
                                hideLoadingCircle(true);
                                return;
                            }
                            setInfoAndInitRecycler(result);
                            ((BaseLayerControlActivity) getContext()).initDriveModeButton();
                        }

                        @Override public void onParseFailed(final String message) {
                            if (message.contains("WebError")) showRetryButtonAndClearData();
                            ((BaseActivity) getContext()).showDriveModeButton(false);

                            Utility.toastShort(message);
                            hideLoadingCircle(true);
                        }
                    }
            );
        }
    }

    private void showRetryButtonAndClearData() {
        clearData();
        btn_retry.setVisibility(View.VISIBLE);
        // The listener reruns the fetch directly and skips getDirectionsDataAndSetInfo, because
        // clearData has already emptied the list.
        btn_retry.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(final View v) {
                        setInfoAndDrawPolylineOverview();
                    }
                }
        );
    }

    private void clearData() {
        hideLoadingCircle(true);
        if (listAdapter != null) listAdapter.clearList();

        text_totalDuration.setText("");
        text_totalDistance.setText("");
    }

    @Override public void onFragmentBackPressed() {
    }

    @Override protected void releaseObjects() {
    }

    /**
     * Hides the retry button and drops its listener first, so a stale click cannot start another
     * fetch after a success.
     */
    private void setInfoAndInitRecycler(final ItemsPathList directionsData) {
        btn_retry.setVisibility(View.GONE);
        btn_retry.setOnClickListener(null);

        // DURATION is divided by 60 before formatting. The "#.0" pattern always keeps one decimal
        // digit and has no required integer digit, so 12.34 gives "12.3" and 0.5 gives ".5".
        setTotalDurationAndDistance(
                Utility.getDurationText(directionsData.DURATION / 60),
                Utility.getDistanceText(directionsData.DISTANCE, new DecimalFormat("#.0"))
        );
        initRecyclerAndSetAdapter(directionsData.PATH_STEPS);
        ((UiMainActivity) getContext()).drawPolylineOverview(directionsData.POLYLINE_OVERVIEW,
                                                             directionsData.BOUNDS);
        hideLoadingCircle(true);
    }

    private void setTotalDurationAndDistance(final String duration, final String distance) {
        text_totalDuration.setText(getString(R.string.direction_total_duration, duration));
        text_totalDistance.setText(getString(R.string.direction_total_distance, distance));
    }

    /**
     * The adapter is created once and later updated in place. The layout manager and adapter are
     * reset only when the layout manager is missing or not attached to a window, as happens after
     * the view is recreated.
     */
    private void initRecyclerAndSetAdapter(final List<ItemsPathSteps> pathStepsList) {
        if (listAdapter == null) {
            listAdapter = new DriveAndWalkAdapter(pathStepsList, this);
        }
        else {
            listAdapter.updateList(pathStepsList);
        }

        if (recycler.getLayoutManager() == null || !recycler.getLayoutManager().isAttachedToWindow()) {
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(listAdapter);
        }

        // Location tracking starts only after a step list exists, because onMyLocationChanged
        // reads the adapter's items.
        startReceiveLocationChanged();
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onRowClick(final LatLng startPoint, final LatLng endPoint,
                                     final String polyline, final String timeText,
                                     final boolean highLightWholeRoad) {
        ((UiMainActivity) getContext()).drawHighlightPolyline(polyline, startPoint, endPoint,
                                                              timeText, highLightWholeRoad);
    }

    private void startReceiveLocationChanged() {
        // The AppController location manager is initialised before the activity's manager is read
        // and given this page as its callback.
        AppController.getInstance().initLocationManager();
        ((BaseMapActivity) getContext()).getLocationManager().setLocationCallback(UiCommonPathPage.this);
    }

    private void checkAndRestartLocationCallback() {
        if (((BaseMapActivity) getContext()).getLocationManager() != null) {
            AppController.getInstance().initLocationManager();
            ((BaseMapActivity) getContext()).getLocationManager().setLocationCallback(UiCommonPathPage.this);
        }
    }

    /**
     * Finds the nearest step with a linear scan: the great-circle distance in meters from the fix
     * to each step's START_LAT_LNG, one entry per adapter row.
     */
    @Override public void onMyLocationChanged(final Location locationChanged) {
        // Skip while the step list is empty, e.g. after it was cleared
        if (listAdapter != null && listAdapter.getItemCount() > 0) {
            final List<Double> distanceList = new ArrayList<>();
            for (int i = 0; i < listAdapter.getItemCount(); i++) {
                distanceList.add(
                        SphericalUtil.computeDistanceBetween(
                                new LatLng(
                                        locationChanged.getLatitude(),
                                        locationChanged.getLongitude()
                                ),
                                listAdapter.getItem(i).START_LAT_LNG
                        )
                );
            }

            // indexOf returns the first index holding the minimum, so ties go to the earlier step,
            // for example distances [120, 40, 40] give 1.
            final int nearestPoi = distanceList.indexOf(Collections.min(distanceList));
            listAdapter.setNearestPosition(nearestPoi);

            final ItemsPathSteps currentStep = listAdapter.getItem(nearestPoi);
            ((UiMainActivity) getContext()).drawCommonPathAutoHighlight(
                    currentStep.POLY_LINE,
                    currentStep.START_LAT_LNG,
                    false
            );

            if (nearestPoi < listAdapter.getItemCount()) {
                recycler.smoothScrollToPosition(nearestPoi);
            }
        }
    }
}

/*
 * Shows public-transit directions on a single cached page. A fetch for the stored URL returns a
 * transit route, which builds a row of walk and vehicle entries in the overview widget, fills the
 * totals, fills the step list with its fare and draws the route polyline through UiMainActivity. A
 * failure shows one of two mutually exclusive states: a retry button when the message contains
 * "WebError", otherwise a no-suggestion text. Both states clear all the route data first. Root
 * views must be bound before a fetch, and the host context must be a UiMainActivity.
 */
package gov.torreria.traffic.etraffic.ui.fragments.directions;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnRowClickCallback;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitList;
import gov.torreria.traffic.etraffic.model.items.ItemsTransitSteps;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.adapter.directions.TransitStepAdapter;
import gov.torreria.traffic.etraffic.utilities.JsonParser;
import gov.torreria.traffic.etraffic.widgets.TransitOverviewWidget;

import java.util.List;

public class UiTransitPathPage extends BaseFragment
        implements OnRowClickCallback {
    private ProgressBar loadingCircle;
    private AppCompatImageButton btn_refresh;
    private RecyclerView recycler;
    private TextView text_noSuggestion;

    private TextView text_totalDuration;
    private TextView text_totalDistance;

    private TransitOverviewWidget overviewWidget;

    private TransitStepAdapter listAdapter;

    private String apiURL;

    /**
     * Creates the page lazily and keeps it in a one-slot static array, so every call returns the
     * same fragment object.
     */
    public static UiTransitPathPage getInstance() {
        if (SingleInstance.INSTANCE[0] == null) {
            SingleInstance.INSTANCE[0] = new UiTransitPathPage();
        }

        return SingleInstance.INSTANCE[0];
    }


    /**
     * A null url clears the stored URL without a fetch, which makes isUrlNotSetYet true.
     */
    public void setUrlAndGetData(final String url) {
        apiURL = url;
        if (apiURL != null) {
            getTransitDataAndSetInfo();
        }
    }


    public boolean isUrlNotSetYet() {
        return (apiURL == null);
    }


    @Override protected int getRootLayoutId() {
        return R.layout.fragment_transit_path;
    }

    @Override protected void findRootViews(final View root) {
        text_totalDuration = root.findViewById(R.id.text_totalDuration);
        text_totalDistance = root.findViewById(R.id.text_totalDistance);
        overviewWidget = root.findViewById(R.id.transitOverviewWidget);
        loadingCircle = root.findViewById(R.id.transit_loadingCircle);
        btn_refresh = root.findViewById(R.id.button_transitConnectRetry);
        text_noSuggestion = root.findViewById(R.id.text_noTransitSuggestion);
        recycler = root.findViewById(R.id.recycler_transitPath);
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


    private static final class SingleInstance {
        private static final UiTransitPathPage[] INSTANCE = new UiTransitPathPage[1];
    }

    private void hideLoadingCircle(final boolean needHide) {
        loadingCircle.setVisibility(needHide ? View.GONE : View.VISIBLE);
    }

    private void getTransitDataAndSetInfo() {
        // Empties the previous steps before the new fetch starts, so stale rows are not shown
        // while loading.
        if (listAdapter != null) listAdapter.clearList();
        setInfoAndDrawPolylineOverview();
    }

    /**
     * Public so the retry button can run the fetch again with the stored apiURL. Unlike the
     * walking and driving page, failures show no toast.
     */
    public void setInfoAndDrawPolylineOverview() {
        hideLoadingCircle(false);

        DataCallbacks.checkAndGetTransitDirectionsData(
                apiURL,
                new JsonParser.TransitParseResult() {
                    @Override public void onParseFinished(final ItemsTransitList resultData) {
                        // A detached fragment has no context, so the result is dropped and only
                        // the loading circle is hidden.
                        if (getContext() == null) {
                            hideLoadingCircle(true);
                            return;
                        }
                        setTransitOverviews(resultData);
                    }

                    @Override public void onParseFailed(final String message) {
                        // Any message without "WebError" is treated as "no route found" and not as
                        // a connection problem.
                        if (message.contains("WebError")) showRetryButtonAndClearData();
                        else showNoSuggestionAndClearData();
                    }
                }
        );
    }

    private void showRetryButtonAndClearData() {
        clearData();
        text_noSuggestion.setVisibility(View.GONE);
        btn_refresh.setVisibility(View.VISIBLE);
        btn_refresh.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(final View v) {
                        setInfoAndDrawPolylineOverview();
                    }
                }
        );
    }

    /**
     * Drops the retry listener as well as hiding the button, so an old click cannot refetch while
     * the no-suggestion text is shown.
     */
    public void showNoSuggestionAndClearData() {
        clearData();
        btn_refresh.setVisibility(View.GONE);
        btn_refresh.setOnClickListener(null);
        text_noSuggestion.setVisibility(View.VISIBLE);
    }

    private void clearData() {
        hideLoadingCircle(true);
        // Empties the overview widget as well as the list and totals, so no part of a previous
        // route stays visible.
        overviewWidget.removeAllTransportationWidgets();

        if (listAdapter != null) listAdapter.clearList();

        text_totalDuration.setText("");
        text_totalDistance.setText("");
    }

    private void setTransitOverviews(final ItemsTransitList directionsData) {
        btn_refresh.setVisibility(View.GONE);
        btn_refresh.setOnClickListener(null);
        text_noSuggestion.setVisibility(View.GONE);

        // Rebuilds the overview from scratch, so loading again does not add entries after the old
        // ones.
        overviewWidget.removeAllTransportationWidgets();
        final int stepCount = directionsData.TRANSIT_STEPS.size();
        for (int i = 0; i < stepCount; i++) {

            // The flag passed to each entry is true for every step but the last, for example true,
            // true, false for three steps.
            final boolean isLastStep = (i >= stepCount - 1);

            final ItemsTransitSteps step = directionsData.TRANSIT_STEPS.get(i);
            // Only a TRAVEL_MODE exactly equal to "WALKING" adds a walk entry with its duration;
            // any other mode adds a vehicle entry built from the transit fields.
            if (step.TRAVEL_MODE.equals("WALKING"))
                overviewWidget.addWalkStep(step.DURATION, !isLastStep);
            else
                overviewWidget.addVehicleStep(
                        step.TRANSIT_VEHICLE_TYPE,
                        step.TRANSIT_SHORT_NAME,
                        step.TRANSIT_COLOR,
                        step.TRANSIT_VEHICLE_ICON_URL,
                        !isLastStep
                );
        }

        setInfoAndInitRecycler(directionsData);
    }


    @Override public void onFragmentBackPressed() {
    }

    @Override protected void releaseObjects() {
    }

    private void setInfoAndInitRecycler(final ItemsTransitList directionsData) {
        // Duration and distance arrive as ready-made strings and are placed in the templates
        // without further formatting.
        setTotalDurationAndDistance(directionsData.DURATION, directionsData.DISTANCE);
        initRecyclerAndSetAdapter(directionsData.TRANSIT_STEPS, directionsData.FARE);
        ((UiMainActivity) getContext()).drawPolylineOverview(directionsData.POLYLINE_OVERVIEW,
                                                             directionsData.BOUNDS);
        hideLoadingCircle(true);
    }

    private void setTotalDurationAndDistance(final String duration, final String distance) {
        text_totalDuration.setText(getString(R.string.direction_total_duration, duration));
        text_totalDistance.setText(getString(R.string.direction_total_distance, distance));
    }

    /**
     * The adapter is created once and later updated in place with the new steps and fare. It is
     * attached again only when the layout manager is missing or not attached to a window.
     */
    private void initRecyclerAndSetAdapter(final List<ItemsTransitSteps> pathStepsList,
                                           final String totalFare) {
        if (listAdapter == null) {
            listAdapter = new TransitStepAdapter(pathStepsList, totalFare, this);
        }
        else {
            listAdapter.updateList(pathStepsList, totalFare);
        }

        if (recycler.getLayoutManager() == null || !recycler.getLayoutManager().isAttachedToWindow()) {
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(listAdapter);
        }
    }

    /**
     * Passes the tapped step's polyline, end points, time text and whole-road flag to the activity
     * to highlight.
     */
    @Override public void onRowClick(final LatLng startPoint, final LatLng endPoint,
                                     final String polyline, final String timeText,
                                     final boolean highLightWholeRoad) {
        ((UiMainActivity) getContext()).drawHighlightPolyline(polyline, startPoint, endPoint,
                                                              timeText, highLightWholeRoad);
    }
}

/*
 * Horizontally scrollable strip that shows a transit route as a row of TransportationWidget steps,
 * added left to right in call order. A single horizontal LinearLayout, created at construction, is
 * the scroll view's only child and holds every step. Vehicle and walking steps are appended
 * through their own methods, and removeAllTransportationWidgets empties the row so it can be
 * refilled.
 */
package gov.torreria.traffic.etraffic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;

public class TransitOverviewWidget extends HorizontalScrollView {
    private LinearLayout transportationLayout;

    public TransitOverviewWidget(Context context) {
        super(context);
        initViews();
    }

    public TransitOverviewWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
        transportationLayout = new LinearLayout(getContext());
        // HorizontalScrollView is a FrameLayout, so its child takes FrameLayout params.
        // Wrap-content width lets the row grow past the screen so it can scroll.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        final int margin = AppController.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.padding_size_m);
        transportationLayout.setLayoutParams(params);
        transportationLayout.setGravity(Gravity.CENTER_VERTICAL);
        transportationLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Medium padding at both ends keeps the first and last steps off the edges when scrolled
        // fully.
        transportationLayout.setPadding(margin, 0, margin, 0);
        addView(transportationLayout);
    }

    /**
     * Each call appends a new step after the existing ones and passes every argument unchanged to
     * showVehicleStep.
     */
    public void addVehicleStep(String uri, String color, String toward,
                               String startStationName, boolean scratch) {
        final TransportationWidget transportationWidget = new TransportationWidget(getContext());
        transportationWidget.showVehicleStep(uri, color, toward, startStationName, scratch);
        transportationLayout.addView(transportationWidget);
    }

    /**
     * Walking step; time and isLike go straight to showWalkStep.
     */
    public void addWalkStep(final int time, final boolean isLike) {
        final TransportationWidget transportationWidget = new TransportationWidget(getContext());
        transportationWidget.showWalkStep(time, isLike);
        transportationLayout.addView(transportationWidget);
    }

    public void removeAllTransportationWidgets() {
        // Removes only the steps. The row stays in place as the scroll view's child, ready for new
        // steps.
        transportationLayout.removeAllViews();
    }
}

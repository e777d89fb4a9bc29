/*
 * Holds the root RelativeLayout and six TextViews of the flight row layout. inflate builds the
 * tree and passes its root to bind. bind finds each text view by id in field order and throws on
 * the first one missing; otherwise the private constructor stores them all. There is no clContent
 * here: the root is kept only in rootView and exposed through getRoot.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateFlightRowBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, so getRoot returns that type directly and callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textFlightActualTime;

    @NonNull
    public final TextView textFlightCompany;

    @NonNull
    public final TextView textFlightFromTo;

    @NonNull
    public final TextView textFlightNumber;

    @NonNull
    public final TextView textFlightScheduleTime;

    @NonNull
    public final TextView textFlightState;

    private InflateFlightRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView textFlightActualTime, @NonNull TextView textFlightCompany,
            @NonNull TextView textFlightFromTo, @NonNull TextView textFlightNumber,
            @NonNull TextView textFlightScheduleTime, @NonNull TextView textFlightState) {
        this.rootView = rootView;
        this.textFlightActualTime = textFlightActualTime;
        this.textFlightCompany = textFlightCompany;
        this.textFlightFromTo = textFlightFromTo;
        this.textFlightNumber = textFlightNumber;
        this.textFlightScheduleTime = textFlightScheduleTime;
        this.textFlightState = textFlightState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateFlightRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateFlightRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so that it returns the row root; joining the
        // parent is handled by the check below.
        View root = inflater.inflate(R.layout.inflate_flight_row, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateFlightRowBinding bind(@NonNull View rootView) {
        // Id of the current lookup; read after the block only when a check has broken out.
        int id;
        missingId: {
            // The resource ids use a text_ prefix with an underscore while the fields are plain
            // camelCase, so text_flightActualTime maps to textFlightActualTime.
            id = R.id.text_flightActualTime;
            TextView textFlightActualTime = ViewBindings.findChildViewById(rootView, id);
            if (textFlightActualTime == null) {
                break missingId;
            }

            id = R.id.text_flightCompany;
            TextView textFlightCompany = ViewBindings.findChildViewById(rootView, id);
            if (textFlightCompany == null) {
                break missingId;
            }

            id = R.id.text_flightFromTo;
            TextView textFlightFromTo = ViewBindings.findChildViewById(rootView, id);
            if (textFlightFromTo == null) {
                break missingId;
            }

            id = R.id.text_flightNumber;
            TextView textFlightNumber = ViewBindings.findChildViewById(rootView, id);
            if (textFlightNumber == null) {
                break missingId;
            }

            id = R.id.text_flightScheduleTime;
            TextView textFlightScheduleTime = ViewBindings.findChildViewById(rootView, id);
            if (textFlightScheduleTime == null) {
                break missingId;
            }

            id = R.id.text_flightState;
            TextView textFlightState = ViewBindings.findChildViewById(rootView, id);
            if (textFlightState == null) {
                break missingId;
            }

            // The root cast happens only here, after all six lookups, so a missing text view is
            // reported before a root of the wrong type would surface as ClassCastException.
            return new InflateFlightRowBinding((RelativeLayout) rootView, textFlightActualTime,
                    textFlightCompany, textFlightFromTo, textFlightNumber, textFlightScheduleTime,
                    textFlightState);
        }
        // With only text_flightCompany absent, every later check is skipped and the message names
        // text_flightCompany.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

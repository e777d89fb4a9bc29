/*
 * Binds the arrival-time list item: a station name, its arrival time, and a view drawn as the
 * station line. inflate creates the layout and routes its root through bind. bind finds the three
 * children once and returns a binding whose final fields hold them. Callers that recycle item
 * views can call bind directly on an existing view and skip inflation.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateHsrArrivalTimeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textArrivalTime;

  @NonNull
  public final TextView textStationName;

  /**
   * Held as a plain View, so any widget type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewStationLine;

  private InflateHsrArrivalTimeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textArrivalTime, @NonNull TextView textStationName,
      @NonNull View viewStationLine) {
    this.rootView = rootView;
    this.textArrivalTime = textArrivalTime;
    this.textStationName = textStationName;
    this.viewStationLine = viewStationLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateHsrArrivalTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateHsrArrivalTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the item's own root. Layout params still come from
    // parent when one is passed.
    View root = inflater.inflate(R.layout.inflate_hsr_arrival_time_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateHsrArrivalTimeListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it is the ID that came
    // back null. Checks run arrival time, station name, station line.
    missingId: {
      id = R.id.text_arrivalTime;
      TextView textArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_stationName;
      TextView textStationName = ViewBindings.findChildViewById(rootView, id);
      if (textStationName == null) {
        break missingId;
      }

      id = R.id.view_stationLine;
      View viewStationLine = ViewBindings.findChildViewById(rootView, id);
      if (viewStationLine == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout then fails with ClassCastException rather than the missing-view exception.
      return new InflateHsrArrivalTimeListBinding((LinearLayout) rootView, textArrivalTime,
          textStationName, viewStationLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

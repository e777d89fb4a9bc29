/*
 * Wraps a list row layout with arrival-time and station-name text views and a plain View line
 * under a LinearLayout root. Both inflate overloads inflate the layout and call bind. bind looks
 * up the three children by id beneath the root and throws naming the first one missing.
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

public final class InflateTraArrivalTimeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textArrivalTime;

  @NonNull
  public final TextView textStationName;

  /**
   * Typed as plain View, so bind accepts whatever view class carries that id.
   */
  @NonNull
  public final View viewStationLine;

  private InflateTraArrivalTimeListBinding(@NonNull LinearLayout rootView,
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
  public static InflateTraArrivalTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateTraArrivalTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params during inflation; attaching is done by addView
    // only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.inflate_tra_arrival_time_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateTraArrivalTimeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow text_arrivalTime, text_stationName, view_stationLine. If the first is found
    // and the second is absent, the break leaves id at text_stationName's value, which the message
    // reports.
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

      // The LinearLayout cast comes last, after all lookups pass, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      return new InflateTraArrivalTimeListBinding((LinearLayout) rootView, textArrivalTime,
          textStationName, viewStationLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

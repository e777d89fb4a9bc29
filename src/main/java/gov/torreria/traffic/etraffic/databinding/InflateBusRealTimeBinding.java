/*
 * Binds the real-time bus row layout: a LinearLayout root holding plate, state and stop-name texts
 * and a view named viewBusLine. bind first casts the root. It then looks up the four children in
 * order, stops at the first absent one and throws a NullPointerException with that child's
 * resource name. llContent is the root itself.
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

public final class InflateBusRealTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the root under a second name; bind assigns it before any child lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textBusPlateNumb;

  @NonNull
  public final TextView textBusState;

  @NonNull
  public final TextView textBusStopName;

  /**
   * This view is typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewBusLine;

  private InflateBusRealTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView textBusPlateNumb,
      @NonNull TextView textBusState, @NonNull TextView textBusStopName, @NonNull View viewBusLine) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.textBusPlateNumb = textBusPlateNumb;
    this.textBusState = textBusState;
    this.textBusStopName = textBusStopName;
    this.viewBusLine = viewBusLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.inflate_bus_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusRealTimeBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    LinearLayout llContent = (LinearLayout) rootView;

    // The root was already cast above, so a root that is not a LinearLayout throws
    // ClassCastException before any child is searched. id sits outside the labelled block so that
    // it still names the failing child after a break.
    int id;
    missingId: {
      id = R.id.text_busPlateNumb;
      TextView textBusPlateNumb = ViewBindings.findChildViewById(rootView, id);
      if (textBusPlateNumb == null) {
        break missingId;
      }

      id = R.id.text_busState;
      TextView textBusState = ViewBindings.findChildViewById(rootView, id);
      if (textBusState == null) {
        break missingId;
      }

      id = R.id.text_busStopName;
      TextView textBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (textBusStopName == null) {
        break missingId;
      }

      // If all three texts are present and only this view is missing, the message names
      // view_busLine.
      id = R.id.view_busLine;
      View viewBusLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBusLine == null) {
        break missingId;
      }

      return new InflateBusRealTimeBinding((LinearLayout) rootView, llContent, textBusPlateNumb,
          textBusState, textBusStopName, viewBusLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the bus schedule info row layout's ConstraintLayout root and two text
 * views, so callers avoid repeated searches. Both inflate overloads build the view tree and pass
 * it to bind. bind checks each required child id and builds the holder only when all are found;
 * otherwise it throws with the first missing id's name.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateBusScheduleInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvBusStatus;

  @NonNull
  public final TextView tvDateTime;

  private InflateBusScheduleInfoRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvBusStatus,
      @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvBusStatus = tvBusStatus;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusScheduleInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusScheduleInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; because addView runs below, attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.inflate_bus_schedule_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusScheduleInfoRowBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException before
    // a missing child can be reported.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    ConstraintLayout clContent = rootView_;

    int id;
    missingId: {
      id = R.id.tvBusStatus;
      TextView tvBusStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBusStatus == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      return new InflateBusScheduleInfoRowBinding((ConstraintLayout) rootView, clContent,
          tvBusStatus, tvDateTime);
    }
    // Example: if tvBusStatus is found and tvDateTime is absent, id is left at R.id.tvDateTime, so
    // the message ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

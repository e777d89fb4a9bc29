/*
 * Wraps a layout whose root is a single TextView, so the binding exposes nothing but that root,
 * and neither inflate nor bind performs child lookups.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class InflateBusStopRouteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InflateBusStopRouteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusStopRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusStopRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_bus_stop_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusStopRouteBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the argument; a root that is not a
    // TextView fails the cast on the next step instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InflateBusStopRouteBinding((TextView) rootView);
  }
}

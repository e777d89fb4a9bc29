/*
 * Binds one bus route row: a RelativeLayout with a route icon, a checkbox, and line and route-name
 * texts. bind looks up the four children in order and throws a NullPointerException naming the
 * first one absent. When all are present, it casts the root to RelativeLayout and builds the
 * holder. inflate without a parent yields a detached row whose layout params are not set by any
 * container.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateBusRouteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView busRouteIcon;

  /**
   * The lookup result is cast on assignment, so a view with this id of another type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CheckBox checkboxEachRoute;

  @NonNull
  public final TextView textBusLine;

  @NonNull
  public final TextView textBusRouteName;

  private InflateBusRouteRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView busRouteIcon, @NonNull CheckBox checkboxEachRoute,
      @NonNull TextView textBusLine, @NonNull TextView textBusRouteName) {
    this.rootView = rootView;
    this.busRouteIcon = busRouteIcon;
    this.checkboxEachRoute = checkboxEachRoute;
    this.textBusLine = textBusLine;
    this.textBusRouteName = textBusRouteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusRouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusRouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.inflate_bus_route_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusRouteRowBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    // id is kept outside the block so the failing child can still be named after a break.
    missingId: {
      id = R.id.busRouteIcon;
      AppCompatImageView busRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (busRouteIcon == null) {
        break missingId;
      }

      // For example, if the icon is found but the checkbox is not, id is R.id.checkbox_eachRoute
      // when the break happens, and the two text lookups are skipped.
      id = R.id.checkbox_eachRoute;
      CheckBox checkboxEachRoute = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEachRoute == null) {
        break missingId;
      }

      id = R.id.text_busLine;
      TextView textBusLine = ViewBindings.findChildViewById(rootView, id);
      if (textBusLine == null) {
        break missingId;
      }

      id = R.id.text_busRouteName;
      TextView textBusRouteName = ViewBindings.findChildViewById(rootView, id);
      if (textBusRouteName == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException here.
      return new InflateBusRouteRowBinding((RelativeLayout) rootView, busRouteIcon,
          checkboxEachRoute, textBusLine, textBusRouteName);
    }
    // The resource name of the first missing child becomes the message of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

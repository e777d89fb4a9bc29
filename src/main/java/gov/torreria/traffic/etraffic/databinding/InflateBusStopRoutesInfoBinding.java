/*
 * Holds typed references to a CardView layout's icon, two text views, RecyclerView and
 * ProgressBar, so callers reach them without repeated searches. Both inflate overloads create the
 * view tree and hand it to bind. bind resolves five children by id in a fixed order and builds the
 * holder only when all are present; otherwise it throws naming the first absent id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateBusStopRoutesInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView iconBus;

  @NonNull
  public final RecyclerView recyclerBusStopRoutes;

  @NonNull
  public final ProgressBar stopRoutesLoadingCircle;

  @NonNull
  public final TextView textBusStopID;

  @NonNull
  public final TextView textBusStopName;

  private InflateBusStopRoutesInfoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView iconBus, @NonNull RecyclerView recyclerBusStopRoutes,
      @NonNull ProgressBar stopRoutesLoadingCircle, @NonNull TextView textBusStopID,
      @NonNull TextView textBusStopName) {
    this.rootView = rootView;
    this.iconBus = iconBus;
    this.recyclerBusStopRoutes = recyclerBusStopRoutes;
    this.stopRoutesLoadingCircle = stopRoutesLoadingCircle;
    this.textBusStopID = textBusStopID;
    this.textBusStopName = textBusStopName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusStopRoutesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusStopRoutesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the view is added to parent below, which then must be
    // non-null.
    View root = inflater.inflate(R.layout.inflate_bus_stop_routes_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusStopRoutesInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure path below reports the id that was being searched
    // rather than the last one found.
    int id;
    missingId: {
      id = R.id.icon_bus;
      AppCompatImageView iconBus = ViewBindings.findChildViewById(rootView, id);
      if (iconBus == null) {
        break missingId;
      }

      id = R.id.recycler_busStopRoutes;
      RecyclerView recyclerBusStopRoutes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBusStopRoutes == null) {
        break missingId;
      }

      id = R.id.stopRoutes_loadingCircle;
      ProgressBar stopRoutesLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (stopRoutesLoadingCircle == null) {
        break missingId;
      }

      id = R.id.text_busStopID;
      TextView textBusStopID = ViewBindings.findChildViewById(rootView, id);
      if (textBusStopID == null) {
        break missingId;
      }

      id = R.id.text_busStopName;
      TextView textBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (textBusStopName == null) {
        break missingId;
      }

      // The CardView cast comes last, after all five lookups, so a missing child is reported
      // before a root of the wrong type raises ClassCastException.
      return new InflateBusStopRoutesInfoBinding((CardView) rootView, iconBus, recyclerBusStopRoutes,
          stopRoutesLoadingCircle, textBusStopID, textBusStopName);
    }
    // Example: with icon_bus and recycler_busStopRoutes present but stopRoutes_loadingCircle
    // absent, the block breaks on the third lookup and the message names that id; text_busStopID
    // and text_busStopName are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout of six LinearLayout entries under a FrameLayout root. inflate creates the tree
 * from the layout resource and passes it to bind. bind resolves the six entries by id in a fixed
 * order and builds the binding only once all are present. The binding registers no listeners
 * itself; it only exposes the views through its final fields.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentUiTmrtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout goTmrtWeb;

  @NonNull
  public final LinearLayout lostPropertyService;

  @NonNull
  public final LinearLayout rideTimeAndFare;

  @NonNull
  public final LinearLayout stationInfo;

  @NonNull
  public final LinearLayout tmrtRouteMap;

  @NonNull
  public final LinearLayout trunkBus;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private FragmentUiTmrtBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout goTmrtWeb,
      @NonNull LinearLayout lostPropertyService, @NonNull LinearLayout rideTimeAndFare,
      @NonNull LinearLayout stationInfo, @NonNull LinearLayout tmrtRouteMap,
      @NonNull LinearLayout trunkBus) {
    this.rootView = rootView;
    this.goTmrtWeb = goTmrtWeb;
    this.lostPropertyService = lostPropertyService;
    this.rideTimeAndFare = rideTimeAndFare;
    this.stationInfo = stationInfo;
    this.tmrtRouteMap = tmrtRouteMap;
    this.trunkBus = trunkBus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTmrtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached with default layout
    // params, for the caller to place through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTmrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ui_tmrt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws before bind
      // is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiTmrtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the return to the error lines. For example, if stationInfo is absent, the
    // first three lookups pass, id becomes R.id.stationInfo, and the exception names it.
    // tmrtRouteMap and trunkBus are then never searched.
    missingId: {
      id = R.id.goTmrtWeb;
      LinearLayout goTmrtWeb = ViewBindings.findChildViewById(rootView, id);
      if (goTmrtWeb == null) {
        break missingId;
      }

      id = R.id.lostPropertyService;
      LinearLayout lostPropertyService = ViewBindings.findChildViewById(rootView, id);
      if (lostPropertyService == null) {
        break missingId;
      }

      id = R.id.rideTimeAndFare;
      LinearLayout rideTimeAndFare = ViewBindings.findChildViewById(rootView, id);
      if (rideTimeAndFare == null) {
        break missingId;
      }

      id = R.id.stationInfo;
      LinearLayout stationInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationInfo == null) {
        break missingId;
      }

      id = R.id.tmrtRouteMap;
      LinearLayout tmrtRouteMap = ViewBindings.findChildViewById(rootView, id);
      if (tmrtRouteMap == null) {
        break missingId;
      }

      id = R.id.trunkBus;
      LinearLayout trunkBus = ViewBindings.findChildViewById(rootView, id);
      if (trunkBus == null) {
        break missingId;
      }

      // Reached only when all six entries exist; a root that is not a FrameLayout then fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentUiTmrtBinding((FrameLayout) rootView, goTmrtWeb, lostPropertyService,
          rideTimeAndFare, stationInfo, tmrtRouteMap, trunkBus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

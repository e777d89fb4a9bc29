/*
 * Holds typed references to the MapView and two ViewStubs of the fragment_bus_nearby_stop layout,
 * whose root is a FrameLayout. inflate builds the layout and passes its root to bind, which finds
 * all three views by ID and returns the binding or throws naming the first ID not found.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import gov.torreria.traffic.etraffic.R;

public final class FragmentBusNearbyStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView mapViewBusNearbyStop;

  /**
   * The ViewStub fields keep pointing at the stubs themselves. A ViewStub removes itself from the
   * hierarchy when inflated, so after that these references no longer reach the displayed content.
   */
  @NonNull
  public final ViewStub viewStubStopRoutes;

  @NonNull
  public final ViewStub viewStubZoomTooFarHint;

  private FragmentBusNearbyStopBinding(@NonNull FrameLayout rootView,
      @NonNull MapView mapViewBusNearbyStop, @NonNull ViewStub viewStubStopRoutes,
      @NonNull ViewStub viewStubZoomTooFarHint) {
    this.rootView = rootView;
    this.mapViewBusNearbyStop = mapViewBusNearbyStop;
    this.viewStubStopRoutes = viewStubStopRoutes;
    this.viewStubZoomTooFarHint = viewStubZoomTooFarHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusNearbyStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusNearbyStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the FrameLayout root. attachToParent true adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_nearby_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusNearbyStopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run map, stop-routes stub, zoom hint stub; the first null one breaks to the throw
    // with its ID kept in id.
    missingId: {
      id = R.id.mapView_busNearbyStop;
      MapView mapViewBusNearbyStop = ViewBindings.findChildViewById(rootView, id);
      if (mapViewBusNearbyStop == null) {
        break missingId;
      }

      id = R.id.viewStub_stopRoutes;
      ViewStub viewStubStopRoutes = ViewBindings.findChildViewById(rootView, id);
      if (viewStubStopRoutes == null) {
        break missingId;
      }

      id = R.id.viewStub_zoomTooFarHint;
      ViewStub viewStubZoomTooFarHint = ViewBindings.findChildViewById(rootView, id);
      if (viewStubZoomTooFarHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentBusNearbyStopBinding((FrameLayout) rootView, mapViewBusNearbyStop,
          viewStubStopRoutes, viewStubZoomTooFarHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

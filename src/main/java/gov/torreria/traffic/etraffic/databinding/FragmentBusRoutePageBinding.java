/*
 * Finds the five required views of the fragment_bus_route_page layout (a progress bar, a text
 * field, a recycler list and two view stubs) and stores them in final fields beside a
 * RelativeLayout root. inflate creates the view tree and hands it to bind; bind checks each ID in
 * turn, throwing NullPointerException with the name of the first one absent, and only then builds
 * the instance through the private constructor.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentBusRoutePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar busRouteLoadingCircle;

  @NonNull
  public final EditText editRouteSearch;

  @NonNull
  public final RecyclerView recyclerBusRoute;

  /**
   * Refers to the ViewStub itself; once a stub is inflated it removes itself from its parent, so
   * this field keeps pointing at the stub, not at the view that took its place.
   */
  @NonNull
  public final ViewStub viewStubNoFavHint;

  @NonNull
  public final ViewStub viewStubRefreshBtn;

  private FragmentBusRoutePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar busRouteLoadingCircle, @NonNull EditText editRouteSearch,
      @NonNull RecyclerView recyclerBusRoute, @NonNull ViewStub viewStubNoFavHint,
      @NonNull ViewStub viewStubRefreshBtn) {
    this.rootView = rootView;
    this.busRouteLoadingCircle = busRouteLoadingCircle;
    this.editRouteSearch = editRouteSearch;
    this.recyclerBusRoute = recyclerBusRoute;
    this.viewStubNoFavHint = viewStubNoFavHint;
    this.viewStubRefreshBtn = viewStubRefreshBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRoutePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRoutePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attaching happens on the next lines and
    // only when asked, so the binding's root is always the inflated layout.
    View root = inflater.inflate(R.layout.fragment_bus_route_page, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRoutePageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.busRoute_loadingCircle;
      ProgressBar busRouteLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (busRouteLoadingCircle == null) {
        break missingId;
      }

      id = R.id.edit_routeSearch;
      EditText editRouteSearch = ViewBindings.findChildViewById(rootView, id);
      if (editRouteSearch == null) {
        break missingId;
      }

      id = R.id.recycler_busRoute;
      RecyclerView recyclerBusRoute = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBusRoute == null) {
        break missingId;
      }

      id = R.id.viewStub_noFavHint;
      ViewStub viewStubNoFavHint = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNoFavHint == null) {
        break missingId;
      }

      id = R.id.viewStub_refreshBtn;
      ViewStub viewStubRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRefreshBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentBusRoutePageBinding((RelativeLayout) rootView, busRouteLoadingCircle,
          editRouteSearch, recyclerBusRoute, viewStubNoFavHint, viewStubRefreshBtn);
    }
    // Only the first absent ID in lookup order is reported: if both stubs are gone, the message
    // names viewStub_noFavHint and the later lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

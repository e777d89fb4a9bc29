/*
 * Holds typed references to the fragment_bus_real_time_page layout, whose root is itself a
 * SwipeRefreshLayout containing a RecyclerView. inflate builds the layout and passes its root to
 * bind, which finds the RecyclerView by ID and returns the binding or throws naming that ID.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentBusRealTimePageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout busSwipeLayout;

  @NonNull
  public final RecyclerView recyclerBusRealTime;

  private FragmentBusRealTimePageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout busSwipeLayout, @NonNull RecyclerView recyclerBusRealTime) {
    this.rootView = rootView;
    this.busSwipeLayout = busSwipeLayout;
    this.recyclerBusRealTime = recyclerBusRealTime;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRealTimePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRealTimePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_real_time_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRealTimePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so this step cannot break to the throw; a root of another
      // type fails here with ClassCastException.
      SwipeRefreshLayout busSwipeLayout = (SwipeRefreshLayout) rootView;

      // The only lookup that can fail, so the message can only name recycler_busRealTime.
      id = R.id.recycler_busRealTime;
      RecyclerView recyclerBusRealTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBusRealTime == null) {
        break missingId;
      }

      return new FragmentBusRealTimePageBinding((SwipeRefreshLayout) rootView, busSwipeLayout,
          recyclerBusRealTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

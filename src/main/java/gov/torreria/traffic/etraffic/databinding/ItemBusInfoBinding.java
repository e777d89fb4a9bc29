/*
 * Binds the item_bus_info layout, a LinearLayout root holding four TextViews. The inflate
 * overloads build the tree and pass its root to bind. bind casts the root, then finds each
 * TextView by ID and throws naming the first one missing. busLlContent and the root refer to one
 * object.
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

public final class ItemBusInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned the root itself in bind rather than found by ID, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout busLlContent;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvBusStopName;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvRouteName;

  private ItemBusInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout busLlContent,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvBusStopName,
      @NonNull TextView tvDestination, @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.busLlContent = busLlContent;
    this.tvArrivalTime = tvArrivalTime;
    this.tvBusStopName = tvBusStopName;
    this.tvDestination = tvDestination;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind needs; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of the wrong type throws ClassCastException
      // before any child is checked.
      LinearLayout busLlContent = (LinearLayout) rootView;

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvBusStopName;
      TextView tvBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusStopName == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvRouteName;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      // The root is cast again for the root field; it and busLlContent end up as the same
      // LinearLayout.
      return new ItemBusInfoBinding((LinearLayout) rootView, busLlContent, tvArrivalTime,
          tvBusStopName, tvDestination, tvRouteName);
    }
    // Reached only after a break, when id holds the absent view's ID; for example, a missing
    // tvDestination gives its package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

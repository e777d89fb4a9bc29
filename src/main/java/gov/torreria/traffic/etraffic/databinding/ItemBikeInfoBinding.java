/*
 * Binds the item_bike_info layout: a RelativeLayout root that holds three ImageViews and three
 * TextViews. bind finds the six children by ID in a fixed order and fails on the first one that is
 * absent. The inflate overloads produce the tree and route it through bind. bikeRlContent and the
 * root are the same RelativeLayout, reached through two names.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class ItemBikeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by ID: bind stores the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout bikeRlContent;

  @NonNull
  public final ImageView ivAvailableRentCount;

  @NonNull
  public final ImageView ivAvailableStopCount;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final TextView tvAvailableRentCount;

  @NonNull
  public final TextView tvAvailableStopCount;

  @NonNull
  public final TextView tvIBikeName;

  private ItemBikeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bikeRlContent, @NonNull ImageView ivAvailableRentCount,
      @NonNull ImageView ivAvailableStopCount, @NonNull ImageView ivDivider,
      @NonNull TextView tvAvailableRentCount, @NonNull TextView tvAvailableStopCount,
      @NonNull TextView tvIBikeName) {
    this.rootView = rootView;
    this.bikeRlContent = bikeRlContent;
    this.ivAvailableRentCount = ivAvailableRentCount;
    this.ivAvailableStopCount = ivAvailableStopCount;
    this.ivDivider = ivDivider;
    this.tvAvailableRentCount = tvAvailableRentCount;
    this.tvAvailableStopCount = tvAvailableStopCount;
    this.tvIBikeName = tvIBikeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBikeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBikeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the RelativeLayout root that bind casts; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_bike_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBikeInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Every lookup assigns id first, so a break carries out the ID that was not found. For
    // example, if ivDivider is absent, id is R.id.ivDivider and the three TextView lookups never
    // run.
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child can be reported.
      RelativeLayout bikeRlContent = (RelativeLayout) rootView;

      id = R.id.ivAvailableRentCount;
      ImageView ivAvailableRentCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableRentCount == null) {
        break missingId;
      }

      id = R.id.ivAvailableStopCount;
      ImageView ivAvailableStopCount = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailableStopCount == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.tvAvailableRentCount;
      TextView tvAvailableRentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableRentCount == null) {
        break missingId;
      }

      id = R.id.tvAvailableStopCount;
      TextView tvAvailableStopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableStopCount == null) {
        break missingId;
      }

      id = R.id.tvIBikeName;
      TextView tvIBikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvIBikeName == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the object already held in
      // bikeRlContent.
      return new ItemBikeInfoBinding((RelativeLayout) rootView, bikeRlContent, ivAvailableRentCount,
          ivAvailableStopCount, ivDivider, tvAvailableRentCount, tvAvailableStopCount, tvIBikeName);
    }
    // getResourceName converts the saved ID into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

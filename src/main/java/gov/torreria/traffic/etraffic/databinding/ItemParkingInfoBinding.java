/*
 * Binds the item_parking_info layout, a LinearLayout root with a divider ImageView and four
 * TextViews. The inflate overloads create the tree and pass its root to bind. bind resolves the
 * children by ID and reuses the root itself as parkingRlContent. Unlike layouts that cast the root
 * first, it finds the divider before casting, and that order decides which error a malformed tree
 * produces.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class ItemParkingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDivider;

  /**
   * Not looked up by ID: bind stores the root here, so it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout parkingRlContent;

  @NonNull
  public final TextView tvCarSpaceCount;

  @NonNull
  public final TextView tvEVRemainCount;

  @NonNull
  public final TextView tvMotoRemainCount;

  @NonNull
  public final TextView tvParkingName;

  private ItemParkingInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDivider,
      @NonNull LinearLayout parkingRlContent, @NonNull TextView tvCarSpaceCount,
      @NonNull TextView tvEVRemainCount, @NonNull TextView tvMotoRemainCount,
      @NonNull TextView tvParkingName) {
    this.rootView = rootView;
    this.ivDivider = ivDivider;
    this.parkingRlContent = parkingRlContent;
    this.tvCarSpaceCount = tvCarSpaceCount;
    this.tvEVRemainCount = tvEVRemainCount;
    this.tvMotoRemainCount = tvMotoRemainCount;
    this.tvParkingName = tvParkingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_parking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is set before each search so a break reports the right view. For example, if
      // tvEVRemainCount is missing, id ends as R.id.tvEVRemainCount and tvMotoRemainCount and
      // tvParkingName are never looked up.
      id = R.id.ivDivider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      // Because this cast follows the ivDivider lookup, a missing divider is reported as a missing
      // view even when the root has the wrong type; otherwise a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout parkingRlContent = (LinearLayout) rootView;

      id = R.id.tvCarSpaceCount;
      TextView tvCarSpaceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSpaceCount == null) {
        break missingId;
      }

      id = R.id.tvEVRemainCount;
      TextView tvEVRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEVRemainCount == null) {
        break missingId;
      }

      id = R.id.tvMotoRemainCount;
      TextView tvMotoRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMotoRemainCount == null) {
        break missingId;
      }

      id = R.id.tvParkingName;
      TextView tvParkingName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingName == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as parkingRlContent.
      return new ItemParkingInfoBinding((LinearLayout) rootView, ivDivider, parkingRlContent,
          tvCarSpaceCount, tvEVRemainCount, tvMotoRemainCount, tvParkingName);
    }
    // getResourceName turns the saved integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

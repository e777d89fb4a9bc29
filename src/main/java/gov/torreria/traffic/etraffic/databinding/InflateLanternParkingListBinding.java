/*
 * Binds a parking-field section: a title row with a field name and an expanding arrow, a divider,
 * and a RecyclerView of parking lots. inflate creates the section and routes its root through
 * bind. bind finds the five children once and keeps them, with the root, in final fields. The
 * binding sets no adapter, layout manager or expand state; callers supply all of these after
 * binding.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateLanternParkingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held. Rotating or swapping the arrow when the section expands is left to
   * callers.
   */
  @NonNull
  public final AppCompatImageView imageExpandingArrow;

  @NonNull
  public final LinearLayout layoutParkingFieldTitle;

  /**
   * Returned as found, with no adapter or layout manager set by the binding.
   */
  @NonNull
  public final RecyclerView recyclerParkingLots;

  @NonNull
  public final TextView textParkingField;

  /**
   * Typed as a plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider1;

  private InflateLanternParkingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageExpandingArrow,
      @NonNull LinearLayout layoutParkingFieldTitle, @NonNull RecyclerView recyclerParkingLots,
      @NonNull TextView textParkingField, @NonNull View viewDivider1) {
    this.rootView = rootView;
    this.imageExpandingArrow = imageExpandingArrow;
    this.layoutParkingFieldTitle = layoutParkingFieldTitle;
    this.recyclerParkingLots = recyclerParkingLots;
    this.textParkingField = textParkingField;
    this.viewDivider1 = viewDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLanternParkingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLanternParkingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the section's own root is returned, with layout params taken from parent
    // when one is given.
    View root = inflater.inflate(R.layout.inflate_lantern_parking_list, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLanternParkingListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by resource name.
    int id;
    // Lookups run arrow, title row, recycler, field name, divider. id holds the ID that failed
    // when the block is left by a break.
    missingId: {
      id = R.id.image_expandingArrow;
      AppCompatImageView imageExpandingArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageExpandingArrow == null) {
        break missingId;
      }

      id = R.id.layout_parkingFieldTitle;
      LinearLayout layoutParkingFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutParkingFieldTitle == null) {
        break missingId;
      }

      id = R.id.recycler_parkingLots;
      RecyclerView recyclerParkingLots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParkingLots == null) {
        break missingId;
      }

      id = R.id.text_parkingField;
      TextView textParkingField = ViewBindings.findChildViewById(rootView, id);
      if (textParkingField == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children are found, so a wrong
      // root type surfaces as ClassCastException.
      return new InflateLanternParkingListBinding((ConstraintLayout) rootView,
          imageExpandingArrow, layoutParkingFieldTitle, recyclerParkingLots, textParkingField,
          viewDivider1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

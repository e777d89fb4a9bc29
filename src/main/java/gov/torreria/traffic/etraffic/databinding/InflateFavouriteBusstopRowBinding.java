/*
 * Wraps the favourite bus-stop row layout, whose ConstraintLayout root is exposed both through
 * getRoot and as clContent. The remaining fields are two images and four TextViews for arrival
 * time, stop name, destination and route name. Both inflate overloads end in bind. bind casts the
 * root first, then looks up the six children by id. It returns the holder only when all six are
 * found, and otherwise throws naming the first missing id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateFavouriteBusstopRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the one incoming view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBusStop;

  @NonNull
  public final AppCompatImageView ivFavouriteSort;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvBusStopName;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvRouteName;

  private InflateFavouriteBusstopRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBusStop,
      @NonNull AppCompatImageView ivFavouriteSort, @NonNull TextView tvArrivalTime,
      @NonNull TextView tvBusStopName, @NonNull TextView tvDestination,
      @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBusStop = ivBusStop;
    this.ivFavouriteSort = ivFavouriteSort;
    this.tvArrivalTime = tvArrivalTime;
    this.tvBusStopName = tvBusStopName;
    this.tvDestination = tvDestination;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateFavouriteBusstopRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root-level layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateFavouriteBusstopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies a layout-params type without the view being added. Attaching happens
    // below only if asked.
    View root = inflater.inflate(R.layout.inflate_favourite_busstop_row, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateFavouriteBusstopRowBinding bind(@NonNull View rootView) {
    // The root layout doubles as the content container.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked. Inside the block, the first null lookup breaks
    // out with id set to that view. For example, if ivBusStop and ivFavouriteSort are found but
    // tvArrivalTime is not, the message names tvArrivalTime.
    missingId: {
      id = R.id.ivBusStop;
      AppCompatImageView ivBusStop = ViewBindings.findChildViewById(rootView, id);
      if (ivBusStop == null) {
        break missingId;
      }

      id = R.id.ivFavouriteSort;
      AppCompatImageView ivFavouriteSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteSort == null) {
        break missingId;
      }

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

      // All six lookups succeeded. Here rootView and clContent are passed as the same object.
      return new InflateFavouriteBusstopRowBinding((ConstraintLayout) rootView, clContent,
          ivBusStop, ivFavouriteSort, tvArrivalTime, tvBusStopName, tvDestination, tvRouteName);
    }
    // Turns the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

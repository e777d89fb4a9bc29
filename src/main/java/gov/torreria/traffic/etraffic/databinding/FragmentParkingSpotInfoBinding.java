/*
 * Binds the parking spot info page: a ConstraintLayout root holding a RecyclerView and four
 * TextViews. inflate builds the tree from R.layout.fragment_parking_spot_info and passes it to
 * bind. bind fetches each view by id and either returns a binding with all five views set or
 * throws with the name of the first missing id. The binding only stores references and configures
 * none of the views.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentParkingSpotInfoBinding implements ViewBinding {
  /**
   * getRoot exposes this with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is kept; no adapter or layout manager is attached here, so the
   * caller has to set them up.
   */
  @NonNull
  public final RecyclerView recycleParkingSpotInfo;

  @NonNull
  public final TextView textAutoUpdate;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textNoDataTips;

  @NonNull
  public final TextView textParking;

  /**
   * Private, with all fields final, so the five view references cannot change after bind creates
   * the object.
   */
  private FragmentParkingSpotInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleParkingSpotInfo, @NonNull TextView textAutoUpdate,
      @NonNull TextView textFilter, @NonNull TextView textNoDataTips,
      @NonNull TextView textParking) {
    this.rootView = rootView;
    this.recycleParkingSpotInfo = recycleParkingSpotInfo;
    this.textAutoUpdate = textAutoUpdate;
    this.textFilter = textFilter;
    this.textNoDataTips = textNoDataTips;
    this.textParking = textParking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingSpotInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingSpotInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only for layout params; attaching happens separately
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_parking_spot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingSpotInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the exception
    // with id still set to the failing view.
    missingId: {
      id = R.id.recycleParkingSpotInfo;
      RecyclerView recycleParkingSpotInfo = ViewBindings.findChildViewById(rootView, id);
      if (recycleParkingSpotInfo == null) {
        break missingId;
      }

      id = R.id.textAutoUpdate;
      TextView textAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textAutoUpdate == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.textNoDataTips;
      TextView textNoDataTips = ViewBindings.findChildViewById(rootView, id);
      if (textNoDataTips == null) {
        break missingId;
      }

      id = R.id.textParking;
      TextView textParking = ViewBindings.findChildViewById(rootView, id);
      if (textParking == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree passed to bind has a root other than a
      // ConstraintLayout.
      return new FragmentParkingSpotInfoBinding((ConstraintLayout) rootView,
          recycleParkingSpotInfo, textAutoUpdate, textFilter, textNoDataTips, textParking);
    }
    // Names the failing id, e.g. "gov.torreria.traffic.etraffic:id/textNoDataTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

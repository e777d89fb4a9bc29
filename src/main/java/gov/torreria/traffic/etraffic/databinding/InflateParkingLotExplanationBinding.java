/*
 * Binds the close button and image of the parking lot explanation layout to typed fields. The
 * inflate methods inflate the layout and pass the root to bind. bind looks up both children by id
 * and throws a NullPointerException naming the first one that is missing.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateParkingLotExplanationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonCloseInfo;

  @NonNull
  public final ImageView imageParkingInfo;

  private InflateParkingLotExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonCloseInfo, @NonNull ImageView imageParkingInfo) {
    this.rootView = rootView;
    this.buttonCloseInfo = buttonCloseInfo;
    this.imageParkingInfo = imageParkingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateParkingLotExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateParkingLotExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout's own ConstraintLayout,
    // which bind casts. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.inflate_parking_lot_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateParkingLotExplanationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if both ids are absent, the error names button_close_info.
      id = R.id.button_close_info;
      AppCompatImageView buttonCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseInfo == null) {
        break missingId;
      }

      id = R.id.image_parking_info;
      ImageView imageParkingInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageParkingInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new InflateParkingLotExplanationBinding((ConstraintLayout) rootView, buttonCloseInfo,
          imageParkingInfo);
    }
    // id holds whichever of the two lookups failed, and the message uses its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

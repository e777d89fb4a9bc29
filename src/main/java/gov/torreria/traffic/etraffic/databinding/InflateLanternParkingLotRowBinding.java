/*
 * Binds a parking-lot row: a lot name label and a container typed as a LinearLayout under the
 * navigation ID. inflate creates the row and passes its root to bind. bind fetches both children
 * once and stores them in final fields. bind alone can rebind a recycled row without inflating
 * again.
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

public final class InflateLanternParkingLotRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout, so only LinearLayout and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout buttonNavigation;

  @NonNull
  public final TextView textParkingLotName;

  private InflateLanternParkingLotRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonNavigation, @NonNull TextView textParkingLotName) {
    this.rootView = rootView;
    this.buttonNavigation = buttonNavigation;
    this.textParkingLotName = textParkingLotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLanternParkingLotRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLanternParkingLotRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row root rather than the parent. A given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.inflate_lantern_parking_lot_row, parent, false);
    // addView is called on parent, so true is valid only when a parent is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLanternParkingLotRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by resource name.
    int id;
    // button_navigation is checked before text_parkingLotName. If both are absent, only the
    // navigation ID appears in the exception.
    missingId: {
      id = R.id.button_navigation;
      LinearLayout buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.text_parkingLotName;
      TextView textParkingLotName = ViewBindings.findChildViewById(rootView, id);
      if (textParkingLotName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new InflateLanternParkingLotRowBinding((LinearLayout) rootView, buttonNavigation,
          textParkingLotName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

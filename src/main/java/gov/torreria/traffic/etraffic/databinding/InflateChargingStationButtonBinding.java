/*
 * Wraps a layout whose root is a FloatingActionButton; bind performs no lookups and exposes that
 * root through both getRoot and fabChargingStation.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gov.torreria.traffic.etraffic.R;

public final class InflateChargingStationButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  /**
   * Same object as rootView; both come from the same root passed to bind.
   */
  @NonNull
  public final FloatingActionButton fabChargingStation;

  private InflateChargingStationButtonBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton fabChargingStation) {
    this.rootView = rootView;
    this.fabChargingStation = fabChargingStation;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateChargingStationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateChargingStationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_charging_station_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateChargingStationButtonBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView; a root of another type
    // fails the cast on the next step with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FloatingActionButton fabChargingStation = (FloatingActionButton) rootView;

    return new InflateChargingStationButtonBinding((FloatingActionButton) rootView,
        fabChargingStation);
  }
}

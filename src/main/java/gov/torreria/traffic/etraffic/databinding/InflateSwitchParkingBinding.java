/*
 * Wraps a layout whose only view is a SwitchCompat, held as both the root and switchReminding.
 * Inflating goes through bind, which needs no id lookups, so it only rejects null and casts.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class InflateSwitchParkingBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat switchReminding;

  private InflateSwitchParkingBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat switchReminding) {
    this.rootView = rootView;
    this.switchReminding = switchReminding;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSwitchParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSwitchParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false gives the root layout params for that parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.inflate_switch_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateSwitchParkingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one cast instance, so a root that is not a SwitchCompat throws
    // ClassCastException here.
    SwitchCompat switchReminding = (SwitchCompat) rootView;

    return new InflateSwitchParkingBinding((SwitchCompat) rootView, switchReminding);
  }
}

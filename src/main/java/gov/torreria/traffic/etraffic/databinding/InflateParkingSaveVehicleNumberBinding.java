/*
 * Gives typed access to the inflate_parking_save_vehicle_number layout, a LinearLayout root
 * holding a delete button and a number text view. inflate builds the tree from the resource and
 * hands it to bind. bind looks up both children in that order and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding has both fields set.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateParkingSaveVehicleNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vehicleDeleteBtn;

  @NonNull
  public final TextView vehicleNumText;

  private InflateParkingSaveVehicleNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button vehicleDeleteBtn, @NonNull TextView vehicleNumText) {
    this.rootView = rootView;
    this.vehicleDeleteBtn = vehicleDeleteBtn;
    this.vehicleNumText = vehicleNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateParkingSaveVehicleNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateParkingSaveVehicleNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself. A non-null parent only lends layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.inflate_parking_save_vehicle_number, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateParkingSaveVehicleNumberBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.vehicle_delete_btn;
      Button vehicleDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDeleteBtn == null) {
        break missingId;
      }

      id = R.id.vehicleNumText;
      TextView vehicleNumText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after both
      // lookups pass.
      return new InflateParkingSaveVehicleNumberBinding((LinearLayout) rootView, vehicleDeleteBtn,
          vehicleNumText);
    }
    // id names the lookup that broke out. For example, a missing vehicleNumText leaves id at
    // R.id.vehicleNumText, because vehicle_delete_btn was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

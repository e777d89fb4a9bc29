/*
 * Binds the fragment_towing_query layout: a RelativeLayout root holding a button, two text fields,
 * an icon, four text views and two LinearLayout groups. Both inflate overloads end in bind, which
 * runs ten lookups in a fixed order. It stops at the first null and throws with that id's resource
 * name; otherwise every field of the returned binding is non-null.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentTowingQueryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonTowingQuery;

  @NonNull
  public final EditText editVehicleNumber1;

  @NonNull
  public final EditText editVehicleNumber2;

  @NonNull
  public final AppCompatImageView iconExclamationMark;

  @NonNull
  public final TextView textVehicleBike;

  @NonNull
  public final TextView textVehicleCar;

  @NonNull
  public final TextView textVehicleNumber;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final LinearLayout vehicleNumberLayout;

  @NonNull
  public final LinearLayout vehicleTypeLayout;

  /**
   * Private, so the only way to get an instance is bind, which passes the root and then the ten
   * children in field order.
   */
  private FragmentTowingQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonTowingQuery, @NonNull EditText editVehicleNumber1,
      @NonNull EditText editVehicleNumber2, @NonNull AppCompatImageView iconExclamationMark,
      @NonNull TextView textVehicleBike, @NonNull TextView textVehicleCar,
      @NonNull TextView textVehicleNumber, @NonNull TextView textVehicleType,
      @NonNull LinearLayout vehicleNumberLayout, @NonNull LinearLayout vehicleTypeLayout) {
    this.rootView = rootView;
    this.buttonTowingQuery = buttonTowingQuery;
    this.editVehicleNumber1 = editVehicleNumber1;
    this.editVehicleNumber2 = editVehicleNumber2;
    this.iconExclamationMark = iconExclamationMark;
    this.textVehicleBike = textVehicleBike;
    this.textVehicleCar = textVehicleCar;
    this.textVehicleNumber = textVehicleNumber;
    this.textVehicleType = textVehicleType;
    this.vehicleNumberLayout = vehicleNumberLayout;
    this.vehicleTypeLayout = vehicleTypeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTowingQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTowingQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent. The flag is
    // honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_towing_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTowingQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_towingQuery;
      // Each result is cast to its declared type on assignment. A view of another class under the
      // id therefore fails with a ClassCastException instead of returning null.
      AppCompatButton buttonTowingQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonTowingQuery == null) {
        break missingId;
      }

      id = R.id.edit_vehicleNumber_1;
      EditText editVehicleNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNumber1 == null) {
        break missingId;
      }

      // The two text fields are looked up separately. If edit_vehicleNumber_1 exists but
      // edit_vehicleNumber_2 does not, the block exits with id set to R.id.edit_vehicleNumber_2,
      // and that is the reported name.
      id = R.id.edit_vehicleNumber_2;
      EditText editVehicleNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNumber2 == null) {
        break missingId;
      }

      id = R.id.icon_exclamation_mark;
      AppCompatImageView iconExclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (iconExclamationMark == null) {
        break missingId;
      }

      id = R.id.text_vehicleBike;
      TextView textVehicleBike = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleBike == null) {
        break missingId;
      }

      id = R.id.text_vehicleCar;
      TextView textVehicleCar = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleCar == null) {
        break missingId;
      }

      id = R.id.text_vehicleNumber;
      TextView textVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumber == null) {
        break missingId;
      }

      id = R.id.text_vehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.vehicleNumberLayout;
      LinearLayout vehicleNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberLayout == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all ten ids resolved and the constructor below
      // is reached.
      id = R.id.vehicleTypeLayout;
      LinearLayout vehicleTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. It runs only after every child lookup succeeded.
      return new FragmentTowingQueryBinding((RelativeLayout) rootView, buttonTowingQuery,
          editVehicleNumber1, editVehicleNumber2, iconExclamationMark, textVehicleBike,
          textVehicleCar, textVehicleNumber, textVehicleType, vehicleNumberLayout,
          vehicleTypeLayout);
    }
    // Reachable only through break, so id is the first missing view in lookup order, not
    // necessarily the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

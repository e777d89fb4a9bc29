/*
 * Binds the parking query page, whose root is a RelativeLayout. The page holds a query button, two
 * vehicle number EditTexts, an AppCompatImageView, four TextViews and two LinearLayouts. Both
 * inflate overloads build the tree from R.layout.fragment_parking_query_page and then call bind.
 * bind resolves the ten views in a fixed order, and only then does the private constructor store
 * them. Because of this, each public field is non-null for the whole life of the binding, and a
 * layout missing any of these ids fails at bind time rather than later when the view is used.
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

public final class FragmentParkingQueryPageBinding implements ViewBinding {
  /**
   * getRoot hands this out as a RelativeLayout, which lets callers use RelativeLayout-specific
   * APIs without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonParkingQuery;

  /**
   * The two vehicle number fields are separate views with their own ids, and bind requires both of
   * them.
   */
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
   * Arguments are positional and several share a type, such as the four TextViews in a row, so
   * swapping two of them in the call below still compiles but binds the wrong view to a field.
   */
  private FragmentParkingQueryPageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonParkingQuery, @NonNull EditText editVehicleNumber1,
      @NonNull EditText editVehicleNumber2, @NonNull AppCompatImageView iconExclamationMark,
      @NonNull TextView textVehicleBike, @NonNull TextView textVehicleCar,
      @NonNull TextView textVehicleNumber, @NonNull TextView textVehicleType,
      @NonNull LinearLayout vehicleNumberLayout, @NonNull LinearLayout vehicleTypeLayout) {
    this.rootView = rootView;
    this.buttonParkingQuery = buttonParkingQuery;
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
  public static FragmentParkingQueryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingQueryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built before any lookup, so a layout missing a required view is still inflated
    // in full before bind rejects it.
    View root = inflater.inflate(R.layout.fragment_parking_query_page, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingQueryPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every break below jumps to the error path after the block, and the block itself can only end
    // by returning the binding.
    missingId: {
      id = R.id.button_parkingQuery;
      // findChildViewById is generic, so the result is cast to the declared type; a view with this
      // id but of another class fails with ClassCastException instead of being treated as missing.
      AppCompatButton buttonParkingQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonParkingQuery == null) {
        break missingId;
      }

      id = R.id.edit_vehicleNumber_1;
      EditText editVehicleNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNumber1 == null) {
        break missingId;
      }

      id = R.id.edit_vehicleNumber_2;
      EditText editVehicleNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNumber2 == null) {
        break missingId;
      }

      // The same id is also bound on the remind setting page, which does not conflict, because the
      // search is limited to the views under this rootView.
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

      id = R.id.vehicleTypeLayout;
      LinearLayout vehicleTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, after all ten lookups have
      // passed.
      return new FragmentParkingQueryPageBinding((RelativeLayout) rootView, buttonParkingQuery,
          editVehicleNumber1, editVehicleNumber2, iconExclamationMark, textVehicleBike, textVehicleCar,
          textVehicleNumber, textVehicleType, vehicleNumberLayout, vehicleTypeLayout);
    }
    // For the first vehicle number field this yields
    // "gov.torreria.traffic.etraffic:id/edit_vehicleNumber_1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

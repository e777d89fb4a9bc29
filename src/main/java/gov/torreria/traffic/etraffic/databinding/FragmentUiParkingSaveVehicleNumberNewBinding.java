/*
 * Binds the newer save-vehicle-number layout, rooted in a RelativeLayout, to a save button, two
 * vehicle number edit texts, a warning icon, four text views, a recycler view and two linear
 * layouts. Inflating goes through the three-argument inflate, which turns the layout resource into
 * a view tree and passes its root to bind. bind resolves the eleven children in a fixed order and
 * constructs the binding only if all exist. A missing child stops the search at that point and
 * becomes a NullPointerException naming its id, so bind never returns a binding with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * The binding only holds references; it sets no listeners or text, so the screen's behaviour comes
 * from the code that owns the binding.
 */
public final class FragmentUiParkingSaveVehicleNumberNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveNumber;

  @NonNull
  public final EditText editVehicleNumber1New;

  @NonNull
  public final EditText editVehicleNumber2New;

  @NonNull
  public final AppCompatImageView iconExclamationMarkNew;

  @NonNull
  public final TextView textVehicleBikeNew;

  @NonNull
  public final TextView textVehicleCarNew;

  @NonNull
  public final TextView textVehicleNumberNew;

  @NonNull
  public final TextView textVehicleTypeNew;

  @NonNull
  public final RecyclerView vehicleNumRecycleNew;

  @NonNull
  public final LinearLayout vehicleNumberLayoutNew;

  @NonNull
  public final LinearLayout vehicleTypeLayoutNew;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument
   * against null.
   */
  private FragmentUiParkingSaveVehicleNumberNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSaveNumber, @NonNull EditText editVehicleNumber1New,
      @NonNull EditText editVehicleNumber2New, @NonNull AppCompatImageView iconExclamationMarkNew,
      @NonNull TextView textVehicleBikeNew, @NonNull TextView textVehicleCarNew,
      @NonNull TextView textVehicleNumberNew, @NonNull TextView textVehicleTypeNew,
      @NonNull RecyclerView vehicleNumRecycleNew, @NonNull LinearLayout vehicleNumberLayoutNew,
      @NonNull LinearLayout vehicleTypeLayoutNew) {
    this.rootView = rootView;
    this.buttonSaveNumber = buttonSaveNumber;
    this.editVehicleNumber1New = editVehicleNumber1New;
    this.editVehicleNumber2New = editVehicleNumber2New;
    this.iconExclamationMarkNew = iconExclamationMarkNew;
    this.textVehicleBikeNew = textVehicleBikeNew;
    this.textVehicleCarNew = textVehicleCarNew;
    this.textVehicleNumberNew = textVehicleNumberNew;
    this.textVehicleTypeNew = textVehicleTypeNew;
    this.vehicleNumRecycleNew = vehicleNumRecycleNew;
    this.vehicleNumberLayoutNew = vehicleNumberLayoutNew;
    this.vehicleTypeLayoutNew = vehicleTypeLayoutNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiParkingSaveVehicleNumberNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached with default layout params, and the caller must
    // place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiParkingSaveVehicleNumberNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is done below
    // so that the inflater returns the layout root, not the parent it would return when attaching.
    View root = inflater.inflate(R.layout.fragment_ui_parking_save_vehicle_number_new, parent,
        false);
    if (attachToParent) {
      // Needs a non-null parent: with attachToParent true and a null parent this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiParkingSaveVehicleNumberNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the constructor call and lands on the error lines below, with id set to the
    // failed lookup. For example, with text_vehicleBike_new absent, the first four lookups pass
    // and the fifth sets id to R.id.text_vehicleBike_new and breaks. The remaining six ids are
    // never searched.
    missingId: {
      id = R.id.button_save_number;
      AppCompatButton buttonSaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveNumber == null) {
        break missingId;
      }

      id = R.id.edit_vehicleNumber_1_new;
      EditText editVehicleNumber1New = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNumber1New == null) {
        break missingId;
      }

      id = R.id.edit_vehicleNumber_2_new;
      EditText editVehicleNumber2New = ViewBindings.findChildViewById(rootView, id);
      if (editVehicleNumber2New == null) {
        break missingId;
      }

      id = R.id.icon_exclamation_mark_new;
      AppCompatImageView iconExclamationMarkNew = ViewBindings.findChildViewById(rootView, id);
      if (iconExclamationMarkNew == null) {
        break missingId;
      }

      id = R.id.text_vehicleBike_new;
      TextView textVehicleBikeNew = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleBikeNew == null) {
        break missingId;
      }

      id = R.id.text_vehicleCar_new;
      TextView textVehicleCarNew = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleCarNew == null) {
        break missingId;
      }

      id = R.id.text_vehicleNumber_new;
      TextView textVehicleNumberNew = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumberNew == null) {
        break missingId;
      }

      id = R.id.text_vehicleType_new;
      TextView textVehicleTypeNew = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleTypeNew == null) {
        break missingId;
      }

      id = R.id.vehicleNumRecycle_new;
      RecyclerView vehicleNumRecycleNew = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumRecycleNew == null) {
        break missingId;
      }

      id = R.id.vehicleNumberLayout_new;
      LinearLayout vehicleNumberLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberLayoutNew == null) {
        break missingId;
      }

      id = R.id.vehicleTypeLayout_new;
      LinearLayout vehicleTypeLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeLayoutNew == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eleven lookups succeed, so a root of the
      // wrong type shows up as ClassCastException only when every child is present.
      return new FragmentUiParkingSaveVehicleNumberNewBinding((RelativeLayout) rootView,
          buttonSaveNumber, editVehicleNumber1New, editVehicleNumber2New, iconExclamationMarkNew,
          textVehicleBikeNew, textVehicleCarNew, textVehicleNumberNew, textVehicleTypeNew,
          vehicleNumRecycleNew, vehicleNumberLayoutNew, vehicleTypeLayoutNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

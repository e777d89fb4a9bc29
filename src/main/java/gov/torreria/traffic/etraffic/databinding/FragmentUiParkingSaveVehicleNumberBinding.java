/*
 * Binds the save-vehicle-number layout, whose root is a ConstraintLayout, to a button, an edit
 * text, a text view, a recycler view and a plain view. The inflate overloads hand the inflated
 * tree to bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all are found; otherwise it throws with the first absent id's name. The root is exposed twice,
 * through getRoot and through the constraintLayout field.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentUiParkingSaveVehicleNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button saveVehicleNumBtn;

  @NonNull
  public final EditText saveVehicleNumEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView vehicleNumRecycle;

  @NonNull
  public final View view2;

  private FragmentUiParkingSaveVehicleNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button saveVehicleNumBtn,
      @NonNull EditText saveVehicleNumEditText, @NonNull TextView textView,
      @NonNull RecyclerView vehicleNumRecycle, @NonNull View view2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.saveVehicleNumBtn = saveVehicleNumBtn;
    this.saveVehicleNumEditText = saveVehicleNumEditText;
    this.textView = textView;
    this.vehicleNumRecycle = vehicleNumRecycle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiParkingSaveVehicleNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiParkingSaveVehicleNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflater never attaches, so the add happens here and bind receives the inflated root either
    // way.
    View root = inflater.inflate(R.layout.fragment_ui_parking_save_vehicle_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiParkingSaveVehicleNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails at once with
      // ClassCastException, even when child views are also absent.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.saveVehicleNumBtn;
      Button saveVehicleNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveVehicleNumBtn == null) {
        break missingId;
      }

      id = R.id.saveVehicleNumEditText;
      EditText saveVehicleNumEditText = ViewBindings.findChildViewById(rootView, id);
      if (saveVehicleNumEditText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vehicleNumRecycle;
      RecyclerView vehicleNumRecycle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumRecycle == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is typed as a plain View, so any widget carrying this id satisfies the lookup.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new FragmentUiParkingSaveVehicleNumberBinding((ConstraintLayout) rootView,
          constraintLayout, saveVehicleNumBtn, saveVehicleNumEditText, textView, vehicleNumRecycle,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the parking search input layout: its LinearLayout root and the
 * DirectionInputEdit inside it. Inflation always goes through bind, which requires the edit field
 * and throws a NullPointerException naming its resource if it is absent. parkingSearchInputLayout
 * is the root itself, not a separate child.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.widgets.DirectionInputEdit;

public final class IncludeParkingSearchInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DirectionInputEdit editParkingSearchInput;

  /**
   * This field aliases rootView and is assigned from the same cast in bind.
   */
  @NonNull
  public final LinearLayout parkingSearchInputLayout;

  private IncludeParkingSearchInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DirectionInputEdit editParkingSearchInput,
      @NonNull LinearLayout parkingSearchInputLayout) {
    this.rootView = rootView;
    this.editParkingSearchInput = editParkingSearchInput;
    this.parkingSearchInputLayout = parkingSearchInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeParkingSearchInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeParkingSearchInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens by hand below, so a null parent
    // together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_parking_search_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeParkingSearchInputLayoutBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // The edit field is the only child looked up, so it is the only id this binding can report
      // as missing.
      id = R.id.editParkingSearchInput;
      DirectionInputEdit editParkingSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (editParkingSearchInput == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, and only after the edit field was
      // found.
      LinearLayout parkingSearchInputLayout = (LinearLayout) rootView;

      return new IncludeParkingSearchInputLayoutBinding((LinearLayout) rootView,
          editParkingSearchInput, parkingSearchInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_direction_input_layout tree, whose RelativeLayout root holds two
 * DirectionInputEdit views, three image views and two text views. inflate creates the tree and
 * calls bind. bind resolves each descendant once in a fixed order, throws on the first missing
 * one, and passes the views to a holder whose final fields keep pointing at the same objects.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.widgets.DirectionInputEdit;

public final class IncludeDirectionInputLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnSwapPoint;

  /**
   * Holds the same RelativeLayout object as rootView; bind takes it from the root instead of
   * searching by id.
   */
  @NonNull
  public final RelativeLayout directionInputLayout;

  /**
   * DirectionInputEdit is this project's widget class. bind casts the found view to it, so the
   * view under edit_endInput must be of that class or a subclass.
   */
  @NonNull
  public final DirectionInputEdit editEndInput;

  @NonNull
  public final DirectionInputEdit editStartInput;

  @NonNull
  public final AppCompatImageView placePickerEnd;

  @NonNull
  public final AppCompatImageView placePickerStart;

  @NonNull
  public final TextView textDirectionEndPoint;

  @NonNull
  public final TextView textDirectionStartPoint;

  private IncludeDirectionInputLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnSwapPoint, @NonNull RelativeLayout directionInputLayout,
      @NonNull DirectionInputEdit editEndInput, @NonNull DirectionInputEdit editStartInput,
      @NonNull AppCompatImageView placePickerEnd, @NonNull AppCompatImageView placePickerStart,
      @NonNull TextView textDirectionEndPoint, @NonNull TextView textDirectionStartPoint) {
    this.rootView = rootView;
    this.btnSwapPoint = btnSwapPoint;
    this.directionInputLayout = directionInputLayout;
    this.editEndInput = editEndInput;
    this.editStartInput = editStartInput;
    this.placePickerEnd = placePickerEnd;
    this.placePickerStart = placePickerStart;
    this.textDirectionEndPoint = textDirectionEndPoint;
    this.textDirectionStartPoint = textDirectionStartPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDirectionInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDirectionInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build matching layout params, since attach is false here.
    // The addView below attaches the root and throws a NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.include_direction_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDirectionInputLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_swapPoint;
      AppCompatImageView btnSwapPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapPoint == null) {
        break missingId;
      }

      // The root cast sits between the first and second lookups. A missing btn_swapPoint is
      // reported before a wrong root type, and a wrong root type is reported before any later
      // missing view.
      RelativeLayout directionInputLayout = (RelativeLayout) rootView;

      // The end view is looked up before the start view; if both edit views are absent, the
      // message names edit_endInput.
      id = R.id.edit_endInput;
      DirectionInputEdit editEndInput = ViewBindings.findChildViewById(rootView, id);
      if (editEndInput == null) {
        break missingId;
      }

      id = R.id.edit_startInput;
      DirectionInputEdit editStartInput = ViewBindings.findChildViewById(rootView, id);
      if (editStartInput == null) {
        break missingId;
      }

      id = R.id.placePicker_end;
      AppCompatImageView placePickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (placePickerEnd == null) {
        break missingId;
      }

      id = R.id.placePicker_start;
      AppCompatImageView placePickerStart = ViewBindings.findChildViewById(rootView, id);
      if (placePickerStart == null) {
        break missingId;
      }

      id = R.id.text_directionEndPoint;
      TextView textDirectionEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (textDirectionEndPoint == null) {
        break missingId;
      }

      id = R.id.text_directionStartPoint;
      TextView textDirectionStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (textDirectionStartPoint == null) {
        break missingId;
      }

      return new IncludeDirectionInputLayoutBinding((RelativeLayout) rootView, btnSwapPoint,
          directionInputLayout, editEndInput, editStartInput, placePickerEnd, placePickerStart,
          textDirectionEndPoint, textDirectionStartPoint);
    }
    // With only placePicker_start absent, the break leaves id at R.id.placePicker_start, so the
    // exception message ends with a name of the form package:id/placePicker_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

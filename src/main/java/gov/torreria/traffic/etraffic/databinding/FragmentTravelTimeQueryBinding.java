/*
 * Binds the fragment_travel_time_query layout, a RelativeLayout root with eleven exposed views: a
 * query button, an icon, a road-selection ConstraintLayout, start, main and end spinners, reminder
 * texts, and a travel-estimate RelativeLayout with its text. Both inflate overloads create the
 * tree and delegate to bind. bind resolves the eleven views in a fixed order and stops at the
 * first absent one. The result is either a binding with every field non-null or a
 * NullPointerException naming the missing id, so code using the fields needs no null checks.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentTravelTimeQueryBinding implements ViewBinding {
  /**
   * The layout root, distinct from layoutTravelEstimateTime, which is a second RelativeLayout
   * found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonTravelTimeQuery;

  @NonNull
  public final AppCompatImageView iconTravelTime;

  @NonNull
  public final ConstraintLayout layoutRoadSelection;

  @NonNull
  public final RelativeLayout layoutTravelEstimateTime;

  @NonNull
  public final AppCompatSpinner spinnerRoadEnd;

  @NonNull
  public final AppCompatSpinner spinnerRoadMain;

  @NonNull
  public final AppCompatSpinner spinnerRoadStart;

  @NonNull
  public final TextView textRemindSnippet;

  /**
   * Bound from the id text_remindSnippet_2; the underscore and digit collapse into the field name.
   */
  @NonNull
  public final TextView textRemindSnippet2;

  @NonNull
  public final TextView textRemindTitle;

  @NonNull
  public final TextView textTravelEstimateTime;

  /**
   * Private; bind is the only caller and has checked every argument for null beforehand.
   */
  private FragmentTravelTimeQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonTravelTimeQuery,
      @NonNull AppCompatImageView iconTravelTime,
      @NonNull ConstraintLayout layoutRoadSelection,
      @NonNull RelativeLayout layoutTravelEstimateTime,
      @NonNull AppCompatSpinner spinnerRoadEnd, @NonNull AppCompatSpinner spinnerRoadMain,
      @NonNull AppCompatSpinner spinnerRoadStart, @NonNull TextView textRemindSnippet,
      @NonNull TextView textRemindSnippet2, @NonNull TextView textRemindTitle,
      @NonNull TextView textTravelEstimateTime) {
    this.rootView = rootView;
    this.buttonTravelTimeQuery = buttonTravelTimeQuery;
    this.iconTravelTime = iconTravelTime;
    this.layoutRoadSelection = layoutRoadSelection;
    this.layoutTravelEstimateTime = layoutTravelEstimateTime;
    this.spinnerRoadEnd = spinnerRoadEnd;
    this.spinnerRoadMain = spinnerRoadMain;
    this.spinnerRoadStart = spinnerRoadStart;
    this.textRemindSnippet = textRemindSnippet;
    this.textRemindSnippet2 = textRemindSnippet2;
    this.textRemindTitle = textRemindTitle;
    this.textTravelEstimateTime = textTravelEstimateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelTimeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root is neither attached
    // nor given layout parameters by one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelTimeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root; a requested attach
    // happens through addView instead.
    View root = inflater.inflate(R.layout.fragment_travel_time_query, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelTimeQueryBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; a break leaves it pointing at the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting. With both spinner_roadEnd and text_remindTitle absent,
      // the first four lookups succeed, the break happens at spinner_roadEnd, and text_remindTitle
      // is never searched.
      id = R.id.button_travelTimeQuery;
      AppCompatButton buttonTravelTimeQuery = ViewBindings.findChildViewById(rootView, id);
      if (buttonTravelTimeQuery == null) {
        break missingId;
      }

      id = R.id.icon_travelTime;
      AppCompatImageView iconTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (iconTravelTime == null) {
        break missingId;
      }

      id = R.id.layout_roadSelection;
      ConstraintLayout layoutRoadSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoadSelection == null) {
        break missingId;
      }

      id = R.id.layout_travelEstimateTime;
      RelativeLayout layoutTravelEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTravelEstimateTime == null) {
        break missingId;
      }

      id = R.id.spinner_roadEnd;
      // The generic lookup is assigned to AppCompatSpinner, so a view with this id but another
      // class fails with ClassCastException rather than being reported as missing.
      AppCompatSpinner spinnerRoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoadEnd == null) {
        break missingId;
      }

      id = R.id.spinner_roadMain;
      AppCompatSpinner spinnerRoadMain = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoadMain == null) {
        break missingId;
      }

      id = R.id.spinner_roadStart;
      AppCompatSpinner spinnerRoadStart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoadStart == null) {
        break missingId;
      }

      id = R.id.text_remindSnippet;
      TextView textRemindSnippet = ViewBindings.findChildViewById(rootView, id);
      if (textRemindSnippet == null) {
        break missingId;
      }

      // Looked up separately from text_remindSnippet; both ids are required, and either one
      // missing stops the bind.
      id = R.id.text_remindSnippet_2;
      TextView textRemindSnippet2 = ViewBindings.findChildViewById(rootView, id);
      if (textRemindSnippet2 == null) {
        break missingId;
      }

      id = R.id.text_remindTitle;
      TextView textRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRemindTitle == null) {
        break missingId;
      }

      id = R.id.text_travelEstimateTime;
      TextView textTravelEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (textTravelEstimateTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views; the cast to RelativeLayout
      // is the last check that can fail.
      return new FragmentTravelTimeQueryBinding((RelativeLayout) rootView, buttonTravelTimeQuery,
          iconTravelTime, layoutRoadSelection, layoutTravelEstimateTime, spinnerRoadEnd,
          spinnerRoadMain, spinnerRoadStart, textRemindSnippet, textRemindSnippet2, textRemindTitle,
          textTravelEstimateTime);
    }
    // For example "gov.torreria.traffic.etraffic:id/spinner_roadMain" when that spinner is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partially filled binding, with the resource
    // name from getResourceName appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_towing_result layout, a RelativeLayout root holding a scroll view, a
 * tear-line row and seven text views, in one object with a typed public field per view. Both
 * inflate overloads build the view tree and then pass it to bind, so bind is the single place
 * where views are looked up. Callers that already hold an inflated root can call bind directly.
 * bind either returns a binding with every field set or throws, so a constructed instance never
 * has a null field.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentTowingResultBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollTowingResult;

  @NonNull
  public final LinearLayout tearLineLayout;

  @NonNull
  public final TextView textTowingMoveTo;

  @NonNull
  public final TextView textTowingPhoneNumber;

  @NonNull
  public final TextView textTowingVehicleState;

  @NonNull
  public final TextView textVehicleNumber;

  @NonNull
  public final TextView textViolationDate;

  @NonNull
  public final TextView textViolationPlace;

  @NonNull
  public final TextView textViolationThings;

  /**
   * Private so instances come only from bind, which has already checked each argument against
   * null.
   */
  private FragmentTowingResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollTowingResult, @NonNull LinearLayout tearLineLayout,
      @NonNull TextView textTowingMoveTo, @NonNull TextView textTowingPhoneNumber,
      @NonNull TextView textTowingVehicleState, @NonNull TextView textVehicleNumber,
      @NonNull TextView textViolationDate, @NonNull TextView textViolationPlace,
      @NonNull TextView textViolationThings) {
    this.rootView = rootView;
    this.scrollTowingResult = scrollTowingResult;
    this.tearLineLayout = tearLineLayout;
    this.textTowingMoveTo = textTowingMoveTo;
    this.textTowingPhoneNumber = textTowingPhoneNumber;
    this.textTowingVehicleState = textTowingVehicleState;
    this.textVehicleNumber = textVehicleNumber;
    this.textViolationDate = textViolationDate;
    this.textViolationPlace = textViolationPlace;
    this.textViolationThings = textViolationThings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTowingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root is
    // neither attached nor sized by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTowingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asked to attach. The parent is passed only
    // so the root gets matching layout parameters. Attaching is done by addView below, so that
    // bind always receives the layout's own root rather than the parent, which the inflater would
    // return if asked to attach.
    View root = inflater.inflate(R.layout.fragment_towing_result, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTowingResultBinding bind(@NonNull View rootView) {
    // Always holds the identifier of the lookup being tried, so when a break leaves the labeled
    // block it names the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absence. If text_violationPlace were
      // the first missing view, the seven lookups before it succeed and the message becomes
      // "Missing required view with ID: gov.torreria.traffic.etraffic:id/text_violationPlace".
      id = R.id.scroll_towingResult;
      // findChildViewById returns null when no view has this id, which is what each null check
      // relies on.
      ScrollView scrollTowingResult = ViewBindings.findChildViewById(rootView, id);
      if (scrollTowingResult == null) {
        break missingId;
      }

      id = R.id.tearLineLayout;
      LinearLayout tearLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (tearLineLayout == null) {
        break missingId;
      }

      id = R.id.text_towingMoveTo;
      TextView textTowingMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (textTowingMoveTo == null) {
        break missingId;
      }

      id = R.id.text_towingPhoneNumber;
      TextView textTowingPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTowingPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_towingVehicleState;
      TextView textTowingVehicleState = ViewBindings.findChildViewById(rootView, id);
      if (textTowingVehicleState == null) {
        break missingId;
      }

      id = R.id.text_vehicleNumber;
      TextView textVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumber == null) {
        break missingId;
      }

      id = R.id.text_violationDate;
      TextView textViolationDate = ViewBindings.findChildViewById(rootView, id);
      if (textViolationDate == null) {
        break missingId;
      }

      id = R.id.text_violationPlace;
      TextView textViolationPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViolationPlace == null) {
        break missingId;
      }

      id = R.id.text_violationThings;
      TextView textViolationThings = ViewBindings.findChildViewById(rootView, id);
      if (textViolationThings == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentTowingResultBinding((RelativeLayout) rootView, scrollTowingResult,
          tearLineLayout, textTowingMoveTo, textTowingPhoneNumber, textTowingVehicleState,
          textVehicleNumber, textViolationDate, textViolationPlace, textViolationThings);
    }
    // getResourceName gives "package:type/entry", for example
    // "gov.torreria.traffic.etraffic:id/tearLineLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, never as a
    // null field on a partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

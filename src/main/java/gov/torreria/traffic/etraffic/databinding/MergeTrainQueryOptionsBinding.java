/*
 * Collects the train query form's nine views from the merge_train_query_options layout:
 * btnSwapPoint, two selector TextViews, two spinners and four other TextViews. inflate adds the
 * layout's views into a caller-supplied container, and bind then searches that container, which
 * also serves as getRoot. bind checks each view in the same order as the fields and stops at the
 * first one absent, so a binding is built only when all nine are present.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class MergeTrainQueryOptionsBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever container was passed in; no cast is applied,
   * unlike the bindings that require a LinearLayout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnSwapPoint;

  @NonNull
  public final TextView selectorDepartureDate;

  @NonNull
  public final TextView selectorDepartureTime;

  @NonNull
  public final AppCompatSpinner spinnerDeparture;

  @NonNull
  public final AppCompatSpinner spinnerDestination;

  @NonNull
  public final TextView textDepartureDate;

  @NonNull
  public final TextView textDepartureTime;

  @NonNull
  public final TextView textTrainDeparture;

  @NonNull
  public final TextView textTrainDestination;

  private MergeTrainQueryOptionsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnSwapPoint, @NonNull TextView selectorDepartureDate,
      @NonNull TextView selectorDepartureTime, @NonNull AppCompatSpinner spinnerDeparture,
      @NonNull AppCompatSpinner spinnerDestination, @NonNull TextView textDepartureDate,
      @NonNull TextView textDepartureTime, @NonNull TextView textTrainDeparture,
      @NonNull TextView textTrainDestination) {
    this.rootView = rootView;
    this.btnSwapPoint = btnSwapPoint;
    this.selectorDepartureDate = selectorDepartureDate;
    this.selectorDepartureTime = selectorDepartureTime;
    this.spinnerDeparture = spinnerDeparture;
    this.spinnerDestination = spinnerDestination;
    this.textDepartureDate = textDepartureDate;
    this.textDepartureTime = textDepartureTime;
    this.textTrainDeparture = textTrainDeparture;
    this.textTrainDestination = textTrainDestination;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTrainQueryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null container up front with the message "parent"; without a container the
    // inflated views would have nowhere to be added and bind would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_train_query_options, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeTrainQueryOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup; a null result breaks out to the error path below
    // with id still naming that view, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.btn_swapPoint;
      AppCompatImageView btnSwapPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnSwapPoint == null) {
        break missingId;
      }

      id = R.id.selector_departureDate;
      TextView selectorDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (selectorDepartureDate == null) {
        break missingId;
      }

      id = R.id.selector_departureTime;
      TextView selectorDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (selectorDepartureTime == null) {
        break missingId;
      }

      id = R.id.spinner_departure;
      AppCompatSpinner spinnerDeparture = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDeparture == null) {
        break missingId;
      }

      id = R.id.spinner_destination;
      AppCompatSpinner spinnerDestination = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDestination == null) {
        break missingId;
      }

      id = R.id.text_departureDate;
      TextView textDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureDate == null) {
        break missingId;
      }

      id = R.id.text_departureTime;
      TextView textDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_trainDeparture;
      TextView textTrainDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textTrainDeparture == null) {
        break missingId;
      }

      id = R.id.text_trainDestination;
      TextView textTrainDestination = ViewBindings.findChildViewById(rootView, id);
      if (textTrainDestination == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null views, matching the @NonNull fields.
      return new MergeTrainQueryOptionsBinding(rootView, btnSwapPoint, selectorDepartureDate,
          selectorDepartureTime, spinnerDeparture, spinnerDestination, textDepartureDate,
          textDepartureTime, textTrainDeparture, textTrainDestination);
    }
    // For example, if spinner_destination is absent while the four views before it were found, id
    // equals R.id.spinner_destination and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

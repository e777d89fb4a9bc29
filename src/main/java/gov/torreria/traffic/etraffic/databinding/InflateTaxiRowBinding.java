/*
 * Wraps a taxi row layout with a phone-call button and text views for name and number under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves each of the three children by id and throws naming the first one absent.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateTaxiRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonTaxiPhoneCall;

  @NonNull
  public final TextView textTaxiName;

  @NonNull
  public final TextView textTaxiNumber;

  private InflateTaxiRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonTaxiPhoneCall, @NonNull TextView textTaxiName,
      @NonNull TextView textTaxiNumber) {
    this.rootView = rootView;
    this.buttonTaxiPhoneCall = buttonTaxiPhoneCall;
    this.textTaxiName = textTaxiName;
    this.textTaxiNumber = textTaxiNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateTaxiRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; no parent is used, so its root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateTaxiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the row when attachToParent is
    // true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.inflate_taxi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateTaxiRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is button_taxiPhoneCall, text_taxiName, text_taxiNumber. If only text_taxiNumber
    // is missing, the first two succeed and id holds text_taxiNumber's id when the block is left.
    missingId: {
      id = R.id.button_taxiPhoneCall;
      AppCompatImageView buttonTaxiPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonTaxiPhoneCall == null) {
        break missingId;
      }

      id = R.id.text_taxiName;
      TextView textTaxiName = ViewBindings.findChildViewById(rootView, id);
      if (textTaxiName == null) {
        break missingId;
      }

      id = R.id.text_taxiNumber;
      TextView textTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTaxiNumber == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new InflateTaxiRowBinding((LinearLayout) rootView, buttonTaxiPhoneCall, textTaxiName,
          textTaxiNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

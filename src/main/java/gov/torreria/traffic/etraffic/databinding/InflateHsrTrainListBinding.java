/*
 * Binds the train list item: train number, travel time and travel duration labels. inflate turns
 * the layout into views and passes the root to bind. bind fetches the three labels and stores them
 * in final fields next to the root. bind alone can attach a binding to a view already created, for
 * example a recycled row.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateHsrTrainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTrainNo;

  @NonNull
  public final TextView textTravelDuration;

  @NonNull
  public final TextView textTravelTime;

  /**
   * All three labels are TextViews, so the compiler cannot catch swapped arguments. Callers inside
   * the class pass them in declaration order.
   */
  private InflateHsrTrainListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTrainNo, @NonNull TextView textTravelDuration,
      @NonNull TextView textTravelTime) {
    this.rootView = rootView;
    this.textTrainNo = textTrainNo;
    this.textTravelDuration = textTravelDuration;
    this.textTravelTime = textTravelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateHsrTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateHsrTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, not the parent. Manual
    // attaching follows only on request.
    View root = inflater.inflate(R.layout.inflate_hsr_train_list, parent, false);
    // addView on a null parent would throw, so true is only valid with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateHsrTrainListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by resource name.
    int id;
    // Checks run train number, travel duration, travel time. With several labels absent, the first
    // in that order is the one named.
    missingId: {
      id = R.id.text_trainNo;
      TextView textTrainNo = ViewBindings.findChildViewById(rootView, id);
      if (textTrainNo == null) {
        break missingId;
      }

      id = R.id.text_travelDuration;
      TextView textTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTravelDuration == null) {
        break missingId;
      }

      id = R.id.text_travelTime;
      TextView textTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (textTravelTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is deferred until every label is found.
      return new InflateHsrTrainListBinding((LinearLayout) rootView, textTrainNo,
          textTravelDuration, textTravelTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

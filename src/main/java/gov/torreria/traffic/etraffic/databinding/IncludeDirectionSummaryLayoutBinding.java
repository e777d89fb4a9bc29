/*
 * Binds the include_direction_summary_layout tree, a LinearLayout root holding two text views.
 * inflate builds the tree, and bind resolves both texts by id and throws on the first that is
 * absent.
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

public final class IncludeDirectionSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTotalDistance;

  @NonNull
  public final TextView textTotalDuration;

  /**
   * Holds the same LinearLayout object as rootView; bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout totalDurationAndDistanceLayout;

  private IncludeDirectionSummaryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTotalDistance, @NonNull TextView textTotalDuration,
      @NonNull LinearLayout totalDurationAndDistanceLayout) {
    this.rootView = rootView;
    this.textTotalDistance = textTotalDistance;
    this.textTotalDuration = textTotalDuration;
    this.totalDurationAndDistanceLayout = totalDurationAndDistanceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDirectionSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDirectionSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only derives layout params from parent. The addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_direction_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDirectionSummaryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Distance is found before duration, so with both absent the message names
      // text_totalDistance.
      id = R.id.text_totalDistance;
      TextView textTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDistance == null) {
        break missingId;
      }

      id = R.id.text_totalDuration;
      TextView textTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDuration == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of another type throws a ClassCastException
      // here. The second cast in the return below then always succeeds.
      LinearLayout totalDurationAndDistanceLayout = (LinearLayout) rootView;

      return new IncludeDirectionSummaryLayoutBinding((LinearLayout) rootView, textTotalDistance,
          textTotalDuration, totalDurationAndDistanceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

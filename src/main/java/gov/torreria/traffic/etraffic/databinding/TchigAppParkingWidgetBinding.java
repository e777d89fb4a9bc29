/*
 * Binds the tchig_app_parking_widget layout, a LinearLayout root holding a GridView, two
 * ImageViews and two TextViews, into typed public final fields. Either inflate overload inflates
 * the layout and passes the result to bind, which can also be called directly on a view already
 * inflated. bind searches for the five children in a fixed order and builds the binding only when
 * all are present.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class TchigAppParkingWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvParkingInfo;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivFresh;

  @NonNull
  public final TextView tvParkingTag;

  @NonNull
  public final TextView tvRefreshTime;

  /**
   * Private, so no binding can be built except by bind after all five lookups succeed.
   */
  private TchigAppParkingWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvParkingInfo, @NonNull ImageView ivAppIcon, @NonNull ImageView ivFresh,
      @NonNull TextView tvParkingTag, @NonNull TextView tvRefreshTime) {
    this.rootView = rootView;
    this.gvParkingInfo = gvParkingInfo;
    this.ivAppIcon = ivAppIcon;
    this.ivFresh = ivFresh;
    this.tvParkingTag = tvParkingTag;
    this.tvRefreshTime = tvRefreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TchigAppParkingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TchigAppParkingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches (the false here), so a supplied parent only provides layout
    // parameters; attaching is done with addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tchig_app_parking_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TchigAppParkingWidgetBinding bind(@NonNull View rootView) {

    int id;
    // id is updated before every lookup, so when a lookup fails the break leaves id on that view:
    // if gvParkingInfo, ivAppIcon and ivFresh exist but tvParkingTag does not, id is
    // R.id.tvParkingTag and tvRefreshTime is never searched.
    missingId: {
      id = R.id.gvParkingInfo;
      GridView gvParkingInfo = ViewBindings.findChildViewById(rootView, id);
      if (gvParkingInfo == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivFresh;
      ImageView ivFresh = ViewBindings.findChildViewById(rootView, id);
      if (ivFresh == null) {
        break missingId;
      }

      id = R.id.tvParkingTag;
      TextView tvParkingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingTag == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; other root types throw ClassCastException.
      return new TchigAppParkingWidgetBinding((LinearLayout) rootView, gvParkingInfo, ivAppIcon,
          ivFresh, tvParkingTag, tvRefreshTime);
    }
    // getResourceName converts the failed id into its resource name for the message, and itself
    // throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

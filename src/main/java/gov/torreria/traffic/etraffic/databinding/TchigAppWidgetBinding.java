/*
 * Binds the tchig_app_widget layout, a LinearLayout root holding a GridView, two ImageViews and
 * two TextViews, into one object with a field per view. Creation goes either through an inflate
 * overload, which inflates and then delegates to bind, or straight through bind on an existing
 * view. bind checks the five children in a fixed order and throws on the first one missing, so
 * every field of a returned binding is set.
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

public final class TchigAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvBusInfo;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivFresh;

  @NonNull
  public final TextView tvBusTag;

  @NonNull
  public final TextView tvRefreshTime;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private TchigAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull GridView gvBusInfo,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivFresh, @NonNull TextView tvBusTag,
      @NonNull TextView tvRefreshTime) {
    this.rootView = rootView;
    this.gvBusInfo = gvBusInfo;
    this.ivAppIcon = ivAppIcon;
    this.ivFresh = ivFresh;
    this.tvBusTag = tvBusTag;
    this.tvRefreshTime = tvRefreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TchigAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TchigAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters because attaching is forced off; addView then
    // attaches manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tchig_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TchigAppWidgetBinding bind(@NonNull View rootView) {

    int id;
    // Because id is assigned before each search, a break leaves it on the failing view; if only
    // tvRefreshTime is absent, the first four lookups succeed and id ends as R.id.tvRefreshTime.
    missingId: {
      id = R.id.gvBusInfo;
      GridView gvBusInfo = ViewBindings.findChildViewById(rootView, id);
      if (gvBusInfo == null) {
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

      id = R.id.tvBusTag;
      TextView tvBusTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBusTag == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new TchigAppWidgetBinding((LinearLayout) rootView, gvBusInfo, ivAppIcon, ivFresh,
          tvBusTag, tvRefreshTime);
    }
    // The id is turned back into its resource name so the message identifies the view; an
    // unresolvable id throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

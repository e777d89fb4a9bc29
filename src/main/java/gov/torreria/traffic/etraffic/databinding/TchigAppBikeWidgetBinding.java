/*
 * Binds the tchig_app_bike_widget layout: a LinearLayout root holding a GridView, two ImageViews
 * and two TextViews, each kept in a public final field. Inflating through either inflate overload
 * and wrapping an inflated view through bind both end in the same lookup. That lookup either
 * returns a complete binding or throws, so a returned instance never holds a missing view.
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

public final class TchigAppBikeWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvBikeInfo;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivFresh;

  @NonNull
  public final TextView tvBikeTag;

  @NonNull
  public final TextView tvRefreshTime;

  /**
   * Private, so every instance comes from bind with all five child views already found.
   */
  private TchigAppBikeWidgetBinding(@NonNull LinearLayout rootView, @NonNull GridView gvBikeInfo,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivFresh, @NonNull TextView tvBikeTag,
      @NonNull TextView tvRefreshTime) {
    this.rootView = rootView;
    this.gvBikeInfo = gvBikeInfo;
    this.ivAppIcon = ivAppIcon;
    this.ivFresh = ivFresh;
    this.tvBikeTag = tvBikeTag;
    this.tvRefreshTime = tvRefreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TchigAppBikeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TchigAppBikeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off during inflation so the parent only lends layout parameters; the
    // manual addView afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tchig_app_bike_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TchigAppBikeWidgetBinding bind(@NonNull View rootView) {

    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view:
    // with gvBikeInfo and ivAppIcon found but ivFresh missing, id stays R.id.ivFresh.
    missingId: {
      id = R.id.gvBikeInfo;
      GridView gvBikeInfo = ViewBindings.findChildViewById(rootView, id);
      if (gvBikeInfo == null) {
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

      id = R.id.tvBikeTag;
      TextView tvBikeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBikeTag == null) {
        break missingId;
      }

      id = R.id.tvRefreshTime;
      TextView tvRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new TchigAppBikeWidgetBinding((LinearLayout) rootView, gvBikeInfo, ivAppIcon, ivFresh,
          tvBikeTag, tvRefreshTime);
    }
    // The int id is resolved to its resource name so the message is readable; an id with no
    // resource name raises Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

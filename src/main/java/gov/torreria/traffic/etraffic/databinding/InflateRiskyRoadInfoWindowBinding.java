/*
 * Gives typed access to the inflate_risky_road_info_window layout, a RelativeLayout root holding a
 * close image and a road-name text view. inflate builds the tree and passes it to bind, and bind
 * looks up both children in order, throwing a NullPointerException that names the first one
 * missing.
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

public final class InflateRiskyRoadInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound through R.id.button_close, the same id constant the parking road info window uses.
   * findChildViewById searches only under the given root, so the two layouts do not clash.
   */
  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final TextView textRoadName;

  private InflateRiskyRoadInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull TextView textRoadName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textRoadName = textRoadName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRiskyRoadInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateRiskyRoadInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself. The parent, when non-null, only provides layout
    // params.
    View root = inflater.inflate(R.layout.inflate_risky_road_info_window, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRiskyRoadInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.text_roadName;
      TextView textRoadName = ViewBindings.findChildViewById(rootView, id);
      if (textRoadName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException here, after
      // both lookups succeed.
      return new InflateRiskyRoadInfoWindowBinding((RelativeLayout) rootView, buttonClose,
          textRoadName);
    }
    // If button_close is found but text_roadName is not, id is left at R.id.text_roadName and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

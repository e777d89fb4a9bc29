/*
 * Wraps the roadside info window layout, holding its close and navigation buttons, its navigation
 * row and four text views named for title, content, parking id and update time. Both inflate
 * overloads inflate the layout and route the root through bind. bind resolves each child by id
 * beneath the root and throws with the missing id's resource name when one is absent. The root
 * RelativeLayout fills both the private root field and layoutInfoWindowRoot.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateRoadsideGridWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnNavigation;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final RelativeLayout layoutInfoWindowRoot;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textParkingid;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpdateTime;

  @NonNull
  public final TextView tvNavigation;

  private InflateRoadsideGridWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnNavigation, @NonNull AppCompatImageView buttonClose,
      @NonNull RelativeLayout layoutInfoWindowRoot, @NonNull LinearLayout llNavigation,
      @NonNull TextView textContent, @NonNull TextView textParkingid, @NonNull TextView textTitle,
      @NonNull TextView textUpdateTime, @NonNull TextView tvNavigation) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.buttonClose = buttonClose;
    this.layoutInfoWindowRoot = layoutInfoWindowRoot;
    this.llNavigation = llNavigation;
    this.textContent = textContent;
    this.textParkingid = textParkingid;
    this.textTitle = textTitle;
    this.textUpdateTime = textUpdateTime;
    this.tvNavigation = tvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRoadsideGridWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the returned root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateRoadsideGridWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params during inflation; addView then
    // attaches it only on request and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_roadside_grid_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRoadsideGridWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each of the eight lookups assigns id before searching, and a null result breaks out of the
    // labelled block. The code after the block reads id, so the message names the first absent
    // view. For example, it names text_title if the five lookups before it succeeded and
    // text_title did not.
    missingId: {
      id = R.id.btnNavigation;
      AppCompatImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root serves as layoutInfoWindowRoot through a cast with no lookup; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout layoutInfoWindowRoot = (RelativeLayout) rootView;

      id = R.id.llNavigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_parkingid;
      TextView textParkingid = ViewBindings.findChildViewById(rootView, id);
      if (textParkingid == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_updateTime;
      TextView textUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      return new InflateRoadsideGridWindowBinding((RelativeLayout) rootView, btnNavigation,
          buttonClose, layoutInfoWindowRoot, llNavigation, textContent, textParkingid, textTitle,
          textUpdateTime, tvNavigation);
    }
    // This String local shares its name with the block label, which Java keeps in a separate
    // namespace; getResourceName turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

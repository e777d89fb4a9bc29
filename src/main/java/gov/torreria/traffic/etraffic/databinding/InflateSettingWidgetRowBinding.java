/*
 * Wraps a settings row layout holding a checkbox and three text views named for favourite, route
 * and destination. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * each child by id under the root and throws naming the first missing id. The root
 * ConstraintLayout is exposed both through getRoot and as clContent.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateSettingWidgetRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbWidget;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvFavouriteName;

  @NonNull
  public final TextView tvRouteName;

  private InflateSettingWidgetRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbWidget, @NonNull ConstraintLayout clContent,
      @NonNull TextView tvDestination, @NonNull TextView tvFavouriteName,
      @NonNull TextView tvRouteName) {
    this.rootView = rootView;
    this.cbWidget = cbWidget;
    this.clContent = clContent;
    this.tvDestination = tvDestination;
    this.tvFavouriteName = tvFavouriteName;
    this.tvRouteName = tvRouteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSettingWidgetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSettingWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent without attaching lets it provide layout params; addView attaches
    // afterwards only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.inflate_setting_widget_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateSettingWidgetRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run cbWidget, tvDestination, tvFavouriteName, tvRouteName. If cbWidget is found but
    // tvDestination is not, id still holds tvDestination's id when the block is left, and that
    // name goes into the exception.
    missingId: {
      id = R.id.cbWidget;
      CheckBox cbWidget = ViewBindings.findChildViewById(rootView, id);
      if (cbWidget == null) {
        break missingId;
      }

      // clContent is the root cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException before any text view is searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvFavouriteName;
      TextView tvFavouriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteName == null) {
        break missingId;
      }

      id = R.id.tvRouteName;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      return new InflateSettingWidgetRowBinding((ConstraintLayout) rootView, cbWidget, clContent,
          tvDestination, tvFavouriteName, tvRouteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

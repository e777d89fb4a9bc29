/*
 * Wraps the favourite-row layout so callers reach its checkbox, picture button, icon and name
 * label through typed fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind resolves every child once and stops at the first one that
 * is absent. bind can also be called directly on a row view inflated elsewhere. All fields are
 * final and set only by the private constructor, so a binding always reflects the one tree it was
 * built from.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateHomeFavouriteRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbWidget;

  @NonNull
  public final Button changeFavPicBtn;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFavouriteName;

  private InflateHomeFavouriteRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbWidget, @NonNull Button changeFavPicBtn,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcon,
      @NonNull TextView tvFavouriteName) {
    this.rootView = rootView;
    this.cbWidget = cbWidget;
    this.changeFavPicBtn = changeFavPicBtn;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvFavouriteName = tvFavouriteName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateHomeFavouriteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateHomeFavouriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.inflate_home_favourite_row, parent, false);
    // Attaching calls addView on parent, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateHomeFavouriteRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by resource name.
    int id;
    // id always holds the ID searched last, so after a break it names the missing view. Lookups
    // run cbWidget, changeFavPicBtn, ivIcon, tvFavouriteName, so with several absent only the
    // earliest is reported.
    missingId: {
      id = R.id.cbWidget;
      CheckBox cbWidget = ViewBindings.findChildViewById(rootView, id);
      if (cbWidget == null) {
        break missingId;
      }

      id = R.id.changeFavPicBtn;
      Button changeFavPicBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeFavPicBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a ConstraintLayout. That
      // happens before the remaining lookups run.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFavouriteName;
      TextView tvFavouriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteName == null) {
        break missingId;
      }

      return new InflateHomeFavouriteRowBinding((ConstraintLayout) rootView, cbWidget,
          changeFavPicBtn, clContent, ivIcon, tvFavouriteName);
    }
    // getResourceName gives the package:type/entry form of the ID, which makes the
    // NullPointerException message name the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

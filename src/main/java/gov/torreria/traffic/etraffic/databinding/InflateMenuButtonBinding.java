/*
 * Wraps the inflate_menu_button layout, a LinearLayout root with an icon image and a name text,
 * and gives typed access to all three views. bind checks the children in a fixed order, icon first
 * and then name, so the reported ID is the first one absent.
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

public final class InflateMenuButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageMenuIcon;

  @NonNull
  public final LinearLayout layoutMenuButton;

  @NonNull
  public final TextView textMenuName;

  private InflateMenuButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageMenuIcon, @NonNull LinearLayout layoutMenuButton,
      @NonNull TextView textMenuName) {
    this.rootView = rootView;
    this.imageMenuIcon = imageMenuIcon;
    this.layoutMenuButton = layoutMenuButton;
    this.textMenuName = textMenuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated root rather than the parent, which bind
    // requires. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.inflate_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateMenuButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.image_menuIcon;
      AppCompatImageView imageMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMenuIcon == null) {
        break missingId;
      }

      // The root is also exposed as layoutMenuButton, so this field and getRoot return the same
      // LinearLayout. No lookup is made for it, so this step cannot hit the break.
      LinearLayout layoutMenuButton = (LinearLayout) rootView;

      // id is reassigned before this lookup, so a missing name text reports text_menuName and not
      // the icon ID set earlier.
      id = R.id.text_menuName;
      TextView textMenuName = ViewBindings.findChildViewById(rootView, id);
      if (textMenuName == null) {
        break missingId;
      }

      return new InflateMenuButtonBinding((LinearLayout) rootView, imageMenuIcon, layoutMenuButton,
          textMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflate_lantern_traffic_image layout, a ConstraintLayout root with one required image
 * child, so callers reach that child through a typed field instead of looking it up. Both inflate
 * overloads end in bind, which finds the child and builds the holder. A missing child ends in an
 * exception rather than a half-filled binding.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateLanternTrafficImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageLanternTraffic;

  private InflateLanternTrafficImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageLanternTraffic) {
    this.rootView = rootView;
    this.imageLanternTraffic = imageLanternTraffic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLanternTrafficImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLanternTrafficImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done by hand below. Inflating with attach set to true would return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.inflate_lantern_traffic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLanternTrafficImageBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its ID.
    int id;
    missingId: {
      id = R.id.image_lanternTraffic;
      AppCompatImageView imageLanternTraffic = ViewBindings.findChildViewById(rootView, id);
      if (imageLanternTraffic == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new InflateLanternTrafficImageBinding((ConstraintLayout) rootView,
          imageLanternTraffic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

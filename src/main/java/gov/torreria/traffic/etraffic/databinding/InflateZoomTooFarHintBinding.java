/*
 * Binds the inflate_zoom_too_far_hint layout, whose whole tree is a single TextView, so the
 * binding holds only that root. Inflation and binding follow the same two-step path as layouts
 * with children, but bind does no ID lookups.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class InflateZoomTooFarHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InflateZoomTooFarHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateZoomTooFarHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateZoomTooFarHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand, so the returned view is the TextView
    // itself, which bind casts.
    View root = inflater.inflate(R.layout.inflate_zoom_too_far_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateZoomTooFarHintBinding bind(@NonNull View rootView) {
    // A null root is reported by name; any non-null root that is not a TextView fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InflateZoomTooFarHintBinding((TextView) rootView);
  }
}

/*
 * Wraps the inflate_refresh_button layout, whose whole tree is one AppCompatImageView, so the
 * binding holds only the root and bind performs no child lookups.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class InflateRefreshButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private InflateRefreshButtonBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_refresh_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRefreshButtonBinding bind(@NonNull View rootView) {
    // There is no child lookup to fail, so null is rejected explicitly, with "rootView" as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type other than AppCompatImageView or a subclass throws ClassCastException here.
    return new InflateRefreshButtonBinding((AppCompatImageView) rootView);
  }
}

/*
 * Wraps a layout whose root is itself an AppCompatButton. There are no children to find, so the
 * button is the binding's only view, and getRoot returns it typed as a button.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class InflateBackToDefaultVisionButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  private InflateBackToDefaultVisionButtonBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBackToDefaultVisionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBackToDefaultVisionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_back_to_default_vision_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBackToDefaultVisionButtonBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an AppCompatButton throws ClassCastException here, for example a view
    // from another layout.
    return new InflateBackToDefaultVisionButtonBinding((AppCompatButton) rootView);
  }
}

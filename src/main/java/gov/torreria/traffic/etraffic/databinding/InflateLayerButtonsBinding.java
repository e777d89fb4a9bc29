/*
 * Wraps the inflate_layer_buttons layout, whose root is itself a LayersButtonWidget, so the
 * binding has no children to look up. Inflation hands the root straight to bind, which casts it
 * and returns the holder.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.widgets.LayersButtonWidget;

public final class InflateLayerButtonsBinding implements ViewBinding {
  @NonNull
  private final LayersButtonWidget rootView;

  @NonNull
  public final LayersButtonWidget layersButtonWidget;

  private InflateLayerButtonsBinding(@NonNull LayersButtonWidget rootView,
      @NonNull LayersButtonWidget layersButtonWidget) {
    this.rootView = rootView;
    this.layersButtonWidget = layersButtonWidget;
  }

  @Override
  @NonNull
  public LayersButtonWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLayerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLayerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_layer_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLayerButtonsBinding bind(@NonNull View rootView) {
    // This is the one check bind makes: a null root throws NullPointerException with the message
    // "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also the named widget, so both fields point at the same object. A root of any
    // other type fails this cast with ClassCastException.
    LayersButtonWidget layersButtonWidget = (LayersButtonWidget) rootView;

    return new InflateLayerButtonsBinding((LayersButtonWidget) rootView, layersButtonWidget);
  }
}

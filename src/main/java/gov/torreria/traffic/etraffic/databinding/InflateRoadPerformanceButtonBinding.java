/*
 * Wraps a layout whose root is a single floating action button, exposing it as both the root and
 * fabRoadPerformance. The inflate overloads inflate the layout and pass the root to bind, which
 * does no child lookups and only casts the root.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gov.torreria.traffic.etraffic.R;

public final class InflateRoadPerformanceButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton fabRoadPerformance;

  private InflateRoadPerformanceButtonBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton fabRoadPerformance) {
    this.rootView = rootView;
    this.fabRoadPerformance = fabRoadPerformance;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRoadPerformanceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateRoadPerformanceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_road_performance_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRoadPerformanceButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root even though the parameter is annotated, naming the argument in the
    // exception; a root of any other type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FloatingActionButton fabRoadPerformance = (FloatingActionButton) rootView;

    return new InflateRoadPerformanceButtonBinding((FloatingActionButton) rootView,
        fabRoadPerformance);
  }
}

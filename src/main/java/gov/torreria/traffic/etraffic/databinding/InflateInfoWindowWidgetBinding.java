/*
 * Binds a layout whose root is itself an InfoWindowWidget with no child views exposed, so the
 * binding only hands back that root with its specific type. inflate creates the layout and passes
 * the root to bind, which checks it and casts it.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.widgets.InfoWindowWidget;

public final class InflateInfoWindowWidgetBinding implements ViewBinding {
  @NonNull
  private final InfoWindowWidget rootView;

  private InflateInfoWindowWidgetBinding(@NonNull InfoWindowWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public InfoWindowWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateInfoWindowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateInfoWindowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the widget root. attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.inflate_info_window_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateInfoWindowWidgetBinding bind(@NonNull View rootView) {
    // The null check runs despite the @NonNull annotation. A null argument fails here with a
    // message naming rootView instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is any class other than InfoWindowWidget.
    return new InflateInfoWindowWidgetBinding((InfoWindowWidget) rootView);
  }
}

/*
 * Binds the map_cluster_icon layout, whose root is a SquareTextView from the Google Maps Android
 * utility library and which has no bound children. inflate builds the view and bind wraps it, so
 * the binding only exposes that root, typed for callers.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.maps.android.ui.SquareTextView;

import gov.torreria.traffic.etraffic.R;

public final class MapClusterIconBinding implements ViewBinding {
  @NonNull
  private final SquareTextView rootView;

  private MapClusterIconBinding(@NonNull SquareTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapClusterIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapClusterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the SquareTextView itself reaches bind; it is attached only
    // when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.map_cluster_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapClusterIconBinding bind(@NonNull View rootView) {
    // A null root is reported by name; a non-null root of another type fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapClusterIconBinding((SquareTextView) rootView);
  }
}

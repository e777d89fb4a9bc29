/*
 * Wraps the root of the map-fragment include layout. No children are bound, so bind only checks
 * for null and stores whatever view it gets, of any type.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class IncludeMapFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeMapFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMapFragmentBinding bind(@NonNull View rootView) {
    // A caller that ignores the @NonNull annotation fails here at once, with a message of just
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeMapFragmentBinding(rootView);
  }
}

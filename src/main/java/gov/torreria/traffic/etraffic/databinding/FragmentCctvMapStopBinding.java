/*
 * Binds the fragment_cctv_map_stop layout, whose single required child is a Google Maps MapView
 * beneath a FrameLayout root; bind throws NullPointerException naming the map's ID if it is
 * absent, otherwise it wraps both views in a new instance.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import gov.torreria.traffic.etraffic.R;

public final class FragmentCctvMapStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A MapView draws its map only when the host forwards lifecycle calls such as onCreate and
   * onResume to it; holding the reference here does none of that.
   */
  @NonNull
  public final MapView mapViewCctv;

  private FragmentCctvMapStopBinding(@NonNull FrameLayout rootView, @NonNull MapView mapViewCctv) {
    this.rootView = rootView;
    this.mapViewCctv = mapViewCctv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCctvMapStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCctvMapStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only; attaching, if requested, follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_cctv_map_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCctvMapStopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.mapViewCctv;
      MapView mapViewCctv = ViewBindings.findChildViewById(rootView, id);
      if (mapViewCctv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentCctvMapStopBinding((FrameLayout) rootView, mapViewCctv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

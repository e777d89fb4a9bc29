/*
 * Wraps the road marker info window layout in an object whose fields hold its close button, two
 * action rows and location text, each resolved once. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks each child up by id under the root and throws with the
 * resource name of any id it cannot find. The root itself doubles as layoutInfoWindowRoot, so
 * getRoot and that field return the same ConstraintLayout.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateRoadMarkerWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final LinearLayout buttonRemoveMarker;

  @NonNull
  public final LinearLayout buttonSetRoadRemind;

  @NonNull
  public final ConstraintLayout layoutInfoWindowRoot;

  @NonNull
  public final TextView textLocation;

  private InflateRoadMarkerWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull LinearLayout buttonRemoveMarker,
      @NonNull LinearLayout buttonSetRoadRemind, @NonNull ConstraintLayout layoutInfoWindowRoot,
      @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRemoveMarker = buttonRemoveMarker;
    this.buttonSetRoadRemind = buttonSetRoadRemind;
    this.layoutInfoWindowRoot = layoutInfoWindowRoot;
    this.textLocation = textLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRoadMarkerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateRoadMarkerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout params
    // while this method decides on attaching; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.inflate_road_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRoadMarkerWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declared order and the first missing id ends the block, so if button_close
    // and text_location were both absent, only button_close would be named.
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_removeMarker;
      LinearLayout buttonRemoveMarker = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveMarker == null) {
        break missingId;
      }

      id = R.id.button_setRoadRemind;
      LinearLayout buttonSetRoadRemind = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetRoadRemind == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps its previous value here; a root that
      // is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutInfoWindowRoot = (ConstraintLayout) rootView;

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      return new InflateRoadMarkerWindowBinding((ConstraintLayout) rootView, buttonClose,
          buttonRemoveMarker, buttonSetRoadRemind, layoutInfoWindowRoot, textLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

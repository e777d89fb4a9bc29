/*
 * Wraps the inflate_layer_control_layout layout, a FrameLayout root holding one RecyclerView that
 * callers reach through recyclerLayerButtons. Inflation, optional attaching and the child lookup
 * run in that order, and bind either returns a full holder or throws.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateLayerControlLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerLayerButtons;

  private InflateLayerControlLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerLayerButtons) {
    this.rootView = rootView;
    this.recyclerLayerButtons = recyclerLayerButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLayerControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLayerControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the return value is the inflated root while it
    // still gets the parent's layout params. The addView call below does the attaching.
    View root = inflater.inflate(R.layout.inflate_layer_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLayerControlLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its ID.
    int id;
    // id is set before the lookup so that, after the break, the code below the block still knows
    // which ID failed. For a root without the RecyclerView, the message then carries the resource
    // name of recycler_layerButtons.
    missingId: {
      id = R.id.recycler_layerButtons;
      RecyclerView recyclerLayerButtons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayerButtons == null) {
        break missingId;
      }

      return new InflateLayerControlLayoutBinding((FrameLayout) rootView, recyclerLayerButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_taxi layout, whose FrameLayout root must contain one RecyclerView. inflate
 * builds the tree, and bind either returns a binding or throws naming recycler_taxi if it is
 * absent.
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

public final class FragmentTaxiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerTaxi;

  private FragmentTaxiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerTaxi) {
    this.rootView = rootView;
    this.recyclerTaxi = recyclerTaxi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, and parent lends only layout parameters. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_taxi;
      RecyclerView recyclerTaxi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTaxi == null) {
        break missingId;
      }

      // The FrameLayout cast fails with a ClassCastException if the layout's top element is
      // another type.
      return new FragmentTaxiBinding((FrameLayout) rootView, recyclerTaxi);
    }
    // With a single lookup, id can only be R.id.recycler_taxi here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the ic_refresh_reciprocal layout so callers reach its ImageView and TextView through typed
 * fields. Both inflate overloads build the view tree and pass it to bind, which looks each child
 * up by id once and throws if one is absent. bind can also be called on a tree inflated elsewhere.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class IcRefreshReciprocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvReciprocal;

  private IcRefreshReciprocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull TextView tvReciprocal) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvReciprocal = tvReciprocal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IcRefreshReciprocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcRefreshReciprocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root with layout params for
    // the parent's type. The addView below does the attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ic_refresh_reciprocal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcRefreshReciprocalBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvReciprocal;
      TextView tvReciprocal = ViewBindings.findChildViewById(rootView, id);
      if (tvReciprocal == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, not with the missing-view error.
      return new IcRefreshReciprocalBinding((ConstraintLayout) rootView, ivRefresh,
          tvReciprocal);
    }
    // With only tvReciprocal absent, id still holds R.id.tvReciprocal at the break, so the message
    // ends with a name of the form package:id/tvReciprocal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflate_no_favorite_hint layout, a lone TextView root, so callers get the view only
 * through getRoot. Both inflate overloads end in bind.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class InflateNoFavoriteHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InflateNoFavoriteHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNoFavoriteHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNoFavoriteHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the TextView root rather than the parent, so bind can
    // cast it. If attaching is asked for, it follows through addView.
    View root = inflater.inflate(R.layout.inflate_no_favorite_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNoFavoriteHintBinding bind(@NonNull View rootView) {
    // A null root is rejected here with NullPointerException carrying "rootView". Without this
    // check the cast would let null through and a binding would be built around it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InflateNoFavoriteHintBinding((TextView) rootView);
  }
}

/*
 * Wraps the inflate_no_data_hint layout, whose root is a single TextView with no named children,
 * so the binding exposes only getRoot.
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

public final class InflateNoDataHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private InflateNoDataHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNoDataHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNoDataHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the TextView itself. When attachToParent is
    // set, the view is added to the parent afterwards.
    View root = inflater.inflate(R.layout.inflate_no_data_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNoDataHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After the null check, the only work left is this cast, which throws ClassCastException if
    // the root is not a TextView.
    return new InflateNoDataHintBinding((TextView) rootView);
  }
}

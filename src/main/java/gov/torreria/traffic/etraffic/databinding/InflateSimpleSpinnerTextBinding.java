/*
 * Wraps a layout made of one TextView, exposed as both the root and textSpinnerText; the inflate
 * overloads inflate it, and bind only null-checks and casts the root.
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

public final class InflateSimpleSpinnerTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textSpinnerText;

  private InflateSimpleSpinnerTextBinding(@NonNull TextView rootView,
      @NonNull TextView textSpinnerText) {
    this.rootView = rootView;
    this.textSpinnerText = textSpinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateSimpleSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateSimpleSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is left to addView, which requires
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_simple_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateSimpleSpinnerTextBinding bind(@NonNull View rootView) {
    // Fails with a message naming the argument when a caller passes null; any root that is not a
    // TextView fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textSpinnerText = (TextView) rootView;

    return new InflateSimpleSpinnerTextBinding((TextView) rootView, textSpinnerText);
  }
}

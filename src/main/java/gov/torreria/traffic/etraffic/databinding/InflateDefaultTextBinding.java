/*
 * Wraps the default-text layout, whose root is itself a TextView with no children. getRoot and
 * text1 return the same object.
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

public final class InflateDefaultTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private InflateDefaultTextBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateDefaultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, because no parent is passed and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateDefaultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for the addView call that follows.
    View root = inflater.inflate(R.layout.inflate_default_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateDefaultTextBinding bind(@NonNull View rootView) {
    // Nothing else here would reject null, since no child lookup runs. The explicit check turns
    // null into an NPE with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so text1 aliases rootView. A root that is not a TextView fails
    // with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new InflateDefaultTextBinding((TextView) rootView, text1);
  }
}

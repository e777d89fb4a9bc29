/*
 * Binds the fragment_tra_train_list layout, whose LinearLayout root is the only view exposed. With
 * no child fields, bind performs no lookups and just wraps the root after a null check.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class FragmentTraTrainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTraTrainListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and using addView instead keeps the returned view equal to the
    // layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_tra_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraTrainListBinding bind(@NonNull View rootView) {
    // No child id is ever reported here. The only failures are a null root, thrown with the
    // message "rootView", and a root that is not a LinearLayout, which fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentTraTrainListBinding((LinearLayout) rootView);
  }
}

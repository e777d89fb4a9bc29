/*
 * Inflates or wraps the popup_loading_window layout and keeps typed references to its LinearLayout
 * root and its ProgressBar, so callers need no repeated id lookups. Both inflate overloads end in
 * bind, which does the one lookup and either builds the binding or throws.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * 跑動視窗佈局：提供載入動畫的 XML 佈局創建
 *
 */
public final class PopupLoadingWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 子佈局：載入動畫
   */
  @NonNull
  public final ProgressBar loadingCircle;

  /**
   * Private, so instances come only from bind after the ProgressBar has been found.
   */
  private PopupLoadingWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingCircle) {
    this.rootView = rootView;
    this.loadingCircle = loadingCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoadingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here means the parent only supplies layout parameters; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_loading_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoadingWindowBinding bind(@NonNull View rootView) {

    int id;
    // id is set before the lookup, so after a break it still holds R.id.loadingCircle and the
    // exception names that view.
    missingId: {
      id = R.id.loadingCircle;
      ProgressBar loadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other view type fails this cast with a
      // ClassCastException.
      return new PopupLoadingWindowBinding((LinearLayout) rootView, loadingCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

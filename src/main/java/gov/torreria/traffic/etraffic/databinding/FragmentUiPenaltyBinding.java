/*
 * Binds the penalty layout, a FrameLayout root holding a single WebView. inflate builds the tree
 * and passes it to bind, which looks the WebView up by id. If the WebView is absent, bind throws
 * with the id's name instead of building the binding.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentUiPenaltyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView penaltyWebView;

  private FragmentUiPenaltyBinding(@NonNull FrameLayout rootView,
      @NonNull WebView penaltyWebView) {
    this.rootView = rootView;
    this.penaltyWebView = penaltyWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required, since addView is called on it after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.fragment_ui_penalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiPenaltyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.penaltyWebView;
      WebView penaltyWebView = ViewBindings.findChildViewById(rootView, id);
      if (penaltyWebView == null) {
        break missingId;
      }

      // The root cast runs only after the WebView is found, so a root that is not a FrameLayout
      // but does contain the WebView fails here with ClassCastException.
      return new FragmentUiPenaltyBinding((FrameLayout) rootView, penaltyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

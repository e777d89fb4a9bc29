/*
 * Binds the fragment_parking_pay_web layout, a FrameLayout root holding one WebView, to a typed
 * field; the inflate overloads build the tree and bind either returns the binding or throws naming
 * the missing id.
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

public final class FragmentParkingPayWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nothing in this class loads content into or configures the WebView; it only exposes the
   * reference found by bind.
   */
  @NonNull
  public final WebView webParkingPay;

  private FragmentParkingPayWebBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webParkingPay) {
    this.rootView = rootView;
    this.webParkingPay = webParkingPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingPayWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPayWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.web_parkingPay;
      WebView webParkingPay = ViewBindings.findChildViewById(rootView, id);
      if (webParkingPay == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes the layout root's type; another type throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new FragmentParkingPayWebBinding((FrameLayout) rootView, webParkingPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

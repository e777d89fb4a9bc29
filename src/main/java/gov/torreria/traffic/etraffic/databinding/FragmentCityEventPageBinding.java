/*
 * Finds an image view and a progress bar in fragment_city_event_page and keeps them with the
 * FrameLayout root. Both inflate overloads route through bind, which checks eventImageView first
 * and eventPagerLoadingCircle second, throwing NullPointerException named after whichever is
 * missing first; a returned instance therefore has both fields set.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentCityEventPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView eventImageView;

  @NonNull
  public final ProgressBar eventPagerLoadingCircle;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private FragmentCityEventPageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView eventImageView, @NonNull ProgressBar eventPagerLoadingCircle) {
    this.rootView = rootView;
    this.eventImageView = eventImageView;
    this.eventPagerLoadingCircle = eventPagerLoadingCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityEventPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityEventPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_event_page, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityEventPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.eventImageView;
      AppCompatImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.eventPagerLoadingCircle;
      ProgressBar eventPagerLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (eventPagerLoadingCircle == null) {
        break missingId;
      }

      return new FragmentCityEventPageBinding((FrameLayout) rootView, eventImageView,
          eventPagerLoadingCircle);
    }
    // If both views are missing, the message names eventImageView, the first ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

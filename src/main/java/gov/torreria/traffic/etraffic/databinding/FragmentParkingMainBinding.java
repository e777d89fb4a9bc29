/*
 * Binds the fragment_parking_main layout, a LinearLayout root with a ViewPager and a TabLayout, to
 * typed fields. Either inflate overload builds the tree and hands it to bind, which requires both
 * views and otherwise throws with the missing id's resource name.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;

public final class FragmentParkingMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerParking;

  @NonNull
  public final TabLayout tabParking;

  /**
   * Both views are found before this runs, so the public fields are fixed, non-null references for
   * the binding's lifetime.
   */
  private FragmentParkingMainBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pagerParking, @NonNull TabLayout tabParking) {
    this.rootView = rootView;
    this.pagerParking = pagerParking;
    this.tabParking = tabParking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The pager is checked first, so when both ids are absent the exception names pager_parking.
      id = R.id.pager_parking;
      ViewPager pagerParking = ViewBindings.findChildViewById(rootView, id);
      if (pagerParking == null) {
        break missingId;
      }

      id = R.id.tab_parking;
      TabLayout tabParking = ViewBindings.findChildViewById(rootView, id);
      if (tabParking == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new FragmentParkingMainBinding((LinearLayout) rootView, pagerParking, tabParking);
    }
    // id still holds whichever lookup failed; the message is the fixed prefix followed by that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

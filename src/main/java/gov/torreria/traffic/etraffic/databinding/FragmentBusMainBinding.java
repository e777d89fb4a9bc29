/*
 * Holds typed references to the ViewPager and TabLayout of the fragment_bus_main layout, whose
 * root is a LinearLayout. inflate creates the layout and hands its root to bind, which finds both
 * views by ID and returns the binding or throws naming the first ID not found. getRoot returns
 * that LinearLayout.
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

public final class FragmentBusMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerBusRoute;

  @NonNull
  public final TabLayout tabBusRoute;

  private FragmentBusMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerBusRoute,
      @NonNull TabLayout tabBusRoute) {
    this.rootView = rootView;
    this.pagerBusRoute = pagerBusRoute;
    this.tabBusRoute = tabBusRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is unattached and gets no LayoutParams from a
   * parent.
   */
  @NonNull
  public static FragmentBusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusMainBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, skipping the return, so only the throw below
    // runs. id then holds pager_busRoute or tab_busRoute, whichever was checked last.
    missingId: {
      id = R.id.pager_busRoute;
      ViewPager pagerBusRoute = ViewBindings.findChildViewById(rootView, id);
      if (pagerBusRoute == null) {
        break missingId;
      }

      id = R.id.tab_busRoute;
      TabLayout tabBusRoute = ViewBindings.findChildViewById(rootView, id);
      if (tabBusRoute == null) {
        break missingId;
      }

      return new FragmentBusMainBinding((LinearLayout) rootView, pagerBusRoute, tabBusRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

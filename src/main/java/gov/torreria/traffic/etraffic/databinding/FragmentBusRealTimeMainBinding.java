/*
 * Holds typed references to the ViewPager and TabLayout of the fragment_bus_real_time_main layout
 * under a LinearLayout root. inflate builds the layout and passes its root to bind, which finds
 * both views by ID and returns the binding, or throws naming the first absent ID.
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

public final class FragmentBusRealTimeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerBusRealTime;

  @NonNull
  public final TabLayout tabBusRealTime;

  private FragmentBusRealTimeMainBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pagerBusRealTime, @NonNull TabLayout tabBusRealTime) {
    this.rootView = rootView;
    this.pagerBusRealTime = pagerBusRealTime;
    this.tabBusRealTime = tabBusRealTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRealTimeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRealTimeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root, not parent, and bind
    // looks up children from the right view. A non-null parent still supplies LayoutParams.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_bus_real_time_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRealTimeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_busRealTime;
      ViewPager pagerBusRealTime = ViewBindings.findChildViewById(rootView, id);
      if (pagerBusRealTime == null) {
        break missingId;
      }

      id = R.id.tab_busRealTime;
      TabLayout tabBusRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tabBusRealTime == null) {
        break missingId;
      }

      return new FragmentBusRealTimeMainBinding((LinearLayout) rootView, pagerBusRealTime,
          tabBusRealTime);
    }
    // Reached only via break, so id is the ID whose lookup returned null. getResourceName turns it
    // into a readable name such as package:id/tab_busRealTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_directions_info_layout tree, whose RelativeLayout root holds a ViewPager and a
 * material TabLayout. inflate builds the tree, and bind resolves the pager and the tabs by id,
 * throwing on the first absent. Nothing here connects the tabs to the pager; that is left to
 * callers.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;

public final class IncludeDirectionsInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final ViewPager pagerDirectionsInfo;

  @NonNull
  public final TabLayout tabDirectionsMode;

  private IncludeDirectionsInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull ViewPager pagerDirectionsInfo,
      @NonNull TabLayout tabDirectionsMode) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.pagerDirectionsInfo = pagerDirectionsInfo;
    this.tabDirectionsMode = tabDirectionsMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDirectionsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDirectionsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params for that parent without
    // being added. addView below attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_directions_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDirectionsInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a RelativeLayout fails with a ClassCastException
      // before either lookup runs.
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;

      id = R.id.pager_directionsInfo;
      ViewPager pagerDirectionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerDirectionsInfo == null) {
        break missingId;
      }

      id = R.id.tab_directionsMode;
      TabLayout tabDirectionsMode = ViewBindings.findChildViewById(rootView, id);
      if (tabDirectionsMode == null) {
        break missingId;
      }

      return new IncludeDirectionsInfoLayoutBinding((RelativeLayout) rootView, bottomSheetLayout,
          pagerDirectionsInfo, tabDirectionsMode);
    }
    // If pager_directionsInfo is absent, tab_directionsMode is never searched and the message
    // names only the pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

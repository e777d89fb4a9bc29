/*
 * Binds the fragment_news layout, a LinearLayout root holding a ViewPager and a TabLayout, to
 * typed fields. The inflate overloads build the tree and pass it to bind, which finds both views
 * by id or throws naming the one it could not find.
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

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerNews;

  @NonNull
  public final TabLayout tabNews;

  /**
   * Called only from bind once both views are found, so neither field is ever null.
   */
  private FragmentNewsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerNews,
      @NonNull TabLayout tabNews) {
    this.rootView = rootView;
    this.pagerNews = pagerNews;
    this.tabNews = tabNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root rather than
    // the parent, which is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pager_news;
      ViewPager pagerNews = ViewBindings.findChildViewById(rootView, id);
      if (pagerNews == null) {
        break missingId;
      }

      id = R.id.tab_news;
      TabLayout tabNews = ViewBindings.findChildViewById(rootView, id);
      if (tabNews == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentNewsBinding((LinearLayout) rootView, pagerNews, tabNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

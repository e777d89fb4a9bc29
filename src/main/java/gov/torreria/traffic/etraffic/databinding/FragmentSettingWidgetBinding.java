/*
 * Binds the fragment_setting_widget layout: a ConstraintLayout root holding a RecyclerView, a
 * TabLayout and a TextView. inflate creates the tree and hands the root to bind. bind finds the
 * three children in order and either builds a binding with all of them or throws, naming the first
 * one missing.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;

public final class FragmentSettingWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSettingWidget;

  @NonNull
  public final TabLayout tabFavouriteType;

  @NonNull
  public final TextView tvTips;

  private FragmentSettingWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSettingWidget, @NonNull TabLayout tabFavouriteType,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.rvSettingWidget = rvSettingWidget;
    this.tabFavouriteType = tabFavouriteType;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses false, so the returned view is the layout's own root. When attachToParent is
    // true the root is added by hand, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_setting_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvSettingWidget;
      RecyclerView rvSettingWidget = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingWidget == null) {
        break missingId;
      }

      // Checked only after rvSettingWidget was found. If this lookup fails, id is
      // R.id.tabFavouriteType and that name appears in the exception.
      id = R.id.tabFavouriteType;
      TabLayout tabFavouriteType = ViewBindings.findChildViewById(rootView, id);
      if (tabFavouriteType == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown after all three children were found.
      return new FragmentSettingWidgetBinding((ConstraintLayout) rootView, rvSettingWidget,
          tabFavouriteType, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

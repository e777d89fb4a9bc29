/*
 * Binds the include_appbar_layout tree, whose root is an AppBarLayout and whose descendants
 * include a toolbar, a title text, a menu image, a progress bar and a RelativeLayout. inflate
 * builds the tree and delegates to bind. bind resolves the five descendants in a fixed order,
 * throws on the first absent one, and stores them in final fields that keep pointing at the same
 * views.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import gov.torreria.traffic.etraffic.R;

public final class IncludeAppbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Holds the same AppBarLayout object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatImageView btnToolbarMenu;

  @NonNull
  public final ProgressBar loadingCircle;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private IncludeAppbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView btnToolbarMenu,
      @NonNull ProgressBar loadingCircle, @NonNull Toolbar myToolbar,
      @NonNull TextView textToolbarTitle, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnToolbarMenu = btnToolbarMenu;
    this.loadingCircle = loadingCircle;
    this.myToolbar = myToolbar;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAppbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is passed as false. The explicit
    // addView below attaches the root, and calling with true and a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.include_appbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAppbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with a
      // ClassCastException even when every child exists. No id search is needed because the root
      // is the app bar itself.
      AppBarLayout appbarLayout = (AppBarLayout) rootView;

      // Lookups run in this order and stop at the first miss. If both myToolbar and toolbarLayout
      // are absent, only myToolbar's name appears in the message.
      id = R.id.btn_toolbarMenu;
      AppCompatImageView btnToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarMenu == null) {
        break missingId;
      }

      id = R.id.loadingCircle;
      ProgressBar loadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.text_toolbarTitle;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new IncludeAppbarLayoutBinding((AppBarLayout) rootView, appbarLayout, btnToolbarMenu,
          loadingCircle, myToolbar, textToolbarTitle, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the fragment_menu layout, whose root is a DrawerLayout, and holds a typed
 * reference to nineteen child views plus the root, so callers reach them without their own id
 * lookups. Either inflate overload builds the tree and hands it to bind, and bind can also be
 * called directly on a tree inflated elsewhere. bind looks up each view by id in a fixed order and
 * either returns a fully populated binding or throws naming the first id it could not find, so a
 * binding never holds a null view.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.youth.banner.Banner;

import gov.torreria.traffic.etraffic.R;

/**
 * All fields are final and set once by the private constructor, so a binding stays tied to one
 * inflated tree; inflating again yields new view objects and a new binding.
 */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBottomContent;

  @NonNull
  public final ConstraintLayout clCenterContent;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInsideContent;

  @NonNull
  public final ConstraintLayout clToolBar;

  /**
   * Same object as rootView, because bind obtains both by casting the root, so this field is a
   * public, typed alias of the root.
   */
  @NonNull
  public final DrawerLayout dlRoot;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Declared as AppCompatImageView, unlike the plain ImageView fields, so the view with the ivMenu
   * id must be that class or a subclass; otherwise the generic lookup in bind fails with a
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ImageView ivMyfavourite;

  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView rvHomeFavourite;

  @NonNull
  public final TextView tvBottomMyFavourite;

  @NonNull
  public final TextView tvBottomNews;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded, which is what lets each parameter be
   * non-null; the argument order in bind must match this list exactly, since neighbouring
   * parameters share types and a swap would still compile.
   */
  private FragmentMenuBinding(@NonNull DrawerLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clBottomContent, @NonNull ConstraintLayout clCenterContent,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInsideContent,
      @NonNull ConstraintLayout clToolBar, @NonNull DrawerLayout dlRoot,
      @NonNull Guideline guideline, @NonNull ImageView ivBottomBg, @NonNull ImageView ivHeart,
      @NonNull AppCompatImageView ivMenu, @NonNull ImageView ivMyfavourite,
      @NonNull ImageView ivNews, @NonNull ImageView ivSetting,
      @NonNull NavigationView navigationView, @NonNull RecyclerView rvHomeFavourite,
      @NonNull TextView tvBottomMyFavourite, @NonNull TextView tvBottomNews,
      @NonNull TextView tvSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBottomContent = clBottomContent;
    this.clCenterContent = clCenterContent;
    this.clContent = clContent;
    this.clInsideContent = clInsideContent;
    this.clToolBar = clToolBar;
    this.dlRoot = dlRoot;
    this.guideline = guideline;
    this.ivBottomBg = ivBottomBg;
    this.ivHeart = ivHeart;
    this.ivMenu = ivMenu;
    this.ivMyfavourite = ivMyfavourite;
    this.ivNews = ivNews;
    this.ivSetting = ivSetting;
    this.navigationView = navigationView;
    this.rvHomeFavourite = rvHomeFavourite;
    this.tvBottomMyFavourite = tvBottomMyFavourite;
    this.tvBottomNews = tvBottomNews;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // deferred here and done by addView below when requested.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block: any failed lookup breaks out to the exception code after it, while a fully
    // successful run returns from inside, so the code after the block is reached only on failure.
    missingId: {
      id = R.id.banner;
      // Lookups stop at the first missing id in this order, so later views are not checked; with
      // two ids absent, only the earlier one is reported.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBottomContent;
      ConstraintLayout clBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContent == null) {
        break missingId;
      }

      id = R.id.clCenterContent;
      ConstraintLayout clCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (clCenterContent == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clInsideContent;
      ConstraintLayout clInsideContent = ViewBindings.findChildViewById(rootView, id);
      if (clInsideContent == null) {
        break missingId;
      }

      id = R.id.clToolBar;
      ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
        break missingId;
      }

      // The root is the DrawerLayout itself, so it is taken by casting rootView rather than
      // searched for among its children; a root of another type throws ClassCastException here.
      DrawerLayout dlRoot = (DrawerLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMyfavourite;
      ImageView ivMyfavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivMyfavourite == null) {
        break missingId;
      }

      id = R.id.ivNews;
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.rvHomeFavourite;
      RecyclerView rvHomeFavourite = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeFavourite == null) {
        break missingId;
      }

      id = R.id.tvBottomMyFavourite;
      TextView tvBottomMyFavourite = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMyFavourite == null) {
        break missingId;
      }

      id = R.id.tvBottomNews;
      TextView tvBottomNews = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNews == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMenuBinding((DrawerLayout) rootView, banner, clBottomContent,
          clCenterContent, clContent, clInsideContent, clToolBar, dlRoot, guideline, ivBottomBg,
          ivHeart, ivMenu, ivMyfavourite, ivNews, ivSetting, navigationView, rvHomeFavourite,
          tvBottomMyFavourite, tvBottomNews, tvSetting, tvTitle);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null; for
    // example, if every view up to clToolBar is present but guideline is absent, id is
    // R.id.guideline and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog content layout, rooted in a ConstraintLayout, to three image views and three text
 * views. inflate builds the tree, and bind resolves all six by id, the images first and then the
 * texts. bind returns a binding only when every view is found. Otherwise the first absent id, in
 * that order, is reported by name in a NullPointerException.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * Each field is final and set once from bind, so the binding keeps referring to the views found at
 * bind time even if the tree later changes.
 */
public final class HomeFavouriteDialogCustomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAlbum;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageReSet;

  @NonNull
  public final TextView textAlbum;

  @NonNull
  public final TextView textCamera;

  @NonNull
  public final TextView textReSet;

  private HomeFavouriteDialogCustomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAlbum, @NonNull ImageView imageCamera, @NonNull ImageView imageReSet,
      @NonNull TextView textAlbum, @NonNull TextView textCamera, @NonNull TextView textReSet) {
    this.rootView = rootView;
    this.imageAlbum = imageAlbum;
    this.imageCamera = imageCamera;
    this.imageReSet = imageReSet;
    this.textAlbum = textAlbum;
    this.textCamera = textCamera;
    this.textReSet = textReSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFavouriteDialogCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFavouriteDialogCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it here.
    View root = inflater.inflate(R.layout.home_favourite_dialog_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFavouriteDialogCustomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if textCamera is
    // absent, the three images and textAlbum pass, id becomes R.id.textCamera, and textReSet is
    // never searched.
    missingId: {
      id = R.id.imageAlbum;
      ImageView imageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imageAlbum == null) {
        break missingId;
      }

      id = R.id.imageCamera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.imageReSet;
      ImageView imageReSet = ViewBindings.findChildViewById(rootView, id);
      if (imageReSet == null) {
        break missingId;
      }

      id = R.id.textAlbum;
      TextView textAlbum = ViewBindings.findChildViewById(rootView, id);
      if (textAlbum == null) {
        break missingId;
      }

      id = R.id.textCamera;
      TextView textCamera = ViewBindings.findChildViewById(rootView, id);
      if (textCamera == null) {
        break missingId;
      }

      id = R.id.textReSet;
      TextView textReSet = ViewBindings.findChildViewById(rootView, id);
      if (textReSet == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when every child exists.
      return new HomeFavouriteDialogCustomViewBinding((ConstraintLayout) rootView, imageAlbum,
          imageCamera, imageReSet, textAlbum, textCamera, textReSet);
    }
    // getResourceName turns the failed numeric id into its full name, of the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

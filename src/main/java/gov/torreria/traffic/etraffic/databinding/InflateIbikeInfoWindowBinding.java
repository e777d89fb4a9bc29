/*
 * Binds the bike-station info window: station name and position, available bikes and car spaces,
 * an update-time label, a loading spinner, close, favourite, reminder and navigation controls, and
 * a stub for a refresh button. inflate creates the window's views and passes the root to bind.
 * bind resolves all twenty children, in the order their fields are declared, and gives up at the
 * first one absent. The resulting binding only holds references; it sets no text, visibility or
 * listeners. Callers fill the labels and wire the controls after construction.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateIbikeInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddReminding;

  @NonNull
  public final AppCompatImageView btnNavigation;

  @NonNull
  public final AppCompatImageView buttonAddFavorite;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * Only a reference is held. Showing or hiding the spinner while data loads is left to callers.
   */
  @NonNull
  public final ProgressBar infoWindowLoadingCircle;

  /**
   * The three ll-prefixed containers sit beside the image and text views of the same actions.
   * Callers choose which element receives clicks.
   */
  @NonNull
  public final LinearLayout llAddReminding;

  @NonNull
  public final LinearLayout llAddToFavourite;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final TextView slash1;

  @NonNull
  public final TextView textAvailableBike;

  @NonNull
  public final TextView textAvailableBikeIs;

  @NonNull
  public final TextView textAvailableCarSpace;

  @NonNull
  public final TextView textAvailableCarSpaceIs;

  @NonNull
  public final TextView textStationName;

  @NonNull
  public final TextView textStationPosition;

  @NonNull
  public final TextView textUpdateTimeIs;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvAddReminding;

  @NonNull
  public final TextView tvNavigation;

  /**
   * Holds the stub itself. Once inflated, a ViewStub replaces itself in the hierarchy, so this
   * field never points at the inflated refresh button.
   */
  @NonNull
  public final ViewStub viewStubRefreshBtn;

  /**
   * Takes the root plus twenty children. Eleven of them are TextViews and four are
   * AppCompatImageViews, so a swapped pair of same-typed arguments still compiles but wires the
   * wrong views. The argument order must match the call in bind.
   */
  private InflateIbikeInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAddReminding, @NonNull AppCompatImageView btnNavigation,
      @NonNull AppCompatImageView buttonAddFavorite, @NonNull AppCompatImageView buttonClose,
      @NonNull ProgressBar infoWindowLoadingCircle, @NonNull LinearLayout llAddReminding,
      @NonNull LinearLayout llAddToFavourite, @NonNull LinearLayout llNavigation,
      @NonNull TextView slash1, @NonNull TextView textAvailableBike,
      @NonNull TextView textAvailableBikeIs, @NonNull TextView textAvailableCarSpace,
      @NonNull TextView textAvailableCarSpaceIs, @NonNull TextView textStationName,
      @NonNull TextView textStationPosition, @NonNull TextView textUpdateTimeIs,
      @NonNull TextView tvAddFavorite, @NonNull TextView tvAddReminding,
      @NonNull TextView tvNavigation, @NonNull ViewStub viewStubRefreshBtn) {
    this.rootView = rootView;
    this.btnAddReminding = btnAddReminding;
    this.btnNavigation = btnNavigation;
    this.buttonAddFavorite = buttonAddFavorite;
    this.buttonClose = buttonClose;
    this.infoWindowLoadingCircle = infoWindowLoadingCircle;
    this.llAddReminding = llAddReminding;
    this.llAddToFavourite = llAddToFavourite;
    this.llNavigation = llNavigation;
    this.slash1 = slash1;
    this.textAvailableBike = textAvailableBike;
    this.textAvailableBikeIs = textAvailableBikeIs;
    this.textAvailableCarSpace = textAvailableCarSpace;
    this.textAvailableCarSpaceIs = textAvailableCarSpaceIs;
    this.textStationName = textStationName;
    this.textStationPosition = textStationPosition;
    this.textUpdateTimeIs = textUpdateTimeIs;
    this.tvAddFavorite = tvAddFavorite;
    this.tvAddReminding = tvAddReminding;
    this.tvNavigation = tvNavigation;
    this.viewStubRefreshBtn = viewStubRefreshBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateIbikeInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateIbikeInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the RelativeLayout root. The parent, if any, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.inflate_ibike_info_window, parent, false);
    // A parent must be supplied for true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateIbikeInfoWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by resource name.
    int id;
    // Each of the twenty lookups writes id first, so a break always leaves the missing view's ID
    // behind. Order runs from btnAddReminding to viewStubRefreshBtn, matching the fields.
    missingId: {
      id = R.id.btnAddReminding;
      // findChildViewById returns a type inferred from the assignment. If the view with this ID is
      // a different class, the assignment throws ClassCastException instead of reaching the null
      // check.
      AppCompatImageView btnAddReminding = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReminding == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      AppCompatImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.buttonAddFavorite;
      AppCompatImageView buttonAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFavorite == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.infoWindow_loadingCircle;
      ProgressBar infoWindowLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowLoadingCircle == null) {
        break missingId;
      }

      id = R.id.llAddReminding;
      LinearLayout llAddReminding = ViewBindings.findChildViewById(rootView, id);
      if (llAddReminding == null) {
        break missingId;
      }

      id = R.id.llAddToFavourite;
      LinearLayout llAddToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llAddToFavourite == null) {
        break missingId;
      }

      id = R.id.llNavigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      // Field names drop the ID's underscores, for example slash_1 becomes slash1 and button_close
      // above becomes buttonClose. The R.id constant keeps the layout's spelling.
      id = R.id.slash_1;
      TextView slash1 = ViewBindings.findChildViewById(rootView, id);
      if (slash1 == null) {
        break missingId;
      }

      id = R.id.text_availableBike;
      TextView textAvailableBike = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableBike == null) {
        break missingId;
      }

      id = R.id.text_availableBikeIs;
      TextView textAvailableBikeIs = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableBikeIs == null) {
        break missingId;
      }

      id = R.id.text_availableCarSpace;
      TextView textAvailableCarSpace = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableCarSpace == null) {
        break missingId;
      }

      id = R.id.text_availableCarSpaceIs;
      TextView textAvailableCarSpaceIs = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableCarSpaceIs == null) {
        break missingId;
      }

      id = R.id.text_stationName;
      TextView textStationName = ViewBindings.findChildViewById(rootView, id);
      if (textStationName == null) {
        break missingId;
      }

      id = R.id.text_stationPosition;
      TextView textStationPosition = ViewBindings.findChildViewById(rootView, id);
      if (textStationPosition == null) {
        break missingId;
      }

      id = R.id.text_updateTimeIs;
      TextView textUpdateTimeIs = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTimeIs == null) {
        break missingId;
      }

      id = R.id.tvAddFavorite;
      TextView tvAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      id = R.id.tvAddReminding;
      TextView tvAddReminding = ViewBindings.findChildViewById(rootView, id);
      if (tvAddReminding == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree. Calling bind after it has been
      // inflated ends in the missing-view exception for this ID.
      id = R.id.viewStub_refreshBtn;
      ViewStub viewStubRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRefreshBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after every child exists. A root of another type
      // throws ClassCastException here.
      return new InflateIbikeInfoWindowBinding((RelativeLayout) rootView, btnAddReminding,
          btnNavigation, buttonAddFavorite, buttonClose, infoWindowLoadingCircle, llAddReminding,
          llAddToFavourite, llNavigation, slash1, textAvailableBike, textAvailableBikeIs,
          textAvailableCarSpace, textAvailableCarSpaceIs, textStationName, textStationPosition,
          textUpdateTimeIs, tvAddFavorite, tvAddReminding, tvNavigation, viewStubRefreshBtn);
    }
    // getResourceName converts the recorded ID into package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

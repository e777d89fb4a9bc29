/*
 * Binds the views of the parking info window layout to typed fields, so callers can reach each one
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root to bind directly. bind
 * looks up every required child by id in a fixed order and builds an instance only once all of
 * them are found. The first missing id stops binding with a NullPointerException that names that
 * id. The resulting object only holds view references and keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * Instances can only come from bind, because the constructor is private. So every public field a
 * caller sees is non-null and of its declared type.
 */
public final class InflateParkingInfoWindowBinding implements ViewBinding {
  /**
   * The inflated root. The same object is also exposed as infoRelativeLayout, so changes made
   * through either reference affect one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddReminding;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatImageView btnNavigation;

  @NonNull
  public final AppCompatImageView btnOpenInfo;

  @NonNull
  public final AppCompatImageView buttonAddFavorite;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatImageView buttonCloseInvisible;

  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout evCarLayout;

  @NonNull
  public final AppCompatImageView imageCar;

  @NonNull
  public final AppCompatImageView imageEvCar;

  @NonNull
  public final AppCompatImageView imageMoto;

  /**
   * Not found by id: bind puts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout infoRelativeLayout;

  @NonNull
  public final ProgressBar infoWindowLoadingCircle;

  @NonNull
  public final LinearLayout llAddReminding;

  @NonNull
  public final LinearLayout llAddToFavourite;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final NestedScrollView mainScrollContent;

  @NonNull
  public final LinearLayout motoLayout;

  @NonNull
  public final LinearLayout openInfoLayout;

  @NonNull
  public final RelativeLayout rlCarspaceInfo;

  @NonNull
  public final TextView textAvailableCarSpace;

  @NonNull
  public final TextView textAvailableCarSpaceIs;

  @NonNull
  public final TextView textAvailableEvCarSpace;

  @NonNull
  public final TextView textAvailableEvCarSpaceIs;

  @NonNull
  public final TextView textAvailableMotorSpace;

  @NonNull
  public final TextView textAvailableMotorSpaceIs;

  @NonNull
  public final TextView textChargeRule;

  @NonNull
  public final TextView textChargingSpec;

  @NonNull
  public final TextView textEVChargingRate;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textServiceTime;

  @NonNull
  public final TextView textStationName;

  @NonNull
  public final TextView textStationPosition;

  @NonNull
  public final TextView textTotalCarSpace;

  @NonNull
  public final TextView textTotalCarSpaceIs;

  @NonNull
  public final TextView textTotalEvCarSpace;

  @NonNull
  public final TextView textTotalEvCarSpaceIs;

  @NonNull
  public final TextView textTotalMotorSpace;

  @NonNull
  public final TextView textTotalMotorSpaceIs;

  @NonNull
  public final TextView textUpdateTimeIs;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvAddReminding;

  @NonNull
  public final TextView tvNavigation;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id; callers that
   * need a subtype must cast it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Holds the stub as it was found at bind time. Once the stub is inflated, Android replaces it in
   * its parent with the inflated layout. This field keeps pointing at the detached stub, not at
   * the new view, so callers must keep the view returned by the stub's inflate.
   */
  @NonNull
  public final ViewStub viewStubRefreshBtn;

  /**
   * Only stores references, since every null check happens in bind before this is called. Many
   * parameters share a type, so the argument order in bind must match this list exactly, or fields
   * would be silently swapped.
   */
  private InflateParkingInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnAddReminding, @NonNull LinearLayout btnLayout,
      @NonNull AppCompatImageView btnNavigation, @NonNull AppCompatImageView btnOpenInfo,
      @NonNull AppCompatImageView buttonAddFavorite, @NonNull AppCompatImageView buttonClose,
      @NonNull AppCompatImageView buttonCloseInvisible, @NonNull LinearLayout carLayout,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout evCarLayout,
      @NonNull AppCompatImageView imageCar, @NonNull AppCompatImageView imageEvCar,
      @NonNull AppCompatImageView imageMoto, @NonNull RelativeLayout infoRelativeLayout,
      @NonNull ProgressBar infoWindowLoadingCircle, @NonNull LinearLayout llAddReminding,
      @NonNull LinearLayout llAddToFavourite, @NonNull LinearLayout llNavigation,
      @NonNull NestedScrollView mainScrollContent, @NonNull LinearLayout motoLayout,
      @NonNull LinearLayout openInfoLayout, @NonNull RelativeLayout rlCarspaceInfo,
      @NonNull TextView textAvailableCarSpace, @NonNull TextView textAvailableCarSpaceIs,
      @NonNull TextView textAvailableEvCarSpace, @NonNull TextView textAvailableEvCarSpaceIs,
      @NonNull TextView textAvailableMotorSpace, @NonNull TextView textAvailableMotorSpaceIs,
      @NonNull TextView textChargeRule, @NonNull TextView textChargingSpec,
      @NonNull TextView textEVChargingRate, @NonNull TextView textPhoneNumber,
      @NonNull TextView textServiceTime, @NonNull TextView textStationName,
      @NonNull TextView textStationPosition, @NonNull TextView textTotalCarSpace,
      @NonNull TextView textTotalCarSpaceIs, @NonNull TextView textTotalEvCarSpace,
      @NonNull TextView textTotalEvCarSpaceIs, @NonNull TextView textTotalMotorSpace,
      @NonNull TextView textTotalMotorSpaceIs, @NonNull TextView textUpdateTimeIs,
      @NonNull TextView tvAddFavorite, @NonNull TextView tvAddReminding,
      @NonNull TextView tvNavigation, @NonNull View view, @NonNull View view2, @NonNull View view3,
      @NonNull ViewStub viewStubRefreshBtn) {
    this.rootView = rootView;
    this.btnAddReminding = btnAddReminding;
    this.btnLayout = btnLayout;
    this.btnNavigation = btnNavigation;
    this.btnOpenInfo = btnOpenInfo;
    this.buttonAddFavorite = buttonAddFavorite;
    this.buttonClose = buttonClose;
    this.buttonCloseInvisible = buttonCloseInvisible;
    this.carLayout = carLayout;
    this.clContent = clContent;
    this.evCarLayout = evCarLayout;
    this.imageCar = imageCar;
    this.imageEvCar = imageEvCar;
    this.imageMoto = imageMoto;
    this.infoRelativeLayout = infoRelativeLayout;
    this.infoWindowLoadingCircle = infoWindowLoadingCircle;
    this.llAddReminding = llAddReminding;
    this.llAddToFavourite = llAddToFavourite;
    this.llNavigation = llNavigation;
    this.mainScrollContent = mainScrollContent;
    this.motoLayout = motoLayout;
    this.openInfoLayout = openInfoLayout;
    this.rlCarspaceInfo = rlCarspaceInfo;
    this.textAvailableCarSpace = textAvailableCarSpace;
    this.textAvailableCarSpaceIs = textAvailableCarSpaceIs;
    this.textAvailableEvCarSpace = textAvailableEvCarSpace;
    this.textAvailableEvCarSpaceIs = textAvailableEvCarSpaceIs;
    this.textAvailableMotorSpace = textAvailableMotorSpace;
    this.textAvailableMotorSpaceIs = textAvailableMotorSpaceIs;
    this.textChargeRule = textChargeRule;
    this.textChargingSpec = textChargingSpec;
    this.textEVChargingRate = textEVChargingRate;
    this.textPhoneNumber = textPhoneNumber;
    this.textServiceTime = textServiceTime;
    this.textStationName = textStationName;
    this.textStationPosition = textStationPosition;
    this.textTotalCarSpace = textTotalCarSpace;
    this.textTotalCarSpaceIs = textTotalCarSpaceIs;
    this.textTotalEvCarSpace = textTotalEvCarSpace;
    this.textTotalEvCarSpaceIs = textTotalEvCarSpaceIs;
    this.textTotalMotorSpace = textTotalMotorSpace;
    this.textTotalMotorSpaceIs = textTotalMotorSpaceIs;
    this.textUpdateTimeIs = textUpdateTimeIs;
    this.tvAddFavorite = tvAddFavorite;
    this.tvAddReminding = tvAddReminding;
    this.tvNavigation = tvNavigation;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.viewStubRefreshBtn = viewStubRefreshBtn;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. This holds because bind casts the root
   * to RelativeLayout before construction and fails with ClassCastException otherwise.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same reference on every call; no new view is created.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any
   * container. Use the three-argument form if the view will live in a known ViewGroup.
   */
  @NonNull
  public static InflateParkingInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater resolve the root's layout attributes against that container
   * even when attachToParent is false. If attachToParent is true, parent must not be null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static InflateParkingInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and that root is what bind must cast to RelativeLayout.
    View root = inflater.inflate(R.layout.inflate_parking_info_window, parent, false);
    // Attaching by hand afterwards still places the view in the parent, while keeping the layout
    // root for binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all required ids, not only on views made by inflate. The
   * root must be a RelativeLayout. Otherwise the cast partway through the lookups throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static InflateParkingInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for nested ifs. Any failed lookup breaks out to the error path
    // below, and full success returns from inside the block, so the code after the block runs only
    // on failure.
    missingId: {
      id = R.id.btnAddReminding;
      // findChildViewById searches the root's descendants but not the root itself. It returns null
      // rather than throwing when the id is absent, and the check below turns that null into a
      // break.
      AppCompatImageView btnAddReminding = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReminding == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      AppCompatImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnOpenInfo;
      AppCompatImageView btnOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInfo == null) {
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

      id = R.id.button_close_invisible;
      AppCompatImageView buttonCloseInvisible = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseInvisible == null) {
        break missingId;
      }

      id = R.id.car_layout;
      LinearLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ev_car_layout;
      LinearLayout evCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (evCarLayout == null) {
        break missingId;
      }

      id = R.id.image_car;
      AppCompatImageView imageCar = ViewBindings.findChildViewById(rootView, id);
      if (imageCar == null) {
        break missingId;
      }

      id = R.id.image_ev_car;
      AppCompatImageView imageEvCar = ViewBindings.findChildViewById(rootView, id);
      if (imageEvCar == null) {
        break missingId;
      }

      id = R.id.image_moto;
      AppCompatImageView imageMoto = ViewBindings.findChildViewById(rootView, id);
      if (imageMoto == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup, because a search that starts at the
      // root's children could never return the root.
      RelativeLayout infoRelativeLayout = (RelativeLayout) rootView;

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

      id = R.id.mainScrollContent;
      NestedScrollView mainScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollContent == null) {
        break missingId;
      }

      id = R.id.moto_layout;
      LinearLayout motoLayout = ViewBindings.findChildViewById(rootView, id);
      if (motoLayout == null) {
        break missingId;
      }

      id = R.id.openInfoLayout;
      LinearLayout openInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (openInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_carspace_info;
      RelativeLayout rlCarspaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCarspaceInfo == null) {
        break missingId;
      }

      // Each count has its own pair of text ids, for example textAvailableCarSpace and
      // textAvailableCarSpaceIs. Both ids must exist, and neither view is derived from the other.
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

      id = R.id.text_availableEvCarSpace;
      TextView textAvailableEvCarSpace = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableEvCarSpace == null) {
        break missingId;
      }

      id = R.id.text_availableEvCarSpaceIs;
      TextView textAvailableEvCarSpaceIs = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableEvCarSpaceIs == null) {
        break missingId;
      }

      id = R.id.text_availableMotorSpace;
      TextView textAvailableMotorSpace = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableMotorSpace == null) {
        break missingId;
      }

      id = R.id.text_availableMotorSpaceIs;
      TextView textAvailableMotorSpaceIs = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableMotorSpaceIs == null) {
        break missingId;
      }

      id = R.id.text_chargeRule;
      TextView textChargeRule = ViewBindings.findChildViewById(rootView, id);
      if (textChargeRule == null) {
        break missingId;
      }

      id = R.id.text_ChargingSpec;
      TextView textChargingSpec = ViewBindings.findChildViewById(rootView, id);
      if (textChargingSpec == null) {
        break missingId;
      }

      id = R.id.text_EVChargingRate;
      TextView textEVChargingRate = ViewBindings.findChildViewById(rootView, id);
      if (textEVChargingRate == null) {
        break missingId;
      }

      id = R.id.text_phoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_serviceTime;
      TextView textServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (textServiceTime == null) {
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

      id = R.id.text_totalCarSpace;
      TextView textTotalCarSpace = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCarSpace == null) {
        break missingId;
      }

      id = R.id.text_totalCarSpaceIs;
      TextView textTotalCarSpaceIs = ViewBindings.findChildViewById(rootView, id);
      if (textTotalCarSpaceIs == null) {
        break missingId;
      }

      id = R.id.text_totalEvCarSpace;
      TextView textTotalEvCarSpace = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEvCarSpace == null) {
        break missingId;
      }

      id = R.id.text_totalEvCarSpaceIs;
      TextView textTotalEvCarSpaceIs = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEvCarSpaceIs == null) {
        break missingId;
      }

      id = R.id.text_totalMotorSpace;
      TextView textTotalMotorSpace = ViewBindings.findChildViewById(rootView, id);
      if (textTotalMotorSpace == null) {
        break missingId;
      }

      id = R.id.text_totalMotorSpaceIs;
      TextView textTotalMotorSpaceIs = ViewBindings.findChildViewById(rootView, id);
      if (textTotalMotorSpaceIs == null) {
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

      // Ids are checked in the order listed. If both view and view2 were missing, only view would
      // be named in the error.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.viewStub_refreshBtn;
      // A ViewStub can be found here only before it has been inflated. After inflation it is gone
      // from the hierarchy, so calling bind again on the same root would fail at this id.
      ViewStub viewStubRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRefreshBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what allows each
      // constructor parameter to carry @NonNull.
      return new InflateParkingInfoWindowBinding((RelativeLayout) rootView, btnAddReminding,
          btnLayout, btnNavigation, btnOpenInfo, buttonAddFavorite, buttonClose, buttonCloseInvisible,
          carLayout, clContent, evCarLayout, imageCar, imageEvCar, imageMoto, infoRelativeLayout,
          infoWindowLoadingCircle, llAddReminding, llAddToFavourite, llNavigation, mainScrollContent,
          motoLayout, openInfoLayout, rlCarspaceInfo, textAvailableCarSpace, textAvailableCarSpaceIs,
          textAvailableEvCarSpace, textAvailableEvCarSpaceIs, textAvailableMotorSpace,
          textAvailableMotorSpaceIs, textChargeRule, textChargingSpec, textEVChargingRate,
          textPhoneNumber, textServiceTime, textStationName, textStationPosition, textTotalCarSpace,
          textTotalCarSpaceIs, textTotalEvCarSpace, textTotalEvCarSpaceIs, textTotalMotorSpace,
          textTotalMotorSpaceIs, textUpdateTimeIs, tvAddFavorite, tvAddReminding, tvNavigation, view,
          view2, view3, viewStubRefreshBtn);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into the full
    // package:type/entry name, so a missing btnNavigation is reported by its entry name rather
    // than as a raw integer. It throws Resources.NotFoundException if the root's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

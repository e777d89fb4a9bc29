/*
 * Holds typed references to every view in the charging info window layout, so callers reach its
 * buttons, section containers and text fields without repeated searches. Both inflate overloads
 * create the view tree and pass it to bind. bind checks twenty-three child ids in a fixed order,
 * takes the RelativeLayout root by cast, and constructs the holder only once all are found. A
 * missing child stops the checks at that point and throws with its resource name, so each public
 * field is final and non-null once construction succeeds.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateChargingInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This image view and every LinearLayout and TextView below are required: bind fails if any one
   * is absent from the layout.
   */
  @NonNull
  public final AppCompatImageView btnNavigation;

  @NonNull
  public final AppCompatImageView buttonAddFavoriteEV;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatImageView buttonCloseInvisible;

  @NonNull
  public final TextView lableStationCountRe;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutEVChargingRate;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout layoutInfoWindowRoot;

  @NonNull
  public final LinearLayout layoutOpenRange;

  @NonNull
  public final LinearLayout layoutStationCount;

  @NonNull
  public final LinearLayout layoutStationCountInfo;

  @NonNull
  public final LinearLayout layoutStationCountRe;

  @NonNull
  public final LinearLayout llAddToFavouriteEV;

  @NonNull
  public final LinearLayout llNavigationEV;

  /**
   * Found under the root like the other views; views nested inside it are still reached through
   * the same root-level search.
   */
  @NonNull
  public final NestedScrollView mainScrollContent;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textEVChargingRate;

  @NonNull
  public final TextView textOpenRange;

  @NonNull
  public final TextView textParkingLotName;

  @NonNull
  public final TextView textStationCount;

  @NonNull
  public final TextView textStationCountInfo;

  @NonNull
  public final TextView textStationCountRe;

  @NonNull
  public final TextView tvAddFavorite;

  @NonNull
  public final TextView tvNavigation;

  /**
   * Arguments are positional and many share a type, so swapping two LinearLayout or TextView
   * arguments here or in the call in bind still compiles but binds fields to the wrong views.
   */
  private InflateChargingInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnNavigation,
      @NonNull AppCompatImageView buttonAddFavoriteEV, @NonNull AppCompatImageView buttonClose,
      @NonNull AppCompatImageView buttonCloseInvisible, @NonNull TextView lableStationCountRe,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutEVChargingRate,
      @NonNull RelativeLayout layoutInfoWindowRoot, @NonNull LinearLayout layoutOpenRange,
      @NonNull LinearLayout layoutStationCount, @NonNull LinearLayout layoutStationCountInfo,
      @NonNull LinearLayout layoutStationCountRe, @NonNull LinearLayout llAddToFavouriteEV,
      @NonNull LinearLayout llNavigationEV, @NonNull NestedScrollView mainScrollContent,
      @NonNull TextView textAddress, @NonNull TextView textEVChargingRate,
      @NonNull TextView textOpenRange, @NonNull TextView textParkingLotName,
      @NonNull TextView textStationCount, @NonNull TextView textStationCountInfo,
      @NonNull TextView textStationCountRe, @NonNull TextView tvAddFavorite,
      @NonNull TextView tvNavigation) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.buttonAddFavoriteEV = buttonAddFavoriteEV;
    this.buttonClose = buttonClose;
    this.buttonCloseInvisible = buttonCloseInvisible;
    this.lableStationCountRe = lableStationCountRe;
    this.layoutAddress = layoutAddress;
    this.layoutEVChargingRate = layoutEVChargingRate;
    this.layoutInfoWindowRoot = layoutInfoWindowRoot;
    this.layoutOpenRange = layoutOpenRange;
    this.layoutStationCount = layoutStationCount;
    this.layoutStationCountInfo = layoutStationCountInfo;
    this.layoutStationCountRe = layoutStationCountRe;
    this.llAddToFavouriteEV = llAddToFavouriteEV;
    this.llNavigationEV = llNavigationEV;
    this.mainScrollContent = mainScrollContent;
    this.textAddress = textAddress;
    this.textEVChargingRate = textEVChargingRate;
    this.textOpenRange = textOpenRange;
    this.textParkingLotName = textParkingLotName;
    this.textStationCount = textStationCount;
    this.textStationCountInfo = textStationCountInfo;
    this.textStationCountRe = textStationCountRe;
    this.tvAddFavorite = tvAddFavorite;
    this.tvNavigation = tvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view held in layoutInfoWindowRoot.
    return rootView;
  }

  @NonNull
  public static InflateChargingInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are derived from a container; whoever adds the root
    // later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateChargingInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches the view, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.inflate_charging_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateChargingInfoWindowBinding bind(@NonNull View rootView) {
    // Records the id being looked up; after a break it identifies the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several views are
      // absent.
      id = R.id.btnNavigation;
      AppCompatImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.buttonAddFavoriteEV;
      AppCompatImageView buttonAddFavoriteEV = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFavoriteEV == null) {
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

      id = R.id.lable_StationCountRe;
      TextView lableStationCountRe = ViewBindings.findChildViewById(rootView, id);
      if (lableStationCountRe == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_EVChargingRate;
      LinearLayout layoutEVChargingRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEVChargingRate == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, since the child search covers only views below rootView. The
      // cast sits after seven lookups, so a root that is not a RelativeLayout raises
      // ClassCastException only if btnNavigation through layout_EVChargingRate were all found;
      // otherwise the missing-id exception comes first.
      RelativeLayout layoutInfoWindowRoot = (RelativeLayout) rootView;

      id = R.id.layout_openRange;
      LinearLayout layoutOpenRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenRange == null) {
        break missingId;
      }

      id = R.id.layout_stationCount;
      LinearLayout layoutStationCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationCount == null) {
        break missingId;
      }

      id = R.id.layout_StationCountInfo;
      LinearLayout layoutStationCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationCountInfo == null) {
        break missingId;
      }

      id = R.id.layout_StationCountRe;
      LinearLayout layoutStationCountRe = ViewBindings.findChildViewById(rootView, id);
      if (layoutStationCountRe == null) {
        break missingId;
      }

      id = R.id.llAddToFavouriteEV;
      LinearLayout llAddToFavouriteEV = ViewBindings.findChildViewById(rootView, id);
      if (llAddToFavouriteEV == null) {
        break missingId;
      }

      id = R.id.llNavigationEV;
      LinearLayout llNavigationEV = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationEV == null) {
        break missingId;
      }

      id = R.id.mainScrollContent;
      NestedScrollView mainScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollContent == null) {
        break missingId;
      }

      id = R.id.text_Address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_EVChargingRate;
      TextView textEVChargingRate = ViewBindings.findChildViewById(rootView, id);
      if (textEVChargingRate == null) {
        break missingId;
      }

      id = R.id.text_OpenRange;
      TextView textOpenRange = ViewBindings.findChildViewById(rootView, id);
      if (textOpenRange == null) {
        break missingId;
      }

      id = R.id.text_parking_lot_name;
      TextView textParkingLotName = ViewBindings.findChildViewById(rootView, id);
      if (textParkingLotName == null) {
        break missingId;
      }

      id = R.id.text_StationCount;
      TextView textStationCount = ViewBindings.findChildViewById(rootView, id);
      if (textStationCount == null) {
        break missingId;
      }

      id = R.id.text_StationCountInfo;
      TextView textStationCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (textStationCountInfo == null) {
        break missingId;
      }

      id = R.id.text_StationCountRe;
      TextView textStationCountRe = ViewBindings.findChildViewById(rootView, id);
      if (textStationCountRe == null) {
        break missingId;
      }

      id = R.id.tvAddFavorite;
      TextView tvAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorite == null) {
        break missingId;
      }

      // Last of the twenty-three checks; passing it means every required child was found and the
      // return below runs.
      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      // This cast repeats the one that produced layoutInfoWindowRoot, so rootView and that field
      // end up the same object.
      return new InflateChargingInfoWindowBinding((RelativeLayout) rootView, btnNavigation,
          buttonAddFavoriteEV, buttonClose, buttonCloseInvisible, lableStationCountRe, layoutAddress,
          layoutEVChargingRate, layoutInfoWindowRoot, layoutOpenRange, layoutStationCount,
          layoutStationCountInfo, layoutStationCountRe, llAddToFavouriteEV, llNavigationEV,
          mainScrollContent, textAddress, textEVChargingRate, textOpenRange, textParkingLotName,
          textStationCount, textStationCountInfo, textStationCountRe, tvAddFavorite, tvNavigation);
    }
    // Example: if every view up to llAddToFavouriteEV is found but llNavigationEV is not, id holds
    // R.id.llNavigationEV, the ten later lookups never run, and the message ends with that id's
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

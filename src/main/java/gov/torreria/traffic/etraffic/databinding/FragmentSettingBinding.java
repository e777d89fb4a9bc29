/*
 * Binds the fragment_setting layout: a FrameLayout root with three AppCompatImageViews, two
 * Switches, fourteen RelativeLayout rows and one ViewStub found inside it, each kept in a public
 * final field. Both inflate overloads end in bind, which performs twenty lookups in a fixed order.
 * It stops at the first one that returns null and throws with that view's resource name. The
 * remaining field, layoutAwesomeSettingRoot, is the root itself, so a finished binding holds no
 * null view.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot() and cast to FrameLayout in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView buttonCloudDownload;

  @NonNull
  public final Switch cbCmsInfo;

  @NonNull
  public final AppCompatImageView imageListMode;

  @NonNull
  public final AppCompatImageView imageMapMode;

  /**
   * The same object as rootView; bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final FrameLayout layoutAwesomeSettingRoot;

  @NonNull
  public final RelativeLayout operationManual;

  @NonNull
  public final RelativeLayout parkingFeeCmsInfo;

  @NonNull
  public final RelativeLayout relativeBikeRemind;

  @NonNull
  public final RelativeLayout relativeBusRemind;

  @NonNull
  public final RelativeLayout relativeCmsInfo;

  @NonNull
  public final RelativeLayout relativeEditHome;

  @NonNull
  public final RelativeLayout relativeEditWidget;

  @NonNull
  public final RelativeLayout relativeListMode;

  @NonNull
  public final RelativeLayout relativeMapMode;

  @NonNull
  public final RelativeLayout relativeParkRemind;

  @NonNull
  public final RelativeLayout relativeRoadPerformanceRemind;

  @NonNull
  public final RelativeLayout relativeTravelTimeQuery;

  @NonNull
  public final RelativeLayout relativeTravelTimeRemind;

  @NonNull
  public final RelativeLayout selectLanguage;

  @NonNull
  public final Switch swParkingFee;

  /**
   * Holds the ViewStub object found at bind time. Because the field is final, it is never updated
   * and keeps pointing at that stub even after the stub's content is inflated.
   */
  @NonNull
  public final ViewStub viewStubAwesomeSetting;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   * Arguments are taken in the same order as the fields are declared.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView buttonCloudDownload, @NonNull Switch cbCmsInfo,
      @NonNull AppCompatImageView imageListMode, @NonNull AppCompatImageView imageMapMode,
      @NonNull FrameLayout layoutAwesomeSettingRoot, @NonNull RelativeLayout operationManual,
      @NonNull RelativeLayout parkingFeeCmsInfo, @NonNull RelativeLayout relativeBikeRemind,
      @NonNull RelativeLayout relativeBusRemind, @NonNull RelativeLayout relativeCmsInfo,
      @NonNull RelativeLayout relativeEditHome, @NonNull RelativeLayout relativeEditWidget,
      @NonNull RelativeLayout relativeListMode, @NonNull RelativeLayout relativeMapMode,
      @NonNull RelativeLayout relativeParkRemind,
      @NonNull RelativeLayout relativeRoadPerformanceRemind,
      @NonNull RelativeLayout relativeTravelTimeQuery,
      @NonNull RelativeLayout relativeTravelTimeRemind, @NonNull RelativeLayout selectLanguage,
      @NonNull Switch swParkingFee, @NonNull ViewStub viewStubAwesomeSetting) {
    this.rootView = rootView;
    this.buttonCloudDownload = buttonCloudDownload;
    this.cbCmsInfo = cbCmsInfo;
    this.imageListMode = imageListMode;
    this.imageMapMode = imageMapMode;
    this.layoutAwesomeSettingRoot = layoutAwesomeSettingRoot;
    this.operationManual = operationManual;
    this.parkingFeeCmsInfo = parkingFeeCmsInfo;
    this.relativeBikeRemind = relativeBikeRemind;
    this.relativeBusRemind = relativeBusRemind;
    this.relativeCmsInfo = relativeCmsInfo;
    this.relativeEditHome = relativeEditHome;
    this.relativeEditWidget = relativeEditWidget;
    this.relativeListMode = relativeListMode;
    this.relativeMapMode = relativeMapMode;
    this.relativeParkRemind = relativeParkRemind;
    this.relativeRoadPerformanceRemind = relativeRoadPerformanceRemind;
    this.relativeTravelTimeQuery = relativeTravelTimeQuery;
    this.relativeTravelTimeRemind = relativeTravelTimeRemind;
    this.selectLanguage = selectLanguage;
    this.swParkingFee = swParkingFee;
    this.viewStubAwesomeSetting = viewStubAwesomeSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, leaving the root detached; the caller adds getRoot() to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root and not the parent.
    // parent only lends layout parameters, and attaching happens below; that step needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // addView without explicit params keeps the layout parameters the root received from parent
      // during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_cloudDownload;
      // findChildViewById's result is cast to the declared type on assignment. A view of the wrong
      // class under this id therefore fails with a ClassCastException rather than reaching the
      // null check.
      AppCompatImageView buttonCloudDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloudDownload == null) {
        break missingId;
      }

      id = R.id.cb_cms_info;
      Switch cbCmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (cbCmsInfo == null) {
        break missingId;
      }

      id = R.id.image_list_mode;
      AppCompatImageView imageListMode = ViewBindings.findChildViewById(rootView, id);
      if (imageListMode == null) {
        break missingId;
      }

      id = R.id.image_map_mode;
      AppCompatImageView imageMapMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMapMode == null) {
        break missingId;
      }

      // Not a lookup, so this step cannot fail. The cast needs the layout's top element to be a
      // FrameLayout, otherwise a ClassCastException is thrown here.
      FrameLayout layoutAwesomeSettingRoot = (FrameLayout) rootView;

      id = R.id.operation_manual;
      RelativeLayout operationManual = ViewBindings.findChildViewById(rootView, id);
      if (operationManual == null) {
        break missingId;
      }

      // Lookups run by id in the order listed here, not the order the views appear in the layout.
      // This order decides which id is reported when several are missing.
      id = R.id.parking_fee_cms_info;
      RelativeLayout parkingFeeCmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (parkingFeeCmsInfo == null) {
        break missingId;
      }

      id = R.id.relative_bike_remind;
      RelativeLayout relativeBikeRemind = ViewBindings.findChildViewById(rootView, id);
      if (relativeBikeRemind == null) {
        break missingId;
      }

      id = R.id.relative_bus_remind;
      RelativeLayout relativeBusRemind = ViewBindings.findChildViewById(rootView, id);
      if (relativeBusRemind == null) {
        break missingId;
      }

      id = R.id.relative_cms_info;
      RelativeLayout relativeCmsInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeCmsInfo == null) {
        break missingId;
      }

      id = R.id.relative_edit_home;
      RelativeLayout relativeEditHome = ViewBindings.findChildViewById(rootView, id);
      if (relativeEditHome == null) {
        break missingId;
      }

      id = R.id.relative_edit_widget;
      RelativeLayout relativeEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (relativeEditWidget == null) {
        break missingId;
      }

      id = R.id.relative_list_mode;
      RelativeLayout relativeListMode = ViewBindings.findChildViewById(rootView, id);
      if (relativeListMode == null) {
        break missingId;
      }

      id = R.id.relative_map_mode;
      RelativeLayout relativeMapMode = ViewBindings.findChildViewById(rootView, id);
      if (relativeMapMode == null) {
        break missingId;
      }

      id = R.id.relative_park_remind;
      RelativeLayout relativeParkRemind = ViewBindings.findChildViewById(rootView, id);
      if (relativeParkRemind == null) {
        break missingId;
      }

      id = R.id.relative_road_performance_remind;
      RelativeLayout relativeRoadPerformanceRemind = ViewBindings.findChildViewById(rootView, id);
      if (relativeRoadPerformanceRemind == null) {
        break missingId;
      }

      id = R.id.relative_travel_time_query;
      RelativeLayout relativeTravelTimeQuery = ViewBindings.findChildViewById(rootView, id);
      if (relativeTravelTimeQuery == null) {
        break missingId;
      }

      id = R.id.relative_travel_time_remind;
      RelativeLayout relativeTravelTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (relativeTravelTimeRemind == null) {
        break missingId;
      }

      id = R.id.select_language;
      RelativeLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.sw_parking_fee;
      Switch swParkingFee = ViewBindings.findChildViewById(rootView, id);
      if (swParkingFee == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all twenty ids were found.
      // For example, if only viewStub_awesomeSetting were absent, the first nineteen checks pass
      // and id is left at R.id.viewStub_awesomeSetting. The message then names that id.
      id = R.id.viewStub_awesomeSetting;
      ViewStub viewStubAwesomeSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAwesomeSetting == null) {
        break missingId;
      }

      // The cast repeats the one made for layoutAwesomeSettingRoot, so rootView and that field
      // receive the same reference.
      return new FragmentSettingBinding((FrameLayout) rootView, buttonCloudDownload, cbCmsInfo,
          imageListMode, imageMapMode, layoutAwesomeSettingRoot, operationManual, parkingFeeCmsInfo,
          relativeBikeRemind, relativeBusRemind, relativeCmsInfo, relativeEditHome,
          relativeEditWidget, relativeListMode, relativeMapMode, relativeParkRemind,
          relativeRoadPerformanceRemind, relativeTravelTimeQuery, relativeTravelTimeRemind,
          selectLanguage, swParkingFee, viewStubAwesomeSetting);
    }
    // Reachable only via break. getResourceName turns the saved numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

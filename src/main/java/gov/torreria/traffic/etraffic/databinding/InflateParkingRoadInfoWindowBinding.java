/*
 * Gives typed access to the views of the inflate_parking_road_info_window layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree from the layout resource and pass it
 * to bind, and bind can also wrap a tree that already exists. bind looks up nine child views by id
 * in a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. The only path to the private constructor runs through those checks, so no public field
 * of a returned binding is null.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateParkingRoadInfoWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as layoutInfoWindowRoot, since bind fills both from
   * one cast of the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatImageView buttonNavigation;

  @NonNull
  public final ProgressBar infoWindowLoadingCircle;

  /**
   * Not found by id: bind assigns the root view itself here, so it duplicates getRoot.
   */
  @NonNull
  public final RelativeLayout layoutInfoWindowRoot;

  @NonNull
  public final TextView textChargePeriod;

  @NonNull
  public final TextView textChargePrice;

  @NonNull
  public final TextView textMemo;

  @NonNull
  public final TextView textTitle;

  /**
   * Both ViewStub fields point at placeholders that inflate only when a caller asks.
   * ViewStub.inflate replaces the stub in its parent, so after that these references no longer sit
   * in the live tree.
   */
  @NonNull
  public final ViewStub viewStubNoDataHint;

  @NonNull
  public final ViewStub viewStubRefreshBtn;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only after every
   * lookup has succeeded.
   */
  private InflateParkingRoadInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull AppCompatImageView buttonNavigation,
      @NonNull ProgressBar infoWindowLoadingCircle, @NonNull RelativeLayout layoutInfoWindowRoot,
      @NonNull TextView textChargePeriod, @NonNull TextView textChargePrice,
      @NonNull TextView textMemo, @NonNull TextView textTitle,
      @NonNull ViewStub viewStubNoDataHint, @NonNull ViewStub viewStubRefreshBtn) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonNavigation = buttonNavigation;
    this.infoWindowLoadingCircle = infoWindowLoadingCircle;
    this.layoutInfoWindowRoot = layoutInfoWindowRoot;
    this.textChargePeriod = textChargePeriod;
    this.textChargePrice = textChargePrice;
    this.textMemo = textMemo;
    this.textTitle = textTitle;
    this.viewStubNoDataHint = viewStubNoDataHint;
    this.viewStubRefreshBtn = viewStubRefreshBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateParkingRoadInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to resolve against
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateParkingRoadInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent. A
    // non-null parent still supplies the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.inflate_parking_road_info_window, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateParkingRoadInfoWindowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_navigation;
      AppCompatImageView buttonNavigation = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigation == null) {
        break missingId;
      }

      id = R.id.infoWindow_loadingCircle;
      ProgressBar infoWindowLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (infoWindowLoadingCircle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException here, after
      // the first three lookups and before the text lookups run.
      RelativeLayout layoutInfoWindowRoot = (RelativeLayout) rootView;

      id = R.id.text_chargePeriod;
      TextView textChargePeriod = ViewBindings.findChildViewById(rootView, id);
      if (textChargePeriod == null) {
        break missingId;
      }

      id = R.id.text_chargePrice;
      TextView textChargePrice = ViewBindings.findChildViewById(rootView, id);
      if (textChargePrice == null) {
        break missingId;
      }

      id = R.id.text_memo;
      TextView textMemo = ViewBindings.findChildViewById(rootView, id);
      if (textMemo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewStub_noDataHint;
      ViewStub viewStubNoDataHint = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNoDataHint == null) {
        break missingId;
      }

      id = R.id.viewStub_refreshBtn;
      ViewStub viewStubRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewStubRefreshBtn == null) {
        break missingId;
      }

      return new InflateParkingRoadInfoWindowBinding((RelativeLayout) rootView, buttonClose,
          buttonNavigation, infoWindowLoadingCircle, layoutInfoWindowRoot, textChargePeriod,
          textChargePrice, textMemo, textTitle, viewStubNoDataHint, viewStubRefreshBtn);
    }
    // id still holds the id of the failed lookup. If text_memo is absent, its break leaves id at
    // R.id.text_memo, and getResourceName gives a "package:id/text_memo" style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

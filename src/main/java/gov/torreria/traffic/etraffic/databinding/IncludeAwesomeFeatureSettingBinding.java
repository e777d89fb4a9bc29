/*
 * Binds the include_awesome_feature_setting layout, a ConstraintLayout root with sixteen required
 * descendants: six image views, two SwitchCompat toggles, five text views and three plain View
 * dividers. inflate creates the tree and calls bind. bind finds each descendant by id in a fixed
 * order, stops at the first that is absent, and otherwise builds a holder whose final fields keep
 * pointing at the same views.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class IncludeAwesomeFeatureSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatImageView imageDriveMode;

  @NonNull
  public final AppCompatImageView imageFlight;

  @NonNull
  public final AppCompatImageView imageParking;

  @NonNull
  public final AppCompatImageView imageRightArrow1;

  @NonNull
  public final AppCompatImageView imageRightArrow2;

  /**
   * SwitchCompat from AppCompat, not the platform Switch. The lookup in bind casts to this class,
   * so the view under switch_driveMode must be one.
   */
  @NonNull
  public final SwitchCompat switchDriveMode;

  @NonNull
  public final SwitchCompat switchParkingRoad;

  @NonNull
  public final TextView textAwesomeFeatureSetting;

  @NonNull
  public final TextView textEnableDriveMode;

  @NonNull
  public final TextView textFlightInfo;

  @NonNull
  public final TextView textMarkerSizeSetting;

  @NonNull
  public final TextView textShowParkingRoadSetting;

  /**
   * Typed as plain View, so any view class declared under view_divider_1 satisfies the lookup;
   * only its absence fails bind.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Private, so instances only come from bind, after every argument has been checked against null.
   */
  private IncludeAwesomeFeatureSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull AppCompatImageView imageDriveMode,
      @NonNull AppCompatImageView imageFlight, @NonNull AppCompatImageView imageParking,
      @NonNull AppCompatImageView imageRightArrow1, @NonNull AppCompatImageView imageRightArrow2,
      @NonNull SwitchCompat switchDriveMode, @NonNull SwitchCompat switchParkingRoad,
      @NonNull TextView textAwesomeFeatureSetting, @NonNull TextView textEnableDriveMode,
      @NonNull TextView textFlightInfo, @NonNull TextView textMarkerSizeSetting,
      @NonNull TextView textShowParkingRoadSetting, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageDriveMode = imageDriveMode;
    this.imageFlight = imageFlight;
    this.imageParking = imageParking;
    this.imageRightArrow1 = imageRightArrow1;
    this.imageRightArrow2 = imageRightArrow2;
    this.switchDriveMode = switchDriveMode;
    this.switchParkingRoad = switchParkingRoad;
    this.textAwesomeFeatureSetting = textAwesomeFeatureSetting;
    this.textEnableDriveMode = textEnableDriveMode;
    this.textFlightInfo = textFlightInfo;
    this.textMarkerSizeSetting = textMarkerSizeSetting;
    this.textShowParkingRoadSetting = textShowParkingRoadSetting;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAwesomeFeatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAwesomeFeatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The addView below then attaches the root, which is why a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_awesome_feature_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAwesomeFeatureSettingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_close;
      // findChildViewById returns its generic type cast to the variable's class. A view found
      // under this id but of another class throws a ClassCastException here rather than reaching
      // the missing-view error.
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.image_driveMode;
      AppCompatImageView imageDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (imageDriveMode == null) {
        break missingId;
      }

      id = R.id.image_flight;
      AppCompatImageView imageFlight = ViewBindings.findChildViewById(rootView, id);
      if (imageFlight == null) {
        break missingId;
      }

      id = R.id.image_parking;
      AppCompatImageView imageParking = ViewBindings.findChildViewById(rootView, id);
      if (imageParking == null) {
        break missingId;
      }

      // The arrow ids keep an underscore before the digit while the field names drop it, so
      // image_rightArrow_1 maps to imageRightArrow1.
      id = R.id.image_rightArrow_1;
      AppCompatImageView imageRightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imageRightArrow1 == null) {
        break missingId;
      }

      id = R.id.image_rightArrow_2;
      AppCompatImageView imageRightArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRightArrow2 == null) {
        break missingId;
      }

      id = R.id.switch_driveMode;
      SwitchCompat switchDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDriveMode == null) {
        break missingId;
      }

      id = R.id.switch_parkingRoad;
      SwitchCompat switchParkingRoad = ViewBindings.findChildViewById(rootView, id);
      if (switchParkingRoad == null) {
        break missingId;
      }

      id = R.id.text_awesomeFeatureSetting;
      TextView textAwesomeFeatureSetting = ViewBindings.findChildViewById(rootView, id);
      if (textAwesomeFeatureSetting == null) {
        break missingId;
      }

      id = R.id.text_enableDriveMode;
      TextView textEnableDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (textEnableDriveMode == null) {
        break missingId;
      }

      id = R.id.text_flightInfo;
      TextView textFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (textFlightInfo == null) {
        break missingId;
      }

      id = R.id.text_markerSizeSetting;
      TextView textMarkerSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (textMarkerSizeSetting == null) {
        break missingId;
      }

      id = R.id.text_showParkingRoadSetting;
      TextView textShowParkingRoadSetting = ViewBindings.findChildViewById(rootView, id);
      if (textShowParkingRoadSetting == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The root cast comes last, after sixteen successful lookups; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new IncludeAwesomeFeatureSettingBinding((ConstraintLayout) rootView, buttonClose,
          imageDriveMode, imageFlight, imageParking, imageRightArrow1, imageRightArrow2,
          switchDriveMode, switchParkingRoad, textAwesomeFeatureSetting, textEnableDriveMode,
          textFlightInfo, textMarkerSizeSetting, textShowParkingRoadSetting, viewDivider1,
          viewDivider2, viewDivider3);
    }
    // If switch_driveMode and view_divider_3 are both absent, the break at the seventh lookup
    // leaves id at R.id.switch_driveMode. Only that name is reported, and the later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

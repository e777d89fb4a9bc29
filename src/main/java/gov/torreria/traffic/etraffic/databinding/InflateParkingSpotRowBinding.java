/*
 * Gives typed access to the views of the inflate_parking_spot_row layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from the resource and delegate to bind,
 * which can also wrap an existing tree. bind resolves seventeen child views by id in a fixed order
 * and aborts at the first one absent, throwing a NullPointerException that names it. The root is
 * cast rather than looked up, and is exposed twice, through getRoot and through clContent. Every
 * field is final and set only by the private constructor, so a returned binding keeps the same
 * non-null views for its whole life.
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

public final class InflateParkingSpotRowBinding implements ViewBinding {
  /**
   * Same instance as clContent. Both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view at this id must be a TextView or a subclass.
   * findChildViewById is generic, and the assignment in bind throws ClassCastException for any
   * other type.
   */
  @NonNull
  public final TextView btnNavigation;

  /**
   * Not found by id: bind stores the root view here, so this is getRoot under another name.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageMoto;

  @NonNull
  public final ImageView imageViewCarParking;

  @NonNull
  public final ImageView imageViewCharge;

  @NonNull
  public final ImageView imageViewFamily;

  @NonNull
  public final ImageView imageViewMotoParking;

  @NonNull
  public final ImageView imageViewWheelChair;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textViewCarRemain;

  @NonNull
  public final TextView textViewCarRemainValue;

  @NonNull
  public final TextView textViewMotoRemain;

  @NonNull
  public final TextView textViewMotoRemainValue;

  @NonNull
  public final TextView textViewTotalCar;

  @NonNull
  public final TextView textViewTotalCarValue;

  @NonNull
  public final TextView textViewTotalMoto;

  @NonNull
  public final TextView textViewTotalMotoValue;

  /**
   * Private, so each instance comes from bind after all seventeen lookups have succeeded.
   */
  private InflateParkingSpotRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNavigation, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageMoto, @NonNull ImageView imageViewCarParking,
      @NonNull ImageView imageViewCharge, @NonNull ImageView imageViewFamily,
      @NonNull ImageView imageViewMotoParking, @NonNull ImageView imageViewWheelChair,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle,
      @NonNull TextView textViewCarRemain, @NonNull TextView textViewCarRemainValue,
      @NonNull TextView textViewMotoRemain, @NonNull TextView textViewMotoRemainValue,
      @NonNull TextView textViewTotalCar, @NonNull TextView textViewTotalCarValue,
      @NonNull TextView textViewTotalMoto, @NonNull TextView textViewTotalMotoValue) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.clContent = clContent;
    this.imageMoto = imageMoto;
    this.imageViewCarParking = imageViewCarParking;
    this.imageViewCharge = imageViewCharge;
    this.imageViewFamily = imageViewFamily;
    this.imageViewMotoParking = imageViewMotoParking;
    this.imageViewWheelChair = imageViewWheelChair;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.textViewCarRemain = textViewCarRemain;
    this.textViewCarRemainValue = textViewCarRemainValue;
    this.textViewMotoRemain = textViewMotoRemain;
    this.textViewMotoRemainValue = textViewMotoRemainValue;
    this.textViewTotalCar = textViewTotalCar;
    this.textViewTotalCarValue = textViewTotalCarValue;
    this.textViewTotalMoto = textViewTotalMoto;
    this.textViewTotalMotoValue = textViewTotalMotoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateParkingSpotRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot be resolved, and the row comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateParkingSpotRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the row root. The parent, if
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.inflate_parking_spot_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateParkingSpotRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.btnNavigation;
      TextView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      // The cast runs after btnNavigation is found but before the image lookups. If the root is
      // not a ConstraintLayout, ClassCastException is thrown here, and no later missing id is ever
      // reported.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The image lookups run in declaration order. Each one overwrites id before searching, so id
      // always names the view being sought when a break happens.
      id = R.id.imageMoto;
      ImageView imageMoto = ViewBindings.findChildViewById(rootView, id);
      if (imageMoto == null) {
        break missingId;
      }

      id = R.id.imageViewCarParking;
      ImageView imageViewCarParking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarParking == null) {
        break missingId;
      }

      id = R.id.imageViewCharge;
      ImageView imageViewCharge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCharge == null) {
        break missingId;
      }

      id = R.id.imageViewFamily;
      ImageView imageViewFamily = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFamily == null) {
        break missingId;
      }

      id = R.id.imageViewMotoParking;
      ImageView imageViewMotoParking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMotoParking == null) {
        break missingId;
      }

      id = R.id.imageViewWheelChair;
      ImageView imageViewWheelChair = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWheelChair == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textViewCarRemain;
      TextView textViewCarRemain = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarRemain == null) {
        break missingId;
      }

      id = R.id.textViewCarRemainValue;
      TextView textViewCarRemainValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewCarRemainValue == null) {
        break missingId;
      }

      id = R.id.textViewMotoRemain;
      TextView textViewMotoRemain = ViewBindings.findChildViewById(rootView, id);
      if (textViewMotoRemain == null) {
        break missingId;
      }

      id = R.id.textViewMotoRemainValue;
      TextView textViewMotoRemainValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewMotoRemainValue == null) {
        break missingId;
      }

      id = R.id.textViewTotalCar;
      TextView textViewTotalCar = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCar == null) {
        break missingId;
      }

      id = R.id.textViewTotalCarValue;
      TextView textViewTotalCarValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCarValue == null) {
        break missingId;
      }

      id = R.id.textViewTotalMoto;
      TextView textViewTotalMoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalMoto == null) {
        break missingId;
      }

      id = R.id.textViewTotalMotoValue;
      TextView textViewTotalMotoValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalMotoValue == null) {
        break missingId;
      }

      // Casts the same root again. The object passed as rootView and as clContent is identical.
      return new InflateParkingSpotRowBinding((ConstraintLayout) rootView, btnNavigation, clContent,
          imageMoto, imageViewCarParking, imageViewCharge, imageViewFamily, imageViewMotoParking,
          imageViewWheelChair, textSubTitle, textTitle, textViewCarRemain, textViewCarRemainValue,
          textViewMotoRemain, textViewMotoRemainValue, textViewTotalCar, textViewTotalCarValue,
          textViewTotalMoto, textViewTotalMotoValue);
    }
    // Only the first failure is reported. If imageViewFamily and textTitle are both absent, the
    // break after imageViewFamily exits the block, the textTitle lookup never runs, and the
    // message names imageViewFamily alone.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example "Missing required
    // view with ID: package:id/imageViewFamily".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

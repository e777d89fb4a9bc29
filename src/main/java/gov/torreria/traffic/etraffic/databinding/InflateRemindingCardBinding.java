/*
 * Gives typed access to the inflate_reminding_card layout, a CardView root holding four text views
 * and a ViewStub. inflate builds the tree from the resource and hands it to bind, and bind also
 * accepts an existing tree. bind checks all five children in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned binding never has a null field.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateRemindingCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textRemindDays;

  @NonNull
  public final TextView textRemindStartTime;

  @NonNull
  public final TextView textStationName;

  @NonNull
  public final TextView textStationPosition;

  /**
   * Points at the stub, not at what it will hold. ViewStub.inflate removes the stub from its
   * parent, so after that the inflated content must be reached through inflate's return value
   * rather than through this field.
   */
  @NonNull
  public final ViewStub viewStubSwitch;

  /**
   * Private, so instances exist only after bind's five lookups succeed.
   */
  private InflateRemindingCardBinding(@NonNull CardView rootView,
      @NonNull TextView textRemindDays, @NonNull TextView textRemindStartTime,
      @NonNull TextView textStationName, @NonNull TextView textStationPosition,
      @NonNull ViewStub viewStubSwitch) {
    this.rootView = rootView;
    this.textRemindDays = textRemindDays;
    this.textRemindStartTime = textRemindStartTime;
    this.textStationName = textStationName;
    this.textStationPosition = textStationPosition;
    this.viewStubSwitch = viewStubSwitch;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateRemindingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateRemindingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the card root. A non-null parent only lends layout params.
    View root = inflater.inflate(R.layout.inflate_reminding_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateRemindingCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.text_remindDays;
      TextView textRemindDays = ViewBindings.findChildViewById(rootView, id);
      if (textRemindDays == null) {
        break missingId;
      }

      id = R.id.text_remindStartTime;
      TextView textRemindStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemindStartTime == null) {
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

      id = R.id.viewStub_switch;
      ViewStub viewStubSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSwitch == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise ClassCastException is thrown here after every
      // lookup has passed.
      return new InflateRemindingCardBinding((CardView) rootView, textRemindDays,
          textRemindStartTime, textStationName, textStationPosition, viewStubSwitch);
    }
    // id is left at the failed lookup. For example, a missing viewStub_switch leaves id at
    // R.id.viewStub_switch, since the four text lookups came first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

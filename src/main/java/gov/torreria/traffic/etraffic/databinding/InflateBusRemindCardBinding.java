/*
 * Binds the bus remind card layout: a CardView holding a switch, a duration layout and seven text
 * views for route, stop, direction, days, start time, end time and minutes. bind searches for the
 * nine children one after another in a fixed order and gives up at the first missing one. It then
 * throws a NullPointerException that carries that child's resource name. The root is cast to
 * CardView only once all nine are found. Every field is final and set once by the private
 * constructor, so a binding points at the same views for its whole life.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateBusRemindCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is a child found by id, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout durationLayout;

  /**
   * The lookup is generic, so the assignment in bind casts the result. A view with this id that is
   * not a SwitchCompat throws ClassCastException there, not the missing-view exception.
   */
  @NonNull
  public final SwitchCompat switchReminding;

  @NonNull
  public final TextView textBusRouteName;

  @NonNull
  public final TextView textBusStopName;

  @NonNull
  public final TextView textGoOrBack;

  @NonNull
  public final TextView textRemindDays;

  @NonNull
  public final TextView textRemindEndTime;

  @NonNull
  public final TextView textRemindMinutes;

  @NonNull
  public final TextView textRemindStartTime;

  private InflateBusRemindCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout durationLayout, @NonNull SwitchCompat switchReminding,
      @NonNull TextView textBusRouteName, @NonNull TextView textBusStopName,
      @NonNull TextView textGoOrBack, @NonNull TextView textRemindDays,
      @NonNull TextView textRemindEndTime, @NonNull TextView textRemindMinutes,
      @NonNull TextView textRemindStartTime) {
    this.rootView = rootView;
    this.durationLayout = durationLayout;
    this.switchReminding = switchReminding;
    this.textBusRouteName = textBusRouteName;
    this.textBusStopName = textBusStopName;
    this.textGoOrBack = textGoOrBack;
    this.textRemindDays = textRemindDays;
    this.textRemindEndTime = textRemindEndTime;
    this.textRemindMinutes = textRemindMinutes;
    this.textRemindStartTime = textRemindStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBusRemindCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBusRemindCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, since the inflater never attaches. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_bus_remind_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBusRemindCardBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    // id is declared outside the block so that, after any break, it still holds the id of the
    // child that failed.
    missingId: {
      id = R.id.durationLayout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.switch_reminding;
      SwitchCompat switchReminding = ViewBindings.findChildViewById(rootView, id);
      if (switchReminding == null) {
        break missingId;
      }

      id = R.id.text_busRouteName;
      TextView textBusRouteName = ViewBindings.findChildViewById(rootView, id);
      if (textBusRouteName == null) {
        break missingId;
      }

      id = R.id.text_busStopName;
      TextView textBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (textBusStopName == null) {
        break missingId;
      }

      // For example, if text_goOrBack is absent, the four lookups before it succeed and id stays
      // R.id.text_goOrBack. The break then skips the remaining four lookups, and the message ends
      // with that id's resource name.
      id = R.id.text_goOrBack;
      TextView textGoOrBack = ViewBindings.findChildViewById(rootView, id);
      if (textGoOrBack == null) {
        break missingId;
      }

      id = R.id.text_remindDays;
      TextView textRemindDays = ViewBindings.findChildViewById(rootView, id);
      if (textRemindDays == null) {
        break missingId;
      }

      id = R.id.text_remindEndTime;
      TextView textRemindEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemindEndTime == null) {
        break missingId;
      }

      id = R.id.text_remindMinutes;
      TextView textRemindMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textRemindMinutes == null) {
        break missingId;
      }

      id = R.id.text_remindStartTime;
      TextView textRemindStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemindStartTime == null) {
        break missingId;
      }

      // All nine children exist at this point. A root that is not a CardView still throws
      // ClassCastException here.
      return new InflateBusRemindCardBinding((CardView) rootView, durationLayout, switchReminding,
          textBusRouteName, textBusStopName, textGoOrBack, textRemindDays, textRemindEndTime,
          textRemindMinutes, textRemindStartTime);
    }
    // The message uses the resource name rather than the raw int, so it identifies the view by its
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the merge_days_button layout into a parent the caller supplies. inflate adds the layout's
 * views directly to that parent and then binds the parent, so the binding's root is the parent
 * rather than a view of the layout. bind resolves one LinearLayout and seven day TextViews by ID
 * and throws naming the first one missing. The only inflate overload takes a parent, because the
 * views are always attached to it.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class MergeDaysButtonBinding implements ViewBinding {
  /**
   * Kept as the uncast View given to bind; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout daysTextLayout;

  @NonNull
  public final TextView textFriday;

  @NonNull
  public final TextView textMonday;

  @NonNull
  public final TextView textSaturday;

  @NonNull
  public final TextView textSunday;

  @NonNull
  public final TextView textThursday;

  @NonNull
  public final TextView textTuesday;

  @NonNull
  public final TextView textWednesday;

  private MergeDaysButtonBinding(@NonNull View rootView, @NonNull LinearLayout daysTextLayout,
      @NonNull TextView textFriday, @NonNull TextView textMonday, @NonNull TextView textSaturday,
      @NonNull TextView textSunday, @NonNull TextView textThursday, @NonNull TextView textTuesday,
      @NonNull TextView textWednesday) {
    this.rootView = rootView;
    this.daysTextLayout = daysTextLayout;
    this.textFriday = textFriday;
    this.textMonday = textMonday;
    this.textSaturday = textSaturday;
    this.textSunday = textSunday;
    this.textThursday = textThursday;
    this.textTuesday = textTuesday;
    this.textWednesday = textWednesday;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeDaysButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name up front, since inflate must add the views to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root and returns that root, so its result is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.merge_days_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeDaysButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The search covers every view under rootView, including any the parent held before inflation,
    // so those views should not reuse these IDs. As elsewhere, id records the current lookup; for
    // example, a missing text_sunday leaves id at R.id.text_sunday and stops before Thursday.
    missingId: {
      id = R.id.daysTextLayout;
      LinearLayout daysTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysTextLayout == null) {
        break missingId;
      }

      id = R.id.text_friday;
      TextView textFriday = ViewBindings.findChildViewById(rootView, id);
      if (textFriday == null) {
        break missingId;
      }

      id = R.id.text_monday;
      TextView textMonday = ViewBindings.findChildViewById(rootView, id);
      if (textMonday == null) {
        break missingId;
      }

      id = R.id.text_saturday;
      TextView textSaturday = ViewBindings.findChildViewById(rootView, id);
      if (textSaturday == null) {
        break missingId;
      }

      id = R.id.text_sunday;
      TextView textSunday = ViewBindings.findChildViewById(rootView, id);
      if (textSunday == null) {
        break missingId;
      }

      id = R.id.text_thursday;
      TextView textThursday = ViewBindings.findChildViewById(rootView, id);
      if (textThursday == null) {
        break missingId;
      }

      id = R.id.text_tuesday;
      TextView textTuesday = ViewBindings.findChildViewById(rootView, id);
      if (textTuesday == null) {
        break missingId;
      }

      id = R.id.text_wednesday;
      TextView textWednesday = ViewBindings.findChildViewById(rootView, id);
      if (textWednesday == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any ViewGroup parent is
      // accepted.
      return new MergeDaysButtonBinding(rootView, daysTextLayout, textFriday, textMonday,
          textSaturday, textSunday, textThursday, textTuesday, textWednesday);
    }
    // getResourceName gives the package:type/entry name of the ID saved at the break for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

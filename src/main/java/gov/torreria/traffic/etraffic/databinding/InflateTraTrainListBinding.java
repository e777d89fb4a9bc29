/*
 * Wraps the inflate_tra_train_list layout, whose root is a LinearLayout, and keeps direct
 * references to its six TextViews so callers need no repeated lookups. Both inflate overloads
 * create the view tree and pass its root to bind. bind finds each child by ID in a fixed order and
 * builds the instance. bind can also be called on a tree inflated elsewhere. All fields are final
 * and are set once in the private constructor.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateTraTrainListBinding implements ViewBinding {
  /**
   * The same object bind received, kept as its LinearLayout cast; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTraNote;

  @NonNull
  public final TextView textTrainNumberAndLine;

  @NonNull
  public final TextView textTrainType;

  @NonNull
  public final TextView textTravelDuration;

  @NonNull
  public final TextView textTravelTime;

  private InflateTraTrainListBinding(@NonNull LinearLayout rootView, @NonNull TextView textPrice,
      @NonNull TextView textTraNote, @NonNull TextView textTrainNumberAndLine,
      @NonNull TextView textTrainType, @NonNull TextView textTravelDuration,
      @NonNull TextView textTravelTime) {
    this.rootView = rootView;
    this.textPrice = textPrice;
    this.textTraNote = textTraNote;
    this.textTrainNumberAndLine = textTrainNumberAndLine;
    this.textTrainType = textTrainType;
    this.textTravelDuration = textTravelDuration;
    this.textTravelTime = textTravelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateTraTrainListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateTraTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, and bind needs
    // that root; the parent is used only to build the root's layout params. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.inflate_tra_train_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateTraTrainListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, if text_price is found but text_traNote is not, the block exits
    // with id equal to R.id.text_traNote, and the last four lookups never run.
    missingId: {
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_traNote;
      TextView textTraNote = ViewBindings.findChildViewById(rootView, id);
      if (textTraNote == null) {
        break missingId;
      }

      id = R.id.text_trainNumberAndLine;
      TextView textTrainNumberAndLine = ViewBindings.findChildViewById(rootView, id);
      if (textTrainNumberAndLine == null) {
        break missingId;
      }

      id = R.id.text_trainType;
      TextView textTrainType = ViewBindings.findChildViewById(rootView, id);
      if (textTrainType == null) {
        break missingId;
      }

      id = R.id.text_travelDuration;
      TextView textTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTravelDuration == null) {
        break missingId;
      }

      id = R.id.text_travelTime;
      TextView textTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (textTravelTime == null) {
        break missingId;
      }

      // This cast runs only after all six children are found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new InflateTraTrainListBinding((LinearLayout) rootView, textPrice, textTraNote,
          textTrainNumberAndLine, textTrainType, textTravelDuration, textTravelTime);
    }
    // getResourceName returns the ID in package:type/entry form, so the message names the missing
    // view readably instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

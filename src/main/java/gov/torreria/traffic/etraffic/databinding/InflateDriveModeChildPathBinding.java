/*
 * Holds typed references for the drive-mode child path layout: a RelativeLayout root, a maneuver
 * image, and TextViews for distance, duration, go-on-path text and the path instruction. Each
 * inflate overload inflates and optionally attaches the view, then delegates to bind. bind
 * resolves the five children in order and builds the final-field holder only when none is missing.
 * If one is missing, it throws with that id's resource name.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateDriveModeChildPathBinding implements ViewBinding {
  /**
   * Returned by getRoot. The value comes from casting the bound view to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imagePathManeuver;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textGoOnPath;

  @NonNull
  public final TextView textPathInstruction;

  private InflateDriveModeChildPathBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imagePathManeuver, @NonNull TextView textDistance,
      @NonNull TextView textDuration, @NonNull TextView textGoOnPath,
      @NonNull TextView textPathInstruction) {
    this.rootView = rootView;
    this.imagePathManeuver = imagePathManeuver;
    this.textDistance = textDistance;
    this.textDuration = textDuration;
    this.textGoOnPath = textGoOnPath;
    this.textPathInstruction = textPathInstruction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateDriveModeChildPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is detached and root-level layout params are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateDriveModeChildPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the generated layout params here. Adding the view is handled by the
    // branch that follows.
    View root = inflater.inflate(R.layout.inflate_drive_mode_child_path, parent, false);
    // A true flag combined with a null parent fails at addView, so callers attaching the view must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateDriveModeChildPathBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The checks stop at the first absent view, leaving its id in id for the error path. For
    // example, if only text_pathInstruction is missing, the first four checks pass and the
    // exception names text_pathInstruction.
    missingId: {
      id = R.id.image_pathManeuver;
      AppCompatImageView imagePathManeuver = ViewBindings.findChildViewById(rootView, id);
      if (imagePathManeuver == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_goOnPath;
      TextView textGoOnPath = ViewBindings.findChildViewById(rootView, id);
      if (textGoOnPath == null) {
        break missingId;
      }

      id = R.id.text_pathInstruction;
      TextView textPathInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textPathInstruction == null) {
        break missingId;
      }

      // All five children exist at this point. A root that is not a RelativeLayout makes this cast
      // throw ClassCastException.
      return new InflateDriveModeChildPathBinding((RelativeLayout) rootView, imagePathManeuver,
          textDistance, textDuration, textGoOnPath, textPathInstruction);
    }
    // Maps the failed numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the drive-and-walk path row layout: a RelativeLayout root holding a maneuver image and
 * four TextViews for distance, duration, go-on-path text and instruction. The inflate overloads
 * create the view, attach it only when asked, and always pass it through bind. bind looks up the
 * five children in a fixed order. It returns the holder only if every one is found, and otherwise
 * throws naming the first missing id.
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

public final class InflateDriveAndWalkPathBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. bind requires the root to be a
   * RelativeLayout.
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

  private InflateDriveAndWalkPathBinding(@NonNull RelativeLayout rootView,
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
  public static InflateDriveAndWalkPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, and because no parent is given, root-level layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateDriveAndWalkPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params suited to the parent
    // without adding it. The add happens below only if requested.
    View root = inflater.inflate(R.layout.inflate_drive_and_walk_path, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateDriveAndWalkPathBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The break statements leave id set to the lookup that failed. For example, if
    // image_pathManeuver and text_distance are found but text_duration is not, the message names
    // text_duration and the last two ids are never checked.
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

      // Reached only after all five children were found. The root cast throws ClassCastException
      // for anything other than a RelativeLayout.
      return new InflateDriveAndWalkPathBinding((RelativeLayout) rootView, imagePathManeuver,
          textDistance, textDuration, textGoOnPath, textPathInstruction);
    }
    // Converts the failing id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the drive-mode bottom layout's exit button and two total-text views,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which checks
 * that each required child exists before it builds the holder. If a child is missing, bind throws
 * a NullPointerException that names that child's resource. The root LinearLayout is also stored as
 * driveModeBottomSheet, so both fields point at one view.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class IncludeDriveModeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnExitDriveMode;

  @NonNull
  public final LinearLayout driveModeBottomSheet;

  @NonNull
  public final TextView textTotalDistance;

  @NonNull
  public final TextView textTotalDuration;

  private IncludeDriveModeBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnExitDriveMode, @NonNull LinearLayout driveModeBottomSheet,
      @NonNull TextView textTotalDistance, @NonNull TextView textTotalDuration) {
    this.rootView = rootView;
    this.btnExitDriveMode = btnExitDriveMode;
    this.driveModeBottomSheet = driveModeBottomSheet;
    this.textTotalDistance = textTotalDistance;
    this.textTotalDuration = textTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDriveModeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDriveModeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params that suit
    // parent. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.include_drive_mode_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDriveModeBottomBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the first child that failed, and that id names the view in the message. The label and the
    // later String share a name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.btn_exitDriveMode;
      AppCompatImageView btnExitDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (btnExitDriveMode == null) {
        break missingId;
      }

      // The cast comes after the button lookup, so a root that is not a LinearLayout throws
      // ClassCastException only when the button was found.
      LinearLayout driveModeBottomSheet = (LinearLayout) rootView;

      id = R.id.text_totalDistance;
      TextView textTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDistance == null) {
        break missingId;
      }

      id = R.id.text_totalDuration;
      TextView textTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDuration == null) {
        break missingId;
      }

      return new IncludeDriveModeBottomBinding((LinearLayout) rootView, btnExitDriveMode,
          driveModeBottomSheet, textTotalDistance, textTotalDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

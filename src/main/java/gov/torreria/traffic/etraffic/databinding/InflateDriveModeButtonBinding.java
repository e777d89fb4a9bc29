/*
 * Wraps a layout whose root view is a single FloatingActionButton. fabDriveMode and getRoot
 * therefore return the same button, and bind does no child lookups, only a null check and a cast.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import gov.torreria.traffic.etraffic.R;

public final class InflateDriveModeButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionButton rootView;

  @NonNull
  public final FloatingActionButton fabDriveMode;

  private InflateDriveModeButtonBinding(@NonNull FloatingActionButton rootView,
      @NonNull FloatingActionButton fabDriveMode) {
    this.rootView = rootView;
    this.fabDriveMode = fabDriveMode;
  }

  @Override
  @NonNull
  public FloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateDriveModeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the button comes back detached, and any root-level layout params in
    // the XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateDriveModeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_drive_mode_button, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateDriveModeButtonBinding bind(@NonNull View rootView) {
    // This is the only guard against a null view, because there are no lookups that would
    // otherwise fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself, so this field aliases rootView. A root of another type throws
    // ClassCastException.
    FloatingActionButton fabDriveMode = (FloatingActionButton) rootView;

    return new InflateDriveModeButtonBinding((FloatingActionButton) rootView, fabDriveMode);
  }
}

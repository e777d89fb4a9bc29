/*
 * Binds fragment_drive_mode: a header LinearLayout, an instruction TextView, an app-defined
 * BaseMapView, an OrientationArrow widget, a recycler list and one ViewStub, beneath a
 * CoordinatorLayout root. Callers get an instance from inflate or bind; bind searches the IDs in a
 * fixed order, builds the instance only when all six exist, and otherwise throws
 * NullPointerException naming the first ID it failed to find. No field changes after the private
 * constructor runs.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.fragments.drive_mode.BaseMapView;
import gov.torreria.traffic.etraffic.widgets.OrientationArrow;

public final class FragmentDriveModeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout driveModeHeaderView;

  /**
   * The view under this ID must be a BaseMapView or a subclass; otherwise assigning the lookup
   * result in bind throws ClassCastException.
   */
  @NonNull
  public final BaseMapView mapViewDriveMode;

  @NonNull
  public final OrientationArrow orientationArrowWidget;

  @NonNull
  public final RecyclerView recyclerDriveModePath;

  /**
   * Found by its own ID anywhere below the root, so it need not be a direct child of the header
   * view.
   */
  @NonNull
  public final TextView textHeaderInstruction;

  /**
   * Points at the stub, which removes itself from its parent once inflated; the inflated view is
   * not reachable through this field.
   */
  @NonNull
  public final ViewStub viewStubDefaultVisionButton;

  private FragmentDriveModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout driveModeHeaderView, @NonNull BaseMapView mapViewDriveMode,
      @NonNull OrientationArrow orientationArrowWidget,
      @NonNull RecyclerView recyclerDriveModePath, @NonNull TextView textHeaderInstruction,
      @NonNull ViewStub viewStubDefaultVisionButton) {
    this.rootView = rootView;
    this.driveModeHeaderView = driveModeHeaderView;
    this.mapViewDriveMode = mapViewDriveMode;
    this.orientationArrowWidget = orientationArrowWidget;
    this.recyclerDriveModePath = recyclerDriveModePath;
    this.textHeaderInstruction = textHeaderInstruction;
    this.viewStubDefaultVisionButton = viewStubDefaultVisionButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drive_mode, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriveModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.driveModeHeaderView;
      LinearLayout driveModeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (driveModeHeaderView == null) {
        break missingId;
      }

      id = R.id.mapView_driveMode;
      BaseMapView mapViewDriveMode = ViewBindings.findChildViewById(rootView, id);
      if (mapViewDriveMode == null) {
        break missingId;
      }

      id = R.id.orientationArrowWidget;
      OrientationArrow orientationArrowWidget = ViewBindings.findChildViewById(rootView, id);
      if (orientationArrowWidget == null) {
        break missingId;
      }

      id = R.id.recycler_driveModePath;
      RecyclerView recyclerDriveModePath = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDriveModePath == null) {
        break missingId;
      }

      id = R.id.text_headerInstruction;
      TextView textHeaderInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderInstruction == null) {
        break missingId;
      }

      id = R.id.viewStub_defaultVisionButton;
      ViewStub viewStubDefaultVisionButton = ViewBindings.findChildViewById(rootView, id);
      if (viewStubDefaultVisionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new FragmentDriveModeBinding((CoordinatorLayout) rootView, driveModeHeaderView,
          mapViewDriveMode, orientationArrowWidget, recyclerDriveModePath, textHeaderInstruction,
          viewStubDefaultVisionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

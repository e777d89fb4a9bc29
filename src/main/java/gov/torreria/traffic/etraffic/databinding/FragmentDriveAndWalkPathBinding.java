/*
 * Binds fragment_drive_and_walk_path: a retry image button, a recycler list, a progress bar and an
 * included summary section, all beneath a RelativeLayout root. bind looks up the four IDs in order
 * and throws NullPointerException naming the first absent one. The included section is found as a
 * plain View and handed to IncludeDirectionSummaryLayoutBinding.bind, so its children are bound by
 * that class and the result is stored as a nested binding rather than as a view.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentDriveAndWalkPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonConnectRetry;

  @NonNull
  public final RecyclerView recyclerDriveAndWalkPath;

  @NonNull
  public final ProgressBar stepListLoadingCircle;

  /**
   * Holds a binding object, not a view, so the included section's children are reached through it.
   */
  @NonNull
  public final IncludeDirectionSummaryLayoutBinding summaryLayout;

  private FragmentDriveAndWalkPathBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonConnectRetry,
      @NonNull RecyclerView recyclerDriveAndWalkPath,
      @NonNull ProgressBar stepListLoadingCircle,
      @NonNull IncludeDirectionSummaryLayoutBinding summaryLayout) {
    this.rootView = rootView;
    this.buttonConnectRetry = buttonConnectRetry;
    this.recyclerDriveAndWalkPath = recyclerDriveAndWalkPath;
    this.stepListLoadingCircle = stepListLoadingCircle;
    this.summaryLayout = summaryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriveAndWalkPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriveAndWalkPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters only; attaching, when asked, follows and needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_drive_and_walk_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriveAndWalkPathBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_connectRetry;
      AppCompatImageButton buttonConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectRetry == null) {
        break missingId;
      }

      id = R.id.recycler_driveAndWalkPath;
      RecyclerView recyclerDriveAndWalkPath = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDriveAndWalkPath == null) {
        break missingId;
      }

      id = R.id.stepList_loadingCircle;
      ProgressBar stepListLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (stepListLoadingCircle == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      // Typed only as View because this ID marks the root of the included section, which is passed
      // on to the nested bind instead of being kept.
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      // Runs only after the null check above; anything this nested bind throws passes straight out
      // of this method, since nothing here catches it, and construction is skipped.
      IncludeDirectionSummaryLayoutBinding binding_summaryLayout = IncludeDirectionSummaryLayoutBinding.bind(summaryLayout);

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new FragmentDriveAndWalkPathBinding((RelativeLayout) rootView, buttonConnectRetry,
          recyclerDriveAndWalkPath, stepListLoadingCircle, binding_summaryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

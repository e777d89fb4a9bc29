/*
 * Collects ten required views from fragment_bus_scheduleinfo: a search icon and bar, two recycler
 * lists and seven text views, most of them in Go and Back pairs. inflate builds the tree and calls
 * bind, which looks the IDs up one by one inside a labeled block; any null breaks out to code that
 * turns the last tried ID into a resource name and throws NullPointerException. Only when all ten
 * are found does it cast the root to ConstraintLayout and call the private constructor, so every
 * public field of a returned instance is set.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentBusScheduleinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView IvSearch;

  /**
   * A ConstraintLayout like the root but a separate descendant found by its own ID; getRoot
   * returns the outer one, not this.
   */
  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final RecyclerView rvBusScheduleInfoBack;

  @NonNull
  public final RecyclerView rvBusScheduleInfoGo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepartImmediatelyBack;

  @NonNull
  public final TextView tvDepartImmediatelyGo;

  @NonNull
  public final TextView tvDestinationBack;

  @NonNull
  public final TextView tvDestinationGo;

  @NonNull
  public final TextView tvTimetable;

  /**
   * Stores the references as given; the argument order must match the order bind passes them,
   * because several parameters share the type TextView and a swap would still compile while
   * pointing fields at the wrong views.
   */
  private FragmentBusScheduleinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView IvSearch, @NonNull ConstraintLayout clSearchBar,
      @NonNull RecyclerView rvBusScheduleInfoBack, @NonNull RecyclerView rvBusScheduleInfoGo,
      @NonNull TextView tvDate, @NonNull TextView tvDepartImmediatelyBack,
      @NonNull TextView tvDepartImmediatelyGo, @NonNull TextView tvDestinationBack,
      @NonNull TextView tvDestinationGo, @NonNull TextView tvTimetable) {
    this.rootView = rootView;
    this.IvSearch = IvSearch;
    this.clSearchBar = clSearchBar;
    this.rvBusScheduleInfoBack = rvBusScheduleInfoBack;
    this.rvBusScheduleInfoGo = rvBusScheduleInfoGo;
    this.tvDate = tvDate;
    this.tvDepartImmediatelyBack = tvDepartImmediatelyBack;
    this.tvDepartImmediatelyGo = tvDepartImmediatelyGo;
    this.tvDestinationBack = tvDestinationBack;
    this.tvDestinationGo = tvDestinationGo;
    this.tvTimetable = tvTimetable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusScheduleinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusScheduleinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_bus_scheduleinfo, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusScheduleinfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.IvSearch;
      AppCompatImageView IvSearch = ViewBindings.findChildViewById(rootView, id);
      if (IvSearch == null) {
        break missingId;
      }

      id = R.id.clSearchBar;
      ConstraintLayout clSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.rvBusScheduleInfoBack;
      RecyclerView rvBusScheduleInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (rvBusScheduleInfoBack == null) {
        break missingId;
      }

      id = R.id.rvBusScheduleInfoGo;
      RecyclerView rvBusScheduleInfoGo = ViewBindings.findChildViewById(rootView, id);
      if (rvBusScheduleInfoGo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDepartImmediatelyBack;
      TextView tvDepartImmediatelyBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartImmediatelyBack == null) {
        break missingId;
      }

      id = R.id.tvDepartImmediatelyGo;
      TextView tvDepartImmediatelyGo = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartImmediatelyGo == null) {
        break missingId;
      }

      id = R.id.tvDestinationBack;
      TextView tvDestinationBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationBack == null) {
        break missingId;
      }

      id = R.id.tvDestinationGo;
      TextView tvDestinationGo = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationGo == null) {
        break missingId;
      }

      id = R.id.tvTimetable;
      TextView tvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentBusScheduleinfoBinding((ConstraintLayout) rootView, IvSearch, clSearchBar,
          rvBusScheduleInfoBack, rvBusScheduleInfoGo, tvDate, tvDepartImmediatelyBack,
          tvDepartImmediatelyGo, tvDestinationBack, tvDestinationGo, tvTimetable);
    }
    // If tvDate and tvTimetable are both absent, the fifth lookup breaks first, so the message
    // names only tvDate and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

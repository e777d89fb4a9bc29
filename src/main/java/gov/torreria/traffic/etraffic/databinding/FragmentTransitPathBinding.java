/*
 * Binds the fragment_transit_path layout, a RelativeLayout root with a retry button, a
 * RecyclerView, a no-suggestion message, a progress circle, a TransitOverviewWidget and an
 * included summary layout. Inflation ends in bind, which resolves the six children in a fixed
 * order. The included layout is found as a plain View and handed to
 * IncludeDirectionSummaryLayoutBinding.bind, so the summaryLayout field is itself a binding rather
 * than a view. A missing child makes bind throw with the resource name of the first id it failed
 * to find.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.widgets.TransitOverviewWidget;

public final class FragmentTransitPathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonTransitConnectRetry;

  @NonNull
  public final RecyclerView recyclerTransitPath;

  /**
   * Nested binding for the included layout; its views are reached through this object rather than
   * as fields of the outer binding.
   */
  @NonNull
  public final IncludeDirectionSummaryLayoutBinding summaryLayout;

  @NonNull
  public final TextView textNoTransitSuggestion;

  @NonNull
  public final ProgressBar transitLoadingCircle;

  /**
   * The lookup for this field is generic, so the view with id transitOverviewWidget must really be
   * a TransitOverviewWidget, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final TransitOverviewWidget transitOverviewWidget;

  private FragmentTransitPathBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton buttonTransitConnectRetry,
      @NonNull RecyclerView recyclerTransitPath,
      @NonNull IncludeDirectionSummaryLayoutBinding summaryLayout,
      @NonNull TextView textNoTransitSuggestion, @NonNull ProgressBar transitLoadingCircle,
      @NonNull TransitOverviewWidget transitOverviewWidget) {
    this.rootView = rootView;
    this.buttonTransitConnectRetry = buttonTransitConnectRetry;
    this.recyclerTransitPath = recyclerTransitPath;
    this.summaryLayout = summaryLayout;
    this.textNoTransitSuggestion = textNoTransitSuggestion;
    this.transitLoadingCircle = transitLoadingCircle;
    this.transitOverviewWidget = transitOverviewWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; addView below performs any attachment, so bind sees
    // the RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_transit_path, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitPathBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id that was sought, and the code
    // after the block turns that id into a name.
    missingId: {
      id = R.id.button_transitConnectRetry;
      AppCompatImageButton buttonTransitConnectRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransitConnectRetry == null) {
        break missingId;
      }

      id = R.id.recycler_transitPath;
      RecyclerView recyclerTransitPath = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTransitPath == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      // Looked up as a plain View, because typing the included layout's root is left to the nested
      // binding.
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining three lookups. Any exception thrown there
      // propagates out of this method before text_noTransitSuggestion, transit_loadingCircle and
      // transitOverviewWidget are checked.
      IncludeDirectionSummaryLayoutBinding binding_summaryLayout = IncludeDirectionSummaryLayoutBinding.bind(summaryLayout);

      id = R.id.text_noTransitSuggestion;
      TextView textNoTransitSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (textNoTransitSuggestion == null) {
        break missingId;
      }

      id = R.id.transit_loadingCircle;
      ProgressBar transitLoadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (transitLoadingCircle == null) {
        break missingId;
      }

      id = R.id.transitOverviewWidget;
      TransitOverviewWidget transitOverviewWidget = ViewBindings.findChildViewById(rootView, id);
      if (transitOverviewWidget == null) {
        break missingId;
      }

      // All five child views and the nested binding are non-null here; the root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentTransitPathBinding((RelativeLayout) rootView, buttonTransitConnectRetry,
          recyclerTransitPath, binding_summaryLayout, textNoTransitSuggestion, transitLoadingCircle,
          transitOverviewWidget);
    }
    // Reached only via a break, so an exception from the nested bind never passes through this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

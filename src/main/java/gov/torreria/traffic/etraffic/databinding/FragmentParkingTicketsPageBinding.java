/*
 * Binds the parking tickets page: a LinearLayout root holding a RecyclerView and three TextViews.
 * inflate builds the tree from R.layout.fragment_parking_tickets_page and then calls bind. bind
 * resolves the four views by id, in field order, and stops at the first one it cannot find. The
 * private constructor runs only after all four lookups succeed.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentParkingTicketsPageBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerParkingTickets;

  @NonNull
  public final TextView textFineTotal;

  @NonNull
  public final TextView textTicketCounts;

  @NonNull
  public final TextView textVehicleNumbIs;

  /**
   * Argument order follows the field order; the three TextView arguments can be swapped without a
   * compile error, so the call in bind must keep them aligned.
   */
  private FragmentParkingTicketsPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerParkingTickets, @NonNull TextView textFineTotal,
      @NonNull TextView textTicketCounts, @NonNull TextView textVehicleNumbIs) {
    this.rootView = rootView;
    this.recyclerParkingTickets = recyclerParkingTickets;
    this.textFineTotal = textFineTotal;
    this.textTicketCounts = textTicketCounts;
    this.textVehicleNumbIs = textVehicleNumbIs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingTicketsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingTicketsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always happens with attach set to false here; attaching is done afterwards only
    // when the flag is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_parking_tickets_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingTicketsPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Breaking out of the labeled block leaves id set to the failing view, which the error path
    // then turns into a name.
    missingId: {
      id = R.id.recycler_parkingTickets;
      RecyclerView recyclerParkingTickets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParkingTickets == null) {
        break missingId;
      }

      id = R.id.text_fineTotal;
      TextView textFineTotal = ViewBindings.findChildViewById(rootView, id);
      if (textFineTotal == null) {
        break missingId;
      }

      id = R.id.text_ticketCounts;
      TextView textTicketCounts = ViewBindings.findChildViewById(rootView, id);
      if (textTicketCounts == null) {
        break missingId;
      }

      id = R.id.text_vehicleNumbIs;
      TextView textVehicleNumbIs = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumbIs == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws ClassCastException after all the
      // lookups have passed.
      return new FragmentParkingTicketsPageBinding((LinearLayout) rootView, recyclerParkingTickets,
          textFineTotal, textTicketCounts, textVehicleNumbIs);
    }
    // Reports the failing id by name, e.g. "gov.torreria.traffic.etraffic:id/text_fineTotal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

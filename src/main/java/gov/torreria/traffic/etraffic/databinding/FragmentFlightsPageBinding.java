/*
 * Holds typed references to the views of the fragment_flights_page layout, whose root is a
 * SwipeRefreshLayout holding a RecyclerView. The inflate overloads inflate the layout and delegate
 * to bind. bind takes the swipe layout straight from the root and looks up only the RecyclerView
 * by id. If that lookup fails it throws, naming the missing id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentFlightsPageBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Refers to the same object as rootView; bind stores the root in both fields.
     */
    @NonNull
    public final SwipeRefreshLayout flightsSwipeLayout;

    @NonNull
    public final RecyclerView recyclerFlights;

    /**
     * Both SwipeRefreshLayout arguments receive the same root view from bind.
     */
    private FragmentFlightsPageBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout flightsSwipeLayout,
            @NonNull RecyclerView recyclerFlights) {
        this.rootView = rootView;
        this.flightsSwipeLayout = flightsSwipeLayout;
        this.recyclerFlights = recyclerFlights;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightsPageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is left detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightsPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_flights_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlightsPageBinding bind(@NonNull View rootView) {
        // The root view itself is the swipe layout.
        SwipeRefreshLayout flightsSwipeLayout = (SwipeRefreshLayout) rootView;

        // The RecyclerView is the only lookup. A non-SwipeRefreshLayout root has already thrown
        // ClassCastException at the cast above, before any id is checked.
        int id;
        missingId: {
            id = R.id.recycler_flights;
            RecyclerView recyclerFlights = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFlights == null) {
                break missingId;
            }

            return new FragmentFlightsPageBinding((SwipeRefreshLayout) rootView,
                    flightsSwipeLayout, recyclerFlights);
        }
        // Reached only when recycler_flights is absent; the message then ends in
        // package:id/recycler_flights.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

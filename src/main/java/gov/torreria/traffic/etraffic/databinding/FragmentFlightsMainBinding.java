/*
 * Holds typed references to the views of the fragment_flights_main layout: a LinearLayout root
 * containing a ViewPager and a TabLayout. The inflate overloads create the tree and hand it to
 * bind. bind finds the pager and then the tabs, and returns a holder only when both exist. A
 * missing view makes it throw, with the resource name of the first missing id in the message.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;

public final class FragmentFlightsMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager pagerFlights;

    @NonNull
    public final TabLayout tabFlights;

    private FragmentFlightsMainBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager pagerFlights, @NonNull TabLayout tabFlights) {
        this.rootView = rootView;
        this.pagerFlights = pagerFlights;
        this.tabFlights = tabFlights;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightsMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlightsMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; the if below attaches it only on request,
        // and then the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_flights_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlightsMainBinding bind(@NonNull View rootView) {
        int id;
        // The pager is looked up first, so if both views are missing the message names
        // pager_flights.
        missingId: {
            id = R.id.pager_flights;
            ViewPager pagerFlights = ViewBindings.findChildViewById(rootView, id);
            if (pagerFlights == null) {
                break missingId;
            }

            // id now points at the tab id, so a break on the next check reports tab_flights and
            // not the pager.
            id = R.id.tab_flights;
            TabLayout tabFlights = ViewBindings.findChildViewById(rootView, id);
            if (tabFlights == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another root type throws ClassCastException.
            return new FragmentFlightsMainBinding((LinearLayout) rootView, pagerFlights,
                    tabFlights);
        }
        // Runs only after a break; the id left from the failed lookup becomes a readable resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds a typed reference to the RecyclerView in the fragment_lantern_traffic layout under a
 * SwipeRefreshLayout root. The inflate overloads create the view tree and pass it to bind. bind
 * looks the RecyclerView up by id and wraps it with the root. If the lookup comes back null it
 * throws instead of returning a holder.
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

public final class FragmentLanternTrafficBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerLanternTraffic;

    private FragmentLanternTrafficBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recyclerLanternTraffic) {
        this.rootView = rootView;
        this.recyclerLanternTraffic = recyclerLanternTraffic;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanternTrafficBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless call, so the root ends up detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanternTrafficBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. The flag is honoured by the if below, which calls
        // addView and therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lantern_traffic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanternTrafficBinding bind(@NonNull View rootView) {
        int id;
        // With one required view, this block has a single exit to the throw: a null result for
        // recycler_lanternTraffic.
        missingId: {
            id = R.id.recycler_lanternTraffic;
            RecyclerView recyclerLanternTraffic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLanternTraffic == null) {
                break missingId;
            }

            // Casting assumes the layout root is a SwipeRefreshLayout; another type throws
            // ClassCastException.
            return new FragmentLanternTrafficBinding((SwipeRefreshLayout) rootView,
                    recyclerLanternTraffic);
        }
        // Turns the missing id into package:id/recycler_lanternTraffic for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

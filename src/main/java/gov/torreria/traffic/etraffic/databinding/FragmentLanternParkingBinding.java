/*
 * Holds a typed reference to the RecyclerView in the fragment_lantern_parking layout, whose root
 * is a SwipeRefreshLayout. inflate creates the tree and calls bind, or a caller binds an existing
 * root directly. bind finds the RecyclerView by id and builds the holder. If the RecyclerView is
 * not present it throws a NullPointerException that names the id.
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

public final class FragmentLanternParkingBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerParkingFields;

    private FragmentLanternParkingBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView recyclerParkingFields) {
        this.rootView = rootView;
        this.recyclerParkingFields = recyclerParkingFields;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanternParkingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanternParkingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. A true attachToParent triggers addView
        // below and so requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_lantern_parking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanternParkingBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup either returns the holder from inside this block or breaks to the
        // throw after it.
        missingId: {
            id = R.id.recycler_parkingFields;
            RecyclerView recyclerParkingFields = ViewBindings.findChildViewById(rootView, id);
            if (recyclerParkingFields == null) {
                break missingId;
            }

            // The root must be a SwipeRefreshLayout; other types make this cast throw
            // ClassCastException.
            return new FragmentLanternParkingBinding((SwipeRefreshLayout) rootView,
                    recyclerParkingFields);
        }
        // Reached only when recycler_parkingFields is absent; the message then ends in
        // package:id/recycler_parkingFields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the fragment_favourite layout: a FrameLayout root, a
 * RecyclerView and a TextView. inflate builds the view tree and passes it to bind. bind finds each
 * child by id in a fixed order and builds the holder only when all are present. If one is missing
 * it throws a NullPointerException that names the first missing id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentFavouriteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerFavourite;

    @NonNull
    public final TextView tvTips;

    private FragmentFavouriteBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerFavourite, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.recyclerFavourite = recyclerFavourite;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        // One-argument form, with no parent: the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below, so a true value with a null parent fails in
        // addView.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavouriteBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so the error path after the block always reports
        // the lookup that failed.
        missingId: {
            id = R.id.recycler_favourite;
            RecyclerView recyclerFavourite = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFavourite == null) {
                break missingId;
            }

            // Reached only when the RecyclerView was found. If tvTips is absent, id is R.id.tvTips
            // at the break and the message reads Missing required view with ID: package:id/tvTips.
            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new FragmentFavouriteBinding((FrameLayout) rootView, recyclerFavourite, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Keeps typed references to the views of the favourite CCTV row layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id and
 * either returns a holder or throws, naming the first id it failed to find. The root
 * ConstraintLayout is held twice, as the private rootView behind getRoot and as the public
 * clContent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateFavouriteCctvRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivCctv;

    @NonNull
    public final AppCompatImageView ivFavouriteSort;

    @NonNull
    public final TextView tvCctvName;

    @NonNull
    public final TextView tvCctvTag;

    private InflateFavouriteCctvRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivCctv,
            @NonNull AppCompatImageView ivFavouriteSort, @NonNull TextView tvCctvName,
            @NonNull TextView tvCctvTag) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCctv = ivCctv;
        this.ivFavouriteSort = ivFavouriteSort;
        this.tvCctvName = tvCctvName;
        this.tvCctvTag = tvCctvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateFavouriteCctvRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is left detached and its root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateFavouriteCctvRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that inflate returns the row itself rather than the parent,
        // which is what bind needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.inflate_favourite_cctv_row, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateFavouriteCctvRowBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress, so after a break it names the missing view.
        int id;
        missingId: {
            // The root doubles as clContent; a root of another type fails here with
            // ClassCastException before any child is checked.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ivCctv;
            AppCompatImageView ivCctv = ViewBindings.findChildViewById(rootView, id);
            if (ivCctv == null) {
                break missingId;
            }

            id = R.id.ivFavouriteSort;
            AppCompatImageView ivFavouriteSort = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouriteSort == null) {
                break missingId;
            }

            id = R.id.tvCctvName;
            TextView tvCctvName = ViewBindings.findChildViewById(rootView, id);
            if (tvCctvName == null) {
                break missingId;
            }

            id = R.id.tvCctvTag;
            TextView tvCctvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCctvTag == null) {
                break missingId;
            }

            return new InflateFavouriteCctvRowBinding((ConstraintLayout) rootView, clContent, ivCctv,
                    ivFavouriteSort, tvCctvName, tvCctvTag);
        }
        // Only the first missing id is reported: with ivCctv and tvCctvTag both absent, the
        // message names ivCctv alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the favourite iBike row layout to a holder of ten typed views plus the root. inflate
 * creates the tree and always finishes in bind. bind runs nine id lookups in field order and stops
 * at the first miss, throwing with that view's resource name; the holder is built only when all
 * nine succeed. The root ConstraintLayout is reused as clContent instead of being looked up.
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

public final class InflateFavouriteIbikeRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivFavouriteSort;

    @NonNull
    public final AppCompatImageView ivIBike;

    /**
     * Each of the two count fields has a matching Tag field, and bind requires all four.
     */
    @NonNull
    public final TextView tvAvailableRentCount;

    @NonNull
    public final TextView tvAvailableRentCountTag;

    @NonNull
    public final TextView tvAvailableStopCount;

    @NonNull
    public final TextView tvAvailableStopCountTag;

    @NonNull
    public final TextView tvFavouriteType;

    @NonNull
    public final TextView tvIBikeName;

    /**
     * Typed as plain View, so any view class carrying the vDivider id is accepted.
     */
    @NonNull
    public final View vDivider;

    /**
     * Argument order matches the field order used by bind; neighbouring TextView arguments swapped
     * at the call site would still compile.
     */
    private InflateFavouriteIbikeRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivFavouriteSort,
            @NonNull AppCompatImageView ivIBike, @NonNull TextView tvAvailableRentCount,
            @NonNull TextView tvAvailableRentCountTag, @NonNull TextView tvAvailableStopCount,
            @NonNull TextView tvAvailableStopCountTag, @NonNull TextView tvFavouriteType,
            @NonNull TextView tvIBikeName, @NonNull View vDivider) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivFavouriteSort = ivFavouriteSort;
        this.ivIBike = ivIBike;
        this.tvAvailableRentCount = tvAvailableRentCount;
        this.tvAvailableRentCountTag = tvAvailableRentCountTag;
        this.tvAvailableStopCount = tvAvailableStopCount;
        this.tvAvailableStopCountTag = tvAvailableStopCountTag;
        this.tvFavouriteType = tvFavouriteType;
        this.tvIBikeName = tvIBikeName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateFavouriteIbikeRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row detached; the caller must add getRoot to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateFavouriteIbikeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only for layout params; with attach false the call
        // returns the row root, which bind expects.
        View root = inflater.inflate(R.layout.inflate_favourite_ibike_row, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateFavouriteIbikeRowBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, once a check breaks out, it still holds the id that
        // failed.
        int id;
        missingId: {
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ivFavouriteSort;
            // The result of findChildViewById is cast to the local's type, so a view with this id
            // but of another class causes ClassCastException instead of the missing-view error.
            AppCompatImageView ivFavouriteSort = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouriteSort == null) {
                break missingId;
            }

            id = R.id.ivIBike;
            AppCompatImageView ivIBike = ViewBindings.findChildViewById(rootView, id);
            if (ivIBike == null) {
                break missingId;
            }

            id = R.id.tvAvailableRentCount;
            TextView tvAvailableRentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableRentCount == null) {
                break missingId;
            }

            id = R.id.tvAvailableRentCountTag;
            TextView tvAvailableRentCountTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableRentCountTag == null) {
                break missingId;
            }

            id = R.id.tvAvailableStopCount;
            TextView tvAvailableStopCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableStopCount == null) {
                break missingId;
            }

            id = R.id.tvAvailableStopCountTag;
            TextView tvAvailableStopCountTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailableStopCountTag == null) {
                break missingId;
            }

            id = R.id.tvFavouriteType;
            TextView tvFavouriteType = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteType == null) {
                break missingId;
            }

            id = R.id.tvIBikeName;
            TextView tvIBikeName = ViewBindings.findChildViewById(rootView, id);
            if (tvIBikeName == null) {
                break missingId;
            }

            // Last check: if only vDivider is absent, every earlier lookup has passed and the
            // message names vDivider.
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            return new InflateFavouriteIbikeRowBinding((ConstraintLayout) rootView, clContent,
                    ivFavouriteSort, ivIBike, tvAvailableRentCount, tvAvailableRentCountTag,
                    tvAvailableStopCount, tvAvailableStopCountTag, tvFavouriteType, tvIBikeName,
                    vDivider);
        }
        // Reached only by a break, never by falling through, because the block ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the favourite EV parking row layout in a holder with one typed field per required view.
 * Inflation goes through inflate, which always ends in bind. bind checks the children in field
 * order and builds the holder only when all four are present; otherwise it throws with the
 * resource name of the first one missing. clContent and rootView are the same ConstraintLayout.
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

public final class InflateFavouriteEvparkingRowBinding implements ViewBinding {
    /**
     * The row's root view, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView EVParkingIcon;

    @NonNull
    public final TextView EVParkingName;
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final AppCompatImageView ivFavouriteSort;

    @NonNull
    public final TextView tvFavouriteType;

    private InflateFavouriteEvparkingRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView EVParkingIcon, @NonNull TextView EVParkingName,
            @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivFavouriteSort,
            @NonNull TextView tvFavouriteType) {
        this.rootView = rootView;
        this.EVParkingIcon = EVParkingIcon;
        this.EVParkingName = EVParkingName;
        this.clContent = clContent;
        this.ivFavouriteSort = ivFavouriteSort;
        this.tvFavouriteType = tvFavouriteType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateFavouriteEvparkingRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that leaves the new row unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateFavouriteEvparkingRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done below rather than by the inflater, so the value handed to bind is
        // always the row root.
        View root = inflater.inflate(R.layout.inflate_favourite_evparking_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateFavouriteEvparkingRowBinding bind(@NonNull View rootView) {
        // Last id looked up; its value at a break identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.EVParkingIcon;
            AppCompatImageView EVParkingIcon = ViewBindings.findChildViewById(rootView, id);
            if (EVParkingIcon == null) {
                break missingId;
            }

            id = R.id.EVParkingName;
            TextView EVParkingName = ViewBindings.findChildViewById(rootView, id);
            if (EVParkingName == null) {
                break missingId;
            }

            // Unlike the CCTV row, the root cast comes after the EVParkingIcon and EVParkingName
            // lookups, so a missing icon is reported before a wrong root type is noticed.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ivFavouriteSort;
            AppCompatImageView ivFavouriteSort = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouriteSort == null) {
                break missingId;
            }

            id = R.id.tvFavouriteType;
            TextView tvFavouriteType = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteType == null) {
                break missingId;
            }

            return new InflateFavouriteEvparkingRowBinding((ConstraintLayout) rootView, EVParkingIcon,
                    EVParkingName, clContent, ivFavouriteSort, tvFavouriteType);
        }
        // getResourceName turns the numeric id into its full resource name, in package:type/entry
        // form, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

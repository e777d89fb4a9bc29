/*
 * Gives typed access to the views of the favourite parking row layout. There are fifteen public
 * views: clContent (the root itself), four LinearLayoutCompat groups, two images and eight text
 * views. inflate builds the tree and hands the root to bind. bind looks up the other fourteen by
 * id in field order and throws with the first missing id's name. The holder is constructed only
 * when every lookup succeeds.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateFavouriteParkingRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name differs in spelling from the resource id it is looked up by,
     * R.id.car_remain_linearlayout; the same holds for the other three LinearLayoutCompat fields.
     */
    @NonNull
    public final LinearLayoutCompat carRemainLinearlayout;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LinearLayoutCompat evRemainLinearlayout;

    @NonNull
    public final AppCompatImageView ivFavouriteSort;

    @NonNull
    public final AppCompatImageView ivParking;

    @NonNull
    public final LinearLayoutCompat motoRemainLinearlayout;

    @NonNull
    public final LinearLayoutCompat remainLinearlayout;

    /**
     * Car, EV and moto counts each pair a count view with a Tag view, six text views in all, and
     * each is looked up on its own.
     */
    @NonNull
    public final TextView tvCarSpaceCount;

    @NonNull
    public final TextView tvCarSpaceCountTag;

    @NonNull
    public final TextView tvEVSpaceCount;

    @NonNull
    public final TextView tvEVSpaceCountTag;

    @NonNull
    public final TextView tvFavouriteType;

    @NonNull
    public final TextView tvMotoSpaceCount;

    @NonNull
    public final TextView tvMotoSpaceCountTag;

    @NonNull
    public final TextView tvParkingName;

    /**
     * Sixteen arguments in field order; many share a type, so a swap between neighbours would
     * compile and bind the wrong view.
     */
    private InflateFavouriteParkingRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat carRemainLinearlayout,
            @NonNull ConstraintLayout clContent,
            @NonNull LinearLayoutCompat evRemainLinearlayout,
            @NonNull AppCompatImageView ivFavouriteSort, @NonNull AppCompatImageView ivParking,
            @NonNull LinearLayoutCompat motoRemainLinearlayout,
            @NonNull LinearLayoutCompat remainLinearlayout, @NonNull TextView tvCarSpaceCount,
            @NonNull TextView tvCarSpaceCountTag, @NonNull TextView tvEVSpaceCount,
            @NonNull TextView tvEVSpaceCountTag, @NonNull TextView tvFavouriteType,
            @NonNull TextView tvMotoSpaceCount, @NonNull TextView tvMotoSpaceCountTag,
            @NonNull TextView tvParkingName) {
        this.rootView = rootView;
        this.carRemainLinearlayout = carRemainLinearlayout;
        this.clContent = clContent;
        this.evRemainLinearlayout = evRemainLinearlayout;
        this.ivFavouriteSort = ivFavouriteSort;
        this.ivParking = ivParking;
        this.motoRemainLinearlayout = motoRemainLinearlayout;
        this.remainLinearlayout = remainLinearlayout;
        this.tvCarSpaceCount = tvCarSpaceCount;
        this.tvCarSpaceCountTag = tvCarSpaceCountTag;
        this.tvEVSpaceCount = tvEVSpaceCount;
        this.tvEVSpaceCountTag = tvEVSpaceCountTag;
        this.tvFavouriteType = tvFavouriteType;
        this.tvMotoSpaceCount = tvMotoSpaceCount;
        this.tvMotoSpaceCountTag = tvMotoSpaceCountTag;
        this.tvParkingName = tvParkingName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateFavouriteParkingRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row whose root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateFavouriteParkingRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the row root, not the parent, so bind always gets
        // the view it casts.
        View root = inflater.inflate(R.layout.inflate_favourite_parking_row, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateFavouriteParkingRowBinding bind(@NonNull View rootView) {
        // Set before every lookup so that a break leaves the failing id here for the message.
        int id;
        missingId: {
            id = R.id.car_remain_linearlayout;
            // All lookups start from rootView rather than from the matching group, so a count view
            // is accepted wherever it sits under the root, inside its LinearLayoutCompat or not.
            LinearLayoutCompat carRemainLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (carRemainLinearlayout == null) {
                break missingId;
            }

            // The cast comes after the first lookup: a missing car group is reported before a root
            // that is not a ConstraintLayout is detected.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ev_remain_linearlayout;
            LinearLayoutCompat evRemainLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (evRemainLinearlayout == null) {
                break missingId;
            }

            id = R.id.ivFavouriteSort;
            AppCompatImageView ivFavouriteSort = ViewBindings.findChildViewById(rootView, id);
            if (ivFavouriteSort == null) {
                break missingId;
            }

            id = R.id.ivParking;
            AppCompatImageView ivParking = ViewBindings.findChildViewById(rootView, id);
            if (ivParking == null) {
                break missingId;
            }

            id = R.id.moto_remain_linearlayout;
            LinearLayoutCompat motoRemainLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (motoRemainLinearlayout == null) {
                break missingId;
            }

            // Checked after moto_remain_linearlayout, following field order; the order only
            // decides which missing id gets reported first.
            id = R.id.remain_linearlayout;
            LinearLayoutCompat remainLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (remainLinearlayout == null) {
                break missingId;
            }

            id = R.id.tvCarSpaceCount;
            TextView tvCarSpaceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCarSpaceCount == null) {
                break missingId;
            }

            id = R.id.tvCarSpaceCountTag;
            TextView tvCarSpaceCountTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCarSpaceCountTag == null) {
                break missingId;
            }

            id = R.id.tvEVSpaceCount;
            TextView tvEVSpaceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEVSpaceCount == null) {
                break missingId;
            }

            id = R.id.tvEVSpaceCountTag;
            TextView tvEVSpaceCountTag = ViewBindings.findChildViewById(rootView, id);
            if (tvEVSpaceCountTag == null) {
                break missingId;
            }

            id = R.id.tvFavouriteType;
            TextView tvFavouriteType = ViewBindings.findChildViewById(rootView, id);
            if (tvFavouriteType == null) {
                break missingId;
            }

            id = R.id.tvMotoSpaceCount;
            TextView tvMotoSpaceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMotoSpaceCount == null) {
                break missingId;
            }

            id = R.id.tvMotoSpaceCountTag;
            TextView tvMotoSpaceCountTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMotoSpaceCountTag == null) {
                break missingId;
            }

            // Final lookup; reaching the constructor means all fourteen searched views were found.
            id = R.id.tvParkingName;
            TextView tvParkingName = ViewBindings.findChildViewById(rootView, id);
            if (tvParkingName == null) {
                break missingId;
            }

            // rootView is cast again here, although clContent already holds the same object, so
            // both fields refer to one view.
            return new InflateFavouriteParkingRowBinding((ConstraintLayout) rootView,
                    carRemainLinearlayout, clContent, evRemainLinearlayout, ivFavouriteSort,
                    ivParking, motoRemainLinearlayout, remainLinearlayout, tvCarSpaceCount,
                    tvCarSpaceCountTag, tvEVSpaceCount, tvEVSpaceCountTag, tvFavouriteType,
                    tvMotoSpaceCount, tvMotoSpaceCountTag, tvParkingName);
        }
        // Example: if tvEVSpaceCount and tvParkingName are both missing, id still holds
        // R.id.tvEVSpaceCount at the break, so only that resource name appears in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to three TextViews in the fragment_hsr_train_list layout under a
 * LinearLayout root. inflate creates the tree and calls bind, or a caller can bind an existing
 * root directly. bind looks up the business, no-reservation and standard views in that order. It
 * returns a holder only when all three are found. The first one missing ends the lookups and is
 * named in a NullPointerException.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentHsrTrainListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textPriceBusiness;

    @NonNull
    public final TextView textPriceNoReservation;

    @NonNull
    public final TextView textPriceStandard;

    /**
     * Private; only bind calls it, and only once all three TextViews are found.
     */
    private FragmentHsrTrainListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textPriceBusiness, @NonNull TextView textPriceNoReservation,
            @NonNull TextView textPriceStandard) {
        this.rootView = rootView;
        this.textPriceBusiness = textPriceBusiness;
        this.textPriceNoReservation = textPriceNoReservation;
        this.textPriceStandard = textPriceStandard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHsrTrainListBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root keeps no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHsrTrainListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. If attachToParent is true it must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_hsr_train_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHsrTrainListBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it identifies the view that
        // failed.
        missingId: {
            id = R.id.text_priceBusiness;
            TextView textPriceBusiness = ViewBindings.findChildViewById(rootView, id);
            if (textPriceBusiness == null) {
                break missingId;
            }

            // Runs only after text_priceBusiness is found.
            id = R.id.text_priceNoReservation;
            TextView textPriceNoReservation = ViewBindings.findChildViewById(rootView, id);
            if (textPriceNoReservation == null) {
                break missingId;
            }

            // Example: if the first two views exist but text_priceStandard does not, the break
            // below happens with id equal to R.id.text_priceStandard. The message then ends in
            // package:id/text_priceStandard.
            id = R.id.text_priceStandard;
            TextView textPriceStandard = ViewBindings.findChildViewById(rootView, id);
            if (textPriceStandard == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the layout root has that type; a different root
            // throws ClassCastException.
            return new FragmentHsrTrainListBinding((LinearLayout) rootView, textPriceBusiness,
                    textPriceNoReservation, textPriceStandard);
        }
        // Only reachable through a break from one of the three checks above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

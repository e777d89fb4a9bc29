/*
 * Holds typed references to the views of the fragment_hsr_query layout: a RelativeLayout root with
 * an AppCompatButton and an AppCompatImageView. Callers go through inflate, which creates the tree
 * and calls bind, or call bind on an existing root. bind finds the button first and then the
 * image. It builds the holder only if both are present, and otherwise throws with the first
 * missing id's name.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentHsrQueryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton buttonTrainQuery;

    @NonNull
    public final AppCompatImageView iconExclamationMark;

    private FragmentHsrQueryBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton buttonTrainQuery,
            @NonNull AppCompatImageView iconExclamationMark) {
        this.rootView = rootView;
        this.buttonTrainQuery = buttonTrainQuery;
        this.iconExclamationMark = iconExclamationMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHsrQueryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, giving a detached root that has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHsrQueryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the view detached whatever the caller asked for. The request is
        // applied below, and a true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_hsr_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHsrQueryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the single throw below, with id set to
        // the view that was not found.
        missingId: {
            id = R.id.button_trainQuery;
            AppCompatButton buttonTrainQuery = ViewBindings.findChildViewById(rootView, id);
            if (buttonTrainQuery == null) {
                break missingId;
            }

            // Reached only if the button exists. A missing icon leaves id as
            // icon_exclamation_mark, and that is the name the message reports.
            id = R.id.icon_exclamation_mark;
            AppCompatImageView iconExclamationMark = ViewBindings.findChildViewById(rootView, id);
            if (iconExclamationMark == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; otherwise
            // ClassCastException is thrown.
            return new FragmentHsrQueryBinding((RelativeLayout) rootView, buttonTrainQuery,
                    iconExclamationMark);
        }
        // getResourceName converts the numeric id to package:id/name so the message shows which
        // layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the LinearLayout root of the fragment_marker_size_setting layout and exposes no child
 * views. inflate creates the tree and calls bind. bind only checks the root and casts it, because
 * it has no child ids to look up.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.torreria.traffic.etraffic.R;

public final class FragmentMarkerSizeSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentMarkerSizeSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarkerSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarkerSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent true requires a non-null
        // parent for addView below.
        View root = inflater.inflate(R.layout.fragment_marker_size_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarkerSizeSettingBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard on the root. Casting null would
        // succeed and store null in the @NonNull field, so the null case throws a
        // NullPointerException with message rootView first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException at this cast.
        return new FragmentMarkerSizeSettingBinding((LinearLayout) rootView);
    }
}

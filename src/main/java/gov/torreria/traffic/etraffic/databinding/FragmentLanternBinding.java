/*
 * Holds typed references to the views of the fragment_lantern layout: a LinearLayout root with a
 * ViewPager and a TabLayout. The inflate overloads create the tree and delegate to bind. bind
 * looks up the pager first and then the tabs. It returns a holder only if both exist; otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;

public final class FragmentLanternBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager pagerLantern;

    @NonNull
    public final TabLayout tabLantern;

    private FragmentLanternBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager pagerLantern, @NonNull TabLayout tabLantern) {
        this.rootView = rootView;
        this.pagerLantern = pagerLantern;
        this.tabLantern = tabLantern;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanternBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is detached and receives no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanternBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here. It happens in the if below, where a null
        // parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.fragment_lantern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanternBinding bind(@NonNull View rootView) {
        int id;
        // A break from either check lands after this block, with id naming the view that failed.
        missingId: {
            id = R.id.pager_lantern;
            ViewPager pagerLantern = ViewBindings.findChildViewById(rootView, id);
            if (pagerLantern == null) {
                break missingId;
            }

            // Reached only if pager_lantern exists. A missing tab layout then leaves id equal to
            // R.id.tab_lantern for the message.
            id = R.id.tab_lantern;
            TabLayout tabLantern = ViewBindings.findChildViewById(rootView, id);
            if (tabLantern == null) {
                break missingId;
            }

            // The cast expects a LinearLayout root; a different root type throws
            // ClassCastException.
            return new FragmentLanternBinding((LinearLayout) rootView, pagerLantern, tabLantern);
        }
        // Converts the failed id into its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds a typed reference to the WebView in the fragment_lantern_web layout under a FrameLayout
 * root. inflate creates the tree and calls bind, or a caller binds an existing root. bind finds
 * the WebView by id and returns a holder. If the WebView is missing it throws with the id's name
 * instead.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentLanternWebBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webLantern;

    private FragmentLanternWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webLantern) {
        this.rootView = rootView;
        this.webLantern = webLantern;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanternWebBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root stays detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanternWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation. The if below attaches it when asked, and a
        // null parent then fails in addView.
        View root = inflater.inflate(R.layout.fragment_lantern_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanternWebBinding bind(@NonNull View rootView) {
        int id;
        // If web_lantern is not found, control breaks past the return to the throw below.
        missingId: {
            id = R.id.web_lantern;
            WebView webLantern = ViewBindings.findChildViewById(rootView, id);
            if (webLantern == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentLanternWebBinding((FrameLayout) rootView, webLantern);
        }
        // The id left from the failed lookup becomes a resource name such as
        // package:id/web_lantern.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

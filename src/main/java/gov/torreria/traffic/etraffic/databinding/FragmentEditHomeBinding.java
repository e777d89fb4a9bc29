/*
 * Holds typed references to the views of the fragment_edit_home layout, which is a FrameLayout
 * root with one RecyclerView. Both inflate overloads end in bind, and a caller that already has
 * the root view can call bind directly. bind returns an object only when every required child is
 * found. Otherwise it throws an exception that names the missing id, so a holder is never left
 * half-filled.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentEditHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerEditHome;

    /**
     * Private, so bind is the only way in, and bind passes only views it has already found.
     */
    private FragmentEditHomeBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerEditHome) {
        this.rootView = rootView;
        this.recyclerEditHome = recyclerEditHome;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and the view is never attached here.
        // Attaching is decided on the next lines, and with attachToParent true the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_edit_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditHomeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the shared error path below. id
        // still holds the id of the lookup that failed, so the message names that view.
        missingId: {
            id = R.id.recyclerEditHome;
            RecyclerView recyclerEditHome = ViewBindings.findChildViewById(rootView, id);
            if (recyclerEditHome == null) {
                break missingId;
            }

            // The cast expects the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FragmentEditHomeBinding((FrameLayout) rootView, recyclerEditHome);
        }
        // getResourceName turns the number back into a name of the form
        // package:id/recyclerEditHome for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

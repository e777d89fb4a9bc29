/*
 * Gives direct, typed references to the views of the activity_notify_dialog_travel_time layout,
 * whose root is a FrameLayout. Callers get a binding from inflate, which inflates the layout and
 * passes its root to bind, or by calling bind on an existing root. bind finds ten required
 * children in a fixed order and throws a NullPointerException naming the first missing ID. After
 * success every field is non-null and final. The fields and lookups have the same names and types
 * as the binding for the plain notify dialog layout, but they refer to a separate layout resource.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * 「交通時間」提示對話框版面 activity_notify_dialog_travel_time 的 binding object 類別。
 */
public final class ActivityNotifyDialogTravelTimeBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the view bind receives, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton buttonNotifyConfirm;

    @NonNull
    public final AppCompatImageView imageNotifyType;

    @NonNull
    public final RelativeLayout notifyLayout;

    @NonNull
    public final TextView textNotifyHeader;

    @NonNull
    public final TextView textNotifySnippet;

    @NonNull
    public final TextView textNotifySnippet2;

    @NonNull
    public final TextView textNotifyTitle;

    @NonNull
    public final TextView textNotifyType;

    /**
     * These two fields are plain View, so any view class with these IDs in the layout is accepted.
     */
    @NonNull
    public final View viewNotifyDivideLine1;

    @NonNull
    public final View viewNotifyDivideLine2;

    /**
     * Only bind reaches this, after every view has been located; each field is set once and never
     * reassigned.
     */
    private ActivityNotifyDialogTravelTimeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton buttonNotifyConfirm, @NonNull AppCompatImageView imageNotifyType, @NonNull RelativeLayout notifyLayout, @NonNull TextView textNotifyHeader, @NonNull TextView textNotifySnippet, @NonNull TextView textNotifySnippet2, @NonNull TextView textNotifyTitle, @NonNull TextView textNotifyType, @NonNull View viewNotifyDivideLine1, @NonNull View viewNotifyDivideLine2) {
        this.rootView = rootView;
        this.buttonNotifyConfirm = buttonNotifyConfirm;
        this.imageNotifyType = imageNotifyType;
        this.notifyLayout = notifyLayout;
        this.textNotifyHeader = textNotifyHeader;
        this.textNotifySnippet = textNotifySnippet;
        this.textNotifySnippet2 = textNotifySnippet2;
        this.textNotifyTitle = textNotifyTitle;
        this.textNotifyType = textNotifyType;
        this.viewNotifyDivideLine1 = viewNotifyDivideLine1;
        this.viewNotifyDivideLine2 = viewNotifyDivideLine2;
    }

    /**
     * Returns the root with its concrete FrameLayout type, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the root is not attached and has no parent layout parameters.
     */
    @NonNull
    public static ActivityNotifyDialogTravelTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflater returns the layout's own root; attaching is
     * done afterwards only when attachToParent is true, and a null parent then fails at addView
     * with a NullPointerException.
     */
    @NonNull
    public static ActivityNotifyDialogTravelTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notify_dialog_travel_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of an activity_notify_dialog_travel_time hierarchy; a
     * non-FrameLayout root gets through the lookups and then fails the final cast with a
     * ClassCastException.
     */
    @NonNull
    public static ActivityNotifyDialogTravelTimeBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so after a break it identifies the missing view.
        int id;
        // A failed lookup jumps out of this block to the throw below; completing the block returns
        // the binding. Lookups stop at the first failure, so with image_notifyType and
        // text_notifyHeader both absent, only image_notifyType is reported.
        missingId:
        {
            id = R.id.button_notifyConfirm;
            AppCompatButton buttonNotifyConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonNotifyConfirm == null) {
                break missingId;
            }

            id = R.id.image_notifyType;
            AppCompatImageView imageNotifyType = ViewBindings.findChildViewById(rootView, id);
            if (imageNotifyType == null) {
                break missingId;
            }

            id = R.id.notifyLayout;
            RelativeLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (notifyLayout == null) {
                break missingId;
            }

            id = R.id.text_notifyHeader;
            TextView textNotifyHeader = ViewBindings.findChildViewById(rootView, id);
            if (textNotifyHeader == null) {
                break missingId;
            }

            id = R.id.text_notifySnippet;
            TextView textNotifySnippet = ViewBindings.findChildViewById(rootView, id);
            if (textNotifySnippet == null) {
                break missingId;
            }

            id = R.id.text_notifySnippet_2;
            TextView textNotifySnippet2 = ViewBindings.findChildViewById(rootView, id);
            if (textNotifySnippet2 == null) {
                break missingId;
            }

            id = R.id.text_notifyTitle;
            TextView textNotifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (textNotifyTitle == null) {
                break missingId;
            }

            id = R.id.text_notifyType;
            TextView textNotifyType = ViewBindings.findChildViewById(rootView, id);
            if (textNotifyType == null) {
                break missingId;
            }

            id = R.id.view_notifyDivideLine_1;
            View viewNotifyDivideLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewNotifyDivideLine1 == null) {
                break missingId;
            }

            id = R.id.view_notifyDivideLine_2;
            View viewNotifyDivideLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewNotifyDivideLine2 == null) {
                break missingId;
            }

            // Reached only when all ten views were found.
            return new ActivityNotifyDialogTravelTimeBinding((FrameLayout) rootView, buttonNotifyConfirm, imageNotifyType, notifyLayout, textNotifyHeader, textNotifySnippet, textNotifySnippet2, textNotifyTitle, textNotifyType, viewNotifyDivideLine1, viewNotifyDivideLine2);
        }
        // Resolves the ID to its full resource name, for example one ending in
        // id/view_notifyDivideLine_1, so the error says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

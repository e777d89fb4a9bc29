/*
 * Gives direct, typed references to the views of the activity_notify_dialog_road layout, whose
 * root is a FrameLayout and whose notifyLayout is a CardView. inflate builds the layout and passes
 * its root to bind; bind can also be called on an already inflated root. bind finds nine required
 * children in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * On success every field is non-null and final.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * 「道路」提示對話框版面 activity_notify_dialog_road 的 binding object 類別。
 */
public final class ActivityNotifyDialogRoadBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind searches only its descendants.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as TextView, so the layout entry with this ID must be a TextView or a subclass for
     * the field to hold it.
     */
    @NonNull
    public final TextView buttonCheckRoadPerformance;

    @NonNull
    public final TextView buttonClose;

    @NonNull
    public final AppCompatImageView imageNotifyType;

    /**
     * Typed as CardView here, so a layout that used another view class for notifyLayout would not
     * match this field's type.
     */
    @NonNull
    public final CardView notifyLayout;

    @NonNull
    public final TextView textNotifyHeader;

    @NonNull
    public final TextView textNotifySnippet;

    @NonNull
    public final TextView textNotifyTitle;

    @NonNull
    public final TextView textNotifyType;

    @NonNull
    public final View viewNotifyDivideLine2;

    /**
     * Private so only bind creates instances, after all nine lookups succeed; fields never change
     * afterwards.
     */
    private ActivityNotifyDialogRoadBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonCheckRoadPerformance, @NonNull TextView buttonClose, @NonNull AppCompatImageView imageNotifyType, @NonNull CardView notifyLayout, @NonNull TextView textNotifyHeader, @NonNull TextView textNotifySnippet, @NonNull TextView textNotifyTitle, @NonNull TextView textNotifyType, @NonNull View viewNotifyDivideLine2) {
        this.rootView = rootView;
        this.buttonCheckRoadPerformance = buttonCheckRoadPerformance;
        this.buttonClose = buttonClose;
        this.imageNotifyType = imageNotifyType;
        this.notifyLayout = notifyLayout;
        this.textNotifyHeader = textNotifyHeader;
        this.textNotifySnippet = textNotifySnippet;
        this.textNotifyTitle = textNotifyTitle;
        this.textNotifyType = textNotifyType;
        this.viewNotifyDivideLine2 = viewNotifyDivideLine2;
    }

    /**
     * Returns the root with its concrete FrameLayout type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root has no layout parameters from a
     * parent.
     */
    @NonNull
    public static ActivityNotifyDialogRoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false, so the root comes back even when a parent is
     * given; adding it happens only when attachToParent is true, and then a null parent makes
     * addView throw a NullPointerException.
     */
    @NonNull
    public static ActivityNotifyDialogRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notify_dialog_road, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of an activity_notify_dialog_road hierarchy; a root that is not a
     * FrameLayout passes the lookups but fails the final cast with a ClassCastException.
     */
    @NonNull
    public static ActivityNotifyDialogRoadBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it holds the ID that was not found.
        int id;
        // A failed lookup leaves this block for the throw below, and finishing the block returns
        // the binding. Lookups stop at the first missing view, so if button_close and
        // text_notifyTitle are both absent, only button_close is reported.
        missingId:
        {
            id = R.id.button_checkRoadPerformance;
            TextView buttonCheckRoadPerformance = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckRoadPerformance == null) {
                break missingId;
            }

            id = R.id.button_close;
            TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.image_notifyType;
            AppCompatImageView imageNotifyType = ViewBindings.findChildViewById(rootView, id);
            if (imageNotifyType == null) {
                break missingId;
            }

            id = R.id.notifyLayout;
            CardView notifyLayout = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.view_notifyDivideLine_2;
            View viewNotifyDivideLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewNotifyDivideLine2 == null) {
                break missingId;
            }

            // Reached only after all nine views were found.
            return new ActivityNotifyDialogRoadBinding((FrameLayout) rootView, buttonCheckRoadPerformance, buttonClose, imageNotifyType, notifyLayout, textNotifyHeader, textNotifySnippet, textNotifyTitle, textNotifyType, viewNotifyDivideLine2);
        }
        // Converts the ID to its full resource name, for example one ending in
        // id/button_checkRoadPerformance, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

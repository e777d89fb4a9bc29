/*
 * Binds the home content favourite row layout, a ConstraintLayout root holding an icon and a
 * title. inflate creates the tree, and bind verifies both children by id. bind then returns a
 * holder or throws with the missing id's name.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateHomeContentFavouriteRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Declared as plain ImageView, not AppCompatImageView as in the other favourite rows, so any
     * ImageView with this id is accepted.
     */
    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private InflateHomeContentFavouriteRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateHomeContentFavouriteRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateHomeContentFavouriteRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the row root, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.inflate_home_content_favourite_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateHomeContentFavouriteRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clContent is the root itself; a wrong root type throws ClassCastException here,
            // before ivIcon is checked.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Only reached once ivIcon was found; with both children absent, the error names
            // ivIcon.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new InflateHomeContentFavouriteRowBinding((ConstraintLayout) rootView, clContent,
                    ivIcon, tvTitle);
        }
        // The message is the resource name of the last id assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

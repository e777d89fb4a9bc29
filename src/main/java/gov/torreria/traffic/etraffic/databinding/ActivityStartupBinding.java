/*
 * Wraps the root LinearLayout of the activity_startup layout and holds no child references.
 * inflate builds the layout and hands its root to bind, which only checks for null and casts.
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

/**
 * 啟動頁面版面 activity_startup 的 binding object 類別。
 */
public final class ActivityStartupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityStartupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_startup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartupBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is rootView, because
        // there are no child lookups that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the root is not a LinearLayout.
        return new ActivityStartupBinding((LinearLayout) rootView);
    }
}

/*
 * Holds typed references to five views in the fragment_ibike_remind_setting layout under a
 * LinearLayout root: a button, an image, a NestedScrollView, a TextView and a SwitchCompat. The
 * inflate overloads create the tree and pass it to bind, or bind can be called on an existing
 * root. bind searches for the five ids one after another and stops at the first one not found. The
 * holder is built only when every lookup succeeds; otherwise a NullPointerException names the
 * failed id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentIbikeRemindSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton buttonSaveRemind;

    @NonNull
    public final AppCompatImageView iconExclamationMark;

    @NonNull
    public final NestedScrollView mainScrollContent;

    @NonNull
    public final TextView selectorRemindingTime;

    @NonNull
    public final SwitchCompat switchReminding;

    /**
     * Reached only from bind after all five lookups succeed, so every field is set to a view that
     * was found.
     */
    private FragmentIbikeRemindSettingBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton buttonSaveRemind,
            @NonNull AppCompatImageView iconExclamationMark,
            @NonNull NestedScrollView mainScrollContent,
            @NonNull TextView selectorRemindingTime, @NonNull SwitchCompat switchReminding) {
        this.rootView = rootView;
        this.buttonSaveRemind = buttonSaveRemind;
        this.iconExclamationMark = iconExclamationMark;
        this.mainScrollContent = mainScrollContent;
        this.selectorRemindingTime = selectorRemindingTime;
        this.switchReminding = switchReminding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIbikeRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and remains detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIbikeRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. The attachToParent flag is honoured below, and it
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.fragment_ibike_remind_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIbikeRemindSettingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block routes every missing view to one throw statement. Because id is
        // updated before each search, that statement always knows which lookup failed.
        missingId: {
            // The lookup order fixes which id is reported when several are missing: the button
            // first, then the icon, scroll view, time selector and switch.
            id = R.id.button_save_remind;
            AppCompatButton buttonSaveRemind = ViewBindings.findChildViewById(rootView, id);
            if (buttonSaveRemind == null) {
                break missingId;
            }

            id = R.id.icon_exclamation_mark;
            AppCompatImageView iconExclamationMark = ViewBindings.findChildViewById(rootView, id);
            if (iconExclamationMark == null) {
                break missingId;
            }

            // Reached only when the button and icon were both found.
            id = R.id.mainScrollContent;
            NestedScrollView mainScrollContent = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollContent == null) {
                break missingId;
            }

            // Example: if selector_remindingTime and switch_reminding are both absent, the break
            // happens here with id equal to R.id.selector_remindingTime. Only that name appears in
            // the message, and the switch is never searched for.
            id = R.id.selector_remindingTime;
            TextView selectorRemindingTime = ViewBindings.findChildViewById(rootView, id);
            if (selectorRemindingTime == null) {
                break missingId;
            }

            // The last lookup; passing this check means all five views exist.
            id = R.id.switch_reminding;
            SwitchCompat switchReminding = ViewBindings.findChildViewById(rootView, id);
            if (switchReminding == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; other root types throw
            // ClassCastException.
            return new FragmentIbikeRemindSettingBinding((LinearLayout) rootView, buttonSaveRemind,
                    iconExclamationMark, mainScrollContent, selectorRemindingTime, switchReminding);
        }
        // The id that caused the break is turned into a resource name of the form package:id/name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

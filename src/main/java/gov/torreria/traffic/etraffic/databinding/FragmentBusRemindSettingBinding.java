/*
 * Looks up six required views inside the fragment_bus_remind_setting layout and keeps them in
 * final fields, so callers reach the save button, icon, minutes picker, two time text views and
 * switch without searching by ID again. Both inflate overloads end in bind, which runs the lookups
 * in a fixed order and throws NullPointerException naming the first ID it cannot find, so a
 * returned instance never holds a null field. The root must be a LinearLayout because bind casts
 * it.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentBusRemindSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveRemind;

  @NonNull
  public final AppCompatImageView iconExclamationMark;

  @NonNull
  public final NumberPicker pickerMinutes;

  @NonNull
  public final TextView selectorRemindingEndTime;

  @NonNull
  public final TextView selectorRemindingStartTime;

  @NonNull
  public final SwitchCompat switchReminding;

  /**
   * Private so that bind, after every view has been found, is the only way to build an instance;
   * it copies the references and checks nothing itself.
   */
  private FragmentBusRemindSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSaveRemind, @NonNull AppCompatImageView iconExclamationMark,
      @NonNull NumberPicker pickerMinutes, @NonNull TextView selectorRemindingEndTime,
      @NonNull TextView selectorRemindingStartTime, @NonNull SwitchCompat switchReminding) {
    this.rootView = rootView;
    this.buttonSaveRemind = buttonSaveRemind;
    this.iconExclamationMark = iconExclamationMark;
    this.pickerMinutes = pickerMinutes;
    this.selectorRemindingEndTime = selectorRemindingEndTime;
    this.selectorRemindingStartTime = selectorRemindingStartTime;
    this.switchReminding = switchReminding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container, so whoever adds
    // it to one must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the returned root the layout
    // itself; parent is still passed so the inflater can build layout parameters of the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_bus_remind_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: with attachToParent true and parent null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRemindSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.button_save_remind;
      // Searches the root's descendants for the ID and yields null when none matches, which is
      // what the break tests.
      AppCompatButton buttonSaveRemind = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveRemind == null) {
        break missingId;
      }

      id = R.id.icon_exclamation_mark;
      AppCompatImageView iconExclamationMark = ViewBindings.findChildViewById(rootView, id);
      if (iconExclamationMark == null) {
        break missingId;
      }

      id = R.id.picker_minutes;
      NumberPicker pickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinutes == null) {
        break missingId;
      }

      id = R.id.selector_remindingEndTime;
      TextView selectorRemindingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (selectorRemindingEndTime == null) {
        break missingId;
      }

      id = R.id.selector_remindingStartTime;
      TextView selectorRemindingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (selectorRemindingStartTime == null) {
        break missingId;
      }

      id = R.id.switch_reminding;
      SwitchCompat switchReminding = ViewBindings.findChildViewById(rootView, id);
      if (switchReminding == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentBusRemindSettingBinding((LinearLayout) rootView, buttonSaveRemind,
          iconExclamationMark, pickerMinutes, selectorRemindingEndTime,
          selectorRemindingStartTime, switchReminding);
    }
    // getResourceName returns the full package:type/entry form, so a layout lacking picker_minutes
    // fails with a message ending in id/picker_minutes; with several views absent only the
    // earliest in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the parking reminder settings page, whose root is a LinearLayout. The page holds a save
 * button, an AppCompatImageView, a NestedScrollView, a TextView and a SwitchCompat. The inflate
 * overloads build the tree from R.layout.fragment_parking_remind_setting and then delegate to
 * bind. bind checks the five ids one at a time and throws on the first miss, so a binding only
 * exists when all five views were found.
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

public final class FragmentParkingRemindSettingBinding implements ViewBinding {
  /**
   * getRoot returns this with its LinearLayout type, so callers get it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveRemind;

  @NonNull
  public final AppCompatImageView iconExclamationMark;

  /**
   * The scroll view is looked up among the views below the root and is never the root itself, so
   * it must sit inside the outer LinearLayout.
   */
  @NonNull
  public final NestedScrollView mainScrollContent;

  @NonNull
  public final TextView selectorRemindingTime;

  @NonNull
  public final SwitchCompat switchReminding;

  /**
   * Reachable only from bind, which passes references it has already checked for null.
   */
  private FragmentParkingRemindSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonSaveRemind, @NonNull AppCompatImageView iconExclamationMark,
      @NonNull NestedScrollView mainScrollContent, @NonNull TextView selectorRemindingTime,
      @NonNull SwitchCompat switchReminding) {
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
  public static FragmentParkingRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parking_remind_setting, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingRemindSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Order matters only for the error message: the first absent id is the one reported, and the
    // later ids are not checked.
    missingId: {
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

      id = R.id.mainScrollContent;
      NestedScrollView mainScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollContent == null) {
        break missingId;
      }

      id = R.id.selector_remindingTime;
      TextView selectorRemindingTime = ViewBindings.findChildViewById(rootView, id);
      if (selectorRemindingTime == null) {
        break missingId;
      }

      id = R.id.switch_reminding;
      // The declared type drives the cast inside findChildViewById, so this id must name a
      // SwitchCompat or a subclass of it.
      SwitchCompat switchReminding = ViewBindings.findChildViewById(rootView, id);
      if (switchReminding == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new FragmentParkingRemindSettingBinding((LinearLayout) rootView, buttonSaveRemind,
          iconExclamationMark, mainScrollContent, selectorRemindingTime, switchReminding);
    }
    // Turns the raw int id into a readable name, e.g.
    // "gov.torreria.traffic.etraffic:id/switch_reminding".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

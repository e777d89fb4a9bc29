/*
 * Binds the travel time reminder settings layout: a FrameLayout root holding a reminder time text
 * view, three road spinners, a reminder switch and three more text views. Either inflate overload
 * turns the layout resource into a view tree and hands it to bind. bind looks up each required
 * child by id and builds the instance only after all are found. Since the fields are final, a
 * binding keeps pointing at the views it was built from. If a child is absent, bind throws instead
 * of returning a partly filled binding, and the exception names the first id that failed.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

/**
 * Instances come only from bind, since the constructor is private, so every field marked non-null
 * has been checked by the lookups there.
 */
public final class FragmentTravelTimeRemindSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView selectorRemindingTime;

  @NonNull
  public final AppCompatSpinner spinnerRoadEnd;

  @NonNull
  public final AppCompatSpinner spinnerRoadMain;

  @NonNull
  public final AppCompatSpinner spinnerRoadStart;

  @NonNull
  public final SwitchCompat switchReminding;

  @NonNull
  public final TextView textRemindSnippet;

  @NonNull
  public final TextView textRemindSnippet2;

  @NonNull
  public final TextView textRemindTitle;

  private FragmentTravelTimeRemindSettingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView selectorRemindingTime, @NonNull AppCompatSpinner spinnerRoadEnd,
      @NonNull AppCompatSpinner spinnerRoadMain, @NonNull AppCompatSpinner spinnerRoadStart,
      @NonNull SwitchCompat switchReminding, @NonNull TextView textRemindSnippet,
      @NonNull TextView textRemindSnippet2, @NonNull TextView textRemindTitle) {
    this.rootView = rootView;
    this.selectorRemindingTime = selectorRemindingTime;
    this.spinnerRoadEnd = spinnerRoadEnd;
    this.spinnerRoadMain = spinnerRoadMain;
    this.spinnerRoadStart = spinnerRoadStart;
    this.switchReminding = switchReminding;
    this.textRemindSnippet = textRemindSnippet;
    this.textRemindSnippet2 = textRemindSnippet2;
    this.textRemindTitle = textRemindTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelTimeRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelTimeRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent while
    // still using parent, if given, to build the root's layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_travel_time_remind_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelTimeRemindSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this labeled block early, skips the return, and falls to the error lines
    // below with id still holding the failed lookup; e.g. if spinner_roadMain is absent, the first
    // two lookups succeed, id is R.id.spinner_roadMain, and the exception names that id.
    missingId: {
      id = R.id.selector_remindingTime;
      TextView selectorRemindingTime = ViewBindings.findChildViewById(rootView, id);
      if (selectorRemindingTime == null) {
        break missingId;
      }

      id = R.id.spinner_roadEnd;
      AppCompatSpinner spinnerRoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoadEnd == null) {
        break missingId;
      }

      id = R.id.spinner_roadMain;
      AppCompatSpinner spinnerRoadMain = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoadMain == null) {
        break missingId;
      }

      id = R.id.spinner_roadStart;
      AppCompatSpinner spinnerRoadStart = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoadStart == null) {
        break missingId;
      }

      id = R.id.switch_reminding;
      SwitchCompat switchReminding = ViewBindings.findChildViewById(rootView, id);
      if (switchReminding == null) {
        break missingId;
      }

      id = R.id.text_remindSnippet;
      TextView textRemindSnippet = ViewBindings.findChildViewById(rootView, id);
      if (textRemindSnippet == null) {
        break missingId;
      }

      id = R.id.text_remindSnippet_2;
      TextView textRemindSnippet2 = ViewBindings.findChildViewById(rootView, id);
      if (textRemindSnippet2 == null) {
        break missingId;
      }

      id = R.id.text_remindTitle;
      TextView textRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRemindTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentTravelTimeRemindSettingBinding((FrameLayout) rootView,
          selectorRemindingTime, spinnerRoadEnd, spinnerRoadMain, spinnerRoadStart, switchReminding,
          textRemindSnippet, textRemindSnippet2, textRemindTitle);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message names the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

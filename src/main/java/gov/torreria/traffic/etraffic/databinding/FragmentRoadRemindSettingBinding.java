/*
 * Binds the fragment_road_remind_setting layout: it holds the LinearLayout root plus a text field,
 * a text view and a switch found inside it. inflate builds the view tree and hands its root to
 * bind. bind can also be called on an existing tree, and it finds every child before constructing,
 * so a binding never holds a null view.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentRoadRemindSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editRemindTag;

  @NonNull
  public final TextView selectorRemindingTime;

  @NonNull
  public final SwitchCompat switchReminding;

  private FragmentRoadRemindSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editRemindTag, @NonNull TextView selectorRemindingTime,
      @NonNull SwitchCompat switchReminding) {
    this.rootView = rootView;
    this.editRemindTag = editRemindTag;
    this.selectorRemindingTime = selectorRemindingTime;
    this.switchReminding = switchReminding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadRemindSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadRemindSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand, so root is always the inflated view and never the
    // parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_road_remind_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadRemindSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_remindTag;
      EditText editRemindTag = ViewBindings.findChildViewById(rootView, id);
      if (editRemindTag == null) {
        break missingId;
      }

      id = R.id.selector_remindingTime;
      TextView selectorRemindingTime = ViewBindings.findChildViewById(rootView, id);
      if (selectorRemindingTime == null) {
        break missingId;
      }

      // If the first two lookups succeed and this one fails, id still holds R.id.switch_reminding
      // when the block is left, so that name is reported.
      id = R.id.switch_reminding;
      SwitchCompat switchReminding = ViewBindings.findChildViewById(rootView, id);
      if (switchReminding == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new FragmentRoadRemindSettingBinding((LinearLayout) rootView, editRemindTag,
          selectorRemindingTime, switchReminding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

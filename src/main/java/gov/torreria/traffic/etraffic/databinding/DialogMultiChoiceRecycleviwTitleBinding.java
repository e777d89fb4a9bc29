/*
 * Holds typed references to the CheckBox and type TextView of the
 * dialog_multi_choice_recycleviw_title layout, which bind finds under the same IDs as
 * DialogMultiChoiceRecycleviwBinding uses. inflate builds the layout and passes its root to bind.
 * bind returns the binding when both views are found and otherwise throws, naming the first absent
 * ID.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class DialogMultiChoiceRecycleviwTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView type;

  private DialogMultiChoiceRecycleviwTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView type) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiChoiceRecycleviwTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiChoiceRecycleviwTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it rather than the parent. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multi_choice_recycleviw_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiChoiceRecycleviwTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run checkbox then type; the first null one breaks to the throw, leaving its ID in id
    // for the message.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new DialogMultiChoiceRecycleviwTitleBinding((ConstraintLayout) rootView, checkbox,
          type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

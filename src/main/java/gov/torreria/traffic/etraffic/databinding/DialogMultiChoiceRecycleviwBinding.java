/*
 * Holds typed references to the CheckBox and type TextView of the dialog_multi_choice_recycleviw
 * layout. inflate builds the layout, optionally attaches it to a parent, and passes its root to
 * bind, which looks up both views by ID and returns the binding or throws naming the first ID not
 * found.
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

public final class DialogMultiChoiceRecycleviwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView type;

  private DialogMultiChoiceRecycleviwBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogMultiChoiceRecycleviwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies LayoutParams even if attachToParent is false. When
   * attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogMultiChoiceRecycleviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multi_choice_recycleviw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiChoiceRecycleviwBinding bind(@NonNull View rootView) {
    int id;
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

      return new DialogMultiChoiceRecycleviwBinding((ConstraintLayout) rootView, checkbox, type);
    }
    // Reached only through a break, so id holds the ID that returned null, for example R.id.type
    // when the CheckBox was found but the TextView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_cancel_and_save layout, a LinearLayout root with two text views. inflate
 * creates the tree, and bind resolves both children by id, throwing on the first that is absent.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class IncludeCancelAndSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancelBtn;

  @NonNull
  public final TextView textSaveBtn;

  private IncludeCancelAndSaveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancelBtn, @NonNull TextView textSaveBtn) {
    this.rootView = rootView;
    this.textCancelBtn = textCancelBtn;
    this.textSaveBtn = textSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCancelAndSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCancelAndSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the root take layout params matching that parent.
    // The following addView attaches it, so attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.include_cancel_and_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCancelAndSaveBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The cancel view is looked up first, so when both ids are absent the message names
      // text_cancelBtn.
      id = R.id.text_cancelBtn;
      TextView textCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (textCancelBtn == null) {
        break missingId;
      }

      id = R.id.text_saveBtn;
      TextView textSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (textSaveBtn == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a root of another type throws a ClassCastException
      // rather than the missing-view error.
      return new IncludeCancelAndSaveBinding((LinearLayout) rootView, textCancelBtn, textSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

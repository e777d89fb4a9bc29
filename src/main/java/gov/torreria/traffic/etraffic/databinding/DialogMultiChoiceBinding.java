/*
 * Holds typed references to the prompt text and the RecyclerView of the dialog_multi_choice
 * layout. inflate creates the layout and hands its root to bind, which finds both children by ID
 * and returns the binding or throws naming the first one not found. getRoot gives the root
 * ConstraintLayout for display.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class DialogMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iWantFind;

  @NonNull
  public final RecyclerView recycleView;

  private DialogMultiChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iWantFind,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.iWantFind = iWantFind;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs.
    // attachToParent true then adds it to parent, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_want_find;
      TextView iWantFind = ViewBindings.findChildViewById(rootView, id);
      if (iWantFind == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new DialogMultiChoiceBinding((ConstraintLayout) rootView, iWantFind, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

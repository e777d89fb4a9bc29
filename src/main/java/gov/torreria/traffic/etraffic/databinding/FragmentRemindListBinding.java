/*
 * Binds the reminder list page: a FrameLayout root with a RecyclerView and a ViewStub for a
 * no-reminders hint. inflate builds the tree from R.layout.fragment_remind_list and calls bind.
 * bind requires both views and throws on the first one it cannot find. The binding keeps the stub
 * itself rather than the view the stub would inflate, so showing the hint is left to the caller.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentRemindListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerRemindList;

  /**
   * A ViewStub can be inflated only once, because inflating removes it from its parent; after
   * that, this reference is detached, and binding the same root again would not find this id.
   */
  @NonNull
  public final ViewStub viewStubNoRemindHint;

  /**
   * Private, so every instance comes from bind with both references already checked.
   */
  private FragmentRemindListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerRemindList, @NonNull ViewStub viewStubNoRemindHint) {
    this.rootView = rootView;
    this.recyclerRemindList = recyclerRemindList;
    this.viewStubNoRemindHint = viewStubNoRemindHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root; attaching happens only afterwards,
    // and only when the flag is set.
    View root = inflater.inflate(R.layout.fragment_remind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recycler_remindList;
      RecyclerView recyclerRemindList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRemindList == null) {
        break missingId;
      }

      // The stub is looked up like any other view, so this lookup must run before the stub has
      // been inflated.
      id = R.id.viewStub_noRemindHint;
      ViewStub viewStubNoRemindHint = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNoRemindHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after both lookups have
      // passed.
      return new FragmentRemindListBinding((FrameLayout) rootView, recyclerRemindList,
          viewStubNoRemindHint);
    }
    // Names the failing id, e.g. "gov.torreria.traffic.etraffic:id/viewStub_noRemindHint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

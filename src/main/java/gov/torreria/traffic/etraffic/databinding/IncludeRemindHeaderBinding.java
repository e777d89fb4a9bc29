/*
 * Binds the remind header layout, a LinearLayout with a title and a snippet text view. inflate
 * builds the view tree and hands it to bind, which looks up the snippet first and then the title.
 * The first missing view stops the lookup, and its resource name goes into a NullPointerException.
 * The holder's fields never change after construction.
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

public final class IncludeRemindHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textRemindSnippet;

  @NonNull
  public final TextView textRemindTitle;

  private IncludeRemindHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textRemindSnippet, @NonNull TextView textRemindTitle) {
    this.rootView = rootView;
    this.textRemindSnippet = textRemindSnippet;
    this.textRemindTitle = textRemindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRemindHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRemindHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.include_remind_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRemindHeaderBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order decides which view is reported. If both views are absent, the message names
      // text_remindSnippet, because the block breaks at the first null.
      id = R.id.text_remindSnippet;
      TextView textRemindSnippet = ViewBindings.findChildViewById(rootView, id);
      if (textRemindSnippet == null) {
        break missingId;
      }

      id = R.id.text_remindTitle;
      TextView textRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRemindTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type is only caught after both
      // children are found.
      return new IncludeRemindHeaderBinding((LinearLayout) rootView, textRemindSnippet,
          textRemindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

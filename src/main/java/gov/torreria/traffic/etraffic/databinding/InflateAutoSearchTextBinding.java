/*
 * Binds the auto-search text row, a ConstraintLayout that holds an arrow image plus primary and
 * secondary text views. bind looks up the three children in a fixed order and stops at the first
 * absent one, throwing a NullPointerException with its resource name. Only when all three exist
 * does it cast the root and build the holder. Both inflate paths end in bind, so a view made
 * either way is checked the same way.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateAutoSearchTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textAutoSearchPrimary;

  @NonNull
  public final TextView textAutoSearchSecondary;

  private InflateAutoSearchTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrow, @NonNull TextView textAutoSearchPrimary,
      @NonNull TextView textAutoSearchSecondary) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.textAutoSearchPrimary = textAutoSearchPrimary;
    this.textAutoSearchSecondary = textAutoSearchSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateAutoSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateAutoSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the root's layout params. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_auto_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateAutoSearchTextBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    // For example, if only text_autoSearchSecondary is missing, the first two lookups succeed, id
    // is left at R.id.text_autoSearchSecondary, and that is the view the exception reports.
    missingId: {
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.text_autoSearchPrimary;
      TextView textAutoSearchPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSearchPrimary == null) {
        break missingId;
      }

      id = R.id.text_autoSearchSecondary;
      TextView textAutoSearchSecondary = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSearchSecondary == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only once all
      // three children were found.
      return new InflateAutoSearchTextBinding((ConstraintLayout) rootView, rightArrow,
          textAutoSearchPrimary, textAutoSearchSecondary);
    }
    // The name has the form package:type/entry, for example
    // "gov.torreria.traffic.etraffic:id/right_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the basic info window layout: a RelativeLayout root with a close image button, a title and
 * a snippet text. bind checks the close button, then the snippet, then the title, and throws a
 * NullPointerException naming the first one that is absent. layoutInfoWindowRoot is the root cast
 * directly, so it and getRoot return the same view.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class InflateBasicInfoWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * This is not a separate child: bind assigns it the cast root, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout layoutInfoWindowRoot;

  @NonNull
  public final TextView textSnippet;

  @NonNull
  public final TextView textTitle;

  private InflateBasicInfoWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull RelativeLayout layoutInfoWindowRoot,
      @NonNull TextView textSnippet, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.layoutInfoWindowRoot = layoutInfoWindowRoot;
    this.textSnippet = textSnippet;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBasicInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBasicInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed, the inflater only uses parent for layout params. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inflate_basic_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBasicInfoWindowBinding bind(@NonNull View rootView) {
    // Finds each required child; a missing one breaks out with its id.
    int id;
    // id lives outside the labelled block so the failing child's id is still known after the
    // break. Each break comes after id was assigned, so id is always set when it is read below.
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The cast follows the button lookup, so a root of another type throws ClassCastException
      // only when the close button exists.
      RelativeLayout layoutInfoWindowRoot = (RelativeLayout) rootView;

      id = R.id.text_snippet;
      TextView textSnippet = ViewBindings.findChildViewById(rootView, id);
      if (textSnippet == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new InflateBasicInfoWindowBinding((RelativeLayout) rootView, buttonClose,
          layoutInfoWindowRoot, textSnippet, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the merge_info_window_buttons layout so callers get its close button as a typed field
 * instead of looking it up themselves. inflate adds the layout's views straight into the caller's
 * container, so that container becomes the binding's root and bind finds the close button inside
 * it.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class MergeInfoWindowButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  private MergeInfoWindowButtonsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonClose) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeInfoWindowButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, because the views are added to this
    // container and then searched for in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_info_window_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeInfoWindowButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new MergeInfoWindowButtonsBinding(rootView, buttonClose);
    }
    // Reached only after a lookup breaks out of the block; id still holds the missing view's id,
    // which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

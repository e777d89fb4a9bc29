/*
 * Binds a row layout with a ConstraintLayout root, an image view and a parking name text view.
 * bind finds both by id and throws with the id's name if either is missing. inflate feeds it a
 * freshly inflated tree.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FuzzsearchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvParkingName;

  private FuzzsearchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView tvParkingName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvParkingName = tvParkingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuzzsearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuzzsearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching lets the row take layout params from that
    // parent while staying detached. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fuzzsearch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuzzsearchRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The image is searched first, so when both children are absent the message names imageView,
    // not tvParkingName.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvParkingName;
      TextView tvParkingName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FuzzsearchRowBinding((ConstraintLayout) rootView, imageView, tvParkingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

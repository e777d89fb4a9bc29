/*
 * Holds typed references to the image and title views of the banner_activity layout. inflate
 * builds that layout and passes its root to bind, which finds both children by ID and returns the
 * binding, or throws naming the first ID not found.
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

public final class BannerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActivity;

  @NonNull
  public final TextView txtActivityTitle;

  private BannerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActivity, @NonNull TextView txtActivityTitle) {
    this.rootView = rootView;
    this.imgActivity = imgActivity;
    this.txtActivityTitle = txtActivityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static BannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root for bind. A non-null parent only
    // supplies LayoutParams here. Attaching is done by addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.banner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the throw, with id still set to the view that was not found,
    // so imgActivity is reported first if both are absent.
    missingId: {
      id = R.id.imgActivity;
      ImageView imgActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgActivity == null) {
        break missingId;
      }

      id = R.id.txtActivityTitle;
      TextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }

      return new BannerActivityBinding((ConstraintLayout) rootView, imgActivity, txtActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

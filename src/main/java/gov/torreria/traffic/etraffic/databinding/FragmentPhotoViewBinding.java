/*
 * Binds a FrameLayout whose only required child is a PhotoView with id photoView. inflate builds
 * the tree from R.layout.fragment_photo_view, and bind either returns the binding or throws if
 * that child is missing.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import gov.torreria.traffic.etraffic.R;

public final class FragmentPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null for the life of the binding, because bind creates an instance only after finding this
   * view.
   */
  @NonNull
  public final PhotoView photoView;

  /**
   * Private, so bind is the only path, and it never passes a null view.
   */
  private FragmentPhotoViewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // With a single lookup, the only way the error path is reached is when photoView is absent.
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentPhotoViewBinding((FrameLayout) rootView, photoView);
    }
    // Names the missing id, e.g. "gov.torreria.traffic.etraffic:id/photoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

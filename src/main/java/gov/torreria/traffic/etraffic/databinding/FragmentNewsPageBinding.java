/*
 * Binds the fragment_news_page layout, a FrameLayout root with one RecyclerView, to a typed field;
 * inflate builds the tree and bind either returns the binding or throws naming the missing id.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentNewsPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once the binding exists, because bind throws before construction when the
   * recycler_news lookup fails.
   */
  @NonNull
  public final RecyclerView recyclerNews;

  private FragmentNewsPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerNews) {
    this.rootView = rootView;
    this.recyclerNews = recyclerNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_page, parent, false);
    if (attachToParent) {
      // With attachToParent true the root is added as the parent's last child, and the parent must
      // then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_news;
      RecyclerView recyclerNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNews == null) {
        break missingId;
      }

      // With one lookup the labeled block reduces to a single check, but the same pattern keeps id
      // set for the exception below.
      return new FragmentNewsPageBinding((FrameLayout) rootView, recyclerNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_news_content layout, a FrameLayout root around a NestedScrollView and three
 * TextViews, to typed fields. Callers inflate through either overload or call bind on an existing
 * tree; bind checks the four views in a fixed order and returns only when all are present.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentNewsContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by a search below the root, so the TextViews need not be direct children of the
   * FrameLayout and may sit inside this scroll view.
   */
  @NonNull
  public final NestedScrollView layoutNewsContents;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textRoadType;

  @NonNull
  public final TextView textUpdateTime;

  /**
   * Private, with bind as the only caller, so no binding exists with a missing view.
   */
  private FragmentNewsContentBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView layoutNewsContents, @NonNull TextView textComment,
      @NonNull TextView textRoadType, @NonNull TextView textUpdateTime) {
    this.rootView = rootView;
    this.layoutNewsContents = layoutNewsContents;
    this.textComment = textComment;
    this.textRoadType = textRoadType;
    this.textUpdateTime = textUpdateTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If text_road_type is absent, the break leaves id at R.id.text_road_type, and the thrown
    // message names that resource even if text_update_time is missing too.
    missingId: {
      id = R.id.layout_newsContents;
      NestedScrollView layoutNewsContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewsContents == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_road_type;
      TextView textRoadType = ViewBindings.findChildViewById(rootView, id);
      if (textRoadType == null) {
        break missingId;
      }

      id = R.id.text_update_time;
      TextView textUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTime == null) {
        break missingId;
      }

      return new FragmentNewsContentBinding((FrameLayout) rootView, layoutNewsContents, textComment,
          textRoadType, textUpdateTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

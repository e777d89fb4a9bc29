/*
 * Wraps the inflate_news_row layout, a LinearLayout root with three TextViews for a comment, a
 * road type and an update time. bind fetches the texts in that order and throws on the first one
 * missing. A returned binding therefore has every field filled.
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

public final class InflateNewsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearNews;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textRoadType;

  @NonNull
  public final TextView textUpdateTime;

  private InflateNewsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearNews,
      @NonNull TextView textComment, @NonNull TextView textRoadType,
      @NonNull TextView textUpdateTime) {
    this.rootView = rootView;
    this.linearNews = linearNews;
    this.textComment = textComment;
    this.textRoadType = textRoadType;
    this.textUpdateTime = textUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNewsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNewsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens through addView, so the
    // inflated row, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.inflate_news_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNewsRowBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and reports its ID.
    int id;
    missingId: {
      // The root is taken as linearNews without a lookup, before any child check. Because this
      // cast runs first, a root that is not a LinearLayout throws ClassCastException even when all
      // the children are present.
      LinearLayout linearNews = (LinearLayout) rootView;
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

      // This is the last check. If only the update time text is absent, id still holds
      // text_update_time when the break fires, so the message names that ID.
      id = R.id.text_update_time;
      TextView textUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateTime == null) {
        break missingId;
      }

      return new InflateNewsRowBinding((LinearLayout) rootView, linearNews, textComment,
          textRoadType, textUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

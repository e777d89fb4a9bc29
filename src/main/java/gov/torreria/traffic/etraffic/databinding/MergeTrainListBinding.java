/*
 * Exposes the train list view and the departure date-and-time text from the merge_train_list
 * layout as typed fields. inflate adds the layout's views into the caller's container and then
 * bind searches that same container, so the container is the binding's root. bind can also be
 * called on a container that already holds these views.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class MergeTrainListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerTrainList;

  @NonNull
  public final TextView textDepartureDateAndTime;

  private MergeTrainListBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerTrainList,
      @NonNull TextView textDepartureDateAndTime) {
    this.rootView = rootView;
    this.recyclerTrainList = recyclerTrainList;
    this.textDepartureDateAndTime = textDepartureDateAndTime;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeTrainListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows
    // and bind(parent) can find them.
    inflater.inflate(R.layout.merge_train_list, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeTrainListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_trainList;
      RecyclerView recyclerTrainList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrainList == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so if only this view is missing, the exception names
      // text_departureDateAndTime rather than the recycler's id.
      id = R.id.text_departureDateAndTime;
      TextView textDepartureDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (textDepartureDateAndTime == null) {
        break missingId;
      }

      return new MergeTrainListBinding(rootView, recyclerTrainList, textDepartureDateAndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

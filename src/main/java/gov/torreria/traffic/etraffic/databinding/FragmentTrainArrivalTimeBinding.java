/*
 * Binds the fragment_train_arrival_time layout, a LinearLayout root holding a train-number text
 * view and a RecyclerView, to typed public fields. Both inflate overloads produce the root and
 * pass it to bind. bind finds the two children in order and either returns a complete binding or
 * throws with the name of the first one absent.
 */
package gov.torreria.traffic.etraffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.torreria.traffic.etraffic.R;

public final class FragmentTrainArrivalTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTrainArrivalTime;

  @NonNull
  public final TextView textTrainNumberInfo;

  private FragmentTrainArrivalTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTrainArrivalTime, @NonNull TextView textTrainNumberInfo) {
    this.rootView = rootView;
    this.recyclerTrainArrivalTime = recyclerTrainArrivalTime;
    this.textTrainNumberInfo = textTrainNumberInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainArrivalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainArrivalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means bind always gets the LinearLayout
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_train_arrival_time, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainArrivalTimeBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the thrown message names the missing view. If only
    // text_trainNumberInfo is absent, the RecyclerView lookup succeeds and the message ends in
    // "id/text_trainNumberInfo".
    int id;
    missingId: {
      id = R.id.recycler_trainArrivalTime;
      RecyclerView recyclerTrainArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTrainArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_trainNumberInfo;
      TextView textTrainNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTrainNumberInfo == null) {
        break missingId;
      }

      // The RecyclerView is stored as found; nothing here gives it an adapter or layout manager.
      return new FragmentTrainArrivalTimeBinding((LinearLayout) rootView, recyclerTrainArrivalTime,
          textTrainNumberInfo);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

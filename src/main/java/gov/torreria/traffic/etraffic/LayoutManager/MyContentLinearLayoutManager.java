package gov.torreria.traffic.etraffic.LayoutManager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for lists whose content is swapped while they show, such as the
 * bus real-time list that each refresh replaces. When RecyclerView finds its holders out of step
 * with the adapter during a layout pass ("Inconsistency detected"), the
 * IndexOutOfBoundsException is logged instead of crashing; the next layout pass lays the list out
 * again.
 */
public class MyContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "MyContentLinearLayoutManager";

    public MyContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}

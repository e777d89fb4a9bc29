/*
 * Shows the trains returned by the query page and opens the arrival-time page for a tapped train.
 * newInstance passes the station names, date and time labels and the list to the base constructor,
 * then stores the date label under "DepartureDate" in the arguments so onTrainClick can forward it
 * later.
 */
package gov.torreria.traffic.etraffic.ui.fragments.tra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTraTrainInfo;
import gov.torreria.traffic.etraffic.ui.Bases.BaseTrainListFragment;
import gov.torreria.traffic.etraffic.ui.adapter.tra.TraTrainListAdapter;

import java.util.ArrayList;

public class UiTraTrainListFragment extends BaseTrainListFragment<ItemsTraTrainInfo> {

    /**
     * The constructor is private, so callers go through newInstance, which relies on the base
     * constructor having already set an arguments bundle.
     */
    private UiTraTrainListFragment(String origin, String dest, String date, String time, ArrayList<ItemsTraTrainInfo> list) {
        super(origin, dest, date, time, list);
    }

    /**
     * The departure date is added to the arguments bundle that the constructor built for the base
     * class.
     */
    public static UiTraTrainListFragment newInstance(String origin, String dest, String date, String time, ArrayList<ItemsTraTrainInfo> list) {
        UiTraTrainListFragment fragment = new UiTraTrainListFragment(origin, dest, date, time, list);
        // getArguments must return the bundle built by the base constructor; a null bundle would
        // fail on putString.
        Bundle args = fragment.getArguments();
        args.putString("DepartureDate", date);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment, and the stored
     * arguments bundle is restored with it.
     */
    public UiTraTrainListFragment() {}

    @Override
    protected void findOtherViews(View rootView) {

    }

    @Override
    protected int getPageColor() {return CommonConstants.PAGE_COLOR_TRA;}
    @Override
    protected int getRootLayoutId() {return R.layout.fragment_tra_train_list;}

    @Override
    protected void setTrainList(ArrayList<ItemsTraTrainInfo> list) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // A new divider is added on each call, so the decoration is stacked if setTrainList runs
        // more than once on the same view.
        recycler_trainList.addItemDecoration(itemDecoration);
        recycler_trainList.setAdapter(new TraTrainListAdapter(list, this));
    }

    @Override
    public void onTrainClick(String trainNo, int delaytime, String type) {
        // The date comes from the arguments rather than a field, so it is still there after the
        // fragment is recreated.
        goToFragmentWithSlide(UiTrainArrivalTimeFragment.newInstance(trainNo, delaytime, type, getArguments().getString("DepartureDate")), "BackTra");
    }

    @Override
    protected void releaseObjects() {

    }
}

/*
 * Loads the taxi list from a remote endpoint and shows it as a vertical list with dividers. init
 * starts the fetch behind a loading dialog. On success the list goes to initTaxiRecycler, which
 * builds the layout manager, divider and adapter. On failure the message is toasted. Both paths
 * close the dialog. The success path uses the recycler field, so findRootViews must have run
 * before data arrives.
 */
package gov.torreria.traffic.etraffic.ui.fragments.taxi;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTaxi;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.taxi.TaxiListAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

//recycle view
public class UiTaxiListFragment extends BaseFragment {

    /**
     * Null until findRootViews runs; only used once the fetch succeeds.
     */
    private RecyclerView recycler_taxi;


    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    /**
     * Back press here calls openMenu, which goes with the FRAGMENT_BACK_ACTION returned above.
     */
    @Override
    public void onFragmentBackPressed() {
        openMenu();
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_TAXI;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_taxi;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_taxi;
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void findRootViews(View root) {
        recycler_taxi = root.findViewById(R.id.recycler_taxi);
    }


    @Override
    protected void init() {
        getTaxiData();
    }

    /**
     * The loading dialog opened here is dismissed in both callback branches, so any branch added
     * later must also dismiss it or the dialog stays on screen.
     */
    private void getTaxiData() {
        DialogHelper.showLoadingDialog(getContext());
        DataCallbacks.getTaxiData("https://motoretag.torreria.gov.tw/DataAPI/api/TaxiInfoAPI", new OnDataGetCallBack<List<ItemsTaxi>>() {
            @Override
            public void onDataGet(List<ItemsTaxi> taxiList) {
                // The list is bound before the dialog is dismissed, so the rows are in place when
                // the dialog goes away.
                initTaxiRecycler(taxiList);
                DialogHelper.dismissDialog();
            }

            @Override
            public void onDataGetFailed(String message) {
                Utility.toastShort(message);
                DialogHelper.dismissDialog();
            }
        });
    }

    /**
     * Each call builds a new layout manager and adapter from the given list and adds one more
     * divider decoration to the same recycler.
     */
    private void initTaxiRecycler(List<ItemsTaxi> taxiList) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_taxi.setLayoutManager(layoutManager);
        recycler_taxi.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        TaxiListAdapter adapter = new TaxiListAdapter(taxiList);
        recycler_taxi.setAdapter(adapter);
    }
}

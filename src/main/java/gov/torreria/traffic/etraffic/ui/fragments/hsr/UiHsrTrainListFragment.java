/*
 * Shows the trains found by a high-speed-rail query, together with the fare row, using the list
 * and header handling of BaseTrainListFragment. newInstance passes the stations, the displayed
 * date and time and the train list to the base constructor, then adds the date under
 * "DepartureDate". Tapping a train opens its arrival-time page for that date.
 */
package gov.torreria.traffic.etraffic.ui.fragments.hsr;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsHsrTrainInfo;
import gov.torreria.traffic.etraffic.ui.Bases.BaseTrainListFragment;
import gov.torreria.traffic.etraffic.ui.adapter.hsr.HsrTrainListAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.tra.UiTrainArrivalTimeFragment;

import java.util.ArrayList;

public class UiHsrTrainListFragment extends BaseTrainListFragment<ItemsHsrTrainInfo> {

    /**
     * Header labels for the three fare classes, filled from the first train's prices.
     */
    private TextView text_priceStandard, text_priceBusiness, text_priceNoReservation;

    /**
     * The departure date, which onTrainClick reads, is added to the arguments bundle that the
     * constructor built for the base class.
     */
    public static UiHsrTrainListFragment newInstance(String departure, String destination, String dateStr, String timeStr, ArrayList<ItemsHsrTrainInfo> list) {
        UiHsrTrainListFragment fragment = new UiHsrTrainListFragment(departure, destination, dateStr, timeStr, list);
        Bundle bundle = fragment.getArguments();
        bundle.putString("DepartureDate", dateStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    private UiHsrTrainListFragment(String departure, String destination, String dateStr, String timeStr, ArrayList<ItemsHsrTrainInfo> list) {
        super(departure, destination, dateStr, timeStr, list);
    }

    /**
     * Public no-argument constructor needed when Android recreates the fragment; state then comes
     * back only through the arguments bundle.
     */
    public UiHsrTrainListFragment() {
        // No args
    }

    @Override
    protected void findOtherViews(View view) {
        text_priceStandard = view.findViewById(R.id.text_priceStandard);
        text_priceBusiness = view.findViewById(R.id.text_priceBusiness);
        text_priceNoReservation = view.findViewById(R.id.text_priceNoReservation);
    }

    @Override
    protected void setTrainList(ArrayList<ItemsHsrTrainInfo> trainList) {
        if (trainList != null) {
            // All trains on one route share a fare, so the first entry sets the header. A standard
            // price of zero leaves the labels as laid out. An empty list would fail on get(0).
            if (trainList.get(0).PRICE_STANDARD != 0) {
                ItemsHsrTrainInfo priceInfo = trainList.get(0);
                text_priceStandard.setText(getString(R.string.train_money_mark, priceInfo.PRICE_STANDARD));
                text_priceBusiness.setText(getString(R.string.train_money_mark, priceInfo.PRICE_BUSINESS));
                text_priceNoReservation.setText(getString(R.string.train_money_mark, priceInfo.PRICE_NO_RESERVATION));
            }
        }
        // The adapter receives this fragment as its listener, which routes item taps to
        // onTrainClick.
        HsrTrainListAdapter adapter = new HsrTrainListAdapter(trainList, this);
        recycler_trainList.setAdapter(adapter);
    }

    @Override
    public void onTrainClick(String trainNumber, int limit, String others) {
        // The date is the slash-formatted text from the query screen, read back from the
        // arguments. Only the train number and that date are passed on.
        goToFragmentWithSlide(UiTrainArrivalTimeFragment.newInstance(
                trainNumber, getArguments().getString("DepartureDate")),
                "BackHsr");
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_HSR;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_hsr_train_list;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void releaseObjects() {

    }

}
